/*
 * Passes a Callback to the r0_2 constructor and adds one shared static LockObject built with 1.
 */
package app.emoji;

import androidx.room.r0_2;

import sync.LockObject;

public final class EmojiCompatRoomHelper
    extends r0_2
{

    public static final LockObject FACTORY =
        new LockObject( 1 );

    public
    EmojiCompatRoomHelper(
            Callback delegate
    )
    {
        super( delegate );
    }
}
