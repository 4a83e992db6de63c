/*
 * Keeps static state shared by all callers: seven lists of ItemSlot stacks picked by a category
 * number from 0 to 6, and a list of active ids stored as bytes. init creates the lists and replays
 * triples handed in earlier through setData, so it must run before any call other than setData.
 * addItem fills stacks to 99 and puts overflow in a new stack beside them, while removeItem and
 * updateItemAt lower counts and drop emptied stacks. save and load carry all eight lists through a
 * stream as count-prefixed int runs, and load rebuilds them through addItem and addActiveId.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class ItemStore {
    private ItemStore() {
    }

    /**
     * Lists for categories 0 to 6 in this order; every switch below maps the category number to
     * them the same way.
     */
    private static Vector skillSlots;
    private static Vector buffSlots;
    private static Vector itemSlots;
    private static Vector petSlots;
    private static Vector equipSlots;
    private static Vector gemSlots;
    private static Vector questSlots;
    /**
     * Each id is boxed as a Byte, so only its low 8 bits are kept.
     */
    private static Vector activeIds;

    /**
     * Replaces every list with a fresh empty one, dropping earlier contents, then adds each
     * pending triple through addItem so the 99 cap and stack merging apply.
     */
    public static void init() {
        skillSlots = new Vector();
        buffSlots = new Vector();
        itemSlots = new Vector();
        petSlots = new Vector();
        equipSlots = new Vector();
        gemSlots = new Vector();
        questSlots = new Vector();
        activeIds = new Vector();
        if (savedData != null) {
            // saved data is a flat list of (slot, id, count) triples
            for (int i = 0; i < savedData.length; i += 3) {
                // A non-numeric entry makes parseInt throw NumberFormatException, and a length
                // that is not a multiple of three throws ArrayIndexOutOfBoundsException on the
                // last partial triple; e.g. {"2","15","30"} adds 30 of id 15 to category 2.
                addItem(Integer.parseInt(savedData[i]), Integer.parseInt(savedData[i + 1]),
                        Integer.parseInt(savedData[i + 2]));
            }

            // Cleared after one replay so a later init starts empty instead of adding the same
            // items again.
            savedData = null;
        }

    }

    /**
     * Pending (category, id, count) strings from setData, consumed by the next init; null when
     * nothing is pending.
     */
    private static String[] savedData;

    /**
     * Only stores the reference; nothing is added until init runs, and since the array is not
     * copied, changes made to it before then are what init reads.
     */
    public static void setData(String[] data) {
        savedData = data;
    }

    /**
     * Empties the eight lists in place, keeping the same Vector objects, so lists already handed
     * out by getList and getActiveIds become empty too; init must have run first.
     */
    public static void clear() {
        buffSlots.removeAllElements();
        skillSlots.removeAllElements();
        itemSlots.removeAllElements();
        petSlots.removeAllElements();
        equipSlots.removeAllElements();
        gemSlots.removeAllElements();
        questSlots.removeAllElements();
        activeIds.removeAllElements();
        System.gc();
    }

    public static void addItem(int slot, int id, int amount) {
        Vector list = null;
        switch (slot) {
            case 0:
                list = skillSlots;
                break;
            case 1:
                list = buffSlots;
                break;
            case 2:
                list = itemSlots;
                break;
            case 3:
                list = petSlots;
                break;
            case 4:
                list = equipSlots;
                break;
            case 5:
                list = gemSlots;
                break;
            case 6:
                list = questSlots;
        }

        // a stack holds at most 99; overflow goes into a new stack right after it
        for (int pos = 0; pos < list.size(); ++pos) {
            byte index = (byte) pos;
            ItemSlot current = (ItemSlot) list.elementAt(index);
            // Only the first stack of this id that is below 99 takes the amount; a full stack is
            // passed over only when the stack after it has the same id, so new stacks of an id
            // always sit next to its others.
            if (current.id == id) {
                if (current.count != 99) {
                    // Fits whole, e.g. a stack of 40 plus 30 becomes 70.
                    if (amount + current.count <= 99) {
                        current.addCount(amount);
                        return;
                    }

                    // Overflow, e.g. a stack of 95 plus 10 gets room 4, rises to 99, and a new
                    // stack of 6 goes right after it, or at the end when it was the last element.
                    int room = 99 - current.count;
                    current.addCount(room);
                    if (index < list.size() - 1) {
                        list.insertElementAt(createItem(slot, id, amount - room), index + 1);
                        return;
                    }

                    list.addElement(createItem(slot, id, amount - room));
                    return;
                }

                // A full stack followed by a different id, or by nothing, gets the whole amount as
                // a new stack right behind it.
                if (index < list.size() - 1) {
                    if (((ItemSlot) list.elementAt(index + 1)).id != id) {
                        list.insertElementAt(createItem(slot, id, amount), index + 1);
                        return;
                    }
                } else {
                    list.addElement(createItem(slot, id, amount));
                    return;
                }
            }
        }

        // Reached only when no stack has this id, so a new id starts at the end of the list.
        list.addElement(createItem(slot, id, amount));
    }

    /**
     * Takes the amount from the first stack holding the id, removing it once its count is zero or
     * below; if no stack holds the id nothing changes.
     */
    public static void removeItem(byte slot, int id, int amount) {
        Vector list = null;
        switch (slot) {
            case 0:
                list = skillSlots;
                break;
            case 1:
                list = buffSlots;
                break;
            case 2:
                list = itemSlots;
                break;
            case 3:
                list = petSlots;
                break;
            case 4:
                list = equipSlots;
                break;
            case 5:
                list = gemSlots;
                break;
            case 6:
                list = questSlots;
        }

        for (int pos = 0; pos < list.size(); ++pos) {
            byte index = (byte) pos;
            ItemSlot current = (ItemSlot) list.elementAt(index);
            if (current.id == id) {
                current.removeCount(amount);
                byte remaining = current.count;
                // For a count ending at -3, the stack is removed and 3 is passed to a fresh call,
                // which searches from index 0 again because this stack is gone.
                if (remaining <= 0) {
                    list.removeElementAt(index);
                    if (remaining < 0) {
                        // take the rest from the next stack of the same item
                        removeItem(slot, id, -remaining);
                    }
                }
                return;
            }
        }

    }

    /**
     * Picks the stack by position rather than id and carries no deficit over: a count that drops
     * below zero removes only that one stack.
     */
    public static void updateItemAt(byte slot, int index, int amount) {
        Vector list = null;
        switch (slot) {
            case 0:
                list = skillSlots;
                break;
            case 1:
                list = buffSlots;
                break;
            case 2:
                list = itemSlots;
                break;
            case 3:
                list = petSlots;
                break;
            case 4:
                list = equipSlots;
                break;
            case 5:
                list = gemSlots;
                break;
            case 6:
                list = questSlots;
        }

        ItemSlot current = (ItemSlot) list.elementAt(index);
        current.removeCount(amount);
        if (current.count <= 0) {
            list.removeElementAt(index);
            Log.print("length=" + list.size());
        }
    }

    // result packs the index of the first stack of the id in the high 16 bits and its count in the low 16 bits
    public static final int getItemCount(byte slot, int id) {
        // Only the first stack's count is reported, not the sum of a split run; e.g. the id first
        // found at index 2 with count 40 gives (2 << 16) | 40 = 131112, and a missing id or a
        // category outside 0 to 6 gives 0.
        int result = 0;
        switch (slot) {
            case 0:
                for (int pos = 0; pos < skillSlots.size(); ++pos) {
                    short index = (short) pos;
                    if (((ItemSlot) skillSlots.elementAt(index)).id == id) {
                        result |= index << 16;
                        return result | ((ItemSlot) skillSlots.elementAt(index)).count;
                    }
                }

                return result;
            case 1:
                for (int pos = 0; pos < buffSlots.size(); ++pos) {
                    short index = (short) pos;
                    if (((ItemSlot) buffSlots.elementAt(index)).id == id) {
                        result |= index << 16;
                        return result | ((ItemSlot) buffSlots.elementAt(index)).count;
                    }
                }

                return result;
            case 2:
                for (int pos = 0; pos < itemSlots.size(); ++pos) {
                    short index = (short) pos;
                    if (((ItemSlot) itemSlots.elementAt(index)).id == id) {
                        result |= index << 16;
                        return result | ((ItemSlot) itemSlots.elementAt(index)).count;
                    }
                }

                return result;
            case 3:
                for (int pos = 0; pos < petSlots.size(); ++pos) {
                    short index = (short) pos;
                    if (((ItemSlot) petSlots.elementAt(index)).id == id) {
                        result |= index << 16;
                        return result | ((ItemSlot) petSlots.elementAt(index)).count;
                    }
                }

                return result;
            case 4:
                for (int pos = 0; pos < equipSlots.size(); ++pos) {
                    short index = (short) pos;
                    if (((ItemSlot) equipSlots.elementAt(index)).id == id) {
                        result |= index << 16;
                        return result | ((ItemSlot) equipSlots.elementAt(index)).count;
                    }
                }

                return result;
            case 5:
                for (int pos = 0; pos < gemSlots.size(); ++pos) {
                    short index = (short) pos;
                    if (((ItemSlot) gemSlots.elementAt(index)).id == id) {
                        result |= index << 16;
                        return result | ((ItemSlot) gemSlots.elementAt(index)).count;
                    }
                }

                return result;
            case 6:
                for (int pos = 0; pos < questSlots.size(); ++pos) {
                    short index = (short) pos;
                    if (((ItemSlot) questSlots.elementAt(index)).id == id) {
                        result |= index << 16;
                        return result | ((ItemSlot) questSlots.elementAt(index)).count;
                    }
                }

                return result;
            default:
                return result;
        }
    }

    /**
     * Returns the stored stack object, so changes to it alter the list; null for a category
     * outside 0 to 6.
     */
    public static final ItemSlot getItem(byte slot, int index) {
        switch (slot) {
            case 0:
                return (ItemSlot) skillSlots.elementAt(index);
            case 1:
                return (ItemSlot) buffSlots.elementAt(index);
            case 2:
                return (ItemSlot) itemSlots.elementAt(index);
            case 3:
                return (ItemSlot) petSlots.elementAt(index);
            case 4:
                return (ItemSlot) equipSlots.elementAt(index);
            case 5:
                return (ItemSlot) gemSlots.elementAt(index);
            case 6:
                return (ItemSlot) questSlots.elementAt(index);
            default:
                return null;
        }
    }

    // packs the item id in the high 16 bits and its count in the low 16 bits
    public static final int getItemKey(byte slot, int index) {
        // E.g. id 7 with count 12 gives (7 << 16) | 12 = 458764; fromArrays splits this back with
        // >>> 16 and & 0xffff, so values round-trip only while each fits in 16 bits.
        switch (slot) {
            case 0:
                return 0 | ((ItemSlot) skillSlots.elementAt(index)).id << 16 | ((ItemSlot) skillSlots.elementAt(index)).count;
            case 1:
                return 0 | ((ItemSlot) buffSlots.elementAt(index)).id << 16 | ((ItemSlot) buffSlots.elementAt(index)).count;
            case 2:
                return 0 | ((ItemSlot) itemSlots.elementAt(index)).id << 16 | ((ItemSlot) itemSlots.elementAt(index)).count;
            case 3:
                return 0 | ((ItemSlot) petSlots.elementAt(index)).id << 16 | ((ItemSlot) petSlots.elementAt(index)).count;
            case 4:
                return 0 | ((ItemSlot) equipSlots.elementAt(index)).id << 16 | ((ItemSlot) equipSlots.elementAt(index)).count;
            case 5:
                return 0 | ((ItemSlot) gemSlots.elementAt(index)).id << 16 | ((ItemSlot) gemSlots.elementAt(index)).count;
            case 6:
                return 0 | ((ItemSlot) questSlots.elementAt(index)).id << 16 | ((ItemSlot) questSlots.elementAt(index)).count;
            default:
                return 0;
        }
    }

    /**
     * Categories 0 to 4 share one stack class, 5 and 6 each get their own, and any other number
     * yields null.
     */
    private static ItemSlot createItem(int slot, int id, int count) {
        switch (slot) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                return new StackItem(id, count);
            case 5:
                return new GemItem(id, count);
            case 6:
                return new QuestItem(id, count);
            default:
                return null;
        }
    }

    /**
     * Returns the stored list itself, so callers see later changes and can modify it directly;
     * null for an unknown category.
     */
    public static Vector getList(byte slot) {
        switch (slot) {
            case 0:
                return skillSlots;
            case 1:
                return buffSlots;
            case 2:
                return itemSlots;
            case 3:
                return petSlots;
            case 4:
                return equipSlots;
            case 5:
                return gemSlots;
            case 6:
                return questSlots;
            default:
                return null;
        }
    }

    public static Vector getActiveIds() {
        return activeIds;
    }

    /**
     * Adds the id only when indexOfActiveId gives either negative result, so addActiveId itself
     * never stores a duplicate.
     */
    public static void addActiveId(int id) {
        if (indexOfActiveId(id) < 0) {
            activeIds.addElement(new Byte((byte) id));
        }

    }

    /**
     * Removes the first matching entry; an absent id or an empty list leaves it unchanged.
     */
    public static void removeActiveId(int id) {
        byte index = indexOfActiveId(id);
        if (index > -1) {
            activeIds.removeElementAt(index);
        }

    }

    // -1 when the list is empty, -2 when the id is not in it
    public static byte indexOfActiveId(int id) {
        if (activeIds.size() == 0) {
            return -1;
        } else {
            for (int pos = 0; pos < activeIds.size(); ++pos) {
                byte index = (byte) pos;
                if (((Byte) activeIds.elementAt(index)).byteValue() == id) {
                    return index;
                }
            }

            return -2;
        }
    }

    /**
     * A position at or past the end gives -1 instead of throwing.
     */
    public static byte getActiveIdAt(int i) {
        return activeIds.size() <= i ? -1 : ((Byte) activeIds.elementAt(i)).byteValue();
    }

    /**
     * Arrays 0 to 6 hold the categories and array 7 the active ids, each starting with its element
     * count followed by one int per entry, e.g. two item stacks give {2, key0, key1}.
     */
    private static int[][] toArrays() {
        int[][] arrays = new int[8][];
        Vector list;
        for (int pos = 0; pos < arrays.length - 1; ++pos) {
            byte slot = (byte) pos;
            list = getList(slot);
            arrays[slot] = new int[list.size() + 1];
            arrays[slot][0] = list.size();

            for (int col = 1; col < arrays[slot].length; ++col) {
                byte entry = (byte) col;
                arrays[slot][entry] = getItemKey(slot, entry - 1);
            }
        }

        list = activeIds;
        arrays[7] = new int[list.size() + 1];
        arrays[7][0] = list.size();
        for (int i = 1; i < arrays[7].length; ++i) {
            arrays[7][i] = getActiveIdAt(i - 1);
        }

        return arrays;
    }

    /**
     * Expects empty lists, as load leaves them; each packed int is split into id and count and
     * re-added through addItem, so a saved run of 99 then 6 of one id is appended back as the same
     * two stacks.
     */
    private static void fromArrays(int[][] arrays) {
        for (int listIndex = 0; listIndex < 7; ++listIndex) {
            if (arrays[listIndex][0] > 0) {
                for (int i = 1; i < arrays[listIndex].length; ++i) {
                    byte entry = (byte) i;
                    int id = arrays[listIndex][entry] >>> 16;
                    int count = arrays[listIndex][entry] & 0xffff;
                    addItem(listIndex, id, count);
                }
            }
        }

        if (arrays[7][0] > 0) {
            for (int i = 1; i < arrays[7].length; ++i) {
                addActiveId(arrays[7][i]);
            }
        }
    }

    /**
     * Clears first so the stream replaces rather than merges, then reads eight runs of a count
     * followed by that many ints, in save's order; a short stream makes readInt throw EOFException
     * before any item is added, leaving the lists empty.
     */
    public static final void load(DataInputStream dataInputStream) throws IOException {
        clear();
        int[][] arrays = new int[8][];

        for (int pos = 0; pos < arrays.length; ++pos) {
            byte listIndex = (byte) pos;
            int count = dataInputStream.readInt();
            arrays[listIndex] = new int[count + 1];
            arrays[listIndex][0] = count;

            for (int i = 1; i < arrays[listIndex].length; ++i) {
                byte col = (byte) i;
                arrays[listIndex][col] = dataInputStream.readInt();
            }
        }

        fromArrays(arrays);

        Log.print(" Package has been loaded !");
    }

    /**
     * Writes every array whole, count first, so the stream is eight counts plus one int per stack
     * and per active id, exactly what load reads back.
     */
    public static void save(DataOutputStream dataOutputStream) throws IOException {
        Log.print("iam here 1");
        int[][] arrays = toArrays();
        Log.print("iam here 2");
        for (int pos = 0; pos < arrays.length; ++pos) {
            byte listIndex = (byte) pos;

            for (int col = 0; col < arrays[listIndex].length; ++col) {
                byte entry = (byte) col;
                dataOutputStream.writeInt(arrays[listIndex][entry]);
            }
        }

        Log.print(" Package has been saved!");
    }
}
