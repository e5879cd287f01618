/*
 * Keeps card detectors in the order they were added, in one mutable list that can be emptied and
 * reused.
 */
package com.ralvelor.nfclib;

import java.util.ArrayList;

final class HandlerRegistry  {

    private ArrayList<CardDetector> handlers = new ArrayList<>();

    /**
     * Hands out the list itself, not a copy, so changes made by callers change the registry.
     */
    final ArrayList<CardDetector> getHandlers() {
        return this.handlers;
    }

    final void addHandler(final CardDetector handler) {
        this.handlers.add(handler);
    }

    final void clearHandlers() {
        this.handlers.clear();
    }

}
