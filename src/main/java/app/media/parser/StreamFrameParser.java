/*
 * Incremental parser that accepts input in arbitrary pieces and turns each complete packet into a
 * parsePacket call. drain pulls packets from a buffer until only a partial packet is left. feed
 * keeps that leftover in pending and adds the next input to it. A single PacketHeader is reused
 * for every packet, so each packet's view is valid only until the next one is read.
 */
package app.media.parser;

import java.io.IOException;
import java.io.StreamCorruptedException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.json.JSONException;

import com.ui.core.playback.source.UBVUtils;

import app.media.pool.BufferPool;

class StreamFrameParser extends FrameParser {
    ByteBuffer pending;
    PacketHeader header;

    StreamFrameParser(){
        pending = null;
        header = new PacketHeader();
    }

    /**
     * Returns null with the position back at the packet start whenever the header or the body is
     * not fully buffered, so a later call can retry it.
     */
    private PacketHeader readHeader(ByteBuffer source) throws StreamCorruptedException {
        final PacketHeader packet = header;
        int remaining = source.remaining();

        if(remaining < 8) return null;//not enough data

        int startPos = source.position();
        source.get(packet.headerBytes);
        packet.parseHeader(startPos);
        ((Buffer) source).position(startPos);

        remaining = source.remaining();
        //check if we have the full header
        if(remaining < packet.lengthOffset + 4) return null;
        ((Buffer) source).position(startPos + packet.lengthOffset);
        packet.length = source.getInt();

        //reset index to buffer start and check if we have the full packet
        ((Buffer) source).position(startPos);

        if(source.remaining() < packet.totalSize()) return null;
        // On success the source's position moves past the packet, ready for the next one.
        packet.slicePayload(source, startPos);

        return packet;
    }

    private void drain(ByteBuffer buffer) throws UBVUtils.AV1Exception, IOException, JSONException {
        PacketHeader packet;

        while ((packet = readHeader(buffer)) != null) {
            parsePacket(packet);
        }
    }

    @Override
    void reset() {
        // Drops any buffered partial packet, so input resumes at a fresh packet start.
        BufferPool.release(pending); pending = null;
        header.close();
    }

    @Override
    public void feed(ByteBuffer buffer) throws UBVUtils.AV1Exception, IOException, JSONException {
        // With nothing pending, packets are parsed straight from the caller's buffer and only the
        // unread tail is copied.
        if(pending == null || pending.remaining() == 0){
            drain(buffer);
            if(buffer.remaining() <= 0) return;

            if(pending == null) pending = BufferPool.copyOf(buffer);
            else pending = BufferPool.append(pending, buffer);
        }else{
            // Otherwise new bytes join the leftover so that a packet split across calls can
            // complete.
            pending = BufferPool.append(pending, buffer);
            drain(pending);
        }
    }
}
