package playback

// The flow controls under the names the stream player picks them by.
internal typealias StartupPolicy = StartupFlowControl
internal typealias ZeroDelayPolicy = ZeroDelayFlowControl
