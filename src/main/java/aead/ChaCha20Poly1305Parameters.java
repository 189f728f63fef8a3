/*
 * Describes a ChaCha20Poly1305 key by its variant alone, so equality, hashing and the id test
 * depend only on that field.
 */
package aead;

import java.util.Objects;

/**
 * Parameters object for a ChaCha20Poly1305 key. This only contains the {@link BookSourceCreateRequest} of
 * this key.
 */
public final class ChaCha20Poly1305Parameters extends Parameters {

    public final BookSourceCreateRequest variant;

    public ChaCha20Poly1305Parameters(BookSourceCreateRequest variant) {
        this.variant = variant;
    }

    @Override
    public boolean hasIdRequirement() {
        // Any variant other than CHACHA20_POLY1305_NO_ID, null included, requires an id.
        return variant != BookSourceCreateRequest.CHACHA20_POLY1305_NO_ID;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ChaCha20Poly1305Parameters)) {
            return false;
        }
        return ((ChaCha20Poly1305Parameters) o).variant == variant;
    }

    @Override
    public int hashCode() {
        // Mixing in the class keeps this hash apart from other types hashing the same variant.
        return Objects.hash(ChaCha20Poly1305Parameters.class, variant);
    }

    @Override
    public String toString() {
        return "ChaCha20Poly1305 Parameters (variant: " + variant + ")";
    }
}
