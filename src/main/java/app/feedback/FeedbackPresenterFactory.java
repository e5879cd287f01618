/*
 * Creates a FeedbackPresenter on each get() from seven providers, asking each provider once and
 * passing the values in constructor order. Category and title are both Provider<String>, so a swap
 * between them would still compile. The sixth argument becomes the preset category and the seventh
 * the title.
 */
package app.feedback;

import account.AccountManager;
import account.ToastHelper;
import app.preference.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Provides the feedback screen's FeedbackPresenter, asking its providers on every get(). */
public final class FeedbackPresenterFactory implements Factory<FeedbackPresenter> {
    private final Provider<FeedbackView> viewProvider;
    private final Provider<AccountManager> accountManagerProvider;
    private final Provider<AppPreferences> preferencesProvider;
    private final Provider<ToastHelper> toastHelperProvider;
    private final Provider<FeedbackModel> modelProvider;
    /**
     * Feeds presetCategory, which is used only when submitFeedback receives a null category.
     */
    private final Provider<String> categoryProvider;
    /**
     * Feeds the title, which is put before the message when it is not empty.
     */
    private final Provider<String> titleProvider;

    public FeedbackPresenterFactory(Provider<FeedbackView> viewProvider, Provider<AccountManager> accountManagerProvider, Provider<AppPreferences> preferencesProvider, Provider<ToastHelper> toastHelperProvider, Provider<FeedbackModel> modelProvider, Provider<String> categoryProvider, Provider<String> titleProvider) {
        this.viewProvider = viewProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.preferencesProvider = preferencesProvider;
        this.toastHelperProvider = toastHelperProvider;
        this.modelProvider = modelProvider;
        this.categoryProvider = categoryProvider;
        this.titleProvider = titleProvider;
    }

    @Override
    public FeedbackPresenter get() {
        // Gives a new presenter on each call, with its own pending-request guard.
        return new FeedbackPresenter(viewProvider.get(), accountManagerProvider.get(), preferencesProvider.get(), toastHelperProvider.get(), modelProvider.get(), categoryProvider.get(), titleProvider.get());
    }

    /**
     * Same as the constructor, with the arguments in the same order.
     */
    public static FeedbackPresenterFactory create(Provider<FeedbackView> viewProvider, Provider<AccountManager> accountManagerProvider, Provider<AppPreferences> preferencesProvider, Provider<ToastHelper> toastHelperProvider, Provider<FeedbackModel> modelProvider, Provider<String> categoryProvider, Provider<String> titleProvider) {
        return new FeedbackPresenterFactory(viewProvider, accountManagerProvider, preferencesProvider, toastHelperProvider, modelProvider, categoryProvider, titleProvider);
    }
}
