package sdk

import environment.SdkEnvironment

/** The client that the router is set up with: it knows the environment it talks to. */
interface SdkClient {
    fun setEnvironment(environment: SdkEnvironment)
}
