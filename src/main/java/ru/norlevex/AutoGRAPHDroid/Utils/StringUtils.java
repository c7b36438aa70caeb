/*
 * Null-tolerant string helpers: null becomes empty text, and null and empty both count as empty.
 */
package ru.norlevex.AutoGRAPHDroid.Utils;

public class StringUtils {

    public static String getString(String value){
        return value == null ? "" : value;
    }

    public static Boolean nullOrEmpty(String value){
        return value == null || value.equals("");
    }

}
