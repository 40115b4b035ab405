/*
 * A predicate that accepts directories other than the root itself. All three branches apply the
 * same test, so the kind value does not change the result.
 */
package app.asr

import java.io.File

class SubdirectoryFilter(
    private val root: File,
    private val kind: Int,
) : Function1<File, Boolean> {
    override fun invoke(file: File): Boolean {
        return when (kind) {
            0 -> file.isDirectory && file != root
            1 -> file.isDirectory && file != root
            else -> file.isDirectory && file != root
        }
    }
}
