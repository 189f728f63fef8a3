/*
 * Holds static objects linking KMS AEAD keys to the Aead primitive: a PrimitiveConstructor for
 * KmsAeadKey, a KeyTypeDescriptor with REMOTE key material, and a parameters serializer.
 */
package aead;

import app.support.KeyTypeDescriptor;
import app.support.PrimitiveConstructor;
import crypto.Aead;
import factory.PrimitiveFactory;
import proto.KeyMaterialType;
import proto.KmsAeadKeyProto;

public abstract class KmsAeadProtoSerialization {

    public static final PrimitiveConstructor keySerializer =
            new PrimitiveConstructor(
                    KmsAeadKey.class,
                    Aead.class,
                    new PrimitiveFactory(21));
    public static final KeyTypeDescriptor keyTemplate;

    static {
        KeyMaterialType materialType = KeyMaterialType.REMOTE;
        // The key proto class is initialised before the key type is created.
        KmsAeadKeyProto.ensureInitialized();
        keyTemplate =
                new KeyTypeDescriptor(
                        "type.googleapis.com/google.crypto.tink.KmsAeadKey", Aead.class, materialType);
    }

    /**
     * Declared after the static block, so this field is still null while that block runs, because
     * static initializers execute in textual order.
     */
    public static final ParametersSerializer parametersSerializer =
            new ParametersSerializer();
}
