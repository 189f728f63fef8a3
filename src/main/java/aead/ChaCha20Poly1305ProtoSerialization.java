/*
 * Sets up static objects linking ChaCha20Poly1305 keys to the Aead primitive: a
 * PrimitiveConstructor for ChaCha20Poly1305Key, a parameters serializer, and a KeyTypeDescriptor
 * with symmetric key material built in the static block.
 */
package aead;

import app.support.KeyTypeDescriptor;
import app.support.PrimitiveConstructor;
import crypto.Aead;
import factory.PrimitiveFactory;
import proto.ChaCha20Poly1305KeyProto;
import proto.KeyMaterialType;

public abstract class ChaCha20Poly1305ProtoSerialization {

    public static final PrimitiveConstructor keySerializer =
            new PrimitiveConstructor(
                    ChaCha20Poly1305Key.class,
                    Aead.class,
                    new PrimitiveFactory(20));
    public static final ParametersSerializer parametersSerializer =
            new ParametersSerializer();

    public static final KeyTypeDescriptor keyTemplate;

    static {
        KeyMaterialType materialType = KeyMaterialType.SYMMETRIC;
        // The key proto class is initialised before the key type is created.
        ChaCha20Poly1305KeyProto.ensureInitialized();
        // Runs after keySerializer and parametersSerializer are created, since static initializers
        // execute in textual order.
        keyTemplate =
                new KeyTypeDescriptor(
                        "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key", Aead.class, materialType);
    }
}
