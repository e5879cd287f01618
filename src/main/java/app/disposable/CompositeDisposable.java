/*
 * Thread-safe container that disposes its members together. add and delete change the set under
 * this object's lock, and dispose sets the flag once and then disposes everything it detached from
 * the set. After that, add disposes any new item at once and returns false instead of keeping it.
 * remove is delete followed by disposing the removed item.
 */
package app.disposable;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.util.OpenHashSet;
import io.reactivex.internal.util.ExceptionHelper;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;

import java.util.ArrayList;
import java.util.List;


import io.reactivex.internal.disposables.DisposableContainer;

import io.reactivex.internal.functions.ObjectHelper;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Created on the first add and set to null by dispose; this class reads and writes it only
     * while holding this object's lock.
     */
    OpenHashSet<Disposable> disposables;
    /**
     * Volatile so the unlocked checks in add, delete and dispose see the latest value; each check
     * is repeated under the lock before the set is touched.
     */
    volatile boolean disposed;

    @Override // internal.DisposableContainer
    public boolean remove(Disposable disposable) {
        // Disposes only what delete really removed, so an item not in the set, or any item after
        // disposal, is left alone and false is returned.
        if (delete(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override // disposable.Disposable
    public boolean isDisposed() {
        return this.disposed;
    }

    @Override // disposable.Disposable
    public void dispose() {
        OpenHashSet<Disposable> set;
        if (this.disposed) {
            return;
        }
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            this.disposed = true;
            set = this.disposables;
            this.disposables = null;
        }
        // Runs after the lock is released, so the members' own dispose code never runs while this
        // object is locked.
        disposeAll(set);
    }

    @Override // internal.DisposableContainer
    public boolean add(Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "disposable is null");
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    OpenHashSet<Disposable> set = this.disposables;
                    if (set == null) {
                        set = new OpenHashSet<>();
                        this.disposables = set;
                    }
                    set.add(disposable);
                    return true;
                }
            }
        }
        // Reached once the container is disposed: the argument is disposed right away rather than
        // kept, and false tells the caller it was not added.
        disposable.dispose();
        return false;
    }

    @Override // internal.DisposableContainer
    public boolean delete(Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "disposables is null");
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (this.disposed) {
                return false;
            }
            OpenHashSet<Disposable> set = this.disposables;
            if (set != null && set.remove(disposable)) {
                return true;
            }
            return false;
        }
    }

    void disposeAll(OpenHashSet<Disposable> set) {
        if (set == null) {
            return;
        }
        List<Throwable> errors = null;
        // The instanceof test also passes over any null slots in the array returned by keys().
        for (Object o : set.keys()) {
            if (o instanceof Disposable) {
                try {
                    ((Disposable) o).dispose();
                } catch (Throwable ex) {
                    // Fatal errors are rethrown at once; any other failure is collected so the
                    // remaining members are still disposed.
                    Exceptions.throwIfFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }
            }
        }
        if (errors != null) {
            // Example: a single failure is rethrown through wrapOrThrow, checked ones wrapped; two
            // or more are bundled into one CompositeException.
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow((Throwable) errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }
}
