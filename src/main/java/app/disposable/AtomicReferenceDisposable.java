/*
 * Base for disposables that hold one non-null value and hand it to runAction at most once; the
 * atomic reference is the only state, and null in it means disposed.
 */
package app.disposable;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.internal.functions.ObjectHelper;

abstract class AtomicReferenceDisposable<T> extends AtomicReference<T> implements Disposable {
    private static final long serialVersionUID = 6537757548749041217L;

    protected abstract void runAction(T value);

    AtomicReferenceDisposable(T value) {
        super(ObjectHelper.requireNonNull(value, "value is null"));
    }

    @Override // disposable.Disposable
    public final boolean isDisposed() {
        return get() == null;
    }

    @Override // disposable.Disposable
    public final void dispose() {
        T value;
        // The plain get() skips the write once disposed; getAndSet lets only one of several racing
        // callers take the value, so runAction runs at most once.
        if (get() != null && (value = getAndSet(null)) != null) {
            runAction(value);
        }
    }
}
