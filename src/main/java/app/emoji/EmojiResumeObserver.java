/*
 * On resume, posts a TaggedTask(6) to the main looper 500 ms later, then passes itself to
 * lifecycle.b. The post always happens before that call.
 */
package app.emoji;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.lifecycle.d_2;
import androidx.lifecycle.q_2;
import androidx.lifecycle.x_2;

import app.core.TaggedTask;

public final class EmojiResumeObserver
        implements d_2
{

    public final q_2 lifecycle;

    public
    EmojiResumeObserver(
            EmojiCompatInitializer initializer,
            q_2 lifecycle
    )
    {
        this.lifecycle = lifecycle;
    }

    @Override
    public final
    void onResume(
            x_2 owner
    )
    {
        // API 28 and above get their handler from AsyncHandlers.create; older levels get a plain
        // Handler. Both run on the main looper.
        final Handler mMainHandler = Build.VERSION.SDK_INT >= 28
                ? AsyncHandlers.create( Looper.getMainLooper() )
                : new Handler( Looper.getMainLooper() );
        mMainHandler.postDelayed( new TaggedTask( 6 ), 500L );
        lifecycle.b( this );
    }
}
