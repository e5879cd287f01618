/*
 * Dagger factory for AccountPreferences: create wraps a Context provider, and each get() pulls a
 * Context from it and builds a new AccountPreferences through newInstance.
 */
package app.preference;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountPreferencesFactory implements Factory<AccountPreferences> {
    private final Provider<Context> contextProvider;

    public AccountPreferencesFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static AccountPreferencesFactory create(Provider<Context> provider) {
        return new AccountPreferencesFactory(provider);
    }

    public static AccountPreferences newInstance(Context context) {
        // Works only from this package, because the AccountPreferences constructor is
        // package-private.
        return new AccountPreferences(context);
    }

    @Override // inject.Provider
    public AccountPreferences get() {
        return newInstance(this.contextProvider.get());
    }
}
