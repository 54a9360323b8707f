package game.schema;

/**
 * The FlatBuffers runtime's builder, with the field adders under the names the tables call. Each
 * writes value into field index slot unless it equals the default.
 */
public class FlatBufferBuilder extends com.google.flatbuffers.FlatBufferBuilder {
    public void addIntField(int slot, int value, int defaultValue) {
        addInt(slot, value, defaultValue);
    }

    public void addShortField(int slot, short value, int defaultValue) {
        addShort(slot, value, defaultValue);
    }

    public void addBooleanField(int slot, boolean value, boolean defaultValue) {
        addBoolean(slot, value, defaultValue);
    }

    public void addOffsetField(int slot, int offset, int defaultValue) {
        addOffset(slot, offset, defaultValue);
    }
}
