/*
 * Provides the text field that SearchBar uses. After the normal handling of a completion chosen
 * from the input method, it passes the chosen CompletionInfo on to one optional listener.
 */
package smartisan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.CompletionInfo;
import android.widget.EditText;

public class SearchBarEditText extends EditText{

    private CommitCompletionListener listener;
    
    public SearchBarEditText(Context context) {
        super(context);
    }

    public SearchBarEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchBarEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    interface CommitCompletionListener{
        public void onCompletion(CompletionInfo text);
    }
    
    /**
     * Listener that ignores every completion.
     */
    public static class EmptyCompletionListener implements CommitCompletionListener{

        @Override
        public void onCompletion(CompletionInfo text) {
        }
    }
    
    @Override
    public void onCommitCompletion(CompletionInfo text) {
        // Superclass handling runs first, so the listener hears of a completion only after the
        // field has applied it; with no listener set, nothing more happens.
        super.onCommitCompletion(text);
        if (listener != null) {
            listener.onCompletion(text);
        }
    }

    public void setListener(CommitCompletionListener listener) {
        this.listener = listener;
    }
}
