package analytics

/** The app's analytics sink, handed to the parts that report events. */
interface Analytics
