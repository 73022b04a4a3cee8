package app.edit;

import java.io.File;

public final class FilePathBuilder {
    /**
     * Appends the absolute path, then separator, name and end, with nothing added between them.
     */
    public static void appendPath(File file, StringBuilder out, String separator, String name, String end) {
        out.append(file.getAbsolutePath());
        out.append(separator);
        out.append(name);
        out.append(end);
    }
}
