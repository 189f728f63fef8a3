/*
 * Holds a shared options object built with 2; class loading also builds profile and email scopes,
 * which are not kept.
 */
package app.signin;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.internal.fido.v_2;

public abstract class SignInScopes
{
    public static final v_2 DEFAULT_OPTIONS = new v_2(2);

    static
    {
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
