package com.ui.core.media

/** A playback failure reported to the player's listener. */
class PlayerException(message: String? = null, cause: Throwable? = null) : Exception(message ?: cause?.message, cause)
