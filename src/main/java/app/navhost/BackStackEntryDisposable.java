/*
 * Dispose handler for one back-stack entry: when the effect leaves, it passes the entry to
 * navController.b().b and then drops it from the shared entries list.
 */
package app.navhost;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.navigation.G_2;
import androidx.navigation.g_2;

public final class BackStackEntryDisposable implements DisposableEffectResult {
   public final g_2 backStackEntry;
   public final ComponentImpl navController;
   public final SnapshotStateList entries;

   public BackStackEntryDisposable(ComponentImpl navController, g_2 backStackEntry, SnapshotStateList list) {
      this.navController = navController;
      this.backStackEntry = backStackEntry;
      this.entries = list;
   }

   @Override
   public final void dispose() {
   	G_2 navController = this.navController;
    navController.b().b(backStackEntry);
    // Runs after the b() call, so the entry is still in the list while that call runs.
    this.entries.remove(this.backStackEntry);
   }
}
