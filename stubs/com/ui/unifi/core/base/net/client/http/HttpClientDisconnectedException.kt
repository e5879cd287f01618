package com.ui.unifi.core.base.net.client.http

/** Stand-in for the console SDK's error when its HTTP client was shut down under a running request. */
class HttpClientDisconnectedException(cause: Throwable? = null) : Exception("HTTP client disconnected", cause)
