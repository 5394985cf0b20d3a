// Stand-in for an app framework's theme switch (not served): no alternative themes are configured, so switching is off.
package app.common.core.theme;

public class ThemeConfig {
    public interface ThemeListener {
        int getOriginTheme();
    }

    public static boolean isThemeSwitchEnabled() {
        return false;
    }
}
