/*
 * Joins two strings; a null part comes out as "null".
 */
package util;

public class FileNameFormatter {
    public static String concat(String a, String b) {
        return a + b;
    }
}
