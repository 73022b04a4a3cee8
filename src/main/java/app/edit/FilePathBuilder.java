package app.edit;

import java.io.File;

public final class FilePathBuilder {
    /**
     * Appends the absolute path, then s, p and e, with no separators added.
     */
    public static void appendPath(File f, StringBuilder o, String s, String p, String e) {
        o.append(f.getAbsolutePath());
        o.append(s);
        o.append(p);
        o.append(e);
    }
}
