/*
 * An x_2 destination bound to the given z_2 navigator, adding nothing.
 */
package app.navhost;

import androidx.navigation.x_2;
import androidx.navigation.z_2;

public final class CustomNavDestination extends x_2 {
   public CustomNavDestination(z_2 navigator) {
      super(navigator);
   }
}
