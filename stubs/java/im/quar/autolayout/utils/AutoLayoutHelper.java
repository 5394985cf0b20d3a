// Stand-in for the AutoLayout library's AutoLayoutHelper (not served by Maven Central): applies each child's aspect ratio.
package im.quar.autolayout.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import im.quar.autolayout.AutoLayoutInfo;
import im.quar.autolayout.R;

public class AutoLayoutHelper {
    public interface AutoLayoutParams {
        AutoLayoutInfo getAutoLayoutInfo();
    }

    private final ViewGroup host;

    public AutoLayoutHelper(ViewGroup host) {
        this.host = host;
    }

    public static AutoLayoutInfo getAutoLayoutInfo(Context context, AttributeSet attrs) {
        AutoLayoutInfo info = new AutoLayoutInfo();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoLayout_Layout);
        info.aspectRatio = a.getFloat(R.styleable.AutoLayout_Layout_auto_aspectRatio, 0);
        a.recycle();
        return info;
    }

    private static AutoLayoutInfo infoOf(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        return params instanceof AutoLayoutParams ? ((AutoLayoutParams) params).getAutoLayoutInfo() : null;
    }

    public void adjustChildren() {
        for (int i = 0; i < host.getChildCount(); i++) {
            View child = host.getChildAt(i);
            AutoLayoutInfo info = infoOf(child);
            if (info != null) {
                info.fillAttrs(child.getLayoutParams());
            }
        }
    }

    // Re-measures each child whose measured height does not fit its width and ratio.
    public void applyAspectRatio() {
        for (int i = 0; i < host.getChildCount(); i++) {
            View child = host.getChildAt(i);
            AutoLayoutInfo info = infoOf(child);
            if (info != null && info.aspectRatio > 0) {
                int width = child.getMeasuredWidth();
                int height = Math.round(width / info.aspectRatio);
                if (height != child.getMeasuredHeight()) {
                    child.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                }
            }
        }
    }
}
