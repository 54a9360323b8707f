/*
 * Holds the cursor that the generated table readers share: a buffer, the table's absolute
 * position, and the position and byte length of its vtable, all set by init. Field getters turn a
 * vtable slot into an offset with getVtableEntry, then add tablePos and read the value, or follow
 * a 4-byte relative offset to a string or vector whose 4-byte length comes before its data. Static
 * helpers do the same reads without an instance, compare stored strings byte by byte and check the
 * 4-character file identifier.
 */
package game.schema;

import com.google.flatbuffers.Utf8;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Comparator;

public class Table {
    public int vtableLength;
    public int vtablePos;
    public int tablePos;
    public ByteBuffer byteBuffer;

    public Utf8 utf8 = Utf8.getDefault();

    /**
     * Leaves vtableLength at 0, so getVtableEntry returns 0 for any non-negative slot and getters
     * return their defaults without touching the null buffer.
     */
    public void clear() {
        this.init(0, null);
    }

    /**
     * offset is a vtable slot, 4 + 2 × field index. A slot at or past vtableLength lies outside
     * the stored vtable: with vtableLength 8 only slots 4 and 6 exist, so slot 8 reads as absent.
     */
    public int getVtableEntry(int offset) {
        return offset < this.vtableLength ? this.byteBuffer.getShort(this.vtablePos + offset) : 0;
    }

    public String getString(int offset) {
        return Table.readString(offset, this.byteBuffer, this.utf8);
    }

    /**
     * offset points at a 4-byte relative offset: if byte 40 holds 16, the string starts at 56, the
     * int there is its length, and its bytes begin at 60.
     */
    public static String readString(int offset, ByteBuffer byteBuffer, Utf8 utf8) {
        offset += byteBuffer.getInt(offset);
        return utf8.decodeUtf8(byteBuffer, offset + 4, byteBuffer.getInt(offset));
    }

    public int getIndirect(int offset) {
        return offset + this.byteBuffer.getInt(offset);
    }

    public static int indirectOffset(int offset, ByteBuffer byteBuffer) {
        return offset + byteBuffer.getInt(offset);
    }

    // Resolves a vtable slot for a table whose offset is counted from the end of the buffer.
    public static int vtableSlotOffset(int slot, int offsetFromEnd, ByteBuffer byteBuffer) {
        // offsetFromEnd is counted back from the end of the buffer: capacity 100 and offsetFromEnd
        // 20 put the table at 80. The table's first int leads back to its vtable, and the slot's
        // short is added to the table position.
        int table = byteBuffer.capacity() - offsetFromEnd;
        return byteBuffer.getShort(slot + table - byteBuffer.getInt(table)) + table;
    }

    /**
     * The int at the table start is a signed distance back to the vtable, and the vtable's first
     * short is its own length in bytes. A null buffer zeroes all three positions, so getters see
     * an empty vtable.
     */
    public void init(int position, ByteBuffer byteBuffer) {
        this.byteBuffer = byteBuffer;
        if (byteBuffer != null) {
            this.tablePos = position;
            this.vtablePos = position - byteBuffer.getInt(position);
            this.vtableLength = this.byteBuffer.getShort(this.vtablePos);
        } else {
            this.vtablePos = this.tablePos = 0;
            this.vtableLength = 0;
        }
    }

    public int getVectorStart(int offset) {
        offset += this.tablePos;
        // offset is a field offset already resolved from the vtable. The result skips the vector's
        // 4-byte length, so it points at element 0.
        return offset + this.byteBuffer.getInt(offset) + 4;
    }

    /**
     * Positions come from this table's buffer but are applied to the one passed in, so that buffer
     * must view the same bytes at the same indices. The limit is set before the position so that
     * the new position never exceeds the old limit.
     */
    public ByteBuffer getVectorAsByteBuffer(ByteBuffer byteBuffer, int offset, int elementSize) {
        if((offset = this.getVtableEntry(offset)) == 0) return null;
        int position = getVectorStart(offset);
        ((Buffer) byteBuffer).rewind();
        ((Buffer) byteBuffer).limit(position + getVectorLength(offset) * elementSize);
        ((Buffer) byteBuffer).position(position);
        return byteBuffer;
    }

    public Table initAtOffset(Table table, int off) {
        return initAt(table, off, byteBuffer);
    }
    public static Table initAt(Table table, int offset, ByteBuffer byteBuffer) {
        table.init(Table.indirectOffset(offset, byteBuffer), byteBuffer);
        return table;
    }

    public int getVectorLength(int offset) {
        offset += this.tablePos;
        offset += this.byteBuffer.getInt(offset);
        return this.byteBuffer.getInt(offset);
    }

    public ByteBuffer getVectorAsBuffer(int offset, int elementSize) {
        if((offset = this.getVtableEntry(offset)) == 0) return null;
        // A duplicate shares the bytes but has its own position and limit and starts big-endian,
        // hence the order call.
        ByteBuffer byteBuffer = this.byteBuffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        int position = this.getVectorStart(offset);
        ((Buffer) byteBuffer).position(position);
        ((Buffer) byteBuffer).limit(position + this.getVectorLength(offset) * elementSize);
        return byteBuffer;
    }

    public int compareElements(Integer e1, Integer e2, ByteBuffer byteBuffer) {
        // Order : 0 a & b 가 같다.
        return 0;
    }

    /**
     * Boxes the ints so that Arrays.sort can take a Comparator, orders them through
     * compareElements, and writes the result back into the same array.
     */
    public void sortInts(int[] array, final ByteBuffer byteBuffer) {
        Integer[] integers = new Integer[array.length];
        for (int i = 0; i < array.length; i++) integers[i] = array[i];
        Arrays.sort(integers, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return compareElements(a, b, byteBuffer);
            }
        });
        for (int i = 0; i < array.length; i++) array[i] = integers[i];
    }

    /**
     * Bytes compare as signed Java values, and the first difference is returned. When one string
     * is a prefix of the other, the length gap decides, so a stored "ab" against "abc" gives 2 − 3
     * = −1.
     */
    public static int compareKey(int offset, byte[] bytes, ByteBuffer byteBuffer) {
        int offset1 = offset + byteBuffer.getInt(offset);
        int len0 = byteBuffer.getInt(offset1);
        int len1 = bytes.length;
        int startPos0 = offset1 + 4;

        for (int j = 0; j < Math.min(len0, len1); j++)
            if (byteBuffer.get(startPos0 + j) != bytes[j]) return byteBuffer.get(startPos0 + j) - bytes[j];
        return len0 - len1;
    }

    public static int compareStrings(int offset1, int offset2, ByteBuffer byteBuffer) {
        offset1 += byteBuffer.getInt(offset1);
        offset2 += byteBuffer.getInt(offset2);
        int len1 = byteBuffer.getInt(offset1);
        int len2 = byteBuffer.getInt(offset2);

        int startPos1 = offset1 + 4;
        int startPos2 = offset2 + 4;

        for (int i = 0; i < Math.min(len1, len2); i++)
            if (byteBuffer.get(i + startPos1) != byteBuffer.get(i + startPos2)) return byteBuffer.get(i + startPos1) - byteBuffer.get(i + startPos2);
        return len1 - len2;
    }

    public ByteBuffer getByteBuffer() { return byteBuffer; }

    /**
     * The identifier sits right after the 4-byte root offset, at position + 4 through position +
     * 7.
     */
    public static boolean hasIdentifier(ByteBuffer byteBuffer, String identifier) {
        if (identifier.length() != 4) throw new AssertionError("FlatBuffers: file identifier must be length 4");
        for (int i = 0; i < 4; i++) if (identifier.charAt(i) != (char) byteBuffer.get(byteBuffer.position() + 4 + i)) return false;
        return true;
    }
}
