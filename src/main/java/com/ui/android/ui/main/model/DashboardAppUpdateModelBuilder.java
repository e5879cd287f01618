/*
 * Chainable setters for the app-update dashboard model (tip text, id and click listener), each
 * returning the builder; UpdateModel implements it.
 */
package com.ui.android.ui.main.model;

import android.view.View;

public interface DashboardAppUpdateModelBuilder {
    DashboardAppUpdateModelBuilder setUpdateTip(String str);

    DashboardAppUpdateModelBuilder id(CharSequence charSequence);

    DashboardAppUpdateModelBuilder setClickListener2(View.OnClickListener onClickListener);
}
