/*
 * Builds plugin attributes from the bundled asset plugins.conf, a JSON array whose object entries
 * each become one PluginAttribute. A read or parse failure, empty text or an empty array yields an
 * empty list instead of an exception.
 */
package com.bytedance.frameworks.plugin.pm;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.frameworks.plugin.dependency.PluginAttribute;
import com.bytedance.frameworks.plugin.util.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PluginConfigLoader {

	//现在加载插件配置从一个json文件中拿到配置属性
    public static Collection<PluginAttribute> loadPluginAttributes(Context context) {
        String str = null;
        try {
            // Failure to open or copy the asset is swallowed, so str stays null and the method
            // returns the empty list.
            InputStream in = context.getAssets().open("plugins.conf");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            FileUtils.copy(in, out);
            str = out.toString();
        } catch (Exception e) {
        }
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONArray pluginsConf = new JSONArray(str);
                if (pluginsConf.length() > 0) {
                    List<PluginAttribute> plugins = new ArrayList<PluginAttribute>();
                    for (int i = 0; i < pluginsConf.length(); i++) {
                        // Array elements that are not JSON objects give null here and are skipped.
                        JSONObject plugin = pluginsConf.optJSONObject(i);
                        if (plugin != null) {
                            PluginAttribute attribute = new PluginAttribute();
                            attribute.name = plugin.optString("packageName");
                            attribute.path = plugin.optString("pluginName");
                            attribute.minVersion = plugin.optInt("pluginType");
                            // loadSign equal to 1 selects RIGHTNOW, and any other value or a
                            // missing key selects LAZY.
                            attribute.loadMode = plugin.optInt("loadSign") == 1 ? PluginAttribute.LoadMode.RIGHTNOW : PluginAttribute.LoadMode.LAZY;
                            // Bit 0x04 of pluginType forces RIGHTNOW whatever loadSign says; for
                            // example, pluginType 6 has that bit set and 3 does not.
                            if((attribute.minVersion & 0x04) != 0){
                                attribute.loadMode = PluginAttribute.LoadMode.RIGHTNOW;
                            }
                            plugins.add(attribute);
                        }
                    }
                    return plugins;
                }
            } catch (Exception e) {
            }
        }
        return Collections.emptyList();
    }

}
