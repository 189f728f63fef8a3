/*
 * Returns a package's signatures by asking PackageManager for its package info with
 * GET_SIGNATURES. An unknown name surfaces as NameNotFoundException, and type goes straight to
 * CompositeAdapter.
 */
package app.emoji;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

public final class PackageSignatureReader extends CompositeAdapter
{
    @Override
    public final
    Signature[] getSignatures(
            PackageManager packageManager,
            String packageName
    )
    throws
    PackageManager.NameNotFoundException
    {
        return packageManager.getPackageInfo( packageName,
                PackageManager.GET_SIGNATURES
        ).signatures;
    }

    public
    PackageSignatureReader(
            int type
    )
    {
        super( type );
    }
}
