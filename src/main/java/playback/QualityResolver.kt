/*
 * Picks the stream quality for a camera in priority order: a PACKAGE lens always gets HIGH, then a
 * forced quality, then the session quality, then a default based on adaptive support. ADAPTIVE is
 * accepted only when adaptive quality is supported.
 */
package playback

import camera.CameraLens
import camera.ClientKeyInfo

object QualityResolver {

    fun resolveQuality(
        cameraLens: CameraLens,
        supportsAdaptiveStreamQuality: Boolean,
        forceStreamQuality: ClientKeyInfo?,
        sessionQuality: ClientKeyInfo?,
    ): ClientKeyInfo {

        if (cameraLens == CameraLens.PACKAGE) {
            return ClientKeyInfo.HIGH
        }

        // For example, a forced ADAPTIVE without adaptive support is skipped, so a session quality
        // of LOW is returned.
        if (forceStreamQuality != null && forceStreamQuality.allowsFixed(supportsAdaptiveStreamQuality)) {
            return forceStreamQuality
        }

        if (sessionQuality != null && sessionQuality.allowsFixed(supportsAdaptiveStreamQuality)) {
            return sessionQuality
        }

        return defaultQuality(supportsAdaptiveStreamQuality)
    }

    private fun ClientKeyInfo.allowsFixed(supportsAdaptiveStreamQuality: Boolean): Boolean = when (this) {
        ClientKeyInfo.ADAPTIVE -> supportsAdaptiveStreamQuality
        ClientKeyInfo.HIGH, ClientKeyInfo.LOW -> true
    }

    /**
     * Gives ADAPTIVE when supported, otherwise HIGH, since supportsHighQuality returns true.
     */
    private fun defaultQuality(supportsAdaptiveStreamQuality: Boolean): ClientKeyInfo {
        return when {
            supportsAdaptiveStreamQuality -> ClientKeyInfo.ADAPTIVE
            supportsHighQuality() -> ClientKeyInfo.HIGH
            else -> ClientKeyInfo.LOW
        }
    }

    private fun supportsHighQuality(): Boolean {
        return true
    }
}
