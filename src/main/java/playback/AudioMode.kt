/*
 * Two audio modes that MediaPlayer2.mute may take along with the mute flag.
 */
package playback

enum class AudioMode {
    MEDIA,
    VOICE_COMMUNICATION
}
