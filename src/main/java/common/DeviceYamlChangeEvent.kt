package common

/** Posted after the device YAML was downloaded and parsed again. */
class DeviceYamlChangeEvent
