/*
 * Groups the UUID-wrapping service identifier and the two service states.
 */
package service

import java.util.UUID

object ServiceTypes {
    data class ServiceId(val uuid: UUID)

    enum class ServiceState { FACTORY, CONFIGURED }
}
