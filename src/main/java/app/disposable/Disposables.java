/*
 * Static factories for Disposable values: empty() builds on fromRunnable with a no-op runnable,
 * and the action and runnable variants reject null with a NullPointerException before wrapping.
 */
package app.disposable;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Action;

import io.reactivex.internal.disposables.EmptyDisposable;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

public final class Disposables {
    /**
     * Returns a new, not yet disposed instance.
     */
    public static Disposable empty() {
        return fromRunnable(Functions.EMPTY_RUNNABLE);
    }

    /**
     * Returns one shared, already disposed instance rather than a new object.
     */
    public static Disposable disposed() {
        return EmptyDisposable.INSTANCE;
    }

    public static Disposable fromAction(Action action) {
        ObjectHelper.requireNonNull(action, "run is null");
        // The action runs on the first dispose only; an exception it throws comes out of that
        // dispose call.
        return new ActionDisposable(action);
    }

    public static Disposable fromRunnable(Runnable runnable) {
        ObjectHelper.requireNonNull(runnable, "run is null");
        return new RunnableDisposable(runnable);
    }
}
