/*
 * Lists the chained setters a controller uses to configure the locations title row. Each returns
 * the builder so calls can be strung together.
 */
package com.ui.android.ui.main.model;

import android.view.View;

public interface DashboardLocationsTitleModelBuilder {

    DashboardLocationsTitleModelBuilder tip(String tip);

    DashboardLocationsTitleModelBuilder key(CharSequence key);

    DashboardLocationsTitleModelBuilder clickListener(View.OnClickListener clickListener);

    DashboardLocationsTitleModelBuilder showEmer(boolean showEmer);
}
