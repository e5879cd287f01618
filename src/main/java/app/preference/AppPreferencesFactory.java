/*
 * Dagger factory for AppPreferences: each get() takes a Context from the provider and constructs a
 * new AppPreferences through newInstance, so nothing is cached here.
 */
package app.preference;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppPreferencesFactory implements Factory<AppPreferences> {
    private final Provider<Context> contextProvider;

    public AppPreferencesFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static AppPreferencesFactory create(Provider<Context> provider) {
        return new AppPreferencesFactory(provider);
    }

    public static AppPreferences newInstance(Context context) {
        return new AppPreferences(context);
    }

    @Override // inject.Provider
    public AppPreferences get() {
        return newInstance(this.contextProvider.get());
    }
}
