package display

import android.hardware.display.DisplayManager
import com.quavador.feature.captioning.service.CaptionFloatingService

/** Keeps the caption overlay in place when a display changes size (rotation, folding). */
class DisplayChangeListener(private val service: CaptionFloatingService) : DisplayManager.DisplayListener {
    override fun onDisplayAdded(displayId: Int) {}

    override fun onDisplayRemoved(displayId: Int) {}

    override fun onDisplayChanged(displayId: Int) {
        CaptionFloatingService.adjustOverlayToDisplay(service)
    }
}
