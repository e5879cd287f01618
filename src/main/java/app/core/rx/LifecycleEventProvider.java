/*
 * Relays the lifecycle events of an observed owner into a BehaviorSubject so Rx streams can be
 * ended at ON_DESTROY. The annotated handlers only run once this object is registered as an
 * observer of a Lifecycle. Each handler pushes its own event, and subscribers of
 * lifecycleObservable get the latest event first and then each later one.
 */
package app.core.rx;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.Observable;

/**
 * 封裝生命週期事件
 */
public class LifecycleEventProvider implements LifecycleObserver {

    /**
     * As a BehaviorSubject it replays the most recent event to each new subscriber. It is public,
     * so outside code can also push events into it.
     */
    public final io.reactivex.subjects.BehaviorSubject<Lifecycle.Event> lifecycleSubject = io.reactivex.subjects.BehaviorSubject.create();

    /**
     * Returns a transformer bound to the observed lifecycle until its ON_DESTROY event.
     *
     * @param <T> the type of RX observable
     * @return the transformer
     */
    public <T> com.trello.rxlifecycle2.LifecycleTransformer<T> bindUntilDestroy() {
        // The bound stream only ends when ON_DESTROY reaches the subject, so the provider must be
        // registered with the lifecycle before that event occurs.
        return com.trello.rxlifecycle2.RxLifecycle.bindUntilEvent(lifecycleObservable(), Lifecycle.Event.ON_DESTROY);
    }

    public final Observable<Lifecycle.Event> lifecycleObservable() {
        // hide() hands out a plain Observable, so callers of this method cannot cast it back to
        // the subject and emit events.
        return lifecycleSubject.hide();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate(LifecycleOwner owner) {
        lifecycleSubject.onNext(Lifecycle.Event.ON_CREATE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        lifecycleSubject.onNext(Lifecycle.Event.ON_DESTROY);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause(LifecycleOwner owner) {
        lifecycleSubject.onNext(Lifecycle.Event.ON_PAUSE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume(LifecycleOwner owner) {
        lifecycleSubject.onNext(Lifecycle.Event.ON_RESUME);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(LifecycleOwner owner) {
        lifecycleSubject.onNext(Lifecycle.Event.ON_START);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(LifecycleOwner owner) {
        lifecycleSubject.onNext(Lifecycle.Event.ON_STOP);
    }
}
