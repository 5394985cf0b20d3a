/*
 * Mutable global size limit, 50000 by default; TriggerFactory copies it once when it loads, so
 * later changes here do not reach that copy.
 */
package app.res.limits;

public class Limits {
	public static int maxSize = 50000;
}
