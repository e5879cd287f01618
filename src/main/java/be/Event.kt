package be

/** The talkback sink (output.Event) under the name the stream provider imports. */
typealias Event = output.Event
