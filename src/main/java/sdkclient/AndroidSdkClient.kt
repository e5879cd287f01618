package sdkclient

import android.content.Context
import environment.SdkEnvironment
import sdk.SdkClient

/** The SDK client of an Android process. */
class AndroidSdkClient(val context: Context) : SdkClient {
    var environment: SdkEnvironment? = null
        private set

    override fun setEnvironment(environment: SdkEnvironment) {
        this.environment = environment
    }
}
