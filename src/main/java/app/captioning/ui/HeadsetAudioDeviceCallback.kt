/*
 * Listens for audio devices being attached or detached and, on either change, asks the view model
 * to recompute its headset state; the device arrays themselves are ignored.
 */
package app.captioning.ui

import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import com.quavador.feature.captioning.ui.CaptionViewModel

public class HeadsetAudioDeviceCallback(private val viewModel: CaptionViewModel) : AudioDeviceCallback() {
    override fun onAudioDevicesAdded(addedDevices: Array<AudioDeviceInfo>) {
        viewModel.updateHeadsetState()
    }

    override fun onAudioDevicesRemoved(removedDevices: Array<AudioDeviceInfo>) {
        viewModel.updateHeadsetState()
    }
}
