package app.inference;

import java.util.List;

import collect.CollectionHelpers;
import coroutines.CoroutineUtils;
import sets.ItemSet;
import text.TextUtils2;

public abstract class ModelCatalog {
    /**
     * Model file paths.
     */
    public static final List<String> modelPaths = CollectionHelpers.listOf(new String[]{"models/hy_mt_1.5.gguf", "models/hy_mt_1.5_1.25bit.gguf", "models/hy_mt_1.5_2bit.gguf"});
    public static final ItemSet modelNames;

    static {
        ItemSet names = new ItemSet();
        // This name is added alongside the path-derived names; it has no entry in modelPaths.
        names.add("Hy-MT1.5-1.8B-2bit.gguf");
        for (String pth : modelPaths) {
            // Falls back to the whole path when it contains no slash.
            names.add(TextUtils2.afterLast(pth, '/', pth));
        }
        modelNames = CoroutineUtils.build(names);
    }
}
