/*
 * Passes the given default message instance up to the base class; a() returns the inherited field
 * a, and clone() hands back e_3()'s result.
 */
package proto;

public final class ProtoBuilderD extends com.google.crypto.tink.shaded.protobuf.h0_2 implements com.google.crypto.tink.shaded.protobuf.g1_2 {
    public ProtoBuilderD(com.google.crypto.tink.shaded.protobuf.k0 defaultInstance) {
        super(defaultInstance);
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.k0 a() {
        return a;
    }

    @Override
    public final Object clone() {
        return e_3();
    }
}
