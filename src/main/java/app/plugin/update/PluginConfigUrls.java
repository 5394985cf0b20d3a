/*
 * Supplies the fixed endpoint address for the plugin configuration request.
 */
package app.plugin.update;

public class PluginConfigUrls {

    public static String getModuleSettingUrl() {
        return "https://security.example/api/plugin/config/v1/";
    }
}
