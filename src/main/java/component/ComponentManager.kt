package component

/** The component that each lifecycle module registered, by module. */
object ComponentManager {
    private val components = mutableMapOf<Any, Any>()

    @JvmStatic
    fun register(module: Any, component: Any) {
        synchronized(components) { components[module] = component }
    }
}
