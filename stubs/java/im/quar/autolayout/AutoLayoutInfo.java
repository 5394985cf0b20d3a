// Stand-in for the AutoLayout library's AutoLayoutInfo (not served by Maven Central): a child's aspect ratio (width / height) from XML.
package im.quar.autolayout;

import android.view.ViewGroup;

public class AutoLayoutInfo {
    public float aspectRatio;

    // A fixed width gives the height at once; other widths wait for the measure pass.
    public void fillAttrs(ViewGroup.LayoutParams params) {
        if (aspectRatio > 0 && params.width > 0) {
            params.height = Math.round(params.width / aspectRatio);
        }
    }
}
