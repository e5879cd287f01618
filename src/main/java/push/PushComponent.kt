package push

/** The push-token registration the base component hands out (AwsMqttService). */
typealias PushComponent = repository.DoorAccessRepository
