package smartisan.tablet.widget;

/**
 * Listener registered through {@link PopupController#setOnShowListener(PopupShowListener)}.
 */
public interface PopupShowListener {

}
