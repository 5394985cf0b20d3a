/*
 * Plays the shared picker sound once, at volume 0.0945 on both channels, only when the sound pool
 * exists and this picker has sound enabled.
 */
package smartisan.widget;

class NumberPickerExPlaySoundTask implements Runnable {
    final SmartisanNumberPickerEx picker;

    NumberPickerExPlaySoundTask(SmartisanNumberPickerEx smartisanNumberPickerEx) {
        this.picker = smartisanNumberPickerEx;
    }

    public void run() {
        if (SmartisanNumberPickerEx.soundPool != null && this.picker.soundEnabled) {
            SmartisanNumberPickerEx.soundPool.play(SmartisanNumberPickerEx.soundId, 0.0945f, 0.0945f, 0, 0, 1.0f);
        }
    }
}
