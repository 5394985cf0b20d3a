/*
 * Plays the shared picker sound once, at volume 0.0945 on both channels, only when the pool exists
 * and this picker's sound is on.
 */
package smartisan.widget;

class NumberPickerPlaySoundTask implements Runnable {
    final SmartisanNumberPicker picker;

    NumberPickerPlaySoundTask(SmartisanNumberPicker smartisanNumberPicker) {
        this.picker = smartisanNumberPicker;
    }

    public void run() {
        if (SmartisanNumberPicker.soundPool != null && this.picker.soundEnabled) {
            SmartisanNumberPicker.soundPool.play(SmartisanNumberPicker.soundId, 0.0945f, 0.0945f, 0, 0, 1.0f);
        }
    }
}
