package servicerecord

import service.ServiceTypes.ServiceId
import service.ServiceTypes.ServiceState

/** A firmware service of a device model, with its state and whether it is enabled. */
data class ServiceRecord(val serviceId: ServiceId, val state: ServiceState, val enabled: Boolean)
