package app.login.vm;

import com.airbnb.mvrx.MvRxState;
import com.airbnb.mvrx.b_2;

import app.data.api.AccessRepository;

import factory.ViewModelFactory;

public final class LoginViewModelFactory implements ViewModelFactory {
    private final sn.a_2<AccessRepository> repositoryProvider;

    /**
     * The cast accepts only TalkSelectAssignViewState; any other state type throws
     * ClassCastException.
     */
    @Override
    public b_2 create(MvRxState mvRxState) {
        return createViewModel((TalkSelectAssignViewState) mvRxState);
    }

    public LoginViewModelFactory(sn.a_2<AccessRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * The repository is taken from the provider on each call, not once at construction.
     */
    public TalkSelectAssignViewModel createViewModel(TalkSelectAssignViewState talkSelectAssignViewState) {
        return new TalkSelectAssignViewModel(talkSelectAssignViewState, this.repositoryProvider.get());
    }
}
