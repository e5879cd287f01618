/*
 * Creates TalkSelectAssignViewModel instances from a state, pairing each one with an
 * AccessRepository taken from the injected provider at creation time.
 */
package app.login.vm;

import javax.inject.Provider;

import app.data.api.AccessRepository;

import zj.ViewModelFactory;

public final class LoginViewModelFactory implements ViewModelFactory<TalkSelectAssignViewModel, TalkSelectAssignViewState> {
    private final Provider<AccessRepository> repositoryProvider;

    /**
     * The bridge cast accepts only TalkSelectAssignViewState; any other state type throws
     * ClassCastException.
     */
    @Override
    public TalkSelectAssignViewModel create(TalkSelectAssignViewState mvRxState) {
        return createViewModel(mvRxState);
    }

    public LoginViewModelFactory(Provider<AccessRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public TalkSelectAssignViewModel createViewModel(TalkSelectAssignViewState talkSelectAssignViewState) {
        // The provider is asked on every call, so whether view models share one repository depends
        // on how the provider is bound.
        return new TalkSelectAssignViewModel(talkSelectAssignViewState, this.repositoryProvider.get());
    }
}
