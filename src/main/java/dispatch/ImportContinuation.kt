package dispatch

/** Base of the two singleton strategies; [kind] tells them apart. */
open class ImportContinuation(val kind: Int)
