/*
 * Exercises Table's static helpers on buffers built by FlatBufferBuilder: vtable slot lookup,
 * following offsets to tables, byte-wise key and string comparison, identifier checks, sorting and
 * clearing. JUnit creates a new test instance per method, so each test gets a fresh builder and
 * finishes it once before reading dataBuffer.
 */
package game.schema;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.flatbuffers.FlatBufferBuilder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class TableTest {
    private final FlatBufferBuilder builder = new FlatBufferBuilder();

    // Builds monsters with only these names and finishes the buffer; returns each name field's position.
    private int[] nameFields(String... names) {
        int[] monsters = new int[names.length];
        for (int i = 0; i < names.length; i++) monsters[i] = MonsterTest.named(builder, names[i]);
        // Wrapping the monsters in a finished vector completes the buffer so the name fields can
        // be read.
        builder.finish(Monster.createWeaponsVector(builder, monsters));
        int[] fields = new int[names.length];
        // Vtable offset 8 is the name slot, next to 4 for hit points and 6 for weapons as used
        // below.
        for (int i = 0; i < names.length; i++) fields[i] = Table.vtableSlotOffset(8, monsters[i], builder.dataBuffer());
        return fields;
    }

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void keysAndStringsCompareByteByByte() {
        int[] names = nameFields("Orc", "Orb", "Ore");
        ByteBuffer buffer = builder.dataBuffer();

        // compareKey compares the stored string with the given bytes: "Orc" against "Ore" is
        // negative because c is less than e, and against "Orb" it is positive.
        assertEquals(0, Table.compareKey(names[0], bytes("Orc"), buffer));
        assertTrue(Table.compareKey(names[0], bytes("Ore"), buffer) < 0);
        assertTrue(Table.compareKey(names[0], bytes("Orb"), buffer) > 0);
        assertEquals(0, Table.compareStrings(names[0], names[0], buffer));
        // compareStrings applies the same ordering between two stored strings, so "Orb" sorts
        // before "Ore".
        assertTrue(Table.compareStrings(names[1], names[2], buffer) < 0);
        assertTrue(Table.compareStrings(names[2], names[1], buffer) > 0);
    }

    @Test
    public void prefixesAndHighBytesSortFirst() {
        int[] names = nameFields("Or", "Orc", "\u00e9", "a");
        ByteBuffer buffer = builder.dataBuffer();

        // When the leading bytes are equal, the shorter string sorts first, so "Or" comes before
        // "Orc".
        assertTrue(Table.compareKey(names[0], bytes("Orc"), buffer) < 0);
        assertTrue(Table.compareKey(names[1], bytes("Or"), buffer) > 0);
        assertTrue(Table.compareStrings(names[0], names[1], buffer) < 0);
        // The lead byte of é in UTF-8 is above 0x7F and still sorts before a, which fits a signed
        // byte comparison.
        assertTrue(Table.compareKey(names[2], bytes("a"), buffer) < 0);
        assertTrue(Table.compareStrings(names[2], names[3], buffer) < 0);
    }

    @Test
    public void identifierFollowsTheRootOffset() {
        // Finishing with "ORCS" writes those four bytes as the identifier directly after the root
        // offset.
        builder.finish(MonsterTest.named(builder, "Orc"), "ORCS");
        ByteBuffer buffer = builder.dataBuffer();

        assertTrue(Table.hasIdentifier(buffer, "ORCS"));
        assertFalse(Table.hasIdentifier(buffer, "ELFS"));
        // A three-character identifier fails with an AssertionError instead of returning false.
        assertThrows(AssertionError.class, () -> Table.hasIdentifier(buffer, "ORC"));
    }

    @Test
    public void sortIntsKeepsTheInputOrder() {
        int[] offsets = {30, 10, 20};
        // With a null second argument, the array keeps its input order of 30, 10, 20.
        new Table().sortInts(offsets, null);
        assertArrayEquals(new int[] {30, 10, 20}, offsets);
    }

    @Test
    public void tablesResolveFromKnownPositionsAndClear() {
        int name = builder.createString("Orc");
        int axe = Weapon.createWeapon(builder, 12, true, (short) 30, (short) 2, (short) 1, (short) 0, 0);
        int orcOffset = Monster.createMonster(builder, 80, Monster.createWeaponsVector(builder, new int[] {axe}), name);
        Monster.finishMonsterBuffer(builder, orcOffset);
        ByteBuffer buffer = builder.dataBuffer();

        // Slot 4 holds hit points, so an int read at the returned position gives 80.
        assertEquals(80, buffer.getInt(Table.vtableSlotOffset(4, orcOffset, buffer)));
        // The buffer's position holds the root offset, and the result reads as the orc, so initAt
        // follows that offset to the table.
        Monster orc = (Monster) Table.initAt(new Monster(), buffer.position(), buffer);
        assertEquals("Orc", orc.getName());
        // Slot 6 is the weapons vector; its first element is an offset that initAtOffset follows
        // to the axe table.
        Weapon weapon = (Weapon) orc.initAtOffset(new Weapon(), orc.getVectorStart(orc.getVtableEntry(6)));
        assertEquals(12, weapon.getWeight());

        // After clear, every getter returns its default or null, the same as for an absent field.
        orc.clear();
        assertEquals(0, orc.getHitPoints());
        assertNull(orc.getName());
        assertNull(orc.getWeapons());
    }
}
