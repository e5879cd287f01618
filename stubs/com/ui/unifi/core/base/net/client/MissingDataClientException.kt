package com.ui.unifi.core.base.net.client

/** Stand-in for the console SDK's error when the console grants no client for an application. */
class MissingDataClientException(message: String? = null) : Exception(message)
