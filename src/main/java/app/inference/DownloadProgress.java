/*
 * Immutable record of a download's status, progress percent and reason, with equality, hashing and
 * text output all built from those three fields.
 */
package app.inference;

public final class DownloadProgress {
    public final int status;
    public final int progressPercent;
    public final int reason;

    public DownloadProgress(int status, int progressPercent, int reason) {
        this.status = status;
        this.progressPercent = progressPercent;
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(obj instanceof DownloadProgress)) return false;
        DownloadProgress other = (DownloadProgress) obj;
        if (this.status != other.status) return false;
        if (this.progressPercent != other.progressPercent) return false;
        return this.reason == other.reason;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in order with multiplier 31; for status 1, percent 2 and reason 3 this
        // gives (1*31+2)*31+3 = 1026.
        int result = Integer.hashCode(status) * 31;
        result = (Integer.hashCode(progressPercent) + result) * 31;
        return Integer.hashCode(reason) + result;
    }

    @Override
    public final String toString() {
        return new StringBuilder("DownloadProgress(status=").append(status)
                .append(", progressPercent=").append(progressPercent)
                .append(", reason=").append(reason).append(")").toString();
    }
}
