/*
 * Default rules out the media-stream player; MediaStream only permits it.
 */
package player

enum class StreamType {
    Default,
    MediaStream
}
