package common

/** String building for log lines: prefix, a, separator, b, suffix. */
object TextJoiner {
    @JvmStatic
    fun join(a: Int, b: Int, prefix: String, separator: String, suffix: String): StringBuilder =
        StringBuilder().append(prefix).append(a).append(separator).append(b).append(suffix)
}
