package com.ui.android.ui.main.model;

import com.airbnb.epoxy.EpoxyModel;

import java.util.List;

/** Chainable setup of the carousel that holds the dashboard's location items. */
public interface DashboardLocationsModelBuilder {
    DashboardLocationsModelBuilder id(long id);

    DashboardLocationsModelBuilder key(CharSequence key);

    DashboardLocationsModelBuilder models(List<? extends EpoxyModel<?>> models);

    DashboardLocationsModelBuilder paddingDp(int paddingDp);
}
