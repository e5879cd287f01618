/*
 * Adapts TalkBackSettings to the session's AudioSettings, taking rate and channels from it unless
 * passed explicitly.
 */
package app.audio.codec

import com.ui.core.models.TalkBackSettings

data class TwoWayAudioSettings(
    private val talkbackSettings: TalkBackSettings,
    override val samplingRate: Int = talkbackSettings.samplingRate,
    override val channels: Int = talkbackSettings.channels)
    : TalkBackSession.AudioSettings
