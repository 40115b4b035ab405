package app.fontscale

/** Reads a stored font scale: the enum name, or Standard when absent or unknown. */
object FontScaleCodec {
    fun parse(value: String?): FontScale =
        FontScale.entries.firstOrNull { it.name == value } ?: FontScale.Standard
}
