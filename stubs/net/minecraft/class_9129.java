package net.minecraft;

import java.nio.ByteBuffer;

// Stand-in for Minecraft's packet byte buffer: bytes are read back in the order they were written.
public final class class_9129 {
    /**
     * Holds only 256 bytes; Minecraft's buffer grows as needed.
     */
    private final ByteBuffer bytes = ByteBuffer.allocate(256);
    private int readerIndex;

    public void writeDouble(double value) {
        bytes.putDouble(value);
    }

    public double readDouble() {
        double value = bytes.slice(0, bytes.position()).getDouble(readerIndex);
        readerIndex += Double.BYTES;
        return value;
    }
}
