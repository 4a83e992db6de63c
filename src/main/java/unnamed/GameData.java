/*
 * Keeps the new-game data: init reads the start scene and start items and hands the items to
 * ItemStore, and reset clears progress and rebuilds the store from those items.
 */
package unnamed;

import java.io.IOException;

public final class GameData {
    private GameData() {
    }

    public static int startScene;
    private static String[] startItems;

    // section "newgame" of "/b/1": row 0 the start scene, row 1 the start items as slot,id,count triples
    public static void init() {
        try {
            String[][] rows = StringUtil.parseTable(
                    StringUtil.extractSection(StringUtil.readResource("/b/1"), "newgame"), '=', '|');
            startScene = Integer.parseInt(rows[0][1]);
            startItems = StringUtil.split(rows[1][1], ',');
        } catch (IOException e) {
            Log.error(e);
        }
        ItemStore.setData(startItems);
    }

    public static void reset() {
        GameProgress.clear();
        // setData must come before init, since init builds the slots from the data that was set.
        ItemStore.setData(startItems);
        ItemStore.init();
    }
}
