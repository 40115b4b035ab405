/*
 * Pairs an importer with a mutable count and its own engine state; one static BoundedPool built
 * with 5 is shared by the whole class.
 */
package app.emoji;

import support.BoundedPool;

public final class MetadataHolder {
    public static final BoundedPool POOL = new BoundedPool(5);

    public final AsrFolderImporter importer;
    public int count = 0;
    public final AsrEngineState engineState = new AsrEngineState();

    public MetadataHolder(AsrFolderImporter metadataList) {
        this.importer = metadataList;
    }
}
