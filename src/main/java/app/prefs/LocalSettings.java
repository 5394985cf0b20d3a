/*
 * Caches one SharedPreferences wrapper per file name in a synchronized map, so every lookup of a
 * given name returns the same instance, opened in private mode; getDefault fixes the name. getLong
 * reads straight through, and putLong writes via apply, which saves to disk asynchronously.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LocalSettings {
	private static Map<String, LocalSettings> instances = Collections.synchronizedMap(new HashMap<String, LocalSettings>());  
	private SharedPreferences preferences = null;
	
	private LocalSettings(Context context, String name) {
		preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}
	
	public static LocalSettings getDefault(Context context) {
		return getInstance(context, "local_settings.prefs");
	}
	
	public long getLong(String key, long def) {
		return preferences.getLong(key, def);
	}
	
	public void putLong(String key, long value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong(key, value);
		editor.apply();
	}
	
	/** 
     * 加载对应名称的配置文件 
     * @param context
     * @param name 
     */
	public static LocalSettings getInstance(Context context, String name) {
		LocalSettings instance = instances.get(name);
		if(instance == null) {
			// The second lookup inside the class lock stops two threads that both missed the first
			// check from creating and storing two instances for one name.
			synchronized (LocalSettings.class) {
				instance = instances.get(name);
				if(instance == null) {
					instance = new LocalSettings(context, name);
					instances.put(name, instance);
				}
			}
		}
		return instance;
	}
}
