/*
 * Holds one fixed set of four model file names, built once when the class loads.
 */
package app.inference;

import java.util.Set;

import kotlin.collections.ArraysKt;

/** Known model file names. */
public abstract class ModelFiles {
    public static final Set<String> modelFiles = ArraysKt.toSet(new String[]{
        "qwen.gguf",
        "qwen3-0.6b.gguf",
        "qwen3-1.7b.gguf",
        "qwen2.5-0.5b.gguf"
    });
}
