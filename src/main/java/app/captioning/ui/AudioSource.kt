package app.captioning.ui

import androidx.annotation.StringRes
import com.quavador.R

/** Where caption audio comes from; [labelRes] is the name shown in the top bar's source menu. */
enum class AudioSource(@StringRes val labelRes: Int) {
    MIC_ONLY(R.string.caption_source_mic),
}
