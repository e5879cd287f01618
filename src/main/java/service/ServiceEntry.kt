package service

import service.ServiceTypes.ServiceId
import service.ServiceTypes.ServiceState

/** A service of a device model and the state it starts in. */
data class ServiceEntry(val serviceId: ServiceId, val state: ServiceState)
