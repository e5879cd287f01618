package app.media.pool;

import java.util.ArrayDeque;

/** A bounded pool of reusable objects; acquire returns null when the pool is empty. */
public class ObjectPool<T> {
    private final String name;
    private final int capacity;
    private final ArrayDeque<T> free = new ArrayDeque<>();

    public ObjectPool(String name, int capacity) {
        this.name = name;
        this.capacity = capacity;
    }

    public synchronized T acquire() {
        return free.poll();
    }

    public synchronized void release(T item) {
        if (item != null && free.size() < capacity && !free.contains(item)) free.push(item);
    }

    @Override
    public String toString() {
        return name;
    }
}
