/*
 * Decodes the 8 fixed bytes at the start of each packet and exposes the payload of the whole
 * packet as a view of the input buffer. StreamFrameParser reuses one instance for every packet,
 * filling headerBytes, calling parseHeader, setting length and then slicePayload. headerSize and
 * totalSize depend on lengthOffset, length and flags, so they are valid only after both steps.
 */
package app.media.parser;

import java.io.StreamCorruptedException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import app.media.pool.BufferPool;

class PacketHeader implements AutoCloseable {
    int length;
    int lengthOffset;
    byte flags, subId;

    int trackNumber, sequence, trackType;

    long timestamp;
    byte headerBytes[];

    ByteBuffer sourceBuffer;
    ByteBuffer payloadBuffer;

    PacketHeader(){
        headerBytes = new byte[8];
        lengthOffset = 0;
    }

    ByteBuffer getPayloadBuffer() {
        return payloadBuffer;
    }

    void slicePayload(ByteBuffer buffer, int offset){
        BufferPool.release(sourceBuffer);
        sourceBuffer = null;

        ((Buffer) buffer).position(offset);
        payloadBuffer = buffer.slice();
        ((Buffer) payloadBuffer).limit(totalSize());
        ((Buffer) buffer).position(offset + totalSize());
    }

    @Override
    public void close() {
        BufferPool.release(sourceBuffer);
        sourceBuffer = null;
        payloadBuffer = null;
    }

    /**
     * The length field's offset plus its 4 bytes, plus 4 more when bit 0 of the flags byte is set.
     */
    int headerSize(){ return lengthOffset + 4 + ((headerBytes[4] & 1) << 2);}
    /**
     * The length is padded to a multiple of 4: with a 12-byte header and a length of 10, the
     * packet spans 12 + 10 + 2 = 24 bytes.
     */
    int totalSize(){ return headerSize() + length + ((length & 3) != 0 ?  4 - (length & 3) : 0);}

    void parseHeader(long timestamp) throws StreamCorruptedException {
        // The first byte must be non-zero and the fourth must equal the XOR of the first three.
        if(headerBytes[0] == 0 || (headerBytes[0] ^ headerBytes[1] ^ headerBytes[2]) != headerBytes[3])
            throw new IllegalStateException("Invalid R123x detected");

        // readHeader passes the packet's start position in its buffer as this value.
        this.timestamp = timestamp;
        trackNumber = ((headerBytes[1] & 0xFF) << 8) | ((headerBytes[2] & 0xFF));
        trackType = TrackUtils.toTrackType(trackNumber);//get track type from the track number

        //determine the offset of the length field
        byte sizeIndex = (byte) (((headerBytes[4] & 0xC0) >> 2) | ((headerBytes[4] & 0x0E) >> 1) | (((headerBytes[5] & 0x0F) == 0x01 ? 0x01 : 0x00) << 3));
        lengthOffset = FrameParser.typeSizes[sizeIndex];
        flags = headerBytes[4];
        subId = (byte) (headerBytes[5] & 0x0F);
        // A big-endian 16-bit value, matching the 0xFFFF wrap in ChunkReader.
        sequence = ((headerBytes[6] & 0xFF) << 8) | (headerBytes[7] & 0xFF);
    }
}
