package com.ui.unifi.core.base.net.models.devices

/** Stand-in for the console SDK's application type on a console (see client.Connection). */
enum class ControllerType { ACCESS, PROTECT, TALK, CONNECT, LED, NETWORK, SETTINGS, UNKNOWN }
