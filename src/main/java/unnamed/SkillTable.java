/*
 * Loads skill rows into two parallel arrays, ids and per-level effect ids, and answers a skill's
 * effect at a level by finding the row index of its id.
 */
package unnamed;

import java.io.IOException;

public final class SkillTable {
    private SkillTable() {
    }

    private static byte[] ids;
    // the effect ids of each skill, by level from 1
    private static byte[][] effectIds;

    // section "skills" of "/b/1": id=name|effect ids by level
    public static void load() {
        String[][] rows;
        try {
            rows = StringUtil.parseTable(StringUtil.extractSection(StringUtil.readResource("/b/1"), "skills"), '=', '|');
        } catch (IOException e) {
            Log.error(e);
            // On a read error the arrays keep their old contents, which are null on a first load.
            return;
        }
        ids = new byte[rows.length];
        effectIds = new byte[rows.length][];
        for (int i = 0; i < rows.length; i++) {
            ids[i] = (byte) Integer.parseInt(rows[i][0]);
            String[] t = StringUtil.split(rows[i][2], ',');
            effectIds[i] = new byte[t.length];
            for (int k = 0; k < t.length; k++) {
                effectIds[i][k] = Byte.parseByte(t[k]);
            }
            Log.info("skill " + rows[i][0] + " " + rows[i][1] + " effects " + rows[i][2]);
        }
    }

    public static int getEffectId(int skillId, int level) {
        // Level 1 is index 0: a row id=name|4,5 gives effect 4 at level 1 and 5 at level 2.
        return effectIds[StringUtil.findIndex(skillId, ids)][level - 1];
    }
}
