/*
 * Dagger factory for LocationPreferences: each get() pulls a Context from the provider and builds
 * a new instance through newInstance, which can reach the package-private constructor only from
 * this package.
 */
package app.preference;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocationPreferencesFactory implements Factory<LocationPreferences> {
    private final Provider<Context> contextProvider;

    public LocationPreferencesFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static LocationPreferencesFactory create(Provider<Context> provider) {
        return new LocationPreferencesFactory(provider);
    }

    public static LocationPreferences newInstance(Context context) {
        return new LocationPreferences(context);
    }

    @Override // inject.Provider
    public LocationPreferences get() {
        return newInstance(this.contextProvider.get());
    }
}
