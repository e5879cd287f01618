/*
 * Builds CoreComponent instances that are tied to one Application. The Application must be set on
 * the builder before build, which then builds the component's providers. Context is resolved
 * through a provider that is created once and caches its first value.
 */
package di;

import android.app.Application;
import android.content.Context;

import com.raldero.core.CoreApp;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import modules.AppModule;
import modules.ContextModule;

public final class DaggerCoreComponent {

  public static CoreComponent.ComponentBuilder builder() {
    return new Builder();
  }

  private static final class Builder implements CoreComponent.ComponentBuilder {

    private Application application;

    @Override
    public Builder setApplication(Application application) {
      // Rejects a null Application as soon as it is set.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public CoreComponent build() {
      // Throws if setApplication was never called, so a component cannot be built without an
      // Application.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new CoreComponentImpl(new AppModule(), application);
    }
  }

  private static final class CoreComponentImpl implements CoreComponent {

    private Provider<Application> applicationProvider;
    private Provider<Context> contextProvider;
    private final CoreComponentImpl self = this;

    @Override
    public void inject(CoreApp app) {
    }

    private CoreComponentImpl(AppModule appModule,
        Application applicationParam) {
      initialize(appModule, applicationParam);
    }

    private void initialize(AppModule appModule,
        final Application applicationParam) {
      // Wraps the existing Application in a provider that hands back that same object.
      this.applicationProvider = InstanceFactory.create(applicationParam);
      // DoubleCheck makes the ContextModule factory run only on the first get; later calls return
      // that first Context.
      this.contextProvider = DoubleCheck.provider(ContextModule.create(appModule, applicationProvider));
    }

    @Override
    public Context getContext() {
      return contextProvider.get();
    }
  }
}
