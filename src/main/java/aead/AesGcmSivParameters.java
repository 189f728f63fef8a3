package aead;

import builders.ParametersBuilder;
import java.util.Objects;

/**
 * Parameters object for an AES-GCM-SIV key: the key size in bytes and the variant.
 */
public final class AesGcmSivParameters extends Parameters {

    public final int keySizeBytes;
    public final BookSourceCreateRequest variant;

    public AesGcmSivParameters(int keySizeBytes, BookSourceCreateRequest variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }

    /** Creates a builder with no key size set and the variant without an id requirement. */
    public static ParametersBuilder builder() {
        // A null key size marks it as not yet chosen, while the variant defaults to the one
        // without an id requirement.
        ParametersBuilder builder = new ParametersBuilder(6, false);
        builder.keySizeBytes = null;
        builder.variant = BookSourceCreateRequest.AES_GCM_SIV_NO_ID;
        return builder;
    }

    @Override
    public boolean hasIdRequirement() {
        // Every variant other than AES_GCM_SIV_NO_ID counts as requiring an id.
        return variant != BookSourceCreateRequest.AES_GCM_SIV_NO_ID;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null, so equals(null) returns false.
        if (!(o instanceof AesGcmSivParameters)) {
            return false;
        }
        AesGcmSivParameters that = (AesGcmSivParameters) o;
        // Variants compare by identity, so parameters are equal only with the same variant
        // constant and the same key size.
        return that.keySizeBytes == keySizeBytes && that.variant == variant;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal parameters share a hash code.
        return Objects.hash(AesGcmSivParameters.class, keySizeBytes, variant);
    }

    @Override
    public String toString() {
        return "AesGcmSiv Parameters (variant: " + variant + ", " + keySizeBytes + "-byte key)";
    }
}
