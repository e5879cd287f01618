/*
 * Base activity that, during onCreate, may draw behind a transparent status bar, inflates the
 * layout from getLayoutId, binds its views with ButterKnife and wires a toolbar found by
 * R.id.toolbar. Both setContentView overloads re-run the toolbar setup, so content set later by a
 * subclass is wired the same way. A single LoadingDialog is created on first use and reused, and
 * onDestroy dismisses it and releases the view binding. A BehaviorSubject of lifecycle events is
 * handed to callers through provideLifecycleSubject; nothing in this class emits into it.
 */
package base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.lifecycle.LifecycleEvent;

import dialog.LoadingDialog;

import util.KeyboardUtils;
import util.ScreenUtils;

import core.CoreActivity;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import res.R;

/**
 * For activities
 */

public abstract class BaseActivity extends CoreActivity implements ActivityContract,
        ak.ActivityLifecycleable {

    protected Toolbar toolbar;
    protected TextView titleView;

    protected ImageView backButton;
    private Unbinder viewUnbinder;
    /**
     * A BehaviorSubject replays the latest event to each new subscriber, so late subscribers still
     * see the current state.
     */
    private final BehaviorSubject<LifecycleEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * Null until the first showLoadingMessage call, then kept for reuse.
     */
    private LoadingDialog loadingDialog;

    /**
     * Reads a boolean resource, so the answer follows the resource qualifiers of the current
     * configuration.
     */
    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(ResourceIds.tablet);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Either hook turns on drawing behind the status bar; a light status bar also needs it.
        if (isStatusBarTransparent() || isLightStatusBar()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            View decorView = window.getDecorView();
            if (decorView != null) {
                // Lets content extend under the status bar while keeping the reported insets
                // stable.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                // Applies dark status bar icons only if the subclass asked for them;
                // setLightStatusBar still clears them in multi-window mode.
                setLightStatusBar(isLightStatusBar());
            }
        }

        try {
            int contentView = getLayoutId();
            // A layout id of 0 means the subclass sets its content itself, so nothing is inflated
            // or bound here.
            if (contentView != 0) {
                setContentView(contentView);
                // Binding must follow setContentView so the annotated views exist; the returned
                // Unbinder is released in onDestroy.
                viewUnbinder = ButterKnife.bind(this);
            }

        } catch (Exception e) {
            // Inflation or binding failures are printed and swallowed, so the activity keeps
            // running without that content.
            e.printStackTrace();
        }

        // Runs after the content is set; on API 26 (O) false is always passed, whatever the
        // subclass returns.
        setNavigationBarTransparent(isNavigationBarTransparent() && Build.VERSION.SDK_INT != Build.VERSION_CODES.O);
    }

    /**
     * Subclasses override these three hooks to opt in; each defaults to false.
     */
    protected boolean isNavigationBarTransparent() {
        return false;
    }

    protected boolean isStatusBarTransparent() {
        return false;
    }

    protected boolean isLightStatusBar() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinder.EMPTY is the no-op value ButterKnife returns when nothing was bound, so only a
        // real binding is unbound; clearing the field makes a second call do nothing.
        if (viewUnbinder != null && viewUnbinder != Unbinder.EMPTY) {
            viewUnbinder.unbind();
            viewUnbinder = null;
        }
        // Hides a still-visible loading dialog before the activity finishes being destroyed.
        dismissLoadingDialog();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets lock orientation, to whatever the new configuration reports; any value
        // other than landscape, including undefined, locks portrait.
        if (isTablet(getApplicationContext())) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // titleView is non-null only when the toolbar layout contains an R.id.tvTitle view.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Called after every setContentView; without an R.id.toolbar view nothing changes and the
     * fields keep their earlier values.
     */
    private void setupToolbar() {
        View view = findViewById(R.id.toolbar);
        if (view != null) {
            // The view with this id must be an androidx Toolbar, or the cast throws
            // ClassCastException.
            toolbar = (Toolbar) view;
            backButton = view.findViewById(R.id.ivBack);
            titleView = view.findViewById(R.id.tvTitle);

            if (toolbar != null) {
                setSupportActionBar(toolbar);
                // A custom title view replaces the built-in title; otherwise the stock title is
                // shown with the ToolbarTitleText style.
                if (titleView != null) {
                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                } else {
                    getSupportActionBar().setDisplayShowTitleEnabled(true);
                    toolbar.setTitleTextAppearance(this, R.style.ToolbarTitleText);
                }

                // A custom back view gets the click handler; otherwise the stock up arrow is
                // enabled and runs the same hide-keyboard-then-back steps.
                if (backButton != null) {
                    backButton.setOnClickListener(this::onBackButtonClick);
                } else {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    toolbar.setNavigationOnClickListener(new Toolbar.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            KeyboardUtils.hideKeyboard(BaseActivity.this, toolbar);
                            navigateBack();
                        }
                    });
                }
            }
        }
    }

    private void onBackButtonClick(View view) {
        KeyboardUtils.hideKeyboard(this, backButton);
        navigateBack();
    }

    /**
     * Both back controls end here, so overriding this changes what each of them does; the default
     * is the system back behaviour.
     */
    protected void navigateBack() {
        onBackPressed();
    }

    /**
     * Reads, edits and writes back the decor view's flags, so the layout flags set in onCreate
     * survive. In multi-window mode the light flag is cleared even when isLight is true.
     */
    public void setLightStatusBar(boolean isLight) {
        boolean isTabletInMultiWindowMode = ScreenUtils.isInMultiWindowMode(this);
        View decorView = getWindow().getDecorView();
        if (decorView != null) {
            int flags = decorView.getSystemUiVisibility();
            boolean canUseLightFlag = isLight && !isTabletInMultiWindowMode;
            if (canUseLightFlag) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Wrapped so the orientation lock in onConfigurationChanged cannot crash the activity.
        try {
            super.setRequestedOrientation(requestedOrientation);
        } catch (IllegalStateException e) {
            // the rejected orientation request is ignored
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload re-runs toolbar setup so the views of the new content are wired.
        setupToolbar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setupToolbar();
    }

    @Override
    public Subject<LifecycleEvent> provideLifecycleSubject() {
        return lifecycleSubject;
    }

    public final void showLoading() {
        // Shows the dialog without a message, because 0 maps to null below.
        showLoadingRes(0);
    }

    public final void showLoadingRes(@StringRes int msgRes) {
        // A resource id of 0 means no message and is never looked up.
        showLoadingMessage(msgRes == 0 ? null : getString(msgRes));
    }

    /**
     * The dialog is created once and reused. Repeated calls while it is showing only change its
     * message.
     */
    public final void showLoadingMessage(CharSequence message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMessage(message);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Commits at once and does not add the transaction to the back stack.
     */
    protected void replaceFragment(@IdRes int containerId, androidx.fragment.app.Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    public final void dismissLoadingDialog() {
        // Does nothing if the dialog was never created or is already hidden; the instance is kept
        // for reuse.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
