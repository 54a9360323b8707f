package game.schema;

import com.google.flatbuffers.Constants;

/**
 * The schema's check of the FlatBuffers runtime: the tables link only against the version they
 * were written for.
 */
public final class SchemaRuntime {
    public static void initialize() {
        Constants.FLATBUFFERS_25_2_10();
    }
}
