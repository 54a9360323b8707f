/*
 * Reads and writes a FlatBuffers table with seven built fields: an int, a boolean flag, four
 * shorts and an inline vector of ints at indices 0 to 6, plus a Vec3 getter on slot 18. Through
 * Table, the getters share one pattern: look up the slot, return 0, false or null when it is
 * absent, and otherwise read at tablePos plus the slot's offset. Builders create the int vector
 * first, then add fields between startWeapon and endWeapon. Monster stores the resulting offsets
 * in its weapons vector and reads them back through WeaponVector or getIndirect.
 */
package game.schema;

import com.google.flatbuffers.BaseVector;
import com.google.flatbuffers.Constants;
import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Weapon extends Table {
    public static void validateVersion() {
        Constants.FLATBUFFERS_25_2_10();
    }

    public static Weapon getRootAsWeapon(ByteBuffer byteBuffer) {
        return getRootAsInto(byteBuffer, new Weapon());
    }

    /**
     * Reads the root offset at the buffer's position after forcing little-endian order, so it
     * expects a buffer without a size prefix whose root is a Weapon table.
     */
    public static Weapon getRootAsInto(ByteBuffer byteBuffer, Weapon obj) {
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        return obj.wrap(byteBuffer.getInt(byteBuffer.position()) + byteBuffer.position(), byteBuffer);
    }

    public void reinit(int position, ByteBuffer byteBuffer) {
        init(position, byteBuffer);
    }

    public Weapon wrap(int position, ByteBuffer byteBuffer) {
        this.reinit(position, byteBuffer);
        return this;
    }

    public Vec3 getOriginInto(Vec3 obj) {
        int offset = this.getVtableEntry(18);
        // The struct sits inline in slot 18, past the seven fields these builders write. When slot
        // 18 is absent this returns null and leaves obj unchanged.
        return offset != 0 ? obj.assign(offset + this.tablePos, this.byteBuffer) : null;
    }

    public Vec3 getOrigin() {
        return this.getOriginInto(new Vec3());
    }

    /**
     * Slots follow 4 + 2 × field index: weight (index 0) is slot 4, the flag (1) is slot 6, damage
     * through range (2 to 5) are slots 8 to 14, and tags (6) is slot 16.
     */
    public int getWeight() {
        int offset = this.getVtableEntry(4);
        return offset != 0 ? this.byteBuffer.getInt(offset + this.tablePos) : 0;
    }

    public short getDamage() {
        int offset = this.getVtableEntry(8);
        return offset != 0 ? this.byteBuffer.getShort(offset + this.tablePos) : (short) 0;
    }

    public short getSpeed() {
        int offset = this.getVtableEntry(10);
        return offset != 0 ? this.byteBuffer.getShort(offset + this.tablePos) : (short) 0;
    }

    public short getReach() {
        int offset = this.getVtableEntry(12);
        return offset != 0 ? this.byteBuffer.getShort(offset + this.tablePos) : (short) 0;
    }

    public short getRange() {
        int offset = this.getVtableEntry(14);
        return offset != 0 ? this.byteBuffer.getShort(offset + this.tablePos) : (short) 0;
    }

    public int getTagsLength() {
        int offset = this.getVtableEntry(16);
        return offset != 0 ? this.getVectorLength(offset) : 0;
    }

    /**
     * The tags vector holds ints inline, so element j is read directly at start + 4j with no
     * indirection, unlike Monster's weapons; j is not checked against getTagsLength().
     */
    public int getTagAt(int j) {
        int offset = this.getVtableEntry(16);
        return offset != 0 ? this.byteBuffer.getInt(this.getVectorStart(offset) + j * 4) : 0;
    }

    public ByteBuffer getTagsBuffer() {
        return this.getVectorAsBuffer(16, 4);
    }

    public ByteBuffer getTagsBufferInto(ByteBuffer byteBuffer) {
        return this.getVectorAsByteBuffer(byteBuffer, 16, 4);
    }

    /**
     * An absent field reads as false, and a stored byte counts as true whenever it is nonzero.
     */
    public boolean isActive() {
        int offset = this.getVtableEntry(6);
        return offset != 0 && byteBuffer.get(offset + this.tablePos) != 0;
    }

    public static void startWeapon(FlatBufferBuilder flatBufferBuilder) {
        flatBufferBuilder.startTable(7);
    }

    public static void addWeight(FlatBufferBuilder flatBufferBuilder, int weight) {
        flatBufferBuilder.addInt(0, weight, 0);
    }

    /**
     * Each add passes a default, and FlatBufferBuilder skips the field when the value equals that
     * default unless defaults are forced; the getter then reads the same 0 back.
     */
    public static void addDamage(FlatBufferBuilder flatBufferBuilder, short damage) {
        flatBufferBuilder.addShort(2, damage, 0);
    }

    public static void addSpeed(FlatBufferBuilder flatBufferBuilder, short speed) {
        flatBufferBuilder.addShort(3, speed, 0);
    }

    public static void addReach(FlatBufferBuilder flatBufferBuilder, short reach) {
        flatBufferBuilder.addShort(4, reach, 0);
    }

    public static void addRange(FlatBufferBuilder flatBufferBuilder, short range) {
        flatBufferBuilder.addShort(5, range, 0);
    }

    public static void addTags(FlatBufferBuilder flatBufferBuilder, int tags) {
        flatBufferBuilder.addOffset(6, tags, 0);
    }

    /**
     * startVector takes the element size 4, the count and the alignment 4. endVector returns the
     * vector's offset, which addTags or createWeapon then stores.
     */
    public static int createTagsVector(FlatBufferBuilder flatBufferBuilder, int[] tags) {
        flatBufferBuilder.startVector(4, tags.length, 4);
        int i = tags.length - 1;
        while (i >= 0) {
            // Tags go in last to first because the builder writes backwards, so tags[0] ends up
            // as tag 0.
            flatBufferBuilder.addInt(tags[i]);
            --i;
        }
        return flatBufferBuilder.endVector();
    }

    public static void addActive(FlatBufferBuilder flatBufferBuilder, boolean active) {
        flatBufferBuilder.addBoolean(1, active, false);
    }

    public static int endWeapon(FlatBufferBuilder flatBufferBuilder) {
        return flatBufferBuilder.endTable();
    }
    public static int createWeapon(FlatBufferBuilder flatBufferBuilder, int weight, boolean active, short damage, short speed, short reach, short range, int tags) {
        flatBufferBuilder.startTable(7);
        // tags must be built before startTable. Fields are added from 4-byte values down to the
        // 1-byte flag, which keeps alignment padding small.
        addTags(flatBufferBuilder, tags);
        addWeight(flatBufferBuilder, weight);
        addRange(flatBufferBuilder, range);
        addReach(flatBufferBuilder, reach);
        addSpeed(flatBufferBuilder, speed);
        addDamage(flatBufferBuilder, damage);
        addActive(flatBufferBuilder, active);
        return Weapon.endWeapon(flatBufferBuilder);
    }

    public static int readIndirect(int offset, ByteBuffer byteBuffer) {
        return Table.indirectOffset(offset, byteBuffer);
    }

    public static final class WeaponVector extends BaseVector {
        public WeaponVector initVector(int vectorPos, int elementSize, ByteBuffer byteBuffer) {
            this.__reset(vectorPos, elementSize, byteBuffer);
            return this;
        }

        /**
         * __element(j) is the position of the j-th 4-byte offset. readIndirect follows it to the
         * Weapon table and rewraps the supplied obj there, so reusing one obj avoids an allocation
         * per element.
         */
        public Weapon getWeaponAt(Weapon obj, int j) {
            return obj.wrap(readIndirect(this.__element(j), this.bb), this.bb);
        }

        public Weapon getWeapon(int j) {
            return getWeaponAt(new Weapon(), j);
        }
    }
}
