/*
 * Carries an AES-GCM-SIV key as four values fixed at construction, and answers the KeyBase queries
 * for output prefix, id requirement and parameters by returning the stored fields unchanged.
 */
package aead;

import crypto.KeyParameters;
import encoding.OutputPrefix;
import secrets.KeySerialization;

/** Key for the AES-GCM-SIV primitive, holding its parameters, key material, prefix and id. */
public final class AesGcmSivKey extends KeyBase {

    public final AesGcmSivParameters parameters;
    public final KeySerialization keySerialization;
    public final OutputPrefix outputPrefixType;
    public final Integer idRequirement;

    /**
     * Stores each argument as given, with no checks, so null values pass straight through to the
     * getters; a null idRequirement comes back from getIdRequirementOrNull.
     */
    public AesGcmSivKey(
            AesGcmSivParameters parameters,
            KeySerialization keySerialization,
            OutputPrefix outputPrefixType,
            Integer idRequirement) {
        this.parameters = parameters;
        this.keySerialization = keySerialization;
        this.outputPrefixType = outputPrefixType;
        this.idRequirement = idRequirement;
    }

    @Override
    public OutputPrefix getOutputPrefixType() {
        return outputPrefixType;
    }

    @Override
    public Integer getIdRequirementOrNull() {
        return idRequirement;
    }

    @Override
    public KeyParameters getParameters() {
        return parameters;
    }
}
