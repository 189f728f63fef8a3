/*
 * Holds a version number and an optional Params message, with bit 0 of bitField0_ recording that
 * params was set. One default instance is made in the static block and passed to the base class,
 * and newBuilder, parseFrom and the g dispatcher all start from it. g answers the base class's
 * requests, chosen by j0_2 constant, for new instances, builders, field layout, the default
 * instance and a lazily created shared parser.
 */
package proto;

public final class VersionedParams extends
        com.google.crypto.tink.shaded.protobuf.k0 implements
        com.google.crypto.tink.shaded.protobuf.g1_2 {
    private static final VersionedParams DEFAULT_INSTANCE;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Presence bits; only bit 0 is used in the shown code, set by setParams to mark params_ as
     * assigned.
     */
    private int bitField0_;
    private int version_;
    public static final int PARAMS_FIELD_NUMBER = 3;
    // Field names are looked up reflectively from the message info below.
    private Params params_;
    /**
     * Volatile so that a parser stored under the lock in the GET_PARSER branch is seen fully built
     * by threads that read it without locking.
     */
    private static volatile com.google.crypto.tink.shaded.protobuf.m1_2 PARSER;

    public final int getVersion() {
        return this.version_;
    }

    static {
        // Runs once per class load, so DEFAULT_INSTANCE is fixed before any static method here can
        // use it.
        VersionedParams defaultInstance = new VersionedParams();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.crypto.tink.shaded.protobuf.k0.s(VersionedParams.class, defaultInstance);
    }

    public static VersionedParamsBuilder newBuilder() {
        // The cast throws ClassCastException if f() returns anything other than a
        // VersionedParamsBuilder.
        return (VersionedParamsBuilder) DEFAULT_INSTANCE.f();
    }

    public static VersionedParams parseFrom(com.google.crypto.tink.shaded.protobuf.k_2 data, com.google.crypto.tink.shaded.protobuf.z_2 extensionRegistry) throws com.google.crypto.tink.shaded.protobuf.r0_2 {
        // Any r0_2 thrown by k0.q passes straight to the caller; the default instance is handed in
        // as the template message.
        return (VersionedParams) com.google.crypto.tink.shaded.protobuf.k0.q(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    @Override // com.google.crypto.tink.shaded.protobuf.k0
    public final Object g(com.google.crypto.tink.shaded.protobuf.j0_2 method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionedParams();
            case NEW_BUILDER:
                return new VersionedParamsBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                // The field name array lists bitField0_, version_ and params_ in that order;
                // renaming any of these fields without updating the strings breaks the lookup.
                return new com.google.crypto.tink.shaded.protobuf.q1_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "version_", "params_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: an unlocked read first, then a second read under the
                // class lock, so at most one i0_2 is ever created and shared.
                com.google.crypto.tink.shaded.protobuf.m1_2 parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedParams.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.crypto.tink.shaded.protobuf.i0_2();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports 1 every time without inspecting any field.
                return (byte) 1;
            default:
                // Every other constant, SET_MEMOIZED_IS_INITIALIZED included, ends here with a
                // NullPointerException.
                throw null;
        }
    }

    public final Params getParams() {
        Params params = this.params_;
        // Never returns null: an unset params_ yields Params.getDefaultInstance(), so callers
        // cannot tell unset from default this way.
        return params == null ? Params.getDefaultInstance() : params;
    }

    public static void setParams(VersionedParams instance, Params value) {
        // Makes a null instance fail with NullPointerException before any field is written.
        instance.getClass();
        instance.params_ = value;
        // Sets presence bit 0 after the assignment; the bit stays set on later calls, even when
        // the value passed is null.
        instance.bitField0_ |= 1;
    }
}
