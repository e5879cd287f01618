package network

import com.airbnb.mvrx.BaseMvRxViewModel
import zj.ViewModelFactory

/** The NFC card screens' view model factories, keyed by view model class. */
interface IdentificationComponent {
    fun viewModelFactories(): Map<Class<out BaseMvRxViewModel<*>>, ViewModelFactory<*, *>>
}
