package app.media.pool;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * Reuses released byte buffers for the stream parser. A buffer handed out has position 0 and
 * limit equal to the requested size.
 */
public final class BufferPool {
    private static final int MAX_POOLED = 64;
    private static final ArrayDeque<ByteBuffer> FREE = new ArrayDeque<>();

    private BufferPool() {}

    public static ByteBuffer allocate(int size) {
        synchronized (FREE) {
            for (Iterator<ByteBuffer> it = FREE.iterator(); it.hasNext(); ) {
                ByteBuffer b = it.next();
                if (b.capacity() >= size) {
                    it.remove();
                    b.clear();
                    b.limit(size);
                    return b;
                }
            }
        }
        return ByteBuffer.allocate(size);
    }

    public static void release(ByteBuffer buffer) {
        if (buffer == null) return;
        synchronized (FREE) {
            if (FREE.size() < MAX_POOLED && !FREE.contains(buffer)) FREE.add(buffer);
        }
    }

    /** Copies the remaining bytes of source into a pooled buffer, consuming source. */
    public static ByteBuffer copyOf(ByteBuffer source) {
        ByteBuffer copy = allocate(source.remaining());
        copy.put(source);
        copy.flip();
        return copy;
    }

    /** The remaining bytes of pending followed by those of source; pending goes back to the pool. */
    public static ByteBuffer append(ByteBuffer pending, ByteBuffer source) {
        ByteBuffer joined = allocate(pending.remaining() + source.remaining());
        joined.put(pending);
        joined.put(source);
        joined.flip();
        release(pending);
        return joined;
    }
}
