/*
 * Wraps one Handler on the given looper and keeps a list of BaseCloseable objects. close empties
 * the list and closes each entry, and BaseCloseable runs its onClose only on the first close.
 */
package com.privovio.library.base.benefit;

import android.os.Handler;
import android.os.Looper;

import com.privovio.library.base.close.BaseCloseable;

import java.util.ArrayList;
import java.util.List;

/**
 * A handler on one looper shared by the closeables registered on it; closing it closes them.
 */
public class BenefitHandler {
    private final Handler handler;
    private final List<BaseCloseable> closeables = new ArrayList<>();

    public BenefitHandler(Looper looper) {
        handler = new Handler(looper);
    }

    public synchronized void register(BaseCloseable closeable) {
        closeables.add(closeable);
    }

    public Handler getHandler() {
        return handler;
    }

    public void close() {
        List<BaseCloseable> registered;
        synchronized (this) {
            // Copied and cleared under the lock so closing runs outside it; anything registered
            // meanwhile stays in the list for a later close.
            registered = new ArrayList<>(closeables);
            closeables.clear();
        }
        for (BaseCloseable closeable : registered) {
            closeable.close();
        }
    }
}
