package app.units

/** An implementation is not provided. */
class ImportContinuation(message: String = "An operation is not implemented.") : Error(message)
