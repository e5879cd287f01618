package bluetooth

/** Receives Bluetooth headset and audio state updates. */
interface BluetoothListener {

  fun onBluetoothHeadsetConnected()

  fun onBluetoothAudioStateChanged(audioState: Int)

  /**
   * When omitted, the device name defaults to null and the state to 0.
   */
  fun onBluetoothHeadsetStateChanged(bluetoothDeviceName: String? = null, state: Int = 0)
}
