/*
 * Chainable setters for a model that holds a list of child models, an id and a span count.
 */
package com.ui.android.ui.main.model;

import com.airbnb.epoxy.EpoxyModel;

import java.util.List;

public interface ModelCollectionBuilder {
    ModelCollectionBuilder models(List<? extends EpoxyModel<?>> list);

    ModelCollectionBuilder id(CharSequence charSequence);

    ModelCollectionBuilder spanCount(int count);
}
