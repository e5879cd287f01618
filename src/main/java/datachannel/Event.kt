package datachannel

/** The talkback sink (output.Event) as the talkback session names it. */
typealias Event = output.Event
