/*
 * Reapplies a password field's input type to match its visibility flag, reaching the field through
 * a holder's edit text. The current type's flag bits are kept, the visible or hidden type is ORed
 * in, and the cursor end is restored afterwards.
 */
package smartisan.widget;

class PasswordToggleHolderTask implements Runnable {

	final PasswordEditText.ToggleHolder holder;

	PasswordToggleHolderTask(PasswordEditText.ToggleHolder holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		// Keep only the flag bits, dropping the input class and variation
		int flags = holder.editText.getInputType() & ~0xfff;
		// The cursor end is read before the type changes so it can be put back after; as an
		// example, a type of 0x20081 keeps 0x20000 before the new bits are added.
		int selection = holder.editText.getSelectionEnd();
		if (holder.editText.passwordVisible) {
			holder.editText.applyInputType(flags | holder.editText.visibleInputType, false);
		} else {
			holder.editText.applyInputType(flags | holder.editText.hiddenInputType, false);
		}
		holder.editText.setSelection(selection);
	}
}
