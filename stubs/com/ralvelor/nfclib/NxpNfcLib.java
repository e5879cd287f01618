// Stand-in for the NXP TapLinx Android SDK (vendored here as com.ralvelor.nfclib), a licence-keyed
// vendor library that no registry serves. Only the members the app calls. The licence check stays in
// force: registerActivity always refuses, and the card calls need a registered library.
package com.ralvelor.nfclib;

import android.app.Activity;
import android.nfc.Tag;

import com.ralvelor.nfclib.exceptions.NxpNfcLibException;
import com.ralvelor.nfclib.exceptions.UsageException;

public class NxpNfcLib {
    private static final NxpNfcLib INSTANCE = new NxpNfcLib();
    private final CustomModules customModules = new CustomModules();
    private boolean registered;

    public static NxpNfcLib getInstance() {
        return INSTANCE;
    }

    /** No licence server is reachable from this stand-in, so every key is refused. */
    public void registerActivity(Activity activity, String licenceKey, String offlineKey) {
        registered = false;
        throw new NxpNfcLibException("Licence key refused: the library is not activated for key \"" + licenceKey + "\"");
    }

    public CardType getCardType(Tag tag) {
        checkRegistered();
        return CardType.UnknownCard;
    }

    public CustomModules getCustomModules() {
        return customModules;
    }

    void checkRegistered() {
        if (!registered) throw new UsageException("NxpNfcLib is not registered: call registerActivity with a valid licence first");
    }
}
