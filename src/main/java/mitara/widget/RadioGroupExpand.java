/*
 * Builds a horizontal bottom tab bar of RadioButtons from TabSpec entries queued with addTab and
 * turned into views by setup. The setters and addTab must run before setup, because setup reads
 * the stored colour, text size, background and default id while it creates each button. Every
 * button gets a top icon, an optional label and an equal share of the width, and the bar height
 * depends on whether any tab has a label. After the first global layout, a shadow ImageView is
 * added to the parent RelativeLayout above this view, and the listener then removes itself. Long
 * clicks on buttons are forwarded to the listener given to setOnLongClickListener.
 */
package mitara.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import java.util.LinkedList;

public class RadioGroupExpand extends RadioGroup{
	/**
	 * Tabs in insertion order; this order becomes the left-to-right button order.
	 */
	private LinkedList<TabSpec> mTabs;
	/**
	 * Id of the tab to check initially; values of 0 or less select the first tab.
	 */
	private int mTabId;
	private int mTabColor;
	private int mTabTextSize;
	/**
	 * Like the colour and text size fields, 0 means "use the default resource", since each is only
	 * applied when greater than 0.
	 */
	private int mTabBackgroundDrawable;
	/**
	 * Set by initTabName when any tab has a label, and read after the loop in setup to choose the
	 * bar height.
	 */
	private boolean mHasTextAndIcon;
	private View.OnLongClickListener mListener;
	
	public RadioGroupExpand(Context context) {
		super(context);
		mTabColor = 0;
		mTabTextSize = 0;
		mTabBackgroundDrawable = 0;
		mHasTextAndIcon = false;
		mListener = null;
		mTabs = new LinkedList<RadioGroupExpand.TabSpec>();
	}
	
	public RadioGroupExpand(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTabColor = 0;
		mTabTextSize = 0;
		mTabBackgroundDrawable = 0;
		mHasTextAndIcon = false;
		mListener = null;
		mTabs = new LinkedList<RadioGroupExpand.TabSpec>();
	}
	
	/**
	 * Passes name 0, so the tab gets no label and the icon-only top padding.
	 */
	public TabSpec newNoTitleTabSpec(int id,int name,int topDrawable) {
		return newTabSpec(id, 0, topDrawable);
	}
	
	public void setTabColor(int id) {
		mTabColor = id;
	}
	
	public void setTabTextSize(int id) {
		mTabTextSize = id;
	}
	
	public void setTabBackgroundDrawable(int id) {
		mTabBackgroundDrawable = id;
	}
	
	/**
	 * Matched against TabSpec ids, not indices, and only read by setup.
	 */
	public void setDefaultSelectedTab(int id) {
		mTabId = id;
	}
	
	public TabSpec newTabSpec(int id, int name, int topDrawable) {
		TabSpec spec = new TabSpec();
		spec.mTabId = id;
		spec.mTabName = name;
		spec.mTopDrawable = topDrawable;
		return spec;
	}
	
	public void addTab(TabSpec spec) {
		mTabs.add(spec);
	}
	
	public void setup() {
		OnLongClickListener onLogClickListener = new RadioButtonLongClickListener();
		// For example, with tab ids 10, 20 and 30 and mTabId 20, this yields index 1, so the
		// second button starts checked.
		int selected = getSelectedTabIndex();
		setOrientation(LinearLayout.HORIZONTAL);
		setWeightSum(mTabs.size());
		// Width 0 with weight 1 against a weight sum equal to the tab count gives each button an
		// equal share; three tabs each get a third.
		LayoutParams params = new RadioGroup.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
		for (int i = 0; i < mTabs.size(); i++) {
			TabSpec spec = mTabs.get(i);
			RadioButton radioButton = new RadioButton(getContext());
			initTabIcon(radioButton, spec);
			initTabName(radioButton, spec);
			radioButton.setId(spec.mTabId);
			radioButton.setLayoutParams(params);
			radioButton.setOnLongClickListener(onLogClickListener);
			radioButton.setChecked(selected == i);
			// Removes the radio circle so only the compound icon and text show.
			radioButton.setButtonDrawable(null);
			if (mTabBackgroundDrawable > 0) {
				radioButton.setBackground(getResources().getDrawable(mTabBackgroundDrawable));
			} else {
				// Without a custom background, labelled and unlabelled tabs use different
				// selectors.
				radioButton.setBackground(getResources().getDrawable(spec.mTabName > 0 ? R.drawable.smartisan_bottom_tab_bg_selector
		                : R.drawable.smartisan_bottom_tab_lite_bg_selector));
			}
			addView(radioButton);
		}
		if (mHasTextAndIcon) {
			// getLayoutParams is dereferenced here, so the bar must already have layout params
			// from inflation or from being added to a parent.
			getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.smartisan_bottom_bar_height);
        } else {
        	getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.smartisan_bottom_bar_height_only_icon);
        }
		// Defers adding the shadow until layout has run and the parent is settled.
		getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
	}
	
	/**
	 * Throws unless the parent is a RelativeLayout. The shadow is placed ABOVE this view by its
	 * id.
	 */
	private void invalidateShadow() {
        final ViewParent parent = getParent();
        if (parent instanceof RelativeLayout) {
            final RelativeLayout p = (RelativeLayout) parent;
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ABOVE, getId());
            final ImageView shadow = new ImageView(getContext());
            shadow.setId(R.id.id_smartisan_bar_shadow);
            shadow.setBackgroundResource(R.drawable.tab_bar_shadow);
            p.addView(shadow, params);
        } else {
            throw new IllegalArgumentException("Parent must be a RelativeLayout when showing the shadow.");
        }
	}
	
	private int getSelectedTabIndex() {
		int tabIndex = 0;
		int tabSize = mTabs.size();
		// Returns index 0 when there are no tabs, the id is not positive, or no tab matches.
		if (tabSize == 0 || mTabId <= 0) {
			return tabIndex;
		}
		for (int i = 0; i < tabSize; i++) {
			if (mTabs.get(i).mTabId == mTabId) {
				return i;
			}
		}
		return tabIndex;
	}

	private void initTabIcon(RadioButton button, TabSpec spec) {
		if (spec.mTopDrawable == 0) {
			// Writes the default icon back into the spec, so a later setup sees it as set.
			spec.mTopDrawable = R.drawable.smartisan_bottom_tab_icon_selector;
		}
		Drawable tabDrawable = getResources().getDrawable(spec.mTopDrawable);
		int iconMaxHeight = getResources().getDimensionPixelOffset(R.dimen.smartisan_bottom_bar_icon_max_height);
		// setCompoundDrawables uses these bounds as given, so every icon is drawn as an
		// iconMaxHeight square.
		tabDrawable.setBounds(0, 0, iconMaxHeight, iconMaxHeight);
		button.setCompoundDrawables(null, tabDrawable, null, null);
		button.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.smartisan_bottom_bar_drawablePadding));
		int paddingTop = 0;
        if (spec.mTabName > 0) {
        	paddingTop = getResources().getDimensionPixelOffset(R.dimen.smartisan_bottom_bar_paddingTop);
        } else {
        	final int height = getResources().getDimensionPixelOffset(R.dimen.smartisan_bottom_bar_height_only_icon);
        	final int iconHeight = getResources().getDimensionPixelOffset(R.dimen.smartisan_bottom_bar_icon_max_height);
        	// Centres the icon vertically in the icon-only bar; for example, a height of 48 and an
        	// icon of 24 give a top padding of 12.
        	paddingTop = (height - iconHeight)/2;
        }
        button.setPadding(0, paddingTop, 0, 0);
	}

	private void initTabName(RadioButton button, TabSpec spec) {
		if (spec.mTabName > 0) {
			mHasTextAndIcon = true;
			button.setText(spec.mTabName);
			if (mTabTextSize > 0) {
				// The stored size is treated as pixels, not sp.
				button.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabTextSize);
			} else {
				button.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						getResources().getDimensionPixelOffset(R.dimen.smartisan_bottom_bar_name_size));
			}
			if (mTabColor > 0) {
				button.setTextColor(getResources().getColorStateList(mTabColor));
			} else {
				button.setTextColor(getResources().getColorStateList(R.color.bottom_tab_text_color));
			}
			button.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
			button.setEllipsize(TextUtils.TruncateAt.END);
			button.setSingleLine();
		}
	}

	@Override
	public void setOnLongClickListener(OnLongClickListener l) {
		// Not passed to super, so the group itself gets no long-click handling; each button
		// forwards to this listener instead.
		mListener = l;
	}

	private class RadioButtonLongClickListener implements OnLongClickListener {
		@Override
		public boolean onLongClick(View v) {
			if (mListener != null) {
				mListener.onLongClick(v);
			}
			// Returning false leaves the long click unconsumed, so the button's default long-click
			// handling still runs.
			return false;
		}
	}

	public class TabSpec {
		public int mTabId;
		public int mTabName;
		public int mTopDrawable;
	}
	
	final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		
		@Override
		public void onGlobalLayout() {
			invalidateShadow();
			// Removing itself after the first call means one setup adds one shadow.
			getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
		}
	};
}
