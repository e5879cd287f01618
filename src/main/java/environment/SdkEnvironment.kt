package environment

/** The environment that the SDK client is set up for. */
object SdkEnvironment
