/*
 * Builds a read-only set of model file names from one fixed name plus the last path segment of
 * each entry in modelPaths.
 */
package app.inference;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;

public abstract class ModelCatalog {
    /**
     * Model file paths.
     */
    public static final List<String> modelPaths = CollectionsKt.listOf(new String[]{"models/hy_mt_1.5.gguf", "models/hy_mt_1.5_1.25bit.gguf", "models/hy_mt_1.5_2bit.gguf"});
    public static final Set<String> modelNames;

    static {
        // modelPaths is declared above this block, so it is already filled when the loop reads it.
        Set<String> names = SetsKt.createSetBuilder();
        names.add("Hy-MT1.5-1.8B-2bit.gguf");
        for (String pth : modelPaths) {
            // The third argument is returned when a path has no '/', which keeps a bare name
            // whole.
            names.add(StringsKt.substringAfterLast(pth, '/', pth));
        }
        modelNames = SetsKt.build(names);
    }
}
