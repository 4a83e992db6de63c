/*
 * Runs the title menu as a state machine on the state byte: 0 cycles through option icons, 1 hands
 * keys and painting to the info panel, 4 and 8 show scrolling about and help text, and 16 asks to
 * confirm exit. handleKey moves between states and paint draws the current one, both switching on
 * the same values. The constructor loads assets and initializes GameData and ItemStore, onShow
 * prepares images and the info panel, and release unloads them. The text-page scroll offset is
 * static and shared by drawSubMenu and scrollSubMenu.
 */
package unnamed;

import com.molyfun.engine._main.TheInnOfJustice;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class MainMenu extends Screen {
    /**
     * Set by the constructor; resetState reaches the screen through it, so a MainMenu must be
     * constructed first.
     */
    private static MainMenu instance;
    /**
     * Only entries 1, 2 and 3 are read here: the help and about page titles and the exit prompt.
     */
    private static String[] labels = new String[]{"音效开关", "帮助", "关于", "确定退出游戏?", "打开", "关闭"};
    private byte selectedIndex = 0;
    private byte state = 0;
    private Image lastImage;
    public static boolean openedStore = false;
    private static InfoPanel infoPanel;

    public MainMenu(int state) {
        // Menu order by position; each value is a code that handleKey dispatches on and paint uses
        // to index menuIcons, so position 2 shows and runs code 6.
        optionCodes = new byte[]{0, 1, 6, 3, 4, 5};
        subState = 0;
        instance = this;
        Assets.load();
        this.state = (byte) state;
        GameData.init();
        ItemStore.init();
    }

    public final void onKeyReleased(int key) {
    }

    public final void onPointerPressed(int x, int y) {
    }

    public final void handleKey(int key) {
        switch (state) {
            case 0:
                // Left from position 0 goes to -1 and wraps to the last position, 5; right from 5
                // goes to 6 and wraps to 0.
                if (key == Config.keyLeft || key == Canvas.KEY_NUM4) {
                    --selectedIndex;
                    selectedIndex = (byte) (selectedIndex > -1 ? selectedIndex : optionCodes.length - 1);
                }

                if (key == Config.keyRight || key == Canvas.KEY_NUM6) {
                    ++selectedIndex;
                    selectedIndex = (byte) (
                            selectedIndex < optionCodes.length ? selectedIndex : 0);
                }

                if (key == Config.keySelect || key == Config.keyConfirm || key == Canvas.KEY_NUM5) {
                    // Code 0 calls returnToMain, 1 opens the info panel, 3 the help page (state
                    // 8), 4 the about page (state 4), 5 the exit prompt and 6 an external request;
                    // both pages reset scrollOffset so they open at the top.
                    switch (optionCodes[selectedIndex]) {
                        case 0:
                            returnToMain();
                            break;
                        case 1:
                            state = 1;
                            break;
                        case 3:
                            state = 8;
                            scrollOffset = 0;
                            break;
                        case 4:
                            state = 4;
                            scrollOffset = 0;
                            break;
                        case 5:
                            state = 16;
                            break;
                        case 6:
                            try {
                                // The game quits only when the request returns true; a
                                // ConnectionNotFoundException is logged and the menu stays.
                                openedStore = TheInnOfJustice.getInstance().platformRequest(
                                        "http://games.example/go/more");
                                if (openedStore) {
                                    TheInnOfJustice.quit();
                                }
                            } catch (ConnectionNotFoundException e) {
                                Log.print("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<" + e);
                                Log.print("@<com.molyfun.engine.focus.impl.SysMenu.keypressed>");
                                e.printStackTrace();
                                Log.flush();
                            }
                            break;
                    }

                    return;
                }
                break;
            case 1:
                infoPanel.handleKey(key);
                break;
            case 4:
            case 8:
                // Scrolling runs first; back then returns to the menu without resetting the
                // offset, which opening a page does instead.
                scrollSubMenu(key, state);
                if (key == Config.keyBack) {
                    state = 0;
                }
                break;
            case 16:
                // Exit takes two steps: confirm moves from the prompt to subState 1, which shows
                // lastImage; there back quits at once, and confirm sets openedStore before the
                // request and ignores its result, so the quit follows unless the request throws.
                switch (subState) {
                    case 0:
                        if (key == Config.keyBack) {
                            state = 0;
                            return;
                        }

                        if (key == Config.keyConfirm) {
                            subState = 1;
                            return;
                        }
                        break;
                    case 1:
                        if (key == Config.keyBack) {
                            TheInnOfJustice.quit();
                            return;
                        }

                        if (key == Config.keyConfirm) {
                            try {
                                openedStore = true;
                                TheInnOfJustice.getInstance().platformRequest(
                                        "http://games.example/go/more");
                                if (openedStore) {
                                    TheInnOfJustice.quit();
                                    return;
                                }
                            } catch (ConnectionNotFoundException e) {
                                Log.print(
                                        "<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<" + e);
                                Log.print(
                                        "@<com.molyfun.engine.focus.impl.SysMenu.keypressed>");
                                e.printStackTrace();
                                Log.flush();
                            }
                        }
                }
        }

    }

    public final void paint(Graphics g) {
        resetClip(g);
        setBackground(g, 0);
        switch (state) {
            case 0:
                setBackground(g, 3330991);
                Painter.drawImage(Images.titleImage, g, Config.centerX, Config.centerY / 2,
                        Graphics.HCENTER | Graphics.VCENTER, Sprite.TRANS_NONE);
                Painter.drawImage(Images.menuIcons[optionCodes[selectedIndex]], g, Config.centerX,
                        Config.screenHeight * 3 / 4 + 20, Graphics.HCENTER | Graphics.VCENTER, Sprite.TRANS_NONE);
                // arrows blink between two offsets
                textOffsetX = (byte) (Engine.frameCount % 20 > 9 ? 20 : 10);
                // Frames 0 to 9 of each 20 give an offset of 10 and frames 10 to 19 give 20, so
                // both arrows move 10 pixels outward for half of each cycle.
                Painter.drawImage(Images.arrowImage, g, Config.screenWidth / 4 - textOffsetX, Config.screenHeight * 3 / 4 + 20,
                        Graphics.RIGHT | Graphics.VCENTER, Sprite.TRANS_NONE);
                Painter.drawImage(Images.arrowImage, g, Config.screenWidth * 3 / 4 + textOffsetX, Config.screenHeight * 3 / 4 + 20,
                        Graphics.LEFT | Graphics.VCENTER, Sprite.TRANS_MIRROR);
                break;
            case 1:
                infoPanel.paint(g);
                break;
            case 4:
            case 8:
                drawSubMenu(g, state);
                break;
            case 16:
                // Any subState other than 0 or 1 returns before the two frames are drawn.
                switch (subState) {
                    case 0:
                        g.setColor(16764006);
                        g.setFont(Fonts.font);
                        g.drawString(labels[3], Config.centerX, Config.screenHeight / 3,
                                Graphics.HCENTER | Graphics.TOP);
                        break;
                    case 1:
                        g.drawImage(lastImage, Config.centerX, Config.centerY, Graphics.HCENTER | Graphics.VCENTER);
                        break;
                    default:
                        return;
                }

                Painter.drawFrame(g, 16764006, (byte) 0, 4, Config.screenWidth - 4, Config.screenHeight - 4);
                Painter.drawFrame(g, 16764006, (byte) 1, 4, Config.screenWidth - 4, Config.screenHeight - 4);
        }

    }

    public final void onHide() {
        switch (state) {
            case 0:
                break;
            case 1:
                infoPanel.hide();
        }

    }

    /**
     * Shared by option 0 and goBack: loads all images and resets GameData before navigating and
     * switching the scene manager to scene 2 at GameData.startScene.
     */
    private static void returnToMain() {
        Images.loadAll();
        GameData.reset();
        Navigator.navigate((byte) 0, false);
        Engine.getSceneManager().change((byte) 2, 0, GameData.startScene);
    }

    public final void resetSubState() {
        subState = 0;
    }

    public final void release() {
        Images.unload();
        lastImage = null;
        state = 0;
        selectedIndex = 0;
    }

    /**
     * Runs on each show; a failed load of lastImage leaves it as it was and puts an error alert
     * with no timeout on the display.
     */
    public final void onShow(int code) {
        Images.prepare();
        infoPanel = InfoPanel.getInstance();
        InfoPanel.setMode((byte) 0);
        InfoPanel.setVisible(true);
        infoPanel.show();

        try {
            lastImage = Images.loadImage("/g/last.png");
        } catch (IOException e) {
            Log.error(e);
            Alert alert = new Alert("出现错误!", e.toString(), null, AlertType.ERROR);
            alert.setTimeout(Alert.FOREVER);
            TheInnOfJustice.getDisplay().setCurrent(alert);
        }

    }

    public static void resetState() {
        instance.state = 0;
    }

    public static void goBack() {
        returnToMain();
    }

    /**
     * Zero or negative, and changed only in steps of scrollStep or reset to 0, so it stays a
     * multiple of 22.
     */
    private static short scrollOffset = 0;
    private static byte itemGap = 4;
    private static byte scrollStep = 22;
    private static short scrollLimit;
    private byte[] optionCodes;
    private byte subState = 0;
    private byte textOffsetX;

    static {
        // E.g. a 320-pixel screen gives 320 - 64 = 256; drawSubMenu clips the text to this height
        // starting at y = 34.
        scrollLimit = (short) (Config.screenHeight - 22 - 30 - 12);
    }

    public static void drawSubMenu(Graphics g, byte which) {
        g.setColor(0);
        g.fillRect(0, 0, Config.screenWidth, Config.screenHeight);
        String title = null;
        String[] content = null;
        switch (which) {
            case 4:
                title = labels[2];
                content = Images.aboutLines;
                break;
            case 8:
                title = labels[1];
                content = Images.helpLines;
        }

        g.setColor(16764006);
        g.setFont(Fonts.font);
        g.drawString(title, Config.centerX, 30, Graphics.HCENTER | Graphics.BOTTOM);
        g.setClip(0, 22 + 12, Config.screenWidth, scrollLimit);
        if (content != null) {
            Painter.drawList(g, false, 16764006, 4, 22 + 12 + scrollOffset, 0, 4, content, 0);
        }

        resetClip(g);
        Painter.drawFrame(g, 16764006, (byte) 1, 4, Config.screenWidth - 4, Config.screenHeight - 4);
    }

    public static void resetScroll() {
        scrollOffset = 0;
    }

    public static void scrollSubMenu(int key, byte which) {
        String[] content = null;
        switch (which) {
            case 4:
                content = Images.aboutLines;
                break;
            case 8:
                content = Images.helpLines;
        }

        if (content != null) {
            if (key == Config.keyDown || key == Canvas.KEY_NUM8) {
                // Down works only while the text's total height still overruns the window: 20
                // lines of height 16 plus the gap of 4 make 400, so from 0 the offset steps by 22
                // to -154, where 400 - 154 = 246 fits a 256 window.
                if (content.length * (Fonts.lineHeight + itemGap) + scrollOffset <= scrollLimit) {
                    return;
                }

                scrollOffset = (short) (scrollOffset - scrollStep);
            }

            if (key == Config.keyUp || key == Canvas.KEY_NUM2) {
                // Up stops at 0, and since every step is 22 the offset lands back on exactly 0.
                if (scrollOffset >= 0) {
                    return;
                }

                scrollOffset = (short) (scrollOffset + scrollStep);
            }

        }
    }
}
