/*
 * Checks ItemStore's stacks per slot, its active ids, the new-game start items, and saving and
 * loading together with GameProgress. Each test starts from an empty store, with setData(null)
 * then init. stacks writes a slot as id:count pairs read from the item keys.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.Before;
import org.junit.Test;

public class InventoryTest {
    static final byte ITEMS = 2;

    @Before
    public void emptyStore() {
        ItemStore.setData(null);
        ItemStore.init();
    }

    /** The stacks of a slot as id:count. */
    static String stacks(int slot) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < ItemStore.getList((byte) slot).size(); i++) {
            int key = ItemStore.getItemKey((byte) slot, i);
            // An item key holds the id in its high 16 bits and the count in its low 16, so 1:99 is
            // 1 << 16 | 99.
            s.append(s.length() > 0 ? " " : "").append(key >>> 16).append(':').append(key & 0xffff);
        }
        return s.toString();
    }

    @Test
    public void addingStacksUpTo99() {
        ItemStore.addItem(ITEMS, 1, 95);
        // 95 + 10 fills the first stack to 99 and puts the other 6 in a new stack.
        ItemStore.addItem(ITEMS, 1, 10);
        assertEquals("1:99 1:6", stacks(ITEMS));
        ItemStore.addItem(ITEMS, 2, 5);
        // 93 brings the 1:6 stack exactly to 99, so no stack is added.
        ItemStore.addItem(ITEMS, 1, 93);
        assertEquals("1:99 1:99 2:5", stacks(ITEMS));
        // The new 1:3 stack goes after id 1's stacks, ahead of 2:5.
        ItemStore.addItem(ITEMS, 1, 3);
        assertEquals("1:99 1:99 1:3 2:5", stacks(ITEMS));
        // 45 saved triples of slot 2, id i + 1, count 1 load back as 45 stacks, the last being id
        // 45.
        String[] saved = new String[45 * 3];
        for (int i = 0; i < saved.length; i += 3) {
            saved[i] = "2";
            saved[i + 1] = String.valueOf(i / 3 + 1);
            saved[i + 2] = "1";
        }
        ItemStore.setData(saved);
        ItemStore.init();
        assertEquals(45, ItemStore.getList(ITEMS).size());
        assertEquals(45 << 16 | 1, ItemStore.getItemKey(ITEMS, 44));
    }

    @Test
    public void removingTakesFromTheFirstStackOnly() {
        ItemStore.addItem(ITEMS, 1, 99);
        ItemStore.addItem(ITEMS, 1, 10);
        ItemStore.addItem(ITEMS, 2, 4);
        ItemStore.removeItem(ITEMS, 1, 1);
        assertEquals("1:98 1:10 2:4", stacks(ITEMS));
        // The test expects 100 to empty the 98 stack and take the other 2 from the next one,
        // leaving 1:8.
        ItemStore.removeItem(ITEMS, 1, 100);
        assertEquals("1:8 2:4", stacks(ITEMS));
        // Index 1 goes before index 0, since emptying index 0 first would move 2:4 to index 0.
        ItemStore.updateItemAt(ITEMS, 1, 3);
        ItemStore.updateItemAt(ITEMS, 0, 8);
        assertEquals("2:1", stacks(ITEMS));
    }

    @Test
    public void lookUpsAndActiveIds() {
        ItemStore.addItem(4, 7, 1);
        ItemStore.addItem(4, 9, 3);
        // The result holds the stack's index in slot 4 in the high half and its count in the low
        // half: id 9 is at index 1 with 3.
        assertEquals(1 << 16 | 3, ItemStore.getItemCount((byte) 4, 9));
        assertEquals(0, ItemStore.getItemCount((byte) 4, 8));
        ItemStore.addItem(4, 9, 99);
        // After 99 more, id 9's first stack fills to 99, and that stack is the one reported.
        assertEquals(1 << 16 | 99, ItemStore.getItemCount((byte) 4, 9));
        assertEquals(9, ItemStore.getItem((byte) 4, 1).id);
        assertTrue(ItemStore.getItem((byte) 4, 1) instanceof StackItem);
        ItemStore.addItem(5, 20, 1);
        assertTrue(ItemStore.getItem((byte) 5, 0) instanceof GemItem);
        ItemStore.addItem(6, 30, 1);
        assertTrue(ItemStore.getItem((byte) 6, 0) instanceof QuestItem);
        assertEquals(-1, ItemStore.indexOfActiveId(4));
        ItemStore.addActiveId(4);
        ItemStore.addActiveId(6);
        ItemStore.addActiveId(4);
        assertEquals(2, ItemStore.getActiveIds().size());
        assertEquals(1, ItemStore.indexOfActiveId(6));
        // Absent ids give negative numbers: -1 on the empty list, -2 for 5 among 4 and 6.
        assertEquals(-2, ItemStore.indexOfActiveId(5));
        ItemStore.removeActiveId(4);
        assertEquals(0, ItemStore.indexOfActiveId(6));
    }

    @Test
    public void newGameHoldsExactlyTheStartItems() {
        GameData.init();
        ItemStore.init();
        String[] start = {"", "", "1:5 2:3", "", "10:1", "20:2", "30:1"};
        for (int slot = 0; slot < 7; slot++) {
            assertEquals(start[slot], stacks(slot));
        }
        ItemStore.removeItem(ITEMS, 1, 5);
        ItemStore.addItem(0, 3, 1);
        GameProgress.openTreasure(1, 1);
        // reset must undo the removal, the slot-0 item and the opened treasure.
        GameData.reset();
        for (int slot = 0; slot < 7; slot++) {
            assertEquals(start[slot], stacks(slot));
        }
        assertFalse(GameProgress.isTreasureOpened(1, 1));
        assertEquals(3, GameData.startScene);
    }

    @Test
    public void savedStoreAndProgressLoadBack() throws Exception {
        ItemStore.addItem(ITEMS, 1, 99);
        ItemStore.addItem(ITEMS, 1, 6);
        ItemStore.addItem(3, 8, 2);
        ItemStore.addActiveId(8);
        GameProgress.clear();
        GameProgress.openTreasure(2, 5);
        GameProgress.recordEvent("gate", (byte) 3);
        GameProgress.recordEvent("gate", (byte) 4);
        GameProgress.recordEvent("boss", (byte) 120);
        GameProgress.recordEvent("boss", (byte) 10);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        ItemStore.save(out);
        GameProgress.writeProgress(out);
        // Both are cleared, so only the loaded bytes can restore them; they are read in the order
        // written.
        ItemStore.clear();
        GameProgress.clear();
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        ItemStore.load(in);
        GameProgress.readProgress(in);
        assertEquals("1:99 1:6", stacks(ITEMS));
        assertEquals("8:2", stacks(3));
        assertEquals(0, ItemStore.indexOfActiveId(8));
        assertTrue(GameProgress.isTreasureOpened(2, 5));
        assertFalse(GameProgress.isTreasureOpened(2, 6));
        assertEquals(7, GameProgress.getEventCount("gate"));
        // The boss count, 120 + 10, stops at 127, the largest byte.
        assertEquals(127, GameProgress.getEventCount("boss"));
        assertEquals(0, GameProgress.getEventCount("never"));
    }
}
