/*
 * Tracks a walk through DownloadIdle nodes: the root is fixed, while callers move the current
 * node, offset and state, and reset returns them to the start.
 */
package app.emoji;

import java.nio.ByteBuffer;

import tables.EngineDescription;

public final class ProcessorState {
    public final DownloadIdle rootNode;
    public int state = 1;
    public DownloadIdle currentNode;
    public DownloadIdle lastNode;
    public int offset;
    public int previousCodePoint;

    public ProcessorState(DownloadIdle downloadIdle) {
        this.rootNode = downloadIdle;
        this.currentNode = downloadIdle;
    }

    /**
     * lastNode and previousCodePoint are left unchanged here.
     */
    public final void reset() {
        this.state = 1;
        this.currentNode = this.rootNode;
        this.offset = 0;
    }

    public final boolean prefersEmojiPresentation() {
        EngineDescription table = this.currentNode.metadata.getTable();
        int position = table.fieldOffset(6);
        // If the field position or its stored byte is 0, the answer falls back to the previous
        // code point; any other byte gives true.
        if (position == 0 || ((ByteBuffer) table.buffer).get(position + table.bufferOffset) == 0) {
            // 65039 is U+FE0F, the emoji presentation selector
            return this.previousCodePoint == 65039;
        }
        return true;
    }
}
