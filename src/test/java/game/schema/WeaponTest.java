/*
 * Checks Weapon tables built with FlatBufferBuilder. An axe built once with createWeapon and once
 * field by field must read back the same through assertAxe. A weapon without tags or origin must
 * give null views and leave caller objects untouched. A table with fewer vtable slots must read
 * zero for the slots it lacks. finish pairs the builder's finish with the root read so every case
 * ends the same way.
 */
package game.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.flatbuffers.FlatBufferBuilder;
import java.nio.ByteBuffer;
import org.junit.Test;

public class WeaponTest {
    static Weapon finish(FlatBufferBuilder builder, int weapon) {
        builder.finish(weapon);
        return Weapon.getRootAsWeapon(builder.dataBuffer());
    }

    // Weight 12, active, damage 30, speed 2, reach 1, range 9, tags 3, 5, 7 and no origin.
    static void assertAxe(Weapon weapon) {
        assertEquals(12, weapon.getWeight());
        assertTrue(weapon.isActive());
        assertEquals(30, weapon.getDamage());
        assertEquals(2, weapon.getSpeed());
        assertEquals(1, weapon.getReach());
        assertEquals(9, weapon.getRange());
        assertEquals(3, weapon.getTagsLength());
        assertEquals(7, weapon.getTagAt(2));

        // Tags are three 4-byte ints, so the view holds 12 bytes, and the second tag is 4 bytes
        // past its position.
        ByteBuffer tags = weapon.getTagsBuffer();
        assertEquals(12, tags.remaining());
        assertEquals(5, tags.getInt(tags.position() + 4));
        // The Into variant filling a caller's duplicate must give a view equal to getTagsBuffer.
        assertEquals(tags, weapon.getTagsBufferInto(weapon.getByteBuffer().duplicate()));

        assertNull(weapon.getOrigin());
    }

    @Test
    public void weaponsBuiltWholeAndFieldByFieldReadBack() {
        Weapon.validateVersion();
        FlatBufferBuilder builder = new FlatBufferBuilder();
        int tags = Weapon.createTagsVector(builder, new int[] {3, 5, 7});
        assertAxe(finish(builder, Weapon.createWeapon(builder, 12, true, (short) 30, (short) 2, (short) 1, (short) 9, tags)));

        builder = new FlatBufferBuilder();
        // Vectors are written back to front, so adding 7, 5, 3 yields tags 3, 5, 7.
        builder.startVector(4, 3, 4);
        builder.addInt(7);
        builder.addInt(5);
        builder.addInt(3);
        tags = builder.endVector();
        // The fields are added in a different order from createWeapon's arguments and still read
        // the same, because each value goes to its own vtable slot.
        Weapon.startWeapon(builder);
        Weapon.addWeight(builder, 12);
        Weapon.addDamage(builder, (short) 30);
        Weapon.addSpeed(builder, (short) 2);
        Weapon.addReach(builder, (short) 1);
        Weapon.addRange(builder, (short) 9);
        Weapon.addActive(builder, true);
        Weapon.addTags(builder, tags);
        assertAxe(finish(builder, Weapon.endWeapon(builder)));
    }

    @Test
    public void weaponWithoutTagsGivesNoTagViews() {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        Weapon weapon = finish(builder, Weapon.createWeapon(builder, 1, false, (short) 0, (short) 0, (short) 0, (short) 0, 0));
        // A caller buffer at position 2 and a Vec3 holding 42 show that the Into getters return
        // null without changing what they were given.
        ByteBuffer caller = ByteBuffer.allocate(8).position(2);
        Vec3 origin = new Vec3().assign(0, ByteBuffer.allocate(12).putInt(0, 42));

        assertNull(weapon.getTagsBuffer());
        assertNull(weapon.getTagsBufferInto(caller));
        assertEquals(2, caller.position());
        assertNull(weapon.getOrigin());
        assertNull(weapon.getOriginInto(origin));
        assertEquals(42, origin.getX());
    }

    @Test
    public void slotsPastAShortVtableReadZero() {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        // startTable(3) reserves only three field slots, enough for weight and damage; getters for
        // slots past this shorter vtable read 0.
        builder.startTable(3);
        Weapon.addWeight(builder, 12);
        Weapon.addDamage(builder, (short) 30);
        Weapon weapon = finish(builder, Weapon.endWeapon(builder));

        assertEquals(12, weapon.getWeight());
        assertEquals(30, weapon.getDamage());
        assertEquals(0, weapon.getSpeed());
        assertEquals(0, weapon.getRange());
        assertEquals(0, weapon.getTagsLength());
        assertEquals(0, weapon.getTagAt(0));
    }
}
