package client

interface ServiceLocator {
    fun <I, T : I> getService(clazz: Class<I>): I
}
