package unnamed;

// a stack of skills, buffs, items, pets and equipment (slots 0 to 4)
public final class StackItem extends ItemSlot {
    public StackItem(int id, int count) {
        super(id, count);
    }
}
