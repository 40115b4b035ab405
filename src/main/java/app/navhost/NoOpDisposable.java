/*
 * Dispose handler that does nothing, for effects with no cleanup.
 */
package app.navhost;

import androidx.compose.runtime.DisposableEffectResult;

public final class NoOpDisposable implements DisposableEffectResult {
   @Override
   public final void dispose() {
   }
}
