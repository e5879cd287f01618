package app.disposable;

import function.Action;

import internal.EmptyDisposable;

import helper.Functions;
import helper.ObjectHelper;

public final class Disposables {
    /**
     * Returns one shared instance rather than a new object.
     */
    public static Disposable empty() {
        return EmptyDisposable.INSTANCE;
    }

    public static Disposable disposed() {
        return fromRunnable(Functions.EMPTY_RUNNABLE);
    }

    public static Disposable fromAction(Action action) {
        // Fails fast on null, so the disposable never holds a null action.
        ObjectHelper.requireNonNull(action, "run is null");
        return new ActionDisposable(action);
    }

    public static Disposable fromRunnable(Runnable runnable) {
        ObjectHelper.requireNonNull(runnable, "run is null");
        return new RunnableDisposable(runnable);
    }
}
