package resource

/** A value on its way from the cache and the network: loading, loaded, or failed. */
data class Resource<T>(val status: Status, val data: T?, val error: Throwable?) {
    enum class Status { LOADING, SUCCESS, ERROR }

    companion object {
        fun <T> loading(data: T?) = Resource(Status.LOADING, data, null)
        fun <T> success(data: T?) = Resource(Status.SUCCESS, data, null)
        fun <T> error(error: Throwable, data: T?) = Resource(Status.ERROR, data, error)
    }
}
