/*
 * A sign-in options value with no settings: every instance equals every other, and all of them
 * hash the same fixed array, so any instance is interchangeable with DEFAULT.
 */
package app.signin;

import java.util.Arrays;

import gms.Checks;

public final class NoSignInOptions implements com.google.android.gms.common.api.b_2
{
    @Override
    public final boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }
        else if (!(other instanceof NoSignInOptions))
        {
            return false;
        }
        else
        {
            // 所有可选项均为空，逐项比较
            return Checks.equal(null, null) && Checks.equal(null, null) && Checks.equal(null, null) && Checks.equal(null, null) && Checks.equal(null, null);
        }
    }

    @Override
    public final int hashCode()
    {
        // The hash comes from a constant array, so it is identical for all instances, as equals
        // requires.
        return Arrays.hashCode(new Object[]{false, false, null, false, false, null, null, null, null});
    }

    public static final NoSignInOptions DEFAULT = new NoSignInOptions();
}
