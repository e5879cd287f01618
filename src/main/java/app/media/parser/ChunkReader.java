/*
 * Reassembles one track's chunks from a series of packets into a pooled payload buffer. A packet
 * flagged 0x80 starts a chunk and carries its timing and total size, each packet then appends one
 * fragment, and a packet flagged 0x40 ends the chunk, which must then be exactly full. readChunk
 * also follows the 16-bit packet sequence, and on a gap it records lostSequence and drops the
 * partial payload. The payload belongs to this reader until parsePacket takes it, and close
 * releases whatever is left.
 */
package app.media.parser;

import java.io.IOException;
import java.io.StreamCorruptedException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import app.media.pool.BufferPool;

class ChunkReader implements AutoCloseable {
    int trackId;
    int type;
    int sequence;
    long timestamp;
    long presentationTime;
    int timeOffset;
    long duration;
    boolean isPartial;
    boolean isDependent;
    /**
     * Last sequence seen before a gap, or -1 when the latest packet followed on directly.
     */
    int lostSequence;
    ByteBuffer payload;

    ChunkReader(int id, int type){
        this.trackId = id;
        this.type = type;
        this.sequence = -1;
        this.lostSequence = -1;
        this.timeOffset = -1;
        this.presentationTime = -1;
        this.duration = -1;
        this.isPartial = false;
        this.timestamp = -1;
        this.payload = null;
    }

    boolean readChunk(PacketHeader packet) throws IOException {
        final ByteBuffer buffer;
        int frameSize;

        // Type 6 packets carry nothing to read, so each one counts as a complete chunk at once.
        if(type == 6) return true;

        //check sequence
        if(type != 5
                && type != 9
                && type != 10
                && type != 4
                && sequence >= 0){
            // The next sequence must be the previous one plus one, modulo 65536, so 65535 followed
            // by 0 is not a gap; the first packet and types 4, 5, 9 and 10 skip this check.
            if(packet.sequence != ((sequence + 1) & 0x0FFFF)){
                //chunk lost
                lostSequence = sequence;
                BufferPool.release(payload); payload = null;
            }else{
                lostSequence = -1;
            }
        }else{
            lostSequence = -1;
        }

        sequence = packet.sequence;
        // The slice begins at the packet's header, so reading starts after its 8 fixed bytes.
        buffer = packet.getPayloadBuffer();
        ((Buffer) buffer).position(8);

        // Starting a chunk releases any unfinished payload from before.
        if((packet.flags & 0x80) != 0){
            BufferPool.release(payload); payload = null;
            isPartial = (packet.flags & 0x20) != 0;
            isDependent = (packet.flags & 0x10) != 0;
            timestamp = packet.timestamp;

            //clock rate, either inline or looked up from the sub id
            if(packet.subId == 1){
                if((packet.flags & 0x08) != 0) timeOffset = buffer.getInt();
            }else{
                if((packet.flags & 0x08) != 0) timeOffset = TrackUtils.getClockRate(packet.subId);
            }

            // Flag 0x08 marks a timing block: a 64-bit start time if 0x04 is set, else an unsigned
            // 32-bit one, then a duration only if 0x02 is set; without it both stay -1.
            if((packet.flags & 0x08) != 0){
                if((packet.flags & 0x04) != 0) presentationTime = buffer.getLong();
                else presentationTime = buffer.getInt() & 0xFFFFFFFFL;

                if((packet.flags & 0x02) != 0) duration = buffer.getInt() & 0xFFFFFFFFL;
                else duration = 0;
            }else{
                presentationTime = -1;
                duration = -1;
            }

            int totalSize = buffer.getInt();
            frameSize = totalSize;

            // Without 0x40 the chunk spans more packets, so this packet's own fragment size
            // follows the total; a one-packet chunk uses the total as its fragment size.
            if((packet.flags & 0x40) == 0) frameSize = buffer.getInt();

            if (totalSize < 0) throw new StreamCorruptedException("Invalid payload size detected");

            payload = BufferPool.allocate(totalSize);

        }else{
            frameSize = buffer.getInt();
        }

        // With no payload, as after a gap, fragments are skipped until the next chunk start.
        if (payload != null) {
            // A fragment must fit both in the bytes left in the packet and in the room left in the
            // payload.
            if (frameSize < 0 || payload.remaining() < frameSize || buffer.remaining() < frameSize) throw new StreamCorruptedException("Invalid payload size detected");

            // The limit is narrowed so that put copies exactly frameSize bytes, then restored.
            int old = buffer.limit();

            ((Buffer) buffer).limit(buffer.position() + frameSize);
            payload.put(buffer);

            ((Buffer) buffer).limit(old);
        }

        // On the last fragment, any bytes still unfilled mean that fragments went missing.
        if((packet.flags & 0x40) != 0 && payload != null){
            if (payload.remaining() == 0) return true;
            throw new StreamCorruptedException("Payload is not complete");
        }

        return false;
    }


    @Override
    public void close() {
        BufferPool.release(payload);
    }
}
