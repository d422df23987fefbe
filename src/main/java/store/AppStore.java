package store;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Screens that follow app-wide data register here while they are shown; refresh() tells each
 * registered one that implements Observer. Hosts are held weakly, so one that never unregisters
 * is still let go.
 */
public class AppStore {

    public interface Observer {
        void onStoreRefresh();
    }

    public final List<WeakReference<Object>> hosts = new ArrayList<>();

    public void register(Object host) {
        if (host != null && !contains(host)) {
            hosts.add(new WeakReference<>(host));
        }
    }

    public void attach(Object host) {
        register(host);
    }

    public void unregister(Object host) {
        Iterator<WeakReference<Object>> it = hosts.iterator();
        while (it.hasNext()) {
            Object current = it.next().get();
            if (current == null || current == host) {
                it.remove();
            }
        }
    }

    public boolean contains(Object host) {
        for (WeakReference<Object> ref : hosts) {
            if (ref.get() == host) {
                return true;
            }
        }
        return false;
    }

    public void refresh() {
        for (WeakReference<Object> ref : new ArrayList<>(hosts)) {
            Object host = ref.get();
            if (host instanceof Observer) {
                ((Observer) host).onStoreRefresh();
            }
        }
    }
}
