/*
 * Checks the data tables, which are loaded once before the tests: enemy stats by level, enemy
 * rewards and id lists, and text colours and sprite names. Expected values are written as sums, so
 * each term can be checked by hand.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class DataTablesTest {
    @BeforeClass
    public static void load() {
        Assets.load();
    }

    @Test
    public void enemyStatsGrowByLevelFromTheirBase() {
        // enemy 12 is the third row of "/b/1"
        assertEquals("山贼头目", EnemyInfoTable.getName(12));
        assertEquals(8, EnemyInfoTable.getBaseLevel(12));
        // At level 1 each stat is the base value itself: exp 30, hp 120, speed 9.
        assertEquals(30, EnemyInfoTable.getExp(12, (byte) 1));
        assertEquals(30 + 30 * 3 + 4, EnemyInfoTable.getExp(12, (byte) 32));
        assertEquals(120, EnemyInfoTable.getHp(12, (byte) 1));
        // 120 * 11 * 110 / 100 is 1452 in integer arithmetic.
        assertEquals(120 * 11 * 110 / 100, EnemyInfoTable.getHp(12, (byte) 12));
        assertEquals(3537, EnemyInfoTable.getHp(12, (byte) 22));
        assertEquals(484, EnemyInfoTable.getMp(12, (byte) 12));
        assertEquals(20 + 2 * 4, EnemyInfoTable.getAttack(12, (byte) 3));
        assertEquals(20 + 40 * 4 + 5, EnemyInfoTable.getAttack(12, (byte) 42));
        assertEquals(12 + 2 * 6, EnemyInfoTable.getDefense(12, (byte) 3));
        assertEquals(10 + 2 * 5, EnemyInfoTable.getMagic(12, (byte) 3));
        assertEquals(9, EnemyInfoTable.getSpeed(12, (byte) 1));
        assertEquals(9 + 4, EnemyInfoTable.getSpeed(12, (byte) 2));
        assertEquals(9 + 40 * 4 + 5, EnemyInfoTable.getSpeed(12, (byte) 42));
        assertEquals(15 + 2, EnemyInfoTable.getHpGrowth(12, (byte) 3));
        assertEquals(6, EnemyInfoTable.getMpGrowth(12, (byte) 3));
    }

    @Test
    public void enemyRewardsSkillsAndActions() {
        assertEquals(120, EnemyInfoTable.getRewardGold(12));
        assertEquals(30, EnemyInfoTable.getBaseLuck(12));
        assertArrayEquals(new byte[] {3, 4, 5}, EnemyInfoTable.getEquipIds(12));
        // Each skill entry packs two bytes into a short: 1 << 8 | 2 is 258, with high byte 1 and
        // low byte 2.
        assertArrayEquals(new short[] {1 << 8 | 2, 3 << 8 | 1}, EnemyInfoTable.getSkillIds(12));
        assertArrayEquals(new byte[] {5, 6}, EnemyInfoTable.getDropIds(12));
        assertArrayEquals(new byte[] {2}, EnemyInfoTable.getStateIds(12));
        assertEquals(7, EnemyInfoTable.getActionId(12, 4));
        assertEquals(5, EnemyInfoTable.getActionId(12, 6));
        // enemy 7 has no equipment and no skills
        assertNull(EnemyInfoTable.getEquipIds(7));
        assertNull(EnemyInfoTable.getSkillIds(7));
        assertArrayEquals(new byte[] {0, 1}, EnemyInfoTable.getStateIds(7));
    }

    @Test
    public void coloursAndSpriteNames() {
        assertEquals(0xff0000, TextColorTable.getColor('R'));
        assertEquals(0x00ff00, TextColorTable.getColor("G"));
        assertEquals(0xffcc66, TextColorTable.getColor("title"));
        // Unknown colour keys, whether a character or a name, give -1.
        assertEquals(-1, TextColorTable.getColor('X'));
        assertEquals(-1, TextColorTable.getColor("nothing"));
        // Id -1 reads the first row of sprite names.
        assertEquals("hit", TextColorTable.getSpxName((byte) -1));
        assertEquals("fire", TextColorTable.getSpxName((byte) 0));
        // getSpxRow gives the whole row; getSpxName gave its first entry.
        assertArrayEquals(new String[] {"fire", "fire_big"}, TextColorTable.getSpxRow((byte) 0));
    }
}
