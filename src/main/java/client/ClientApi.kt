package client

/** A console client that is set up once before use (UnifiService). */
interface ClientApi {
    fun initialize(): ClientApi
}
