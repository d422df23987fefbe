package bus;

import android.content.Intent;
import android.util.Log;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * String-tagged event bus. Each register(tag) gets its own subject; post(tag, event) emits to
 * every subject registered under that tag until it is unregistered with the same tag and
 * observable. Listeners added with subscribe run on the main thread.
 */
public class EventBus {
    public static final String TAG = "EventBus";
    /**
     * Tag that post(Intent, int) uses for its EventMessage.
     */
    public static final String EVENT_COMMENT = "event_comment";

    private static final EventBus INSTANCE = new EventBus();

    private final Map<String, List<Subject<Object, Object>>> subjects = new ConcurrentHashMap<>();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public static EventBus getDefault() {
        return INSTANCE;
    }

    public static EventBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Observable<T> register(String tag) {
        List<Subject<Object, Object>> list = subjects.get(tag);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            subjects.put(tag, list);
        }
        Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());
        list.add(subject);
        return (Observable<T>) (Observable<?>) subject;
    }

    public <T> Observable<T> observe(String tag) {
        return register(tag);
    }

    public synchronized void unregister(String tag, Observable<?> observable) {
        List<Subject<Object, Object>> list = subjects.get(tag);
        if (list == null) {
            return;
        }
        list.remove(observable);
        if (list.isEmpty()) {
            subjects.remove(tag);
        }
    }

    public void unsubscribe(String tag, Observable<?> observable) {
        unregister(tag, observable);
    }

    public void removeListener(String tag, Observable<?> observable) {
        unregister(tag, observable);
    }

    public void unobserve(String tag, Observable<?> observable) {
        unregister(tag, observable);
    }

    /**
     * Delivers on the main thread. An exception thrown by the listener is logged and ends that
     * listener's subscription.
     */
    @SuppressWarnings("unchecked")
    public void subscribe(Observable<?> observable, Action1<Object> listener) {
        ((Observable<Object>) observable).observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, "event listener failed", throwable);
                    }
                });
    }

    public void observe(Observable<?> observable, Action1<Object> listener) {
        subscribe(observable, listener);
    }

    public void addListener(Observable<?> observable, Action1<Object> listener) {
        subscribe(observable, listener);
    }

    public void bindCallback(Observable<?> observable, Action1<Object> listener) {
        subscribe(observable, listener);
    }

    public void register(Observable<?> observable, Action1<Object> listener) {
        subscribe(observable, listener);
    }

    /**
     * Posting to a tag nobody registered does nothing.
     */
    public void post(String tag, Object event) {
        List<Subject<Object, Object>> list = subjects.get(tag);
        if (list == null) {
            return;
        }
        for (Subject<Object, Object> subject : list) {
            subject.onNext(event);
        }
    }

    /**
     * Wraps the intent (may be null) and code into an EventMessage on "event_comment".
     */
    public void post(Intent intent, int code) {
        post(EVENT_COMMENT, new EventMessage(intent, code));
    }

    public void postCode(Intent intent, int code) {
        post(intent, code);
    }

    public void sendMessage(Intent intent, int code) {
        post(intent, code);
    }

    public void postIntent(Intent intent, int code) {
        post(intent, code);
    }

    public void setResultIntent(Intent intent, int code) {
        post(intent, code);
    }

    public void startForResult(Intent intent, int code) {
        post(intent, code);
    }
}
