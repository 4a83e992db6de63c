package unnamed;

public final class Config {
    private Config() {
    }

    public static boolean showErrorAlert = false;
    // on with the system property debug=true
    public static boolean debugMode = "true".equals(System.getProperty("debug"));

    // set by the Engine canvas
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Half the screen size, rounded down: a 175-pixel width gives 87.
     */
    public static int centerX;
    public static int centerY;

    // key codes of the default device
    public static int keyLeft = -3;
    public static int keyRight = -4;
    public static int keyUp = -1;
    public static int keyDown = -2;
    public static int keySelect = -5;
    public static int keyConfirm = -6;
    public static int keyBack = -7;
}
