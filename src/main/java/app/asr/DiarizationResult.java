/*
 * Immutable record of one speaker turn: a start and an end time in milliseconds and a speaker
 * index, with value equality over all three fields.
 */
package app.asr;

public final class DiarizationResult {
    public final long endMs;
    public final int speakerIndex;
    public final long startMs;

    public DiarizationResult(long startMs, long endMs, int speakerIndex) {
        this.startMs = startMs;
        this.endMs = endMs;
        this.speakerIndex = speakerIndex;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DiarizationResult)) {
            return false;
        } else {
            DiarizationResult result = (DiarizationResult) other;
            if (this.startMs != result.startMs) {
                return false;
            } else if (this.endMs != result.endMs) {
                return false;
            } else {
                return this.speakerIndex == result.speakerIndex;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier combination; for startMs 1, endMs 2 and speakerIndex 3:
        // 1*31 = 31, (2 + 31)*31 = 1023, then 3 + 1023 = 1026.
        int startHash = Long.hashCode(this.startMs) * 31;
        int combined = (Long.hashCode(this.endMs) + startHash) * 31;
        return Integer.hashCode(this.speakerIndex) + combined;
    }

    @Override
    public final String toString() {
        return "DiarizationResult(startMs=" + this.startMs + ", endMs=" + this.endMs + ", speakerIndex="
                + this.speakerIndex + ")";
    }
}
