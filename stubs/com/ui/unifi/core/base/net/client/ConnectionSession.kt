// Stand-in for the console SDK's session calls on a Connection (see Connection.kt): opening it,
// the signed-in user on the console, the session id and an application's data client.
package com.ui.unifi.core.base.net.client

import com.ui.unifi.core.base.net.models.devices.ControllerType
import http.HttpMethod
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import java.util.UUID

/** Opens the connection: it stands once the console answers for the signed-in user. */
fun Connection.connect(): Flowable<Connection> = fetchUser()
    .doOnSuccess { eventListener?.invoke(Connection.ConnectionEvent.CONNECTED) }
    .doOnError { eventListener?.invoke(Connection.ConnectionEvent.FAILED) }
    .map { this }
    .toFlowable()

/** The signed-in user as the console describes it (JSON). */
fun Connection.fetchUser(): Single<String> =
    Connection.DataClient(this).request("api/users/self", HttpMethod.GET, null, null).map { String(it) }

/** An id for this client's session with the console, made once per connection. */
fun Connection.fetchSessionId(): Single<String> = Single.fromCallable {
    sessionId ?: UUID.randomUUID().toString().also { sessionId = it }
}

/** The data client of one application on the console. */
fun Connection.requestDataClient(controllerType: ControllerType): Single<Connection.DataClient> = requestDataClient()

/** Opens the doorbell signalling WebSocket at [url] on the console; logging is the SDK's own. */
fun Connection.DataClient.getSignalingWs(url: String, suppressLogs: Boolean = false) = openWebSocket(url)
