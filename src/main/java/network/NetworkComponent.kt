package network

import app.repository.ServiceManager
import okhttp3.OkHttpClient

/** The network layer as one piece: the Retrofit service registry, its HTTP client and the hosts. */
class NetworkComponent(val serviceManager: ServiceManager, val httpClient: OkHttpClient, val apiHelper: ApiHelper)
