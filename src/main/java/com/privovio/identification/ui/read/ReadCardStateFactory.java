package com.privovio.identification.ui.read;

import android.content.Context;

import com.airbnb.mvrx.MvRxState;
import com.airbnb.mvrx.b_2;

import account.ToastHelper;

import app.data.api.AccessRepository;

import app.preference.AppPreferences;
import app.preference.LocationPreferences;

import sn.a_2;

import viewmodel.ViewModelFactory;

import java.io.IOException;

/**
 * Builds TalkReadCardViewModel, pulling each dependency from its provider only when a view model
 * is created.
 */
public final class ReadCardStateFactory implements ViewModelFactory {

    private final a_2<Context> contextProvider;

    private final a_2<ToastHelper> repoProvider;

    private final a_2<AppPreferences> cardProvider;

    private final a_2<AccessRepository> deviceProvider;

    private final a_2<LocationPreferences> configProvider;

    /**
     * Providers are stored, not resolved; nothing is fetched until createState runs.
     */
    public ReadCardStateFactory(a_2<Context> contextProvider,
                                a_2<ToastHelper> repoProvider,
                                a_2<AppPreferences> cardProvider,
                                a_2<AccessRepository> deviceProvider,
                                a_2<LocationPreferences> configProvider) {
        this.contextProvider = contextProvider;
        this.repoProvider = repoProvider;
        this.cardProvider = cardProvider;
        this.deviceProvider = deviceProvider;
        this.configProvider = configProvider;
    }

    /**
     * The cast throws ClassCastException for any state other than TalkReadCardViewState, so this
     * factory serves only that screen.
     */
    @Override
    public b_2 create(MvRxState state) throws IOException {
        return createState((TalkReadCardViewState) state);
    }

    /**
     * Arguments must stay in the view model constructor's order: context, toast helper, app
     * preferences, access repository, location preferences.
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
