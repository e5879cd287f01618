package com.privovio.data.models.access

/** The kind of Bluetooth key a door status came from. */
enum class BtKeyType {
    NONE,
    BLE
}
