package events

/** The talkback sink (output.Event) as the stream provider names it. */
typealias Event = output.Event
