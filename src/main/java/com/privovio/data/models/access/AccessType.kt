package com.privovio.data.models.access

/** How a door was opened: from the app remotely or nearby. */
enum class AccessType {
    REMOTE,
    NEARBY
}
