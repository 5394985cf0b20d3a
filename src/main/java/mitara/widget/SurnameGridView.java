/*
 * Grid that reports the pressed cell to a listener while touched. DOWN records the cell under the
 * finger; MOVE keeps reporting it only while the finger stays on that cell, otherwise -1; any
 * other action reports -1. The listener fires only on change, tracked by mPrePosition, and
 * GridView then handles the event.
 */
package mitara.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class SurnameGridView extends GridView {

    public interface OnPressChangeListener{
        void onTouched(int position);
    }

    private OnPressChangeListener mPressChangeListener;
    private int mTouchedPosition = -1;
    private int mPrePosition = -1;

    public SurnameGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Gives -1 off any cell; for example, down on 3 reports 3, a move onto 4 reports -1,
        // moving back reports 3, and up reports -1.
        int currentPosition = pointToPosition((int)ev.getX(), (int)ev.getY());
        int action = ev.getActionMasked();
        int selectedPosition = -1;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                selectedPosition = mTouchedPosition = currentPosition;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchedPosition == currentPosition) {
                    selectedPosition = mTouchedPosition;
                }
                break;
        }

        if (mPrePosition != selectedPosition) {
            mPressChangeListener.onTouched(selectedPosition);
            mPrePosition = selectedPosition;
        }

        return super.onTouchEvent(ev);
    }

    public void setOnPressChangeListener(OnPressChangeListener l) {
        mPressChangeListener = l;
    }
}
