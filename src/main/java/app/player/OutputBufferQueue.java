/*
 * Buffers decoder output frames in a fixed-size ring and hands them to a Callback from its own
 * worker thread. The codec-side caller pushes frames through enqueue. startRendering starts a
 * thread that runs run, which takes frames out in arrival order. seekTo sets a start time, and
 * frames before it are marked for dropping until the first frame at or after it arrives. pause and
 * resume switch an output flag that run checks. close stops the loop and joins the thread, so it
 * must not be called from that thread.
 */
package app.player;

import android.media.MediaCodec;

import logging.Logger;

class OutputBufferQueue implements Runnable, AutoCloseable {

  /**
   * While the state is STATE_SEEKING, run compares each frame with startTimeUs, and the first
   * frame at or after it sets the state to STATE_DECODED.
   */
  private static final int STATE_SEEKING = 1;
  private static final int STATE_DECODED = 2;

  interface Callback {
    void onFrameReady(int index, long presentationTimeUs, boolean keyFrame);

    void onFrameDropped(int index, long presentationTimeUs);
  }

  private final Callback callback;
  private final int capacity;
  /**
   * These three arrays are used in parallel: slot k holds one frame's codec buffer index, its
   * presentation time and its key-frame flag.
   */
  private final long[] timestamps;
  private final int[] bufferIndices;
  private final boolean[] keyFrameFlags;
  private final String threadName;

  private boolean running = true;
  private boolean outputEnabled = true;
  private Thread thread = null;
  /**
   * These are rising counters. The slot is count % capacity and the fill level is writeCount -
   * readCount, and both counters go back to zero whenever they meet.
   */
  private int writeCount = 0;
  private int readCount = 0;
  /**
   * Holds -1 until seekTo gives it a time in microseconds.
   */
  private long startTimeUs = -1L;
  private int state = STATE_DECODED;

  OutputBufferQueue(String threadName, int capacity, Callback callback) {
    this.threadName = threadName;
    this.capacity = capacity;
    this.callback = callback;
    this.timestamps = new long[capacity];
    this.bufferIndices = new int[capacity];
    this.keyFrameFlags = new boolean[capacity];
  }

  synchronized void pause() {
    this.outputEnabled = false;
    this.notifyAll();
  }

  synchronized void resume() {
    this.outputEnabled = true;
  }

  synchronized void enqueue(int index, MediaCodec.BufferInfo bufferInfo) {
    // This counts free slots, not filled ones. With capacity 4, writeCount 6 and readCount 3,
    // three frames are waiting and one slot is free.
    int queueSize = this.capacity - (this.writeCount - this.readCount);
    if ((queueSize == 0) || !this.running) { // No space or closing
      // When the ring is full or closing, the buffer skips the ring and goes straight to the
      // callback on the caller's thread, with keyFrame false.
      this.callback.onFrameReady(index, bufferInfo.presentationTimeUs, false);
    } else {
      // Continuing the example above, 6 % 4 writes into slot 2.
      int writeIndex = this.writeCount % this.capacity;
      boolean keyFrame = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) == MediaCodec.BUFFER_FLAG_KEY_FRAME;
      this.bufferIndices[writeIndex] = index;
      this.timestamps[writeIndex] = bufferInfo.presentationTimeUs;
      this.keyFrameFlags[writeIndex] = keyFrame;
      this.writeCount++;
      // Wakes the worker if it is blocked in wait inside run.
      this.notifyAll();
    }
  }

  @Override
  public void close() {
    // The flag is cleared before the notify, so the woken worker sees it and leaves the loop; join
    // then blocks until run returns.
    this.running = false;
    synchronized (this) {
      this.notifyAll();
    }
    try {
      if (this.thread != null) {
        this.thread.join();
        this.thread = null;
      }
    } catch (Exception exception) {
      Logger.e(exception, "Uh oh");
    }
  }

  synchronized void startRendering() {
    this.thread = new Thread(this, this.threadName);
    this.thread.start();
  }

  synchronized void seekTo(long durationMs) {
    // Converts milliseconds to microseconds to match presentationTimeUs, so 1500 ms becomes
    // 1,500,000.
    this.startTimeUs = durationMs * 1000;
    this.state = STATE_SEEKING;
  }

  @Override
  public void run() {
    while (this.running) {
      int i;
      long frameTime;
      boolean keyframe;
      boolean drop;
      boolean waitForFrame;
      synchronized (this) {
        waitForFrame = (this.writeCount == readCount) || (this.outputEnabled && (this.state == STATE_DECODED));
        if (waitForFrame) {
          if (this.writeCount == this.readCount) {
            this.readCount = 0;
            this.writeCount = 0;
          }
          try {
            wait();
          } catch (Exception exception) {
            Logger.w(exception, "Waiting for output buffers was interrupted");
          }
          continue;
        }

        // Values are copied out under the lock so the callback can run after the lock is released.
        int readIndex = this.readCount % this.capacity;
        i = this.bufferIndices[readIndex];
        frameTime = this.timestamps[readIndex];
        keyframe = this.keyFrameFlags[readIndex];

        // Finish reading before dropping frame
        this.readCount++;
        if (this.writeCount == this.readCount) {
          // All frames have been output. reset index.
          this.readCount = 0;
          this.writeCount = 0;
        }


        if (this.state == STATE_SEEKING) {
          // With startTimeUs at 1,500,000, a frame at 1,400,000 is marked to drop, and a frame at
          // 1,500,000 ends the seek.
          drop = frameTime < this.startTimeUs;
          if (!drop) {
            this.state = STATE_DECODED;
          }
        } else {
          drop = false;
        }

      }

      // Avoid holding a lock when calling onFrameReady/onFrameDropped
      if (!this.running) {
        return;
      }

      if (!drop) {
        this.callback.onFrameDropped(i, frameTime);
      } else {
        this.callback.onFrameReady(i, frameTime, keyframe);
      }
    }
  }
}
