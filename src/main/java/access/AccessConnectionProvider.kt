package access
interface AccessConnectionProvider {
    fun getEglContext(): Any
}
