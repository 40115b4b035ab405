package app.storage

import androidx.compose.ui.graphics.Color

/** One slice of the storage view: a model kind, the bytes it takes and its colour. */
data class AsrSlotMapping(val label: String, val bytes: Long, val color: Color)
