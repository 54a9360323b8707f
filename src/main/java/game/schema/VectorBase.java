package game.schema;

import java.nio.ByteBuffer;

/**
 * View over a vector in a buffer: vectorPos is where element 0 starts, and elementSize is the byte
 * size of each element.
 */
public class VectorBase {
    public int vectorPos;
    public int elementSize;
    public ByteBuffer byteBuffer;

    public void reset(int vectorPos, int elementSize, ByteBuffer byteBuffer) {
        this.vectorPos = vectorPos;
        this.elementSize = elementSize;
        this.byteBuffer = byteBuffer;
    }

    public int element(int j) {
        return this.vectorPos + j * this.elementSize;
    }
}
