/*
 * Injects dependencies into an AccessApplication by writing its fields directly: one static method
 * stores the repository and the other stores the RTC engine factory, each replacing whatever the
 * instance held.
 */
package app.access.wiring;

import com.ui.access.AccessApplication;
import com.ui.access.cmpts.rtc.RtcEngineFactory;

import access.repository.AccessRepository;

public final class AccessApplicationBinder {

    public static void setSessionHandle(final AccessApplication instance, final AccessRepository accessRepository) {
        instance.accessRepository = accessRepository;
    }

   public static void setRtcComponent(final AccessApplication instance, final RtcEngineFactory rtcStore) {
       instance.rtcEngineFactory = rtcStore;
    }

}
