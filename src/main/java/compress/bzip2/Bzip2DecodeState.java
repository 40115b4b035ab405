/*
 * Holds the work tables for decoding one bzip2 block: six Huffman tables of up to 258 symbols,
 * selector lists of up to 18002 entries, move-to-front state and the block byte buffer.
 */
package compress.bzip2;

public final class Bzip2DecodeState {
    public final int[][] base = new int[6][258];
    public final int[][] limit = new int[6][258];
    public final int[][] perm = new int[6][258];
    public final int[] cftab = new int[257];
    public final char[][] codeLengths = new char[6][258];
    public final int[] minLens = new int[6];
    public final byte[] seqToUnseq = new byte[256];
    public final boolean[] inUse = new boolean[256];
    public final byte[] selectors = new byte[18002];
    public final char[] mtfSymbols = new char[256];
    public final byte[] selectorMtf = new byte[18002];
    public final byte[]    groupMtf = new byte[6];
    public final byte[] blockBytes;
    public int[] tt;
    public final int[] unzftab = new int[256];

    public Bzip2DecodeState(int _blockLength) {
        // Block length counts 100000-byte units, so 9 gives a 900000-byte buffer.
        blockBytes = new byte[_blockLength * 100000];
    }
}
