/*
 * Page-selection dialog built on PageSelectDialog. The constructor inflates a layout holding a
 * title and a SmartisanNumberPicker; onCreate installs that layout and wires the cancel and OK
 * buttons to listeners that report to the SelectPageListener. Callers set up the picker through
 * getSmartisanNumberPicker and set the listener; with no listener, both buttons do nothing.
 */
package com.draberen.bbs.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberen.bbs.R;

public class SelectPageDialog extends PageSelectDialog {

    private TextView titleView;
    /**
     * Read by OkClickListener and CancelClickListener only at click time, so it can be set or
     * replaced after the dialog is shown.
     */
    SelectPageListener listener;
    SmartisanNumberPicker numberPicker;
    private View contentView;

    public SelectPageDialog(Context context) {
        super(context);
        // A throwaway LinearLayout supplies layout params for inflation without attaching the
        // view, so setContentView can install it later in onCreate.
        ViewGroup parent = new LinearLayout(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.details_select_page_dialog, parent, false);
        numberPicker = (SmartisanNumberPicker) contentView.findViewById(R.id.number_picker);
        titleView = (TextView) contentView.findViewById(R.id.select_page_dialog_title);
    }

    public SmartisanNumberPicker getSmartisanNumberPicker() {
        return numberPicker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        // These buttons are looked up through the dialog, so the lookups must come after
        // setContentView.
        View cancelView = findViewById(R.id.cancel);
        cancelView.setOnClickListener(new CancelClickListener(this));
        View okView = findViewById(R.id.OK);
        okView.setOnClickListener(new OkClickListener(this));
    }

    public void setOperationListener(SelectPageListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }


    public interface SelectPageListener {
        void onValueSelected(int value, String content);

        void onCancel();
    }
}
