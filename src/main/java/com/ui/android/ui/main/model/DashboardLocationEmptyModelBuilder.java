/*
 * Chainable setters for the empty-location dashboard model: a click listener, a numeric id and a
 * span-size override. EmptyViewModel implements it.
 */
package com.ui.android.ui.main.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;

public interface DashboardLocationEmptyModelBuilder {
    DashboardLocationEmptyModelBuilder clickListener(View.OnClickListener onClickListener);

    DashboardLocationEmptyModelBuilder id(Number... numberArr);

    DashboardLocationEmptyModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);
}
