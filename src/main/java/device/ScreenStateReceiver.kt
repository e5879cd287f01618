/*
 * Receiver that keeps a process-wide isScreenOff flag from screen on and off broadcasts.
 */
package device

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.privovio.basebusiness.App
import logging.Logger
import logging.LoggerFactory

class ScreenStateReceiver: BroadcastReceiver() {

  private var log: Logger = LoggerFactory.getInstance().getLogger("ui", "App")

  companion object{
    // Shared through the companion object, so every instance and any other caller reads and writes
    // the same value.
    var isScreenOff: Boolean = false
  }

  override fun onReceive(context: Context?, intent: Intent?) {
    if (context == null) {
      return
    }
    if (intent?.action.equals(Intent.ACTION_SCREEN_OFF)) {
      log.info("ACTION_SCREEN_OFF")
      // Becomes true only if the app is in the foreground when the screen turns off. Otherwise it
      // stays false.
      isScreenOff = App.getInstance().isForeground
    } else if (intent?.action.equals(Intent.ACTION_SCREEN_ON)) {
      log.info("ACTION_SCREEN_ON")
      isScreenOff = false
    }
  }
}
