/*
 * Chainable setters for the session-expire tip model (tip text, id and callback); ExpireTipModel
 * implements it.
 */
package com.ui.android.ui.main.model;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public interface SessionExpireTipModelBuilder {
    SessionExpireTipModelBuilder setTip(String str);

    SessionExpireTipModelBuilder id(CharSequence charSequence);

    SessionExpireTipModelBuilder setCallback2(Function0<Unit> function0);
}
