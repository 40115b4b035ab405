/*
 * Orientation listener tied to the caption service: each reported orientation change re-fits the
 * service's overlay through adjustOverlayToDisplay.
 */
package app.ui;

import android.view.OrientationEventListener;

import com.quavador.feature.captioning.service.CaptionFloatingService;

public final class CaptionOrientationListener extends OrientationEventListener {
   public final CaptionFloatingService service;

   public CaptionOrientationListener(CaptionFloatingService service) {
      super(service);
      this.service = service;
   }

   @Override
   public final void onOrientationChanged(int orientation) {
      // ORIENTATION_UNKNOWN is reported when the device lies near flat, so those readings leave
      // the overlay unchanged.
      if (orientation != OrientationEventListener.ORIENTATION_UNKNOWN) {
         CaptionFloatingService.adjustOverlayToDisplay(this.service);
      }
   }
}
