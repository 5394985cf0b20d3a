/*
 * Combines three number pickers into one date-and-time selector: a day index counted from the
 * minimum date, an hour from 0 to 23 and a minute from 0 to 59. The selected moment lives in a
 * Calendar. Each spinner change rebuilds it from the day index and the current hour and minute,
 * clamps it to the min and max bounds, then sends an accessibility event and calls the listener.
 * The setters and init push the Calendar back into the spinners. The day spinner gets its upper
 * bound only through setMaxDate, and saved state holds three millisecond values.
 */
package smartisan.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.view.TextSizer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class SmartisanDateTimePicker extends FrameLayout{
	/**
	 * The selected moment; every value-change listener rewrites it, and updateSpinners reads the
	 * spinner values back from it.
	 */
	Calendar currentDate;
	final DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
	private Locale locale;
	/**
	 * Midnight at the start of minDate's day, with seconds and milliseconds zeroed; it is the
	 * origin from which day indices are counted.
	 */
	private long minDateStartMillis;
	private Calendar minDate;
	private Calendar maxDate;

	private boolean enabled = true;
	private OnDateChangedListener onDateChangedListener;

	private final LinearLayout spinnersContainer;
	private final SmartisanNumberPickerEx minuteSpinner;
	private final SmartisanNumberPickerEx hourSpinner;
	private final SmartisanNumberPickerEx dateSpinner;
	/**
	 * Scratch calendar shared by updateMinDate, setCurrentDate and getTimeForDayIndex; each call
	 * overwrites its time, and getDayOffset borrows its time zone.
	 */
	private Calendar tempCalendar;
	
	public SmartisanDateTimePicker(Context context) {
		this(context, null);
	}

	public SmartisanDateTimePicker(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@SuppressLint("NewApi")
	public SmartisanDateTimePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Creates all four calendars, each at the current time, so they are non-null before any
        // setter or getDayOffset uses them.
        setCurrentLocale(Locale.getDefault());
      
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutRes2.date_time_picker_ex, this, true);
        Resources res = getResources();
        int mNormalItemTextColor = res.getColor(WidgetColors.date_pick_ex_normal_day_color);
        int mSelectedItemTextColor = res.getColor(WidgetColors.date_pick_ex_select_day_color);
        spinnersContainer = (LinearLayout) findViewById(WidgetIds.pickers);
        minuteSpinner = (SmartisanNumberPickerEx)findViewById(WidgetIds.minute);
	    minuteSpinner.setMinValue(0);
	    minuteSpinner.setMaxValue(59);
	    minuteSpinner.setFormatter(SmartisanNumberPickerEx.getTwoDigitFormatter());
	    minuteSpinner.a(mNormalItemTextColor, mSelectedItemTextColor);
	    minuteSpinner.b(TextSizer.dpToPx(getContext(), 16.0), TextSizer.dpToPx(getContext(), 18.0));
	    minuteSpinner.setOnValueChangedListener(new MinuteChangeListener());

	    hourSpinner = (SmartisanNumberPickerEx) findViewById(WidgetIds.hour);
	    hourSpinner.setMinValue(0);
	    hourSpinner.setMaxValue(23);
	    hourSpinner.b(TextSizer.dpToPx(getContext(), 16.0), TextSizer.dpToPx(getContext(), 18.0));
        hourSpinner.a(mNormalItemTextColor, mSelectedItemTextColor);
	    hourSpinner.setOnValueChangedListener(new HourChangeListener());

	    dateSpinner = (SmartisanNumberPickerEx) findViewById(WidgetIds.date);
	    dateSpinner.b(TextSizer.dpToPx(getContext(), 15.0), TextSizer.dpToPx(getContext(), 17.0));
        dateSpinner.a(mNormalItemTextColor, mSelectedItemTextColor);
	    // Index 0 is minDate's day; the maximum index is set only in setMaxDate.
	    dateSpinner.setMinValue(0);
	    // Labels each day index as "yyyy/MM/dd HH:mm", using the hour and minute spinners' current
	    // values.
	    dateSpinner.setFormatter(new DateTimeFormatter());
	    dateSpinner.setOnValueChangedListener(new DateTimeSetListener());
	    // Only for a Chinese default locale do the hour and minute spinners get their unit strings
	    // passed to setHightlightSuffix.
	    if("zh".equals(Locale.getDefault().getLanguage())) {
	        hourSpinner.setHightlightSuffix(context.getResources().getString(StringRes.date_time_picker_hour));
	        minuteSpinner.setHightlightSuffix(context.getResources().getString(StringRes.date_time_picker_minute));
	    }
	    
	    setSpinnersShown(true);

	    // An AUTO setting is raised to YES so that accessibility services report this view itself.
	    if (getImportantForAccessibility() == IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
	    	setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
	    }
	    setBackgroundResource(DrawableIds.time_picker_widget_bg_ex_new);
	}
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setCurrentLocale(newConfig.locale);
    }
    private void setCurrentLocale(Locale locale) {
        // For a different locale, each calendar is rebuilt in that locale at the same millisecond
        // time, so the bounds and the selection are kept.
        if (locale.equals(this.locale)) {
            return;
        }
        this.locale = locale;
        tempCalendar = createLocaleCalendar(tempCalendar, locale);
        currentDate = createLocaleCalendar(currentDate, locale);
        minDate = createLocaleCalendar(minDate, locale);
        maxDate = createLocaleCalendar(maxDate, locale);
    }
    private Calendar createLocaleCalendar(Calendar oldCalendar, Locale locale) {
		if(oldCalendar == null){
        	return Calendar.getInstance(locale);
        }else{
        	final long currentTimeMillis = oldCalendar.getTimeInMillis();
        	final Calendar newCalendar = Calendar.getInstance(locale);
        	newCalendar.setTimeInMillis(currentTimeMillis);
        	return newCalendar;
        }
    }
    /**
     * currentDate is set first so that setMinDate and setMaxDate can clamp it. setMinDate must run
     * before setMaxDate because the day offset used for the spinner maximum depends on
     * minDateStartMillis.
     */
    public void init(long initDate, long minDate, long maxDate, OnDateChangedListener onDateChangedListener) {
    	currentDate.setTimeInMillis(initDate);
    	setMinDate(minDate);
        setMaxDate(maxDate);
    	resetSpinnerValues();
    	setOnDateChangedListener(onDateChangedListener);
    }
    @Override
    public void setEnabled(boolean enabled) {
        // An unchanged flag returns early; the flag is kept here and isEnabled reads it, not the
        // superclass state.
        if (this.enabled == enabled) {
            return;
        }
        super.setEnabled(enabled);
        minuteSpinner.setEnabled(enabled);
        hourSpinner.setEnabled(enabled);
        dateSpinner.setEnabled(enabled);
        this.enabled = enabled;
    }
    @Override
    public boolean isEnabled() {
        return enabled;
    }
    public void setMinDate(long minDate){
    	// An exact millisecond match does nothing, so the spinners are not refreshed either.
    	if(this.minDate.getTimeInMillis() == minDate){
    		return;
    	}
    	updateMinDate(minDate);
      	// A selection earlier than the new minimum moves to the minimum itself, not to its
      	// midnight.
      	if(currentDate.before(this.minDate)){
      		currentDate.setTimeInMillis(this.minDate.getTimeInMillis());
      	}
      	updateSpinners();
    }
    public void setMaxDate(long maxDate) {
        if (maxDate == this.maxDate.getTimeInMillis()) {
            return;
        }
        this.maxDate.setTimeInMillis(maxDate);
        if (currentDate.after(this.maxDate)) {
            currentDate.setTimeInMillis(this.maxDate.getTimeInMillis());
        }
        // The maximum index is the whole number of days from minDate's midnight to maxDate. For
        // example, a minimum at 15:30 and a maximum two days later at 09:00 give 2, so indices run
        // from 0 to 2.
        dateSpinner.setMaxValue(getDayOffset(maxDate));
        // With wrapping off, scrolling past the last day stops there instead of jumping back to
        // index 0.
        dateSpinner.setWrapSelectorWheel(false);
        updateSpinners();
    }
    
    public void setCurrentDate(long timeInMillis) {
        if (currentDate.getTimeInMillis() == timeInMillis) {
            return;
        }
        tempCalendar.setTimeInMillis(timeInMillis);
        // A time outside the bounds is ignored without any signal, and the current selection stays
        // as it was.
        if (tempCalendar.before(this.minDate) || tempCalendar.after(this.maxDate)) {
            return;
        }
        this.currentDate.setTimeInMillis(timeInMillis);
        updateSpinners();
    }
	public long getCurrentMills(){
		return currentDate.getTimeInMillis();
	}
    public void setOnDateChangedListener(OnDateChangedListener onDateChangedListener) {
        this.onDateChangedListener = onDateChangedListener;
    }
	public void setSpinnersShown(boolean shown) {
		spinnersContainer.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
	public boolean getSpinnersShown() {
        // isShown also needs every ancestor to be visible, so this can be false even after
        // setSpinnersShown(true).
        return spinnersContainer.isShown();
    }
	private void updateMinDate(long minDate) {
		this.minDate.setTimeInMillis(minDate);
		// This copies only the year, month and day and zeroes hour, minute and second. MILLISECOND
		// is cleared on the next line because this set call leaves it unchanged.
		tempCalendar.set(this.minDate.get(Calendar.YEAR),this.minDate.get(Calendar.MONTH),this.minDate.get(Calendar.DAY_OF_MONTH),0,0,0);
		tempCalendar.set(Calendar.MILLISECOND, 0);
        minDateStartMillis = tempCalendar.getTimeInMillis();
    }
	// Date spinner values count whole days from midnight of the minimum date.
	private long getTimeForDayIndex(int index) {
		// Seconds and milliseconds stay zero from the midnight base. For example, index 2 with
		// hour 14 and minute 5 gives 14:05 two calendar days after minDate's day; adding
		// DAY_OF_MONTH rolls over into later months.
		tempCalendar.setTimeInMillis(minDateStartMillis);
		tempCalendar.add(Calendar.DAY_OF_MONTH, index);
		tempCalendar.set(Calendar.HOUR_OF_DAY, hourSpinner.getValue());
		tempCalendar.set(Calendar.MINUTE, minuteSpinner.getValue());
		return tempCalendar.getTimeInMillis();
	}
	private int getDayOffset(long timeInMillis) {
        // Each instant is shifted by its own zone offset, so the difference is in local wall-clock
        // time and a daylight-saving change does not move the day boundary. Any time on minDate's
        // own day gives 0, and 2 days and 14 hours later gives 62 hours, which divides down to 2.
        TimeZone zone = tempCalendar.getTimeZone();
        long timeAfterMinutesAdd = (timeInMillis + zone.getOffset(timeInMillis))
                - (minDateStartMillis + zone.getOffset(minDateStartMillis));
        return Long.valueOf(timeAfterMinutesAdd / (1000L * 60L * 60L * 24L)).intValue();
    }
	private void updateSpinners() { 
		// The day index comes from getDayOffset, so any time on the same local day maps to the
		// same index.
		dateSpinner.setValue(getDayOffset(currentDate.getTimeInMillis()));
		hourSpinner.setValue(currentDate.get(Calendar.HOUR_OF_DAY));
		minuteSpinner.setValue(currentDate.get(Calendar.MINUTE));
    }
	private void resetSpinnerValues() {
		// Used only from init, through setInitialValue rather than the setValue that
		// updateSpinners uses.
		dateSpinner.setInitialValue(getDayOffset(currentDate.getTimeInMillis()));
		hourSpinner.setInitialValue(currentDate.get(Calendar.HOUR_OF_DAY));
		minuteSpinner.setInitialValue(currentDate.get(Calendar.MINUTE));
	}
	final void notifyDateChanged() {
        // The event is sent even when no listener is set.
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
        if (onDateChangedListener != null) {
        	onDateChangedListener.onDateChanged(currentDate.getTimeInMillis());
        }
    }
	/**
	 * A time before the minimum or after the maximum is set to that bound, and the spinners follow.
	 */
	final void keepInRange() {
		// On day 0, an hour earlier than minDate's hour produces a time before the minimum, which
		// snaps to minDate's exact time and updates all three spinners.
		if (currentDate.before(minDate)) {
			currentDate.setTimeInMillis(minDate.getTimeInMillis());
			updateSpinners();
		} else if (currentDate.after(maxDate)) {
			currentDate.setTimeInMillis(maxDate.getTimeInMillis());
			updateSpinners();
		}
	}
	class DateTimeSetListener implements SmartisanNumberPickerEx.OnValueChangeListener {
		public void onValueChange(SmartisanNumberPickerEx picker, int oldVal, int newVal) {
			// The new day index is combined with the hour and minute spinners' present values.
			currentDate.setTimeInMillis(getTimeForDayIndex(newVal));
			keepInRange();
			notifyDateChanged();
		}
	}
	class HourChangeListener implements SmartisanNumberPickerEx.OnValueChangeListener {
		public void onValueChange(SmartisanNumberPickerEx picker, int oldVal, int newVal) {
			// newVal is not used; the new hour is read inside getTimeForDayIndex through
			// hourSpinner.getValue().
			currentDate.setTimeInMillis(getTimeForDayIndex(dateSpinner.getValue()));
			keepInRange();
			notifyDateChanged();
		}
	}
	class MinuteChangeListener implements SmartisanNumberPickerEx.OnValueChangeListener{
		public void onValueChange(SmartisanNumberPickerEx picker, int oldVal, int newVal) {
			// As with the hour, the minute is taken from minuteSpinner.getValue() inside
			// getTimeForDayIndex.
			currentDate.setTimeInMillis(getTimeForDayIndex(dateSpinner.getValue()));
			keepInRange();
			notifyDateChanged();
		}
	}
	class DateTimeFormatter  implements SmartisanNumberPickerEx.Formatter{
		public String format(int value) {
				// This local calendar uses the default locale and zone. getTimeForDayIndex still
				// overwrites the shared tempCalendar field.
				Calendar tempCalendar = Calendar.getInstance();
				tempCalendar.setTimeInMillis(getTimeForDayIndex(value));
				return dateFormat.format(tempCalendar.getTime()) + " " + String.format(TimeUtils.getLocalizedDigitFormatString("%02d"), tempCalendar.get(Calendar.HOUR_OF_DAY)) + ":" + String.format(TimeUtils.getLocalizedDigitFormatString("%02d"), tempCalendar.get(Calendar.MINUTE));
        }
	}
	public interface OnDateChangedListener {
        /**
         * Receives the clamped selection in epoch milliseconds.
         */
        void onDateChanged(long timeInMills );
    }
	
	@Override
	protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // Only this view's own state is thawed, so the spinners' saved values cannot override the
        // ones onRestoreInstanceState sets through init.
        dispatchThawSelfOnly(container);
    }
	@Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        // Returning true stops dispatch, so the event text holds only this view's date utterance
        // and no child spinner's text.
        onPopulateAccessibilityEvent(event);
        return true;
    }
	@Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(SmartisanDateTimePicker.class.getName());
    }
	@Override
	public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(SmartisanDateTimePicker.class.getName());
    }
	@Override
    public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(event);
        
        // Speaks the date with its year but without the time of day.
        final String selectedDateUtterance = DateUtils.formatDateTime(getContext(),
                currentDate.getTimeInMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR
                );
        
        event.getText().add(selectedDateUtterance);
    }
	@Override
    public Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        // Only the selection and the two bounds are saved; the listener and the enabled flag are
        // not.
        return new SavedState(superState, currentDate.getTimeInMillis(), minDate.getTimeInMillis(),
                maxDate.getTimeInMillis());
    }
	/**
	 * Restoring calls init with the current listener, so a date-changed listener set by the owner
	 * stays attached after a restore.
	 */
	@Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any state that is not a SavedState is ignored, including its superclass state.
        if(state != null && state instanceof SavedState){
        	SavedState ss = (SavedState) state;
	        super.onRestoreInstanceState(ss.getSuperState());
	        init(ss.currentMillis, ss.minMillis, ss.maxMillis, onDateChangedListener);
	        setCurrentDate(ss.currentMillis);
	        this.updateSpinners();
        }
    }
	static class SavedState extends BaseSavedState {
		/**
		 * The fields default to 0 until the constructor or the Parcel reader sets them.
		 */
		private long currentMillis = 0;
		private long minMillis = 0;
		private long maxMillis = 0;

		private SavedState(Parcelable superState, final long currentMillis, final long minMillis, final long maxMillis) {
			super(superState);
			this.currentMillis = currentMillis;
			this.minMillis = minMillis;
			this.maxMillis = maxMillis;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			// These are written in the same order that the Parcel constructor reads them back:
			// current, min, then max.
			dest.writeLong(currentMillis);
			dest.writeLong(minMillis);
			dest.writeLong(maxMillis);
		}

		@SuppressWarnings("all")
		public static final Parcelable.Creator<SavedState> CREATOR = new DateTimePickerSavedStateCreator();

		SavedState(Parcel in) {
			super(in);
        	currentMillis = in.readLong();
        	minMillis = in.readLong();
        	maxMillis = in.readLong();
		}
	}
}
