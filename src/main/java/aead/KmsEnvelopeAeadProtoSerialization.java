/*
 * Holds static objects linking KMS envelope AEAD keys to the Aead primitive: a KeyTypeDescriptor
 * with REMOTE key material, a parameters serializer, and a PrimitiveConstructor for
 * KmsEnvelopeAeadKey.
 */
package aead;

import app.support.KeyTypeDescriptor;
import app.support.PrimitiveConstructor;
import crypto.Aead;
import factory.PrimitiveFactory;
import proto.KeyMaterialType;
import proto.KmsEnvelopeAeadKeyProto;

public abstract class KmsEnvelopeAeadProtoSerialization {

    public static final KeyTypeDescriptor keyTemplate;

    static {
        // This is marked REMOTE, like KmsAeadProtoSerialization.
        KeyMaterialType materialType = KeyMaterialType.REMOTE;
        // The key proto class is initialised before the key type is created.
        KmsEnvelopeAeadKeyProto.ensureInitialized();
        keyTemplate =
                new KeyTypeDescriptor(
                        "type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey", Aead.class, materialType);
    }

    /**
     * This field and keySerializer are initialised only after the static block, following textual
     * order, so neither is set while keyTemplate is being built.
     */
    public static final ParametersSerializer parametersSerializer =
            new ParametersSerializer();
    public static final PrimitiveConstructor keySerializer =
            new PrimitiveConstructor(
                    KmsEnvelopeAeadKey.class,
                    Aead.class,
                    new PrimitiveFactory(22));

}
