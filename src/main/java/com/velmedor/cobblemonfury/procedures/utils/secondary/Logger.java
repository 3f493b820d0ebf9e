/*
 * Prints messages to standard output wrapped in ANSI colour escape codes, so they stand out in a
 * terminal console. Each method adds RESET after the text so later output is not coloured; info
 * prints exactly as b does, and debug exactly as y does.
 */
package com.velmedor.cobblemonfury.procedures.utils.secondary;

public class Logger {

    // ANSI colour codes
    private static final String BLUE = "\u001b[34m";
    private static final String YELLOW = "\u001b[33m";
    private static final String PURPLE = "\u001b[95m";
    private static final String RESET = "\u001b[0m";

    public static void b(String param) {
        System.out.println(BLUE + param + RESET);
    }

    public static void y(String param) {
        System.out.println(YELLOW + param + RESET);
    }

    public static void p(String param) {
        System.out.println(PURPLE + param + RESET);
    }

    public static void info(String param) {
        System.out.println(BLUE + param + RESET);
    }

    public static void debug(String param) {
        System.out.println(YELLOW + param + RESET);
    }
}
