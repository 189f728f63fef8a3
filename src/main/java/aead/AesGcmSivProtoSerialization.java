/*
 * Builds, once when the class loads, the static objects that tie AES-GCM-SIV keys to the Aead
 * primitive: a PrimitiveConstructor pairing AesGcmSivKey with Aead, a parameters serializer and
 * parser, and a KeyTypeDescriptor for the key type URL with symmetric key material.
 */
package aead;

import app.support.KeyTypeDescriptor;
import app.support.PrimitiveConstructor;
import crypto.Aead;
import factory.PrimitiveFactory;
import proto.AesGcmSivKeyProto;
import proto.KeyMaterialType;

public abstract class AesGcmSivProtoSerialization {

    public static final PrimitiveConstructor keySerializer =
            new PrimitiveConstructor(
                    AesGcmSivKey.class,
                    Aead.class,
                    new PrimitiveFactory(19));
    public static final ParametersSerializer parametersSerializer =
            new ParametersSerializer();
    public static final ParametersParser parametersParser =
            new ParametersParser();

    public static final KeyTypeDescriptor keyTemplate;

    static {
        KeyMaterialType materialType = KeyMaterialType.SYMMETRIC;
        // The key proto class is initialised before the key type is created.
        AesGcmSivKeyProto.ensureInitialized();
        // Assigned only in this block, after the proto class is initialised, since static
        // initializers run in textual order.
        keyTemplate =
                new KeyTypeDescriptor(
                        "type.googleapis.com/google.crypto.tink.AesGcmSivKey", Aead.class, materialType);
    }

}
