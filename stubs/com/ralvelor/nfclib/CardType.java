// Stand-in for the NXP TapLinx Android SDK (vendored here as com.ralvelor.nfclib), a licence-keyed
// vendor library that no registry serves. Only the members the app calls. The licence check stays in
// force: registerActivity always refuses, and the card calls need a registered library.
package com.ralvelor.nfclib;

public enum CardType {
    UnknownCard("Unknown card"), DESFireEV2("MIFARE DESFire EV2"), DESFireEV3("MIFARE DESFire EV3"),
    DESFireEV3C("MIFARE DESFire EV3C");

    private final String description;

    CardType(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
