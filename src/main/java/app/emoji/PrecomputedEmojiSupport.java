/*
 * Overrides isBlank to be true exactly for PrecomputedText instances; everything else, including
 * type handling, is inherited from SubtitleFactory.
 */
package app.emoji;

import android.text.PrecomputedText;

import app.subtitle.SubtitleFactory;

public final class PrecomputedEmojiSupport extends SubtitleFactory
{
    @Override
    public final
    boolean isBlank( CharSequence s )
    {
        return s instanceof PrecomputedText;
    }

    public
    PrecomputedEmojiSupport(
            int type
    )
    {
        super( type );
    }
}
