/*
 * Reads and writes a FlatBuffers table with three fields: an int at index 0, a vector of Weapon
 * table offsets at index 1 and a string at index 2. Readers wrap the root through
 * getRootAsMonster, and each getter looks up its vtable slot and returns 0 or null when the slot
 * is absent. Writers build the weapons vector and the name string first, then run startMonster,
 * the add methods and endMonster, or createMonster, on one builder before finishing it.
 * MonsterVector walks a vector of Monster offsets the way WeaponVector walks weapons.
 */
package game.schema;

import com.google.flatbuffers.BaseVector;
import com.google.flatbuffers.Constants;
import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Monster extends Table {
    /**
     * Fails with a linkage error when the FlatBuffers runtime on the classpath lacks this
     * Constants method, so a mismatched runtime shows up early.
     */
    public static void validateVersion() {
        Constants.FLATBUFFERS_25_2_10();
    }

    public static Monster getRootAsMonster(ByteBuffer byteBuffer) {
        return getRootAsInto(byteBuffer, new Monster());
    }

    /**
     * Forces little-endian order on the caller's buffer, then reads the root offset stored at its
     * position: with position 0 and an int of 12 there, the table is wrapped at 12. A buffer from
     * finishSizePrefixedMonsterBuffer needs its position moved past the 4-byte length first.
     */
    public static Monster getRootAsInto(ByteBuffer byteBuffer, Monster obj) {
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        return obj.wrap(byteBuffer.getInt(byteBuffer.position()) + byteBuffer.position(), byteBuffer);
    }

    public void reinit(int position, ByteBuffer byteBuffer) {
        init(position, byteBuffer);
    }

    public Monster wrap(int position, ByteBuffer byteBuffer) {
        this.reinit(position, byteBuffer);
        return this;
    }

    /**
     * Vtable slot 4 is field 0. An absent field reads as 0, which is also the builder's default,
     * so a stored 0 and an omitted field look alike.
     */
    public int getHitPoints() {
        int offset = this.getVtableEntry(4);
        return offset != 0 ? this.byteBuffer.getInt(offset + this.tablePos) : 0;
    }

    public Weapon getWeapon(int j) {
        return this.getWeaponInto(new Weapon(), j);
    }

    /**
     * Each vector element is a 4-byte relative offset, so element j sits at start + 4j and
     * getIndirect follows it to the Weapon table; j is not checked, so callers keep it below
     * getWeaponsLength().
     */
    public Weapon getWeaponInto(Weapon obj, int j) {
        int offset = this.getVtableEntry(6);
        return offset != 0 ? obj.wrap(this.getIndirect(this.getVectorStart(offset) + j * 4), this.byteBuffer) : null;
    }

    public int getWeaponsLength() {
        int offset = this.getVtableEntry(6);
        return offset != 0 ? this.getVectorLength(offset) : 0;
    }

    public Weapon.WeaponVector getWeaponsInto(Weapon.WeaponVector weaponVector) {
        int offset = this.getVtableEntry(6);
        return offset != 0 ? weaponVector.initVector(this.getVectorStart(offset), 4, this.byteBuffer) : null;
    }

    public Weapon.WeaponVector getWeapons() {
        return this.getWeaponsInto(new Weapon.WeaponVector());
    }

    public String getName() {
        int offset = this.getVtableEntry(8);
        return offset != 0 ? this.getString(offset + this.tablePos) : null;
    }

    /**
     * Unlike getName, this passes the raw slot 8 and lets getVectorAsBuffer resolve it; the view
     * covers only the string's bytes and is null when the field is absent.
     */
    public ByteBuffer getNameBytes() {
        return this.getVectorAsBuffer(8, 1);
    }

    public ByteBuffer getNameBytesInto(ByteBuffer byteBuffer) {
        return this.getVectorAsByteBuffer(byteBuffer, 8, 1);
    }

    public static void startMonster(FlatBufferBuilder flatBufferBuilder) {
        flatBufferBuilder.startTable(3);
    }

    public static void addHitPoints(FlatBufferBuilder flatBufferBuilder, int hitPoints) {
        flatBufferBuilder.addInt(0, hitPoints, 0);
    }

    public static void addWeapons(FlatBufferBuilder flatBufferBuilder, int weapons) {
        flatBufferBuilder.addOffset(1, weapons, 0);
    }

    public static int createWeaponsVector(FlatBufferBuilder flatBufferBuilder, int[] weapons) {
        flatBufferBuilder.startVector(4, weapons.length, 4);
        int i = weapons.length - 1;
        while (i >= 0) {
            // Elements go in last to first because the builder fills the buffer back to front, so
            // weapons[0] ends up as element 0.
            flatBufferBuilder.addOffset(weapons[i]);
            --i;
        }
        return flatBufferBuilder.endVector();
    }

    public static void addName(FlatBufferBuilder flatBufferBuilder, int name) {
        flatBufferBuilder.addOffset(2, name, 0);
    }

    public static int endMonster(FlatBufferBuilder flatBufferBuilder) {
        return flatBufferBuilder.endTable();
    }

    public static void finishMonsterBuffer(FlatBufferBuilder flatBufferBuilder, int monster) {
        flatBufferBuilder.finish(monster);
    }
    public static void finishSizePrefixedMonsterBuffer(FlatBufferBuilder flatBufferBuilder, int monster) {
        flatBufferBuilder.finishSizePrefixed(monster);
    }
    public static int createMonster(FlatBufferBuilder flatBufferBuilder, int hitPoints, int weapons, int name) {
        flatBufferBuilder.startTable(3);
        addName(flatBufferBuilder, name);
        addWeapons(flatBufferBuilder, weapons);
        addHitPoints(flatBufferBuilder, hitPoints);
        return endMonster(flatBufferBuilder);
    }

    public static int readIndirect(int offset, ByteBuffer byteBuffer) {
        return Table.indirectOffset(offset, byteBuffer);
    }

    public static final class MonsterVector extends BaseVector {
        public MonsterVector initVector(int vectorPos, int elementSize, ByteBuffer byteBuffer) {
            this.__reset(vectorPos, elementSize, byteBuffer);
            return this;
        }

        public Monster getMonsterAt(Monster obj, int j) {
            return obj.wrap(readIndirect(this.__element(j), this.bb), this.bb);
        }

        public Monster getMonster(int j) {
            return getMonsterAt(new Monster(), j);
        }
    }
}
