package app.plugin.update;

public class PluginConfigUrls {

    public static String getModuleSettingUrl() {
        String url = "https://security.example/api/plugin/config/v1/";
        return url;
    }
}
