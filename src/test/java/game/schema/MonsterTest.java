/*
 * Builds monster buffers with FlatBufferBuilder in several ways and checks that the generated
 * readers return what was written. Buffers are built back to front, so each string, weapon and
 * vector is created before the table that refers to it, and every test finishes the builder before
 * reading dataBuffer. The tests cover whole and field-by-field construction, a size prefix, raw
 * UTF-8 name bytes, a vector of monsters read by hand, defaults for absent fields and reading from
 * a wrapped byte array.
 */
package game.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.flatbuffers.FlatBufferBuilder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class MonsterTest {
    // A monster with only a name.
    static int named(FlatBufferBuilder builder, String name) {
        // The string is created before startMonster because the builder can't write other objects
        // while a table is open.
        int offset = builder.createString(name);
        Monster.startMonster(builder);
        Monster.addName(builder, offset);
        return Monster.endMonster(builder);
    }

    @Test
    public void monsterBuiltWholeReadsBack() {
        Monster.validateVersion();
        FlatBufferBuilder builder = new FlatBufferBuilder();
        int name = builder.createString("Orc");
        // Weapon arguments are weight, active, damage, speed, reach, range and the tags offset,
        // matching the getters checked below.
        int axe = Weapon.createWeapon(builder, 12, true, (short) 30, (short) 2, (short) 1, (short) 0, 0);
        int bow = Weapon.createWeapon(builder, 4, false, (short) 15, (short) 5, (short) 40, (short) 120, 0);
        int weapons = Monster.createWeaponsVector(builder, new int[] {axe, bow});
        Monster.finishMonsterBuffer(builder, Monster.createMonster(builder, 80, weapons, name));

        Monster orc = Monster.getRootAsMonster(builder.dataBuffer());
        assertEquals("Orc", orc.getName());
        assertEquals(80, orc.getHitPoints());
        assertEquals(2, orc.getWeaponsLength());
        // getWeapon(i) and getWeapons().getWeapon(i) are two routes to the same vector element.
        assertEquals(12, orc.getWeapon(0).getWeight());
        assertEquals(120, orc.getWeapon(1).getRange());
        assertEquals(30, orc.getWeapons().getWeapon(0).getDamage());
        assertEquals(4, orc.getWeapons().getWeapon(1).getWeight());
    }

    @Test
    public void monsterBuiltFieldByFieldWithSizePrefix() {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        int name = builder.createString("Goblin");
        int club = Weapon.createWeapon(builder, 7, true, (short) 3, (short) 0, (short) 0, (short) 0, 0);
        // startVector takes element size 4, element count 1 and alignment 4, sized for one table
        // offset.
        builder.startVector(4, 1, 4);
        builder.addOffset(club);
        int weapons = builder.endVector();
        Monster.startMonster(builder);
        Monster.addName(builder, name);
        Monster.addHitPoints(builder, 25);
        Monster.addWeapons(builder, weapons);
        Monster.finishSizePrefixedMonsterBuffer(builder, Monster.endMonster(builder));

        ByteBuffer buffer = builder.dataBuffer();
        // The size prefix counts the bytes after itself, so it equals remaining minus its own 4
        // bytes; the reader must skip it before getRootAsMonster.
        assertEquals(buffer.remaining() - 4, buffer.getInt(buffer.position()));
        buffer.position(buffer.position() + 4);
        Monster goblin = Monster.getRootAsMonster(buffer);
        assertEquals("Goblin", goblin.getName());
        assertEquals(25, goblin.getHitPoints());
        assertEquals(1, goblin.getWeaponsLength());
        assertEquals(7, goblin.getWeapon(0).getWeight());
    }

    @Test
    public void nameBytesAreTheRawUtf8() {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        Monster.finishMonsterBuffer(builder, named(builder, "Gr\u00fcnork"));
        Monster monster = Monster.getRootAsMonster(builder.dataBuffer());

        // In UTF-8, ü takes two bytes, so the byte view is longer than the string's char count.
        ByteBuffer expected = ByteBuffer.wrap("Gr\u00fcnork".getBytes(StandardCharsets.UTF_8));
        assertEquals("Gr\u00fcnork", monster.getName());
        assertEquals(expected, monster.getNameBytes());
        // The Into variant fills a caller-supplied duplicate, and the test expects the same bytes
        // as getNameBytes.
        assertEquals(expected, monster.getNameBytesInto(builder.dataBuffer().duplicate()));
    }

    @Test
    public void monsterVectorReadsEachMonster() {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        int orc = named(builder, "Orc");
        int elf = named(builder, "Elf");
        // The root is the bare vector rather than a Monster, so the vector is located by hand
        // below.
        builder.finish(Monster.createWeaponsVector(builder, new int[] {orc, elf}));
        ByteBuffer buffer = builder.dataBuffer();

        // The root offset leads to the vector's length; element 0 follows it.
        Monster.MonsterVector vector = new Monster.MonsterVector()
                .initVector(Table.indirectOffset(buffer.position(), buffer) + 4, 4, buffer);
        // Elements are 4-byte offsets, hence element size 4; index 1 is the second monster built,
        // "Elf".
        assertEquals("Elf", vector.getMonster(1).getName());
        Monster reused = new Monster();
        // getMonsterAt fills and returns the passed instance, so one Monster can be reused across
        // elements.
        assertSame(reused, vector.getMonsterAt(reused, 0));
        assertEquals("Orc", reused.getName());
    }

    @Test
    public void absentFieldsReadTheirDefaults() {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        Monster.finishMonsterBuffer(builder, named(builder, "Imp"));
        Monster imp = Monster.getRootAsMonster(builder.dataBuffer());

        // Fields never added read as 0 for hit points, zero length for weapons, and null for the
        // vector and any element.
        assertEquals(0, imp.getHitPoints());
        assertEquals(0, imp.getWeaponsLength());
        assertNull(imp.getWeapons());
        assertNull(imp.getWeapon(0));
    }

    @Test
    public void rootSetsLittleEndianOnAWrappedBuffer() {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        int name = builder.createString("Troll");
        Monster.finishMonsterBuffer(builder, Monster.createMonster(builder, 300, 0, name));

        // ByteBuffer.wrap starts in big-endian order, so reading 300 correctly depends on
        // getRootAsMonster switching the buffer to little-endian.
        Monster troll = Monster.getRootAsMonster(ByteBuffer.wrap(builder.sizedByteArray()));
        assertEquals("Troll", troll.getName());
        assertEquals(300, troll.getHitPoints());
    }
}
