/*
 * Relays load results to the EmojiManager obtained by casting delegate.a. A failure goes straight
 * to onLoadFailed. A message is stored in delegate.c and wrapped, together with the manager's
 * spanFactory and glyphChecker, in a ConsentFormHolder that is kept in delegate.b. Every callback
 * queued in initCallbacks is then moved out under the manager's write lock and posted to the main
 * handler along with the new loadState.
 */
package app.emoji;

import android.os.Build;

import com.valtenix.smooth.config.bill.ParcelReader;
import com.google.firebase.messaging.u_2;

import app.db.adapter.ConsentFormHolder;
import app.db.adapter.ViewBindings;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;

public final class BillingCallbackWrapper extends ParcelReader
{
    public final com.android.billingclient.api.b_2 delegate;

    public
    BillingCallbackWrapper(
            com.android.billingclient.api.b_2 delegate
    )
    {
        this.delegate = delegate;
    }

    /**
     * Reports a loading failure to the emoji manager.
     *
     * @param failureThrowable The reason of the failure.
     */
    @Override
    public final
    void onFailure(
            Throwable failureThrowable
    )
    {

        ((EmojiManager) delegate.a).onLoadFailed(
                failureThrowable
        );
    }

    /**
     * Stores the loaded data, builds the processor and hands the waiting callbacks to the main handler.
     */
    @Override
    public final
    void onMessage(
            u_2 dataHolder
    )
    {
        com.android.billingclient.api.b_2 delegate = this.delegate;
        delegate.c = dataHolder;
        // Both branches build the same ConsentFormHolder and differ only in which helper supplies
        // the int-array set. EmptyIntArraySets forwards to ViewBindings.intArraySet, so both API
        // levels get their set from the same call.
        if ( Build.VERSION.SDK_INT >= 34 )
            delegate.b = new ConsentFormHolder(
                    (u_2) delegate.c,
                    ((EmojiManager) delegate.a).spanFactory,
                    ((EmojiManager) delegate.a).glyphChecker,
                    EmptyIntArraySets.emptyIntArraySet()
            );
        else delegate.b = new ConsentFormHolder(
                ( u_2 ) delegate.c,
                (( EmojiManager ) delegate.a).spanFactory,
                (( EmojiManager ) delegate.a).glyphChecker,
                ViewBindings.intArraySet()
        );

        EmojiManager manager = (EmojiManager) delegate.a;
        ArrayList list = new ArrayList<>();
        ((ReadWriteLock) manager.initLock).writeLock().lock();
        try
        {
            manager.loadState = 1;
            list.addAll( manager.initCallbacks );
            manager.initCallbacks.clear();
        } finally
        {
            ((ReadWriteLock) manager.initLock).writeLock().unlock();
        }
        // The callbacks are posted rather than called here, so they run on the main handler's
        // thread and outside the lock.
        manager.mainHandler.post(
                new com.google.android.gms.common.api.internal.o_2( list, manager.loadState, null )
        );
    }
}
