/*
 * Forwards audio device add and remove events to the view model. Both are handled the same way:
 * the device arrays are ignored, and refreshHeadphoneState re-derives the state each time.
 */
package app.dialogue;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

import com.quavador.feature.dialogue.DialogueViewModel;

public final class HeadphoneDeviceCallback extends AudioDeviceCallback {
    public final DialogueViewModel model;

    public HeadphoneDeviceCallback(DialogueViewModel dialogueViewModel) {
        this.model = dialogueViewModel;
    }

    @Override
    public final void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
        model.refreshHeadphoneState();
    }

    @Override
    public final void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
        model.refreshHeadphoneState();
    }
}
