/*
 * Adapts a language-name Text into a plain two-argument function taking a composer and change
 * flags.
 */
package app.compose.lambdas

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Composable content that shows a language's display name.
 */
class LanguageLabelContent(@JvmField val language: LangEntry) : (Any?, Any?) -> Any? {
    private val content: @Composable () -> Unit = {
        Text(language.displayName)
    }

    /**
     * Both arguments arrive untyped; a value other than a Composer or a Number throws
     * ClassCastException here.
     */
    override fun invoke(composerObj: Any?, changedObj: Any?): Any? {
        val composer = composerObj as Composer
        val intValue = (changedObj as Number).toInt()
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer, intValue)
        return Unit
    }
}
