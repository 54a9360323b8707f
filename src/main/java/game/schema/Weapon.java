package game.schema;

import com.google.flatbuffers.BaseVector;
import com.google.flatbuffers.Constants;
import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Weapon table. Slot 4 is the weight int, slot 6 the active byte, slots 8 to 14 the damage, speed,
 * reach and range shorts, and slot 16 an int vector of tags.
 */
public final class Weapon extends Table {
    public static void validateVersion() {
        Constants.FLATBUFFERS_25_2_10();
    }

    public static Weapon getRootAsWeapon(ByteBuffer byteBuffer) {
        return getRootAsInto(byteBuffer, new Weapon());
    }

    public static Weapon getRootAsInto(ByteBuffer byteBuffer, Weapon obj) {
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        return (obj.wrap(byteBuffer.getInt(byteBuffer.position()) + byteBuffer.position(), byteBuffer));
    }

    public void reinit(int j, ByteBuffer byteBuffer) {
        init(j, byteBuffer);
    }

    public Weapon wrap(int i, ByteBuffer byteBuffer) {
        this.reinit(i, byteBuffer);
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

    public int getWeight() {
        int j = this.getVtableEntry(4);
        // An absent field reads as 0, the same value the builder's default skips writing.
        return j != 0 ? this.byteBuffer.getInt(j + this.tablePos) : 0;
    }

    public short getDamage() {
        int j = this.getVtableEntry(8);
        return j != 0 ? this.byteBuffer.getShort(j + this.tablePos) : (short) 0;
    }

    public short getSpeed() {
        int j = this.getVtableEntry(10);
        return j != 0 ? this.byteBuffer.getShort(j + this.tablePos) : (short) 0;
    }

    public short getReach() {
        int j = this.getVtableEntry(12);
        return j != 0 ? this.byteBuffer.getShort(j + this.tablePos) : (short) 0;
    }

    public short getRange() {
        int j = this.getVtableEntry(14);
        return j != 0 ? this.byteBuffer.getShort(j + this.tablePos) : (short) 0;
    }

    public int getTagsLength() {
        int j = this.getVtableEntry(16);
        return j != 0 ? this.getVectorLength(j) : 0;
    }

    public int getTagAt(int j) {
        int j2 = this.getVtableEntry(16);
        // Element k sits 4k bytes after element 0, so j 2 reads at +8. j is not checked against
        // getTagsLength().
        return j2 != 0 ? this.byteBuffer.getInt(this.getFieldPosition(j2) + j * 4) : 0;
    }

    public ByteBuffer getTagsBuffer() {
        // 4 is the byte size of each int tag, so the limit covers length * 4 bytes.
        return this.getVectorAsBuffer(16, 4);
    }

    public ByteBuffer getTagsBufferInto(ByteBuffer byteBuffer) {
        return this.getVectorAsByteBuffer(byteBuffer, 16, 4);
    }

    public boolean isActive() {
        int offset = this.getVtableEntry(6);
        // The flag is one byte, and any nonzero value reads as true.
        return offset != 0 && byteBuffer.get(offset + this.tablePos) != 0;
    }

    public static void startWeapon(FlatBufferBuilder flatBufferBuilder) {
        // Seven slots cover vtable offsets 4 through 16.
        flatBufferBuilder.startTable(7);
    }

    public static void addWeight(FlatBufferBuilder flatBufferBuilder, int j) {
        flatBufferBuilder.addInt(0, j, 0);
    }

    public static void addDamage(FlatBufferBuilder flatBufferBuilder, short s) {
        // Index 2 maps to slot 8, which getDamage reads.
        flatBufferBuilder.addShort(2, s, 0);
    }

    public static void addSpeed(FlatBufferBuilder flatBufferBuilder, short s) {
        flatBufferBuilder.addShort(3, s, 0);
    }

    public static void addReach(FlatBufferBuilder flatBufferBuilder, short s) {
        flatBufferBuilder.addShort(4, s, 0);
    }

    public static void addRange(FlatBufferBuilder flatBufferBuilder, short s) {
        flatBufferBuilder.addShort(5, s, 0);
    }

    public static void addTags(FlatBufferBuilder flatBufferBuilder, int j) {
        flatBufferBuilder.addOffset(6, j, 0);
    }

    public static int createTagsVector(FlatBufferBuilder flatBufferBuilder, int[] is) {
        flatBufferBuilder.startVector(4, is.length, 4);
        int i = is.length - 1;
        while (i >= 0) {
            // Tags go in last to first because the builder writes backwards, so is[0] ends up as
            // tag 0.
            flatBufferBuilder.addInt(is[i]);
            --i;
        }
        return flatBufferBuilder.endVector();
    }

    public static void addActive(FlatBufferBuilder flatBufferBuilder, boolean z) {
        // Index 1 maps to slot 6, which isActive reads. false is the default, so false may not be
        // written at all.
        flatBufferBuilder.addBoolean(1, z, false);
    }

    public static int endWeapon(FlatBufferBuilder flatBufferBuilder) {
        return flatBufferBuilder.endTable();
    }
    public static int createWeapon(FlatBufferBuilder flatBufferBuilder, int j, boolean z, short s, short s1, short s2, short s3, int i) {
        flatBufferBuilder.startTable(7);
        // i must be built before startTable. Fields are added from 4-byte values down to the
        // 1-byte flag, which keeps alignment padding small.
        addTags(flatBufferBuilder, i);
        addWeight(flatBufferBuilder, j);
        addRange(flatBufferBuilder, s3);
        addReach(flatBufferBuilder, s2);
        addSpeed(flatBufferBuilder, s1);
        addDamage(flatBufferBuilder, s);
        addActive(flatBufferBuilder, z);
        return Weapon.endWeapon(flatBufferBuilder);
    }

    public static int readIndirect(int va, ByteBuffer byteBuffer) {
        return Table.indirectOffset(va, byteBuffer);
    }

    public static final class WeaponVector extends BaseVector {
        public WeaponVector initVector(int j, int l, ByteBuffer byteBuffer) {
            this.__reset(j, l, byteBuffer);
            return this;
        }

        public Weapon getWeaponAt(Weapon source, int j) {
            // readIndirect turns the element's relative offset into the Weapon table's absolute
            // position.
            return source.wrap(readIndirect(this.__element(j), this.bb), this.bb);
        }

        public Weapon getWeapon(int j) {
            // This allocates a new Weapon per call. getWeaponAt reuses one object instead.
            return getWeaponAt(new Weapon(), j);
        }
    }
}
