/*
 * Function1 adapter whose kind, fixed at construction, chooses which of five static library
 * helpers to call with the stored collection and the argument. Kinds 0 to 2 pass the argument
 * unchanged. Kind 3 casts it to List, and any other kind casts it to Set, so an argument of the
 * wrong type throws ClassCastException.
 */
package collections;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.PersistentVectorBuilder;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateSet;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class CollectionMapper implements Function1 {
   /**
    * Passed as the first argument to whichever helper runs, and never replaced.
    */
   public final Collection collection;
   // Selects which library lambda body this instance runs
   public final int kind;

   public final Object invoke(Object value) {
      switch(this.kind) {
      case 0:
         return AbstractPersistentList.b(this.collection, value);
      case 1:
         return AbstractPersistentList.a(this.collection, value);
      case 2:
         return PersistentVectorBuilder.a(this.collection, value);
      case 3:
         return SnapshotStateList.b(this.collection, (List)value);
      default:
         return SnapshotStateSet.a(this.collection, (Set)value);
      }
   }

   public CollectionMapper(int kind, Collection collection) {
      this.kind = kind;
      this.collection = collection;
   }
}
