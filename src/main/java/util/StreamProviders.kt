package util

// The stream layer's clock and schedulers, as the media-stream cache names them.
typealias TimeProvider = providers.TimeProvider
typealias Schedulers = providers.SchedulerProvider
