package app.fontscale

import androidx.annotation.StringRes
import com.quavador.R

/**
 * Text size chosen per screen (dialogue, caption, memo, scan). Stored in prefs by enum name
 * (font_scale_dialogue etc.); the multiplier scales the screen's base font sizes.
 */
enum class FontScale(val multiplier: Float, @StringRes val labelRes: Int) {
    Small(0.85f, R.string.font_scale_small),
    Standard(1.0f, R.string.font_scale_standard),
    Large(1.25f, R.string.font_scale_large),
}
