/*
 * Forwards each failure or message to the wrapped ParcelReader, then shuts the executor down in a
 * finally block. The first completion of either kind therefore ends the executor, whether the
 * delegate returns or throws, and a delegate exception still propagates afterwards. shutdown lets
 * tasks already submitted finish but refuses new ones.
 */
package app.emoji;

import com.valtenix.smooth.config.bill.ParcelReader;
import com.google.firebase.messaging.u_2;

import java.util.concurrent.ThreadPoolExecutor;

public final class ShutdownOnCompleteCallback extends ParcelReader
{

    public final ParcelReader delegate;
    public final ThreadPoolExecutor executor;

    public
    ShutdownOnCompleteCallback(
            ParcelReader delegate,
            ThreadPoolExecutor executor
    )
    {

        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public final
    void onFailure(
            Throwable failureThrowable
    )
    {
        ThreadPoolExecutor executor = this.executor;
        try
        {
            delegate.onFailure( failureThrowable );
        } finally
        {
            executor.shutdown();
        }
    }

    @Override
    public final
    void onMessage(
            u_2 dataHolder
    )
    {
        ThreadPoolExecutor executor = this.executor;
        try
        {
            delegate.onMessage( dataHolder );
        } finally
        {
            executor.shutdown();
        }
    }
}
