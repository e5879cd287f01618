/*
 * Turns the feedback text into a FeedbackDataParam and passes it to FeedbackModel.submit with the
 * host from ServerConfig. The param adds the account's domain and user id, the OS release, the app
 * version and the device's maker and model. The view enters its submitting state before the
 * request and leaves it on both outcomes, with results delivered on the main thread. The pending
 * field keeps a second request from starting while one is running.
 */
package app.feedback;

import android.os.Build;
import android.text.TextUtils;

import com.privovio.data.models.feedback.FeedbackAttrParam;
import com.privovio.data.models.feedback.FeedbackDataParam;
import com.privovio.data.models.feedback.FeedbackInfoParam;

import account.AccountManager;
import account.AppUtils;
import account.ToastHelper;
import app.preference.AppPreferences;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import network.ServerConfig;
import res.R;

/**
 * Sends the screen's feedback with the signed-in user's details and the device's versions; an
 * empty text is refused with a message, a sent one closes the screen.
 */
public class FeedbackPresenter implements qd.FeedbackPresenter {
    private final FeedbackView view;
    private final AccountManager accountManager;
    private final AppPreferences appPreferences;
    private final ToastHelper toastHelper;
    private final FeedbackModel model;
    private final String presetCategory;
    private final String title;
    /**
     * Non-null and not disposed while a request is running.
     */
    private Disposable pending;

    public FeedbackPresenter(FeedbackView view, AccountManager accountManager, AppPreferences appPreferences,
            ToastHelper toastHelper, FeedbackModel model, String presetCategory, String title) {
        this.view = view;
        this.accountManager = accountManager;
        this.appPreferences = appPreferences;
        this.toastHelper = toastHelper;
        this.model = model;
        this.presetCategory = presetCategory;
        this.title = title;
    }

    @Override
    public void submitFeedback(String category, String content) {
        // Blank text counts as empty: null, "" and "   " all show the message and send nothing.
        if (TextUtils.isEmpty(content == null ? null : content.trim())) {
            toastHelper.showResMessage(R.string.feedback_empty);
            return;
        }
        // A repeated tap during a running request is dropped without any message.
        if (pending != null && !pending.isDisposed()) {
            return;
        }
        // The passed category wins, and the preset one is used only when it is null; both may be
        // null.
        String impact = category != null ? category : presetCategory;
        // The untrimmed content is sent; a title "Bug" with content "x" gives "Bug", a line break,
        // then "x".
        String message = TextUtils.isEmpty(title) ? content : title + "\n" + content;
        FeedbackInfoParam info = new FeedbackInfoParam(accountManager.getDomain(), accountManager.getUserId(),
                "android", "Android " + Build.VERSION.RELEASE, message, impact);
        FeedbackAttrParam attribute = new FeedbackAttrParam(Build.VERSION.RELEASE,
                AppUtils.appVersion(model.getContext()), Build.MANUFACTURER + " " + Build.MODEL);
        // Shown before subscribing so that each callback below has a submitting state to hide.
        view.showSubmitting();
        // The host is read from the preferences again on each submit.
        pending = model.submit(new ServerConfig(appPreferences).getHost(), new FeedbackDataParam(info, attribute))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    view.hideSubmitting();
                    toastHelper.showSuccessToast(model.getContext().getString(R.string.feedback_sent), android.widget.Toast.LENGTH_SHORT);
                    view.onSubmitSuccess();
                }, error -> {
                    view.hideSubmitting();
                    toastHelper.showErrorToast(error);
                });
    }
}
