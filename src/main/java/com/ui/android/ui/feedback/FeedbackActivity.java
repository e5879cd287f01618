/*
 * Feedback form where the user picks a category, writes text and submits both through the
 * presenter from the check item in the options menu. The category labels come from a string array.
 * When initialCategory is preset, the picker is hidden and that value is sent instead. Otherwise
 * the shown label is mapped back to a fixed category name through a static map, which is filled
 * after the views are set up. Progress and success of the submission come back through the
 * FeedbackView callbacks.
 */
package com.ui.android.ui.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import account.AccountManager;

import ck.BaseMvpActivity;

import res.R;

import account.AppUtils;

import java.util.HashMap;

import app.di2.AppComponentFactory;

import kt.ActionSheet;
import kt.ActionSheetItem;

import util.KeyboardUtils;

import ui.binding.ActivityFeedbackBinding;

import qd.FeedbackPresenter;
import app.feedback.FeedbackView;

import app.preference.AppPreferences;

public class FeedbackActivity extends BaseMvpActivity<FeedbackPresenter> implements FeedbackView {

    AppPreferences appPreferences;

    /**
     * When this is non-empty, it is sent as the category as is and the category picker is hidden.
     */
    String initialCategory;

    AccountManager accountManager;

    private ActivityFeedbackBinding binding;

    // Maps the localized category label to the category name sent with the feedback
    private static HashMap<String, String> categoryLabels = new HashMap<>();

    /**
     * Gives the anonymous click listeners in showCategoryDialog access to the binding.
     */
    static ActivityFeedbackBinding getBinding(FeedbackActivity activity) {
        return activity.binding;
    }

    // The layout is set through view binding in onCreate
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected void inject() {
        AppComponentFactory.INSTANCE.inject(this);
    }

    private void initCategoryLabels() {
        // The keys are localized strings and the values are the fixed names that get submitted;
        // each onCreate puts the same entries again.
        categoryLabels.put(getString(R.string.uum_feedback_category_mobile_access), "Mobile Access");
        categoryLabels.put(getString(R.string.uum_feedback_category_account), "Account");
        categoryLabels.put(getString(R.string.uum_feedback_category_other), "Other");
        categoryLabels.put(getString(R.string.uum_feedback_category_uid_access), "UID Access");
        categoryLabels.put(getString(R.string.uum_feedback_category_network), "Network");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to be inflated before initViews runs, because initViews reads its views.
        binding = ActivityFeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        initCategoryLabels();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_feedback, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_check) {
            // If the shown text is not a key of categoryLabels, the lookup returns null and a null
            // category is submitted.
            String category = binding.categoryText.getText().toString();
            // The shown text is mapped back to a category name; a preset category is sent as it is.
            mvpPresenter.submitFeedback(TextUtils.isEmpty(initialCategory) ? categoryLabels.get(category) : initialCategory, binding.contentInput.getText().toString());
            // Returning true marks the check item as handled, so the base class does not process
            // it.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initViews() {
        AppUtils.setStatusBarColor(this,getResources().getColor(R.color.uum_grey_status_bar));
        // appPreferences is dereferenced here, so it must already be injected when onCreate
        // reaches this point.
        appPreferences.isAllFeatureEnabled();
        // categoryNames must be loaded here before showCategoryDialog indexes it; the first entry
        // is the text shown by default.
        categoryNames = getResources().getStringArray(R.array.uum_feedback_category_admin);
        if (TextUtils.isEmpty(initialCategory)) {
            binding.categoryLayout.setVisibility(View.VISIBLE);
            binding.categoryText.setText(categoryNames[0]);
        } else {
            binding.categoryLayout.setVisibility(View.GONE);
        }
        // Focus goes to the content input so the user can start typing right away.
        binding.contentInput.requestFocus();
        binding.categoryLayout.setOnClickListener(this::onCategoryClick);
    }

    private void onCategoryClick(View view) {
        showCategoryDialog();
    }

    String[] categoryNames;

    @Override
    public void onSubmitSuccess() {
        finish();
    }

    @Override
    public void showSubmitting() {
        showLoadingDialog();
    }

    @Override
    public void hideSubmitting() {
        dismissLoadingDialog();
    }

    /**
     * Hides the keyboard first so it does not cover the sheet, then adds one item per category
     * name. Choosing an item only changes the shown text, and onOptionsItemSelected reads that
     * text at submit time.
     */
    void showCategoryDialog() {
        KeyboardUtils.hideKeyboard(this, binding.contentInput);
        ActionSheet.Builder dialog = new ActionSheet.Builder(this);
        for (int i = 0, length = categoryNames.length; i < length; i++) {
            // Each iteration gets its own copy of i, so each listener sets its own entry; the loop
            // variable itself cannot be captured because it changes.
            int position = i;
            dialog.addItem(new ActionSheetItem(categoryNames[i], R.color.black_12, null), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getBinding(FeedbackActivity.this).categoryText.setText(categoryNames[position]);
                }
            });
        }
        dialog.show();
    }
}
