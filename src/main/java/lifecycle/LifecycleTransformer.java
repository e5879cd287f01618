/*
 * Wraps a lifecycle Observable so it can be applied as a transformer to both Observable and
 * Flowable streams of the same element type. On the Flowable path the lifecycle is first converted
 * with BackpressureStrategy.LATEST before it is passed to the upstream. Two instances are equal,
 * and hash alike, exactly when their wrapped observables are equal.
 */
package lifecycle;

import nc.Preconditions;
import ol.BackpressureStrategy;
import ol.Flowable;
import ol.FlowableTransformer;
import ol.Observable;
import ol.ObservableSource;
import ol.ObservableTransformer;
import mt.Publisher;

public final class LifecycleTransformer<T>
        implements ObservableTransformer<T, T>, FlowableTransformer<T, T> {

    final Observable<?> observable;

    /**
     * Package-private, so code outside this package obtains instances through
     * LifecycleTransformers.
     */
    LifecycleTransformer(Observable<?> observable) {
        Preconditions.checkNotNull(observable, "observable == null");
        this.observable = observable;
    }

    @Override
    public Publisher<T> apply(Flowable<T> flowable) {
        return flowable.H(observable.w0(BackpressureStrategy.LATEST));
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.q0(observable);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || LifecycleTransformer.class != o.getClass()) {
            return false;
        }
        LifecycleTransformer<?> that = (LifecycleTransformer<?>) o;
        return observable.equals(that.observable);
    }

    @Override
    public int hashCode() {
        return observable.hashCode();
    }

    @Override
    public String toString() {
        return "LifecycleTransformer{" + "observable=" + observable + '}';
    }
}
