/*
 * Row content for a lazy list of captions. For each index it fetches the TranslatedCaption from
 * the captured list and renders CaptionListKt.BilingualRow with the captured CaptionMode. It skips
 * when neither the scope nor the index changed.
 */
package app.draviren.ui;

import app.captioning.ui.CaptionMode;
import app.captions.TranslatedCaption;
import kotlin.Unit;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import functions.ComposableItemContent;

import java.util.List;

public final class LazyItemContent implements ComposableItemContent {
  public final List $items;
  public final CaptionMode $itemContent;

  public LazyItemContent(List $items, CaptionMode $itemContent) {
    this.$items = $items;
    this.$itemContent = $itemContent;
  }

  @Override
  public final Object invoke(Object scope, Object index, Object composer, Object changed) {
    invoke((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
    return Unit.INSTANCE;
  }

  public final void invoke(LazyItemScope items, int index, Composer $composer, int $changed) {
    int dirty = $changed;
    // When the caller has not already reported the state of the scope or the index, the composer
    // is asked. A change sets 4 or 32; no change sets 2 or 16.
    if (($changed & 6) == 0) {
      dirty |= $composer.changed(items) ? 4 : 2;
    }
    if (($changed & 48) == 0) {
      dirty |= $composer.changed(index) ? 32 : 16;
    }
    // Skipping needs dirty & 147 to equal 146. For example, $changed 128 with an unchanged scope
    // and index gives 146, so the row may be skipped. A changed index gives 162, and the row
    // renders.
    if (!$composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
      $composer.skipToGroupEnd();
      return;
    }
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
    }
    // The index comes from the lazy layout and must fall within $items.
    TranslatedCaption caption = (TranslatedCaption) $items.get(index);
    $composer.startReplaceGroup(-1325329132);
    CaptionListKt.BilingualRow(caption, $itemContent, $composer, 0);
    $composer.endReplaceGroup();
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
  }
}
