package app.media

/** The frame source a player decodes from. */
interface MediaSource : MediaDecoder
