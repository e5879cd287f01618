/*
 * Factory that supplies the Context from AppModule. get asks the provider for the Application on
 * every call and passes it to provideContext, with no caching at this level.
 */
package modules;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Provides the core Context from AppModule. */
public final class ContextModule implements Factory<Context> {
    private final AppModule module;
    private final Provider<Application> applicationProvider;

    private ContextModule(AppModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Only way to build an instance, since the constructor is private.
     */
    public static ContextModule create(AppModule module, Provider<Application> applicationProvider) {
        return new ContextModule(module, applicationProvider);
    }

    @Override
    public Context get() {
        return module.provideContext(applicationProvider.get());
    }
}
