/*
 * Chainable setters for the emergency tip dashboard model: the lockdown, evacuation and editable
 * flags, an id and a callback. EmergencyTipModel2 implements it.
 */
package com.ui.android.ui.main.model;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public interface DashboardEmerTipModelBuilder {
    DashboardEmerTipModelBuilder setEmerLockdown(boolean z);

    DashboardEmerTipModelBuilder setEditable(boolean z);

    DashboardEmerTipModelBuilder setEmerEvacuation(boolean z);

    DashboardEmerTipModelBuilder id(CharSequence charSequence);

    DashboardEmerTipModelBuilder setCallback3(Function0<Unit> function0);
}
