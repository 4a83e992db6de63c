/*
 * Buffers text in one shared StringBuffer and prints it only with debugMode on; with it off,
 * nothing is even stored. error also prints the stack trace either way.
 */
package unnamed;

// prints only when Config.debugMode is on; write() gathers a line that endLine() prints
public final class Log {
    private Log() {
    }

    private static StringBuffer line = new StringBuffer();

    public static void info(String s) {
        print(s);
    }

    public static void print(String s) {
        write(s);
        endLine();
    }

    public static void write(String s) {
        if (Config.debugMode) {
            line.append(s);
        }
    }

    public static void endLine() {
        if (Config.debugMode) {
            System.out.println(line.toString());
            // Emptying the buffer after printing starts the next line fresh.
            line.setLength(0);
        }
    }

    public static void flush() {
        endLine();
    }

    public static void error(Exception e) {
        print("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<" + e);
        e.printStackTrace();
        flush();
    }
}
