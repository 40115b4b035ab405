package app.memo

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.settings.LicenseText
import com.quavador.R

/**
 * Kind 0 shows the retranslate message and kind 1 draws the license text. number is a format
 * argument for kind 0; for kind 1 it held the caller's change flags, which Kotlin passes itself.
 * (Kotlin form of RetranslateMessageText.java, which calls the compiled composable names.)
 */
class RetranslateMessageText private constructor(
    @JvmField val kind: Int,
    @JvmField val number: Int,
    @JvmField val text: String,
) : Function2<Any?, Any?, Any?> {

    /**
     * The two constructors differ only in argument order. (int, String) selects kind 0 and
     * (String, int) selects kind 1.
     */
    constructor(number: Int, text: String) : this(0, number, text)

    constructor(text: String, number: Int) : this(1, number, text)

    private val content: @Composable () -> Unit = {
        when (kind) {
            // The argument order fixes the placeholders: number fills the first and text the
            // second.
            0 -> Text(stringResource(R.string.memo_retranslate_msg, number, text))
            else -> LicenseText(text)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        // At runtime a composable lambda takes the composer and change flags as its arguments.
        (content as Function2<Any?, Any?, Any?>).invoke(obj, obj2 as Int)
        return Unit
    }
}
