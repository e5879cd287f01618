package router

/** Creates a service instance for ActivityRouter.createService. */
interface ServiceCreator {
    fun <T : Any> create(clazz: Class<T>): T
}
