/*
 * Creates during class initialization a lookup array from j0_2 ordinal to switch case number,
 * assigning 1 to NEW_MUTABLE_INSTANCE up through 7 for SET_MEMOIZED_IS_INITIALIZED, in the listed
 * order.
 */
package proto;

// Maps j0_2 constants to the case indexes of enum switches.
public abstract class ProtoSwitchMap4 {
    /**
     * Has exactly values().length slots so no ordinal falls outside it; slots that receive no
     * number stay 0, so a switch using this table sends them to its default branch.
     */
    public static final int[] $SwitchMap$com$google$crypto$tink$shaded$protobuf$j0_2 = new int[com.google.crypto.tink.shaded.protobuf.j0_2.values().length];

    static {
        // The separate try blocks keep one unresolvable constant, reported as NoSuchFieldError,
        // from stopping the rest; GET_DEFAULT_INSTANCE's ordinal slot, for example, ends up
        // holding 4.
        try {
            $SwitchMap$com$google$crypto$tink$shaded$protobuf$j0_2[com.google.crypto.tink.shaded.protobuf.j0_2.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$crypto$tink$shaded$protobuf$j0_2[com.google.crypto.tink.shaded.protobuf.j0_2.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$crypto$tink$shaded$protobuf$j0_2[com.google.crypto.tink.shaded.protobuf.j0_2.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$crypto$tink$shaded$protobuf$j0_2[com.google.crypto.tink.shaded.protobuf.j0_2.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$crypto$tink$shaded$protobuf$j0_2[com.google.crypto.tink.shaded.protobuf.j0_2.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$crypto$tink$shaded$protobuf$j0_2[com.google.crypto.tink.shaded.protobuf.j0_2.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$crypto$tink$shaded$protobuf$j0_2[com.google.crypto.tink.shaded.protobuf.j0_2.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
