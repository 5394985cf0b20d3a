/*
 * Reapplies a PasswordEditText's input type to match passwordVisible. It keeps the current flag
 * bits, adds visibleInputType or hiddenInputType, and then restores the cursor end.
 */
package smartisan.widget;

class PasswordToggleTask implements Runnable {

	final PasswordEditText editText;

	PasswordToggleTask(PasswordEditText editText) {
		this.editText = editText;
	}

	@Override
	public void run() {
		// Keep only the flag bits, dropping the input class and variation
		int flags = editText.getInputType() & ~0xfff;
		// Saved before applyInputType and reapplied after it, so the cursor stays at its previous
		// end offset.
		int selection = editText.getSelectionEnd();
		if (editText.passwordVisible) {
			editText.applyInputType(flags | editText.visibleInputType, false);
		} else {
			editText.applyInputType(flags | editText.hiddenInputType, false);
		}
		editText.setSelection(selection);
	}
}
