package com.privovio.library.mvrx

import androidx.activity.ComponentActivity
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.lifecycleAwareLazy
import com.airbnb.mvrx.viewModel
import kotlin.reflect.KClass

/**
 * Activity-scoped view model: built once per activity by the view model's factory, from the
 * "mavericks:arg" extra of the activity's intent. Created when the activity is created; each state
 * change then invalidates the activity.
 */
@OptIn(InternalMavericksApi::class)
inline fun <T, reified VM : MavericksViewModel<S>, reified S : MavericksState> T.activityViewModel(
    viewModelClass: KClass<VM> = VM::class
): Lazy<VM> where T : ComponentActivity, T : MavericksView {
    val delegate = viewModel(viewModelClass)
    return lifecycleAwareLazy(this) {
        delegate.value.apply { onEach { postInvalidate() } }
    }
}
