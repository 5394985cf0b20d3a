/*
 * Creates crash triggers by reflection from their class, and keeps a default size limit copied
 * once from Limits when this class loads.
 */
package app.crash;

import app.crash.trigger.CrashTrigger;
import app.res.limits.Limits;

public class TriggerFactory {
	public static int defaultMaxSize = Limits.maxSize;

	/**
	 * 创建对象方法
	 * @param mClazz	类
	 * @return	改类对象
	 */
	public static <T extends CrashTrigger> T create(Class<T> mClazz) {
		T mClazzObject = null;
		try {
			// Needs an accessible no-argument constructor; on any failure the stack trace is
			// printed and null is returned.
			mClazzObject = (T) Class.forName(mClazz.getName()).newInstance();	//记载类对象,并返回
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mClazzObject;
	}
}
