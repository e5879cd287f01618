/*
 * Broadcast receiver that turns handset hook and mute broadcasts into events on the shared
 * config's subjects. register creates an instance, subscribes it to both actions and returns it to
 * the caller. A hook broadcast pushes its on-hook flag into inCallSubject. A mute broadcast whose
 * mute flag is false pushes the current time into durationSubject.
 */
package device

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import app.ServerHolder
import app.injection.AppComponentProvider
import com.raldero.core.CoreApp
import com.privovio.basebusiness.App
import logging.LoggerFactory

/**
 * Handle hook status changed by HANDSET_HOOK_CHANGED intent.
 */
class HandsetHookReceiver : BroadcastReceiver() {

  private val log = LoggerFactory.getInstance().getLogger("voip", "HandsetBroadcastReceiver")

  private val audioManager by lazy {
    CoreApp.getInstance().getSystemService(Context.AUDIO_SERVICE) as? AudioManager
  }

  /**
   * Resolved lazily on the first broadcast, so the app component is only looked up once an event
   * actually arrives.
   */
  private val stateStore: ServerHolder by lazy {
    AppComponentProvider.get(App.getInstance().getApplicationContext())
    .config
  }

  private val onHookPath = "/sys/bus/platform/drivers/gpio-keys/soc:gpio_keys/is_onhook"

  override fun onReceive(context: Context?, intent: Intent?) {
    log.info("onReceive -> $intent")
    //handset hook changed
    if (intent?.action.equals(hookAction)) {
      // A missing intent, missing extras or missing key all yield false here.
      val onHook = intent?.extras?.getBoolean("HANDSET_ON_HOOK") == true
      log.info("hook update -> $onHook")
      stateStore.inCallSubject.onNext(onHook)
    }
    //handset mute changed
    else if (intent?.action.equals(muteAction)) {
      // The default of true means a mute intent without this extra emits nothing. Only an explicit
      // false records a timestamp.
      if (intent != null && !intent.getBooleanExtra("HANDSET_ON_MUTE", true)) {
        stateStore.durationSubject.onNext(System.currentTimeMillis())
      }
    }
  }

  companion object {

    val hookAction: String = "ubnt.intent.action.HANDSET_HOOK_CHANGED"
    val muteAction: String = "ubnt.intent.action.HANDSET_MUTE_CHANGED"

    /**
     * The caller owns the returned receiver and must keep it in order to unregister it.
     */
    fun register(context: Context): HandsetHookReceiver {
      val intentFilter = IntentFilter()
      intentFilter.addAction(hookAction)
      intentFilter.addAction(muteAction)

      val handsetHookReceiver = HandsetHookReceiver()
      context.registerReceiver(handsetHookReceiver, intentFilter)
      return handsetHookReceiver
    }
  }
}
