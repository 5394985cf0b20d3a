/*
 * Uses reflection to clear references that InputMethodManager's shared instance holds to views of
 * an activity that is finishing. It acts only when the activity is finishing and its input service
 * is the static sInstance. Below API 23 it first checks that mCurRootView belongs to the activity,
 * then clears it and later resets window focus. On every level it reports the window as dismissed
 * and clears the served-view fields through clearField, which by default nulls a field only when
 * findActivity maps its view back to that same activity. Any failure is caught and logged.
 */
package app.ui.anim;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bytedance.common.utility.Logger;
import com.ss.android.common.util.DeviceUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class InputMethodLeakFixer{
    /**
     * Process-wide switch, on by default; setFixMemoryLeak(false) makes every fixLeak call return
     * at once.
     */
    private static boolean fixMemoryLeak = true;

    public static void fixLeak(Activity act){
        // Defaults to checking that each served view belongs to act before clearing it.
        fixLeak(act, true);
    }

    public static void setFixMemoryLeak(boolean enable){
        fixMemoryLeak = enable;
    }

    public static void fixLeak(Activity act, boolean checkServedView){
        if(!fixMemoryLeak){
            return;
        }
        // Only a non-null activity that isFinishing is handled; for a live activity the call does
        // nothing.
        if(act != null && act.isFinishing()){
            try{
                Object imm = act.getSystemService(Context.INPUT_METHOD_SERVICE);
                Field instField = InputMethodManager.class.getDeclaredField("sInstance");
                instField.setAccessible(true);
                // Proceeds only when the service returned for this activity is the same object as
                // the static sInstance, so only the shared instance is changed.
                if(imm == instField.get(null)){
                    boolean isMNGreater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
                    if(!isMNGreater){
                        //23以下先清掉属于该activity的mCurRootView
                        Field rootViewField = InputMethodManager.class.getDeclaredField("mCurRootView");
                        rootViewField.setAccessible(true);
                        Object obj = rootViewField.get(imm);
                        // Below API 23, if the current root view is not a View of this activity,
                        // the method returns here and skips all the later clearing too, served
                        // views included.
                        if(!(obj instanceof View) || findActivity((View) obj) != act){
                            return;
                        }
                        rootViewField.set(imm,null);
                    }
                    IBinder token = act.getWindow().getDecorView().getWindowToken();
                    // windowDismissed is invoked only while the decor view still has a window
                    // token; a null token skips just this step.
                    if(token != null){
                        Method method = InputMethodManager.class.getDeclaredMethod("windowDismissed",IBinder.class);
                        method.setAccessible(true);
                        method.invoke(imm,token);
                    }
                    if(!isMNGreater){
                        Method method = InputMethodManager.class.getDeclaredMethod("startGettingWindowFocus",View.class);
                        method.setAccessible(true);
                        // The cast makes invoke receive one null argument; a bare null would be
                        // taken as a null varargs array.
                        method.invoke(imm, (View) null);
                    }
                    Field servedViewField = InputMethodManager.class.getDeclaredField("mServedView");
                    servedViewField.setAccessible(true);
                    clearField(servedViewField,imm,act,checkServedView);
                    Field nextServedViewField = InputMethodManager.class.getDeclaredField("mNextServedView");
                    nextServedViewField.setAccessible(true);
                    clearField(nextServedViewField,imm,act,checkServedView);
                    // The extra field is read only when DeviceUtils reports it, and a missing
                    // field is swallowed so that the earlier clears still count.
                    if(DeviceUtils.hasLastServedViewField()){
                        try{
                            Field lastServedViewFiled = InputMethodManager.class.getDeclaredField("mLastSrvView");
                            lastServedViewFiled.setAccessible(true);
                            clearField(lastServedViewFiled,imm,act,checkServedView);
                        }catch(NoSuchFieldException e){
                        }
                    }
                    Logger.d("InputMethodManagerUtil", "fix memeory leak done " + act);
                }
            }catch(Throwable e){
                Logger.d("InputMethodManagerUtil","fix memory leak exception: " + e);
            }
        }
    }

    private static void clearField(Field field, Object imm, Activity act, boolean checkServedView) throws IllegalAccessException{
        // With checking on, the field is nulled only when it holds a View of act; with checking
        // off, it is nulled whatever it holds.
        if(checkServedView){
            Object servedView = field.get(imm);
            if(isViewOf(servedView,act)){
                field.set(imm,null);
            }
        }else{
            field.set(imm,null);
        }
    }

    private static boolean isViewOf(Object view,Activity act){
        return view instanceof View && act != null && findActivity((View) view) == act;
    }

    /**
     * Unwraps ContextWrapper base contexts until an Activity is reached, so a view inflated with a
     * theme wrapper around the activity resolves after one step. A null view, a null base or a
     * context that is not a wrapper yields null.
     */
    private static Activity findActivity(View view){
        Context context = view != null ? view.getContext() : null;
        while(context != null){
            if(context instanceof Activity){
                return (Activity) context;
            }else if(context instanceof ContextWrapper){
                context = ((ContextWrapper) context).getBaseContext();
            }else{
                Logger.e("InputMethodManagerUtil","find non-ContextWrapper in view: " + context);
                return null;
            }
        }
        return null;
    }

}
