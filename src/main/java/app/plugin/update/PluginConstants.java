/*
 * Groups public static int values that are not final, so any code can reassign them.
 */
package app.plugin.update;

public class PluginConstants {

    public static int modeOne = 1;

    public static int modeTwo = 2;

    public static int counter = 0;

    public static int maxRetry = 100;

    public static int defaultPriority = 99;

    public static int invalidId = -1;
}
