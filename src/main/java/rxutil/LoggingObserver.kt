package rxutil

/** The log-only observer under the name the door repository imports; one class serves RxJava 2 and 3. */
typealias LoggingObserver = observer.LoggingObserver
