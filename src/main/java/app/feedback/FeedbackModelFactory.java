/*
 * Creates a FeedbackModel on each get() by pulling a Context and a Router from their providers and
 * passing them to FeedbackModule.provideModel. Nothing is cached here, so every call yields a new
 * model with its own Gson.
 */
package app.feedback;

import android.content.Context;
import app.router.Router;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Provides the feedback screen's FeedbackModel, asking its providers on every get(). */
public final class FeedbackModelFactory implements Factory<FeedbackModel> {
    private final FeedbackModule module;
    private final Provider<Context> contextProvider;
    private final Provider<Router> routerProvider;

    public FeedbackModelFactory(FeedbackModule module, Provider<Context> contextProvider, Provider<Router> routerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.routerProvider = routerProvider;
    }

    @Override
    public FeedbackModel get() {
        // Both providers are asked again on every call.
        return module.provideModel(contextProvider.get(), routerProvider.get());
    }

    /**
     * Static entry point that does the same as calling the constructor.
     */
    public static FeedbackModelFactory create(FeedbackModule module, Provider<Context> contextProvider, Provider<Router> routerProvider) {
        return new FeedbackModelFactory(module, contextProvider, routerProvider);
    }
}
