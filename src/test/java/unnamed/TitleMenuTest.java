/*
 * Drives the title menu in the running emulator with device key codes and checks what is painted:
 * option icons and their blinking arrows, browsing, the help, about and info texts, more games,
 * exit and a new game. After each test a fresh menu is made through Navigator on the event thread,
 * so each test starts on the first option.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class TitleMenuTest {
    /**
     * MENU is the menu background, ARROW the arrow colour, and LAST the colour at the centre of
     * the image shown on exit.
     */
    static final int MENU = 3330991, ARROW = 0xffcc66, LAST = 0x808080;
    // option icon colours in optionCodes order: codes 0, 1, 6, 3, 4, 5
    static final int[] ICONS = {0xc03030, 0x3090c0, 0xd09020, 0x30a050, 0x9050c0, 0x606060};
    /**
     * These are the same codes as Config's default keys; digits are sent as characters such as
     * '6'.
     */
    static final int LEFT = -3, RIGHT = -4, UP = -1, DOWN = -2, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;
    static final String MORE_GAMES = "http://games.example/go/more";

    @BeforeClass
    public static void startGame() throws Exception {
        Host.start();
    }

    @After
    public void backToMenu() throws Exception {
        Host.serially(() -> Navigator.navigate((byte) 1, false));
    }

    static int icon() throws InterruptedException {
        // The pixel at the middle column, 20 below three quarters of the height, lies on the
        // current option's icon.
        return Host.pixel(Host.screen(), Config.centerX, Config.screenHeight * 3 / 4 + 20);
    }

    /**
     * Each RIGHT moves one option on, so select(n) reaches index n from the first option.
     */
    static void select(int index) throws InterruptedException {
        for (int i = 0; i < index; i++) {
            Host.press(RIGHT);
        }
    }

    /** How many pixels of the black background's box are drawn over. */
    static int ink(int[] screen, int x0, int y0, int x1, int y1) {
        // Counts pixels that are not black in the box from (x0, y0) up to but not including (x1,
        // y1).
        int n = 0;
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                n += Host.pixel(screen, x, y) != 0 ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void startOpensTitleMenuWithBlinkingArrows() throws Exception {
        assertTrue(Navigator.current instanceof MainMenu);
        assertSame(Host.engine, Host.display().getCurrent());
        int[] s = Host.screen();
        assertEquals(MENU, Host.pixel(s, 2, 2));
        assertEquals(0xe0c080, Host.pixel(s, Config.centerX, Config.centerY / 2));
        assertEquals(ICONS[0], icon());
        // the left arrow stands 10 or 20 pixels left of a quarter of the width, as the frame count goes
        boolean near = false, far = false;
        // Polls up to 100 screens 20 ms apart until both positions are seen, since the engine
        // thread moves the arrow as frames go by.
        for (int i = 0; i < 100 && !(near && far); i++) {
            // 12 pixels left lies between the two offsets, so it shows the arrow in one position
            // and the background in the other.
            int p = Host.pixel(Host.screen(), Config.screenWidth / 4 - 12, Config.screenHeight * 3 / 4 + 20);
            near |= p == ARROW;
            far |= p == MENU;
            Thread.sleep(20);
        }
        assertTrue(near && far);
    }

    @Test
    public void arrowsAndDigitsBrowseAndWrap() throws Exception {
        Host.press(LEFT);
        // LEFT from the first option wraps to the last.
        assertEquals(ICONS[5], icon());
        Host.press('6');
        // '6' moves right and wraps from the last option to the first.
        assertEquals(ICONS[0], icon());
        for (int i = 1; i < 6; i++) {
            Host.press(i % 2 == 0 ? RIGHT : '6');
            assertEquals(ICONS[i], icon());
        }
        Host.press('6');
        assertEquals(ICONS[0], icon());
        // '4' moves left: from the first option to the last, then one back to index 4.
        Host.press('4');
        Host.press('4');
        assertEquals(ICONS[4], icon());
    }

    @Test
    public void helpScrollsItsLongTextAndReturns() throws Exception {
        select(3);
        Host.press(FIRE);
        int[] top = Host.screen();
        assertEquals(0, Host.pixel(top, 1, 1));
        assertTrue(ink(top, 8, 12, Config.screenWidth - 8, 30) > 0);
        assertTrue(ink(top, 8, 34, Config.screenWidth - 8, 34 + Fonts.lineHeight) > 0);
        Host.press(UP);
        // UP at the top changes nothing.
        assertArrayEquals(top, Host.screen());
        Host.press(DOWN);
        int[] down = Host.screen();
        assertFalse(java.util.Arrays.equals(top, down));
        Host.press('8');
        Host.press('2');
        // '8' and '2' scroll opposite ways and cancel out.
        assertArrayEquals(down, Host.screen());
        Host.press(UP);
        assertArrayEquals(top, Host.screen());
        Host.press(SOFT_RIGHT);
        // SOFT_RIGHT is Config's back key and returns to the help option.
        assertEquals(ICONS[3], icon());
    }

    @Test
    public void aboutTextIsShortAndDoesNotScroll() throws Exception {
        select(4);
        Host.press('5');
        int[] about = Host.screen();
        assertTrue(ink(about, 8, 34, Config.screenWidth - 8, 34 + Fonts.lineHeight) > 0);
        Host.press(DOWN);
        assertArrayEquals(about, Host.screen());
        Host.press(SOFT_RIGHT);
        assertEquals(ICONS[4], icon());
    }

    @Test
    public void infoPanelShowsItsTextAndReturns() throws Exception {
        select(1);
        // SOFT_LEFT on the second option opens the info panel.
        Host.press(SOFT_LEFT);
        int[] info = Host.screen();
        assertEquals(0, Host.pixel(info, 1, 1));
        assertTrue(ink(info, 8, 12, Config.screenWidth - 8, 12 + Fonts.lineHeight) > 0);
        Host.press(FIRE);
        // The panel ignores FIRE.
        assertArrayEquals(info, Host.screen());
        Host.press(SOFT_RIGHT);
        assertEquals(ICONS[1], icon());
    }

    @Test
    public void moreGamesQuitsOnlyWhenThePlatformSaysSo() throws Exception {
        select(2);
        int quits = Host.quits;
        Host.platformAnswer = false;
        Host.press(FIRE);
        // The request is made, but when the platform answers false the MIDlet stays on the menu.
        assertEquals(MORE_GAMES, Host.requests.lastElement());
        assertEquals(quits, Host.quits);
        assertEquals(ICONS[2], icon());
        Host.platformAnswer = true;
        Host.press(FIRE);
        assertEquals(quits + 1, Host.quits);
    }

    @Test
    public void exitPromptsThenShowsLastImage() throws Exception {
        Host.press(LEFT);
        Host.press(FIRE);
        int[] prompt = Host.screen();
        assertTrue(ink(prompt, 8, Config.screenHeight / 3, Config.screenWidth - 8,
                Config.screenHeight / 3 + Fonts.lineHeight) > 0);
        Host.press(SOFT_RIGHT);
        assertEquals(ICONS[5], icon());
        Host.press(FIRE);
        // Confirming with SOFT_LEFT shows the last image.
        Host.press(SOFT_LEFT);
        assertEquals(LAST, Host.pixel(Host.screen(), Config.centerX, Config.centerY));
        int quits = Host.quits, requests = Host.requests.size();
        Host.press(SOFT_RIGHT);
        assertEquals(quits + 1, Host.quits);
        // Quitting from the last image with SOFT_RIGHT makes no platform request.
        assertEquals(requests, Host.requests.size());
        Host.platformAnswer = false;
        Host.press(SOFT_LEFT);
        assertEquals(MORE_GAMES, Host.requests.lastElement());
        // SOFT_LEFT makes the request and quits even though the platform answered false.
        assertEquals(quits + 2, Host.quits);
    }

    @Test
    public void newGameShowsStartSceneWithStartItems() throws Exception {
        Screen menu = Navigator.current;
        ItemStore.addItem(2, 77, 1);
        Host.press(FIRE);
        assertSame(Engine.getSceneManager(), Navigator.current);
        assertNull(Images.titleImage);
        assertNotNull(Images.gridImage);
        // The new game rebuilt the store from the start items, so the extra item is gone.
        assertEquals(0, ItemStore.getItemCount((byte) 2, 77));
        // the stand-in paints exactly the values it was handed: the start scene of the data file
        int[] shown = Host.screen();
        assertEquals(3, GameData.startScene);
        Engine.getSceneManager().change((byte) 2, 0, 4);
        assertFalse(java.util.Arrays.equals(shown, Host.screen()));
        Engine.getSceneManager().change((byte) 2, 0, 3);
        assertArrayEquals(shown, Host.screen());
        assertNotSame(menu, Navigator.current);
    }
}
