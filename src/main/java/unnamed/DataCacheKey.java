/*
 * Glide cache key combining a source key and a signature. Both feed the disk-cache digest in a
 * fixed order, and equality and hashing use both, so two keys match only when both parts are
 * equal.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import java.security.MessageDigest;

public final class DataCacheKey implements Key {
    private final Key signature;
    private final Key sourceKey;

    DataCacheKey(Key sourceKey, Key signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // The source key is hashed before the signature; swapping the order would change every
        // disk cache key.
        this.sourceKey.updateDiskCacheKey(messageDigest);
        this.signature.updateDiskCacheKey(messageDigest);
    }

    public boolean equals(Object o) {
        if (!(o instanceof DataCacheKey)) {
            return false;
        }

        DataCacheKey other = (DataCacheKey) o;

        return this.sourceKey.equals(other.sourceKey)
                && this.signature.equals(other.signature);
    }

    public int hashCode() {
        int result = this.sourceKey.hashCode();
        // Standard 31-multiplier combination, e.g. part hashes 2 and 5 give 31*2+5 = 67.
        result = 31 * result + this.signature.hashCode();
        return result;
    }

    public String toString() {
        return "DataCacheKey{"
                + "sourceKey="
                + this.sourceKey
                + ", signature="
                + this.signature
                + '}';
    }
}
