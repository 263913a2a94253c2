/*
 * Counts how often one string occurs inside another, overlapping matches included.
 */
package com.melleren.egoshe.utils;

public class StringUtil {
    public static int checkCountWithTarget(String target, String sourceStr) {

        int count = 0;
        int index = -1;
        do {
            // Each new search starts one past the last hit, so "aa" in "aaaa" counts 3.
            index++;
            index = sourceStr.indexOf(target, index);
            if (index < 0) {
                break;
            } else count++;

        } while (true);
        return count;
    }
}
