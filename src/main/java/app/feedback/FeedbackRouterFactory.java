/*
 * Creates a new Router on each get() from a freshly provided Router.Builder, through
 * FeedbackModule.provideRouter, which wraps the builder in a Router.
 */
package app.feedback;

import app.router.Router;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Provides the feedback screen's Router, asking its providers on every get(). */
public final class FeedbackRouterFactory implements Factory<Router> {
    private final FeedbackModule module;
    private final Provider<Router.Builder> builderProvider;

    public FeedbackRouterFactory(FeedbackModule module, Provider<Router.Builder> builderProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
    }

    @Override
    public Router get() {
        // No instance is kept, so two calls give two Routers.
        return module.provideRouter(builderProvider.get());
    }

    public static FeedbackRouterFactory create(FeedbackModule module, Provider<Router.Builder> builderProvider) {
        return new FeedbackRouterFactory(module, builderProvider);
    }
}
