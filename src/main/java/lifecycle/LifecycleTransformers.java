package lifecycle;

import nc.Preconditions;
import ol.Observable;
import ul.Predicate;

/**
 * Static factories for LifecycleTransformer. The type R of the lifecycle events is independent of
 * the stream's value type T.
 */
public class LifecycleTransformers {

    /**
     * Binds the given source to a lifecycle.
     *
     * @param observable the lifecycle sequence.
     * @param <T>         the value type
     * @return the new Transformer instance
     */
    public static <T, R> LifecycleTransformer<T> bind(
        Observable<R> observable) {
        return new LifecycleTransformer<>(observable);
    }

    /**
     * Binds the given source to a lifecycle when the specified event occurs.
     *
     * @param observable the lifecycle sequence
     * @param event       the lifecycle event to wait for
     * @param <T>         the value type
     * @return the new Transformer instance
     */
    public static <T, R> LifecycleTransformer<T> bindUntilEvent(
        Observable<R> observable, R event) {
        // Both arguments are checked here, before the predicate below captures the event.
        Preconditions.checkNotNull(observable, "lifecycle == null");
        Preconditions.checkNotNull(event, "event == null");
        return bind(takeUntilEvent(observable, event));
    }

    /**
     * Keeps only emissions for which the predicate holds. The match uses equals on the emitted
     * event against the requested one.
     */
    private static <R> Observable<R> takeUntilEvent(
        Observable<R> lifecycle, final R event) {
        return lifecycle.J(
            new Predicate<R>() {
                @Override public boolean test(R lifecycleEvent) {
                    return lifecycleEvent.equals(event);
                }
            });
    }
}
