package network

import app.repository.ServiceManager
import okhttp3.OkHttpClient

/** The network layer as one piece: the Retrofit service registry and its HTTP client. */
class NetworkComponent(val serviceManager: ServiceManager, val httpClient: OkHttpClient)
