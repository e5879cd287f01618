/*
 * Two tests of MediaStream2 under a MediaFrameQueue. The first runs a MockWebServer WebSocket that
 * records each client command and answers a play command with the UBV sample. The queue must then
 * hand out a key video frame, an output format and an audio frame, and the recorded commands must
 * show pause before play. The second closes a stream before its session Single succeeds and checks
 * that the late session ends up CLOSED.
 */
package app.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.media.MediaFrameQueue;
import console.UbvStreamWriter;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.subjects.SingleSubject;
import media.MediaFrame;
import net.jalderen.PlaybackSession;
import okhttp3.OkHttpClient;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.ByteString;
import signaling.DoorbellSignalingWebSocket;
import stream.StreamManager;

/** The console (a local WebSocket server) streams UBV once the app's session sends "play". */
@RunWith(RobolectricTestRunner.class)
public class LiveStreamQueueTest {
    @Test
    public void playedStreamIsParsedAndQueuedForTheDecoder() throws Exception {
        List<String> commands = new CopyOnWriteArrayList<>();
        MockWebServer console = new MockWebServer();
        console.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override public void onClosing(WebSocket ws, int code, String reason) { ws.close(code, null); }
            @Override public void onMessage(WebSocket ws, ByteString bytes) {
                ByteBuffer b = bytes.asByteBuffer();
                // Each client message is read as a 4-byte big-endian length, taken by getInt(),
                // followed by that many bytes of UTF-8 JSON starting at offset 4.
                String json = new String(bytes.toByteArray(), 4, b.getInt(), StandardCharsets.UTF_8);
                commands.add(json);
                if (json.contains("\"play\"")) ws.send(ByteString.of(UbvStreamWriter.sample(1_700_000_000_000L)));
            }
        }));
        console.start();

        DoorbellSignalingWebSocket socket = new DoorbellSignalingWebSocket(new OkHttpClient(),
                console.url("/ws/livestream").toString()).connect(5000).blockingGet();
        MediaFrameQueue queue = new MediaFrameQueue(new MediaStream2(Single.just(new PlaybackSession(socket, "r1"))));
        queue.setDropFrames(true);

        // Running takeOutputFrame on another thread lets get() end the test after 10 seconds if no
        // frame arrives.
        MediaFrame video = Executors.newSingleThreadExecutor().submit(queue::takeOutputFrame).get(10, TimeUnit.SECONDS);
        assertTrue(video.isKeyFrame());
        MediaFormat format = queue.getOutputFormat();
        assertEquals(1280, format.getInteger(MediaFormat.KEY_WIDTH));
        assertTrue(queue.pollFrame().isAudio());
        // Index 0 must be pause and index 1 play; the console sends the stream only after the play
        // command.
        assertEquals("{\"cmd\":\"pause\"}", commands.get(0));
        assertEquals("{\"cmd\":\"play\"}", commands.get(1));
        queue.close();
        console.shutdown();
    }

    @Test
    public void aStreamClosedWhileItsSessionOpensClosesTheSession() {
        SingleSubject<StreamManager> opening = SingleSubject.create();
        // close() runs while opening has not yet emitted, so the stream has to close the session
        // once it arrives.
        new MediaStream2(opening).close();
        StreamManager session = new StreamManager() {
            private Callback callback;
            @Override public Callback getCallback() { return callback; }
            @Override public void setCallback(Callback callback) { this.callback = callback; }
            // With an empty doClose, the CLOSED state is the only trace that the session was
            // closed.
            @Override protected void doClose() { }
        };
        opening.onSuccess(session);
        assertEquals(StreamManager.StreamState.CLOSED, session.getState());
    }
}
