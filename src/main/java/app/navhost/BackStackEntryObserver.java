/*
 * Lifecycle observer that keeps one entry's presence in a shared snapshot list in step with
 * lifecycle events: ON_START adds it, ON_STOP removes it, and a persistent observer adds it first
 * on every event.
 */
package app.navhost;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.g_2;

import java.util.List;

public final class BackStackEntryObserver implements LifecycleEventObserver {
   public final g_2 entry;
   public final SnapshotStateList entries;
   public final boolean persistent;

   public BackStackEntryObserver(SnapshotStateList list, g_2 entry, boolean persistent) {
      this.persistent = persistent;
      this.entries = list;
      this.entry = entry;
   }

   @Override
   public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
   	List list = this.entries;
   	g_2 current = this.entry;
      // Each add checks contains first, so the entry appears in the list at most once.
      if (this.persistent && !list.contains(current)) {
         list.add(current);
      }

      if (event == Lifecycle.Event.ON_START && !list.contains(current)) {
         list.add(current);
      }

      // Runs last, so even a persistent entry ends an ON_STOP event removed, until its next event
      // adds it again.
      if (event == Lifecycle.Event.ON_STOP) {
         list.remove(current);
      }
   }
}
