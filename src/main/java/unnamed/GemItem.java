package unnamed;

// a stack of gems (slot 5)
public final class GemItem extends ItemSlot {
    public GemItem(int id, int count) {
        super(id, count);
    }
}
