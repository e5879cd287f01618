package com.ui.access.cmpts.rtc

/**
 * RTC (Real-Time Communication) providers.
 *
 * @property prefix A string prefix associated with the RTC provider.
 * @property quickConnect Whether this RTC provider supports quick connect.
 */
enum class RtcProvider(val prefix: String, val quickConnect: Boolean) {

    /**
     * Prefixes are distinct; only WEBRTC and PROTECT allow quick connect.
     */
    TWILLIO("TW-", false),

    AGORA("AG-", false),

    WEBRTC("WR-", true),

    PROTECT("PR-", true)
}
