package viewmodel.extras

import androidx.lifecycle.viewmodel.CreationExtras.Key

/**
 * A [CreationExtras] implementation that is always empty.
 */
internal object EmptyCreationExtras : CreationExtras() {
    /**
     * Answers null for every key; nothing here ever fills its map.
     */
    override fun <T : Any?> get(key: Key<T>): T? = null
}
