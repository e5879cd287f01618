// Stand-in for the NXP TapLinx Android SDK (vendored here as com.ralvelor.nfclib), a licence-keyed
// vendor library that no registry serves. Only the members the app calls. The licence check stays in
// force: registerActivity always refuses, and the card calls need a registered library.
package com.ralvelor.nfclib.interfaces;

import com.ralvelor.nfclib.ProtocolDetails;

public interface IReader {
    void connect();

    void close();

    boolean isConnected();

    void setTimeout(int timeout);

    ProtocolDetails getProtocolDetails();
}
