/*
 * A stack of one item id whose count is a byte; adding and removing cast back to byte, so 127 plus
 * 1 wraps to -128.
 */
package unnamed;

public abstract class ItemSlot {
    public int id;
    public byte count;

    protected ItemSlot(int id, int count) {
        this.id = id;
        this.count = (byte) count;
    }

    public void addCount(int amount) {
        count = (byte) (count + amount);
    }

    public void removeCount(int amount) {
        count = (byte) (count - amount);
    }
}
