package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

// Data files hold sections: a line "[name]", then the section's lines up to the next "[".
// A table row is a line "key=column|column|...".
public final class StringUtil {
    private StringUtil() {
    }

    public static String readResource(String path) throws IOException {
        InputStream in = StringUtil.class.getResourceAsStream(path);
        // A missing resource becomes an IOException, so every caller's catch handles it.
        if (in == null) {
            throw new IOException("missing resource " + path);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            // Stops when read returns 0 or -1.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // Files are decoded as UTF-8.
            return new String(out.toByteArray(), "UTF-8");
        } finally {
            // Closed even when reading fails.
            in.close();
        }
    }

    public static String extractSection(String text, String name) {
        int start = text.indexOf("[" + name + "]");
        if (start < 0) {
            // A missing section gives null, which split and parseTable turn into no lines and an
            // empty table.
            return null;
        }
        // Skips the brackets too: "[skills]" moves start 8 characters.
        start += name.length() + 2;
        // The section ends at the next line that starts with "["; trim drops the newline after the
        // header.
        int end = text.indexOf("\n[", start);
        return text.substring(start, end < 0 ? text.length() : end).trim();
    }

    // each row: the key, then the columns; an empty column is null
    public static String[][] parseTable(String section, char keySeparator, char columnSeparator) {
        String[] lines = split(section, '\n');
        Vector rows = new Vector();
        for (int i = 0; lines != null && i < lines.length; i++) {
            String line = lines[i].trim();
            int at = line.indexOf(keySeparator);
            // Lines without the key separator, blank ones included, are skipped.
            if (at < 0) {
                continue;
            }
            // Only the first separator splits off the key: "3=ice|5,1" gives {"3", "ice", "5,1"}.
            String[] columns = split(line.substring(at + 1), columnSeparator);
            // Nothing after the separator gives a row holding only the key.
            String[] row = new String[columns == null ? 1 : columns.length + 1];
            row[0] = line.substring(0, at);
            for (int j = 1; j < row.length; j++) {
                row[j] = columns[j - 1].length() == 0 ? null : columns[j - 1];
            }
            rows.addElement(row);
        }
        String[][] table = new String[rows.size()][];
        rows.copyInto(table);
        return table;
    }

    // null for an empty field
    public static String[] split(String field, char separator) {
        if (field == null || field.length() == 0) {
            return null;
        }
        Vector parts = new Vector();
        int from = 0;
        int at;
        // Empty parts are kept: "a,,b" gives three parts and "a," gives two.
        while ((at = field.indexOf(separator, from)) >= 0) {
            parts.addElement(field.substring(from, at));
            from = at + 1;
        }
        parts.addElement(field.substring(from));
        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }

    // ids are stored as 0xff & id; -1 when the id is absent
    public static int findIndex(int id, byte[] ids) {
        for (int i = 0; i < ids.length; i++) {
            // Only the low 8 bits count, so id 200 matches a stored -56; the first match wins.
            if ((0xff & ids[i]) == (0xff & id)) {
                return i;
            }
        }
        return -1;
    }
}
