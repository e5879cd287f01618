package zj

/**
 * Builds a view model for its initial state; bound per view model class in the view model component.
 */
interface ViewModelFactory<VM, S> {
    fun create(state: S): VM
}
