/*
 * Sharing helpers that shrink a large bitmap by decoding its file again, and launch an activity
 * for another user through a reflected Context method.
 */
package bbs.sharehelper.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.UserHandle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ShareUtils {

    public static Bitmap decodeScaledBitmap(Bitmap bitmap, Uri mediaUri) {
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.inJustDecodeBounds = false;
        int t;
        // The byte count comes from the newest API the device offers.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
                t = bitmap.getRowBytes() * bitmap.getHeight();
            } else {
                t = bitmap.getByteCount();
            }
        } else {
            t = bitmap.getAllocationByteCount();
        }
        // Resampling starts at 524288 bytes because t/8/32768 must reach 2, so t=524288 gives
        // inSampleSize 2, and t=4000000 gives 500000/32768, about 15.26, so 15.
        if(t/8/32768>1) {
            double scale = (double) (t/8)/(double)32768;
            options2.inSampleSize = (int)scale;
            // The returned bitmap is a fresh decode of the Uri path, or null if decoding fails;
            // the input bitmap is not recycled.
            bitmap = BitmapFactory.decodeFile(mediaUri.getPath(), options2);
        }

        return bitmap;
    }

    // start activity as user
    public static void startActivityAsUser(Context context, Intent intent, UserHandle userHandle) {
        try {
            Method method = Context.class.getDeclaredMethod("startActivityAsUser", new Class[]{Intent.class, UserHandle.class});
            method.setAccessible(true);
            // Reflection failures are only printed, so the activity silently does not start.
            method.invoke(context, intent,userHandle);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }
}
