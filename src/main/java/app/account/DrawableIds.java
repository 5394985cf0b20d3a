/*
 * Holds one public static final integer constant and nothing else.
 */
package app.account;

public final class DrawableIds {
    public static final int countries_name_code = 0x7f020001;
}
