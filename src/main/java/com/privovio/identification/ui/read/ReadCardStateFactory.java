/*
 * Builds a TalkReadCardViewModel from a view state, pulling one value from each of five providers
 * at the moment of creation. The providers are only stored by the constructor and read later in
 * createState, so dependencies are resolved once per view model. create turns the checked
 * IOException of createState into an unchecked one to fit the ViewModelFactory signature.
 */
package com.privovio.identification.ui.read;

import android.content.Context;


import account.ToastHelper;

import app.data.api.AccessRepository;

import app.preference.AppPreferences;
import app.preference.LocationPreferences;

import javax.inject.Provider;

import zj.ViewModelFactory;

import java.io.IOException;

public final class ReadCardStateFactory implements ViewModelFactory<TalkReadCardViewModel, TalkReadCardViewState> {

    private final Provider<Context> contextProvider;

    /**
     * Field names do not match what they yield: repoProvider gives ToastHelper, cardProvider
     * AppPreferences, deviceProvider AccessRepository and configProvider LocationPreferences. Keep
     * this in mind when reordering arguments.
     */
    private final Provider<ToastHelper> repoProvider;

    private final Provider<AppPreferences> cardProvider;

    private final Provider<AccessRepository> deviceProvider;

    private final Provider<LocationPreferences> configProvider;

    public ReadCardStateFactory(Provider<Context> contextProvider,
                                Provider<ToastHelper> repoProvider,
                                Provider<AppPreferences> cardProvider,
                                Provider<AccessRepository> deviceProvider,
                                Provider<LocationPreferences> configProvider) {
        this.contextProvider = contextProvider;
        this.repoProvider = repoProvider;
        this.cardProvider = cardProvider;
        this.deviceProvider = deviceProvider;
        this.configProvider = configProvider;
    }

    /**
     * Wraps IOException in UncheckedIOException, keeping the original as its cause.
     */
    @Override
    public TalkReadCardViewModel create(TalkReadCardViewState state) {
        try {
            return createState(state);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /**
     * get() is called on every provider for each view model, so whether a dependency is shared or
     * fresh depends on that provider's scope. The argument order must match the
     * TalkReadCardViewModel constructor.
     */
    public TalkReadCardViewModel createState(TalkReadCardViewState state) throws IOException {
        return new TalkReadCardViewModel(
                state,
                contextProvider.get(),
                repoProvider.get(),
                cardProvider.get(),
                deviceProvider.get(),
                configProvider.get());
    }

}
