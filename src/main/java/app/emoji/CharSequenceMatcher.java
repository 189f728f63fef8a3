/*
 * Contract for checking a start-to-end range of a CharSequence with an EmojiMetadata, plus
 * getResult.
 */
package app.emoji;

public interface CharSequenceMatcher
{
    boolean matches(CharSequence charSequence, int start, int end, EmojiMetadata result);
    Object getResult();
}
