/*
 * Test harness shared by the UI tests: start runs the MIDlet once in MicroEmulator's headless
 * device and waits for the Engine canvas to become current. It then installs a proxy device that
 * records platformRequest URLs, counts notifyDestroyed calls and drops destroyMIDletContext,
 * passing every other call to the real device. press and screen go through callSerially, so a test
 * sees the MIDlet after it has handled the event.
 */
package unnamed;

import com.molyfun.engine._main.TheInnOfJustice;

import java.lang.reflect.Proxy;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.MicroEmulator;
import org.microemu.app.Headless;

/** Starts the MIDlet once in MicroEmulator's headless device and drives it as the device does. */
final class Host {
    static Engine engine;
    private static Display display;
    private static DisplayAccess access;
    private static MIDletContext context;
    /** URLs the MIDlet handed to platformRequest, and how many times it asked to quit. */
    static final Vector<String> requests = new Vector<>();
    static boolean platformAnswer;
    static int quits;

    static synchronized void start() throws Exception {
        // Synchronized and guarded by engine, so the emulator starts once however many test
        // classes call this.
        if (engine != null) {
            return;
        }
        Headless.main(new String[] {"--usesystemclassloader", TheInnOfJustice.class.getName()});
        display = TheInnOfJustice.getDisplay();
        // At most 100 polls 50 ms apart, about 5 seconds.
        for (int i = 0; i < 100 && !(display.getCurrent() instanceof Engine); i++) {
            Thread.sleep(50);
        }
        engine = (Engine) display.getCurrent();
        // The context and display access come from the real bridge, before the proxy replaces it.
        context = MIDletBridge.getMIDletContext(TheInnOfJustice.getInstance());
        access = context.getMIDletAccess().getDisplayAccess();
        MicroEmulator device = MIDletBridge.getMicroEmulator();
        MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(Host.class.getClassLoader(),
                new Class<?>[] {MicroEmulator.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "platformRequest":
                            requests.add((String) args[0]);
                            // Tests choose what the MIDlet's platformRequest gets back by setting
                            // platformAnswer.
                            return platformAnswer;
                        case "notifyDestroyed":
                            quits++;
                            // The quit is counted, not forwarded to the real device.
                            return null;
                        case "destroyMIDletContext":
                            return null;
                        default:
                            return method.invoke(device, args);
                    }
                }));
    }

    static Display display() {
        return display;
    }

    /** Presses and releases a key on the device, and waits until the MIDlet has handled it. */
    static void press(int key) throws InterruptedException {
        access.keyPressed(key);
        access.keyReleased(key);
        // An empty task queued after the key events runs only once they are handled, so returning
        // means the key took effect, or 5 seconds passed.
        serially(() -> { });
        // a quit drops the MIDlet's context; the tests go on with it
        MIDletBridge.registerMIDletContext(context);
    }

    static void serially(Runnable r) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        display().callSerially(() -> {
            r.run();
            done.countDown();
        });
        done.await(5, TimeUnit.SECONDS);
    }

    /** What the canvas paints now, as RGB pixels. */
    static int[] screen() throws InterruptedException {
        Image image = Image.createImage(Config.screenWidth, Config.screenHeight);
        // Paints straight into an off-screen image on the event thread, using the same paint that
        // the engine loop calls.
        serially(() -> engine.paint(image.getGraphics()));
        int[] rgb = new int[Config.screenWidth * Config.screenHeight];
        image.getRGB(rgb, 0, Config.screenWidth, 0, 0, Config.screenWidth, Config.screenHeight);
        for (int i = 0; i < rgb.length; i++) {
            // Alpha is masked off, so pixels compare as plain 0xRRGGBB values.
            rgb[i] &= 0xffffff;
        }
        return rgb;
    }

    static int pixel(int[] screen, int x, int y) {
        return screen[y * Config.screenWidth + x];
    }
}
