/*
 * Reads three ints at byte offsets 0, 4 and 8 from a stored position in a shared buffer, without
 * copying them out.
 */
package game.schema;

import java.nio.ByteBuffer;

/**
 * View over three 4-byte ints x, y and z laid out one after another from position.
 */
public final class Vec3 {
    public int position;
    public ByteBuffer byteBuffer;

    /**
     * Returns this so one view can be repointed and read in a single chain.
     */
    public Vec3 assign(int position, ByteBuffer byteBuffer) {
        this.position = position;
        this.byteBuffer = byteBuffer;
        return this;
    }

    public int getX() {
        return this.byteBuffer.getInt(this.position);
    }

    public int getY() {
        return this.byteBuffer.getInt(this.position + 4);
    }

    public int getZ() {
        return this.byteBuffer.getInt(this.position + 8);
    }
}
