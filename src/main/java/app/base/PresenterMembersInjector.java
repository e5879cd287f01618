/*
 * Hands a presenter to a BaseMvpActivity through its setter, keeping the presenter's type tied to
 * the activity's P.
 */
package app.base;

import ck.BaseMvpActivity;

/** Sets a presenter screen's presenter. */
public final class PresenterMembersInjector {
    private PresenterMembersInjector() {
    }

    public static <P> void injectPresenter(BaseMvpActivity<P> instance, P presenter) {
        instance.setMvpPresenter(presenter);
    }
}
