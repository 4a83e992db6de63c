package unnamed;

// a stack of quest items (slot 6)
public final class QuestItem extends ItemSlot {
    public QuestItem(int id, int count) {
        super(id, count);
    }
}
