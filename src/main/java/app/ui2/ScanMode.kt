package app.ui2

/** Where the scan screen takes its image from: ordinal 0 captures from the camera, 1 picks from the gallery. */
enum class ScanMode {
    CAMERA,
    GALLERY;

    companion object {
        /** The live camera, as the mode switch names it. */
        val LIVE: ScanMode get() = CAMERA
    }
}
