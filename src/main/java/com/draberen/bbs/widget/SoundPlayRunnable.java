/*
 * Plays the picker's loaded sound once, if the sound pool exists, at low equal volume on both
 * channels, with no loop and at normal rate.
 */
package com.draberen.bbs.widget;

class SoundPlayRunnable implements Runnable {
    final SmartisanNumberPicker picker;

    SoundPlayRunnable(SmartisanNumberPicker picker) {
        this.picker = picker;
    }

    @Override
    public void run() {
        if (picker.sSoundPool != null) {
            picker.sSoundPool.play(picker.sSoundId, 0.0945f, 0.0945f, 0, 0, 1.0f);
        }
    }
}
