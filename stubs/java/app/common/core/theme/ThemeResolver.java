// Stand-in for an app framework's theme resolver (not served): with no alternative themes, a theme resolves to itself.
package app.common.core.theme;

public class ThemeResolver {
    public static int resolve(int themeResId) {
        return themeResId;
    }
}
