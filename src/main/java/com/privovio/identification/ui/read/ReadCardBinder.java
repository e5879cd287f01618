/*
 * Injects a controller into a TalkReadCardFragment by writing its controller field directly, so
 * that field must stay visible to this package.
 */
package com.privovio.identification.ui.read;

public final class ReadCardBinder {

    public static void bindController(TalkReadCardFragment fragment,
                                      TalkReadCardController controller) {
        fragment.controller = controller;
    }

}
