package app.network

interface HttpLogger {
    fun log(message: String)
}
