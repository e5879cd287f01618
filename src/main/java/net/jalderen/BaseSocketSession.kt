/*
 * Bridges a signaling web socket to the stream manager, starting in OPEN and from then on watching
 * both incoming data and socket state changes. Data is subscribed on a background scheduler and
 * goes through the overridable onData hook to deliverData. A failure in either subscription is
 * logged and moves the state to ERROR. Subclasses send through the protected socket accessor, and
 * closing disposes both subscriptions before closing the socket.
 */
package net.jalderen

import stream.StreamManager
import stream.StreamManager.Callback
import stream.StreamManager.StreamState
import scheduling.WorkSchedulers
import disposal.DisposableBag
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import websocket.DoorbellSignalingWebSocket
import signaling.DoorbellSignalingWebSocket.State
import java.nio.ByteBuffer

abstract class BaseSocketSession(private val webSocket: DoorbellSignalingWebSocket) : StreamManager() {
	private val disposables = DisposableBag()
	private var callback: Callback? = null

	init {
		setState(StreamState.OPEN)

		val observable = webSocket.dataStream().subscribeOn(WorkSchedulers.background())
		disposables += observable.subscribeBy(
				onNext = ::onData,
				onError = {
					Logger.error(it, "Uh oh! Data retrieval failed!")
					setState(StreamState.ERROR)
				}
		)

		disposables += webSocket.stateChanges().subscribeBy(
				onNext = {
					when (it) {
						State.OPEN -> setState(StreamState.OPEN)
						State.CLOSED -> {
							// A close while the stream is open (or not yet started) is unexpected
							if (getState() != StreamState.OPEN && getState() != StreamState.NONE) {
								setState(StreamState.CLOSED)
							} else {
								setState(StreamState.ERROR)
							}
						}
						else -> {
						}
					}
				},
				onError = {
					Logger.error(it, "Uh oh! State observation failed!")
					setState(StreamState.ERROR)
				}
		)
	}

	override fun doClose() {
		Logger.d("doClose")

		// Disposing first means a CLOSED state emitted while closing the socket no longer reaches
		// the handler above, which could otherwise turn an open stream into ERROR.
		disposables.dispose()
		webSocket.close()
	}

	override fun getCallback() = callback

	override fun setCallback(callback: Callback?) {
		this.callback = callback
	}

	protected val socket get() = webSocket

	protected open fun onData(bytes: ByteBuffer) {
		deliverData(bytes)
	}
}
