package com.dorrora.common.utils;

public class StringUtil {
    /** Joins the parts in order; a null part counts as empty. */
    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (String part : parts) {
                if (part != null) {
                    sb.append(part);
                }
            }
        }
        return sb.toString();
    }
}
