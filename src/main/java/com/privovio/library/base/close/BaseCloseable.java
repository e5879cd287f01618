package com.privovio.library.base.close;

/**
 * Closes once: the first close() runs onClose(), later calls do nothing.
 */
public abstract class BaseCloseable {
    private volatile boolean closed;

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
        }
        onClose();
    }

    protected abstract void onClose();
}
