/*
 * Loads the colour and sprite-name table, then the enemy table, then the skill table.
 */
package unnamed;

public final class Assets {
    private Assets() {
    }

    public static void load() {
        TextColorTable.load();
        EnemyInfoTable.load();
        SkillTable.load();
    }
}
