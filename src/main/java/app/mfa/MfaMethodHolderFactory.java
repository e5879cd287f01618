/*
 * A Dagger factory for MfaMethodHolder: each get() makes a new holder and gives it the provider of
 * DefaultMfaMethod.
 */
package app.mfa;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Makes the holder that hands out a DefaultMfaMethod from the given provider. */
public final class MfaMethodHolderFactory implements Factory<MfaMethodHolder> {
  private final Provider<DefaultMfaMethod> methodProvider;

  private MfaMethodHolderFactory(Provider<DefaultMfaMethod> methodProvider) {
    this.methodProvider = methodProvider;
  }

  @Override public MfaMethodHolder get() {
    MfaMethodHolder holder = new MfaMethodHolder();
    // The provider is stored, not a built instance, so the holder can resolve a DefaultMfaMethod
    // later.
    holder.setInternalProvider(methodProvider);
    return holder;
  }

  public static MfaMethodHolderFactory create(Provider<DefaultMfaMethod> methodProvider) {
    return new MfaMethodHolderFactory(methodProvider);
  }
}
