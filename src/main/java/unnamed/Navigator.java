/*
 * Holds the current screen and swaps it: the old one is hidden and, unless keep is true, released.
 * Id 0 reuses the shared scene manager, and any other id makes a new MainMenu.
 */
package unnamed;

public final class Navigator {
    private Navigator() {
    }

    public static Screen current;

    // id 0 is the scene, id 1 the title menu
    public static void navigate(byte id, boolean keep) {
        if (current != null) {
            current.onHide();
            if (!keep) {
                current.release();
            }
        }
        Screen next = id == 0 ? (Screen) Engine.getSceneManager() : new MainMenu(0);
        next.onShow(id);
        current = next;
    }
}
