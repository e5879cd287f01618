/*
 * Disposable that holds one Action and runs it on the first dispose only, using the run-once logic
 * it inherits from AtomicReferenceDisposable.
 */
package app.disposable;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.util.ExceptionHelper;

import io.reactivex.functions.Action;

final class ActionDisposable extends AtomicReferenceDisposable<Action> {
    private static final long serialVersionUID = -8219729196779211169L;

    ActionDisposable(Action value) {
        super(value);
    }

    @Override // app.disposable.AtomicReferenceDisposable
    protected void runAction(Action value) {
        try {
            value.run();
        } catch (Throwable ex) {
            // Action.run may throw checked exceptions; wrapOrThrow rethrows Errors and otherwise
            // returns an unchecked exception, wrapping a checked one, which is then thrown out of
            // dispose.
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }
}
