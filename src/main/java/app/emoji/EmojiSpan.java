package app.emoji;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ReplacementSpan;

import flatbuf.FlatTable;

import validation.Checks;

import java.nio.ByteBuffer;

public final
class EmojiSpan
        extends ReplacementSpan
{
    /**
     * Reused by getSize on every call to avoid allocating metrics.
     */
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    public TextPaint textPaint;

    public final EmojiMetadata metadata;

    // Set by #getSize.
    public short width = -1;
    public float scale = 1.0f;

    public
    EmojiSpan(
            /* @NonNull */ EmojiMetadata metadata
    )
    {
        Checks.notNull( metadata, "rasterizer cannot be null" );
        this.metadata = metadata;
    }

    /**
     * A method where the span should draw something.  The canvas coordinate system has been
     * adjusted so (x,y) is the position on the baseline where the glyph should be drawn,
     * however, the canvas will not have been clipped.
     * <p>
     * All parameters are provided so that subclasses can choose the subset that they need to
     * implement this method.
     *
     * @param canvas the canvas, can be modified
     * @param text   the text to draw
     * @param start  the start of the range of text to draw
     * @param end    the end of the range of text to draw
     * @param x      the x position at which to draw the text
     * @param top    the top of the line
     * @param y      the baseline
     * @param bottom the bottom of the line
     * @param paint  the work paint
     */
    @Override
    public final
    void draw(
            /* @NonNull */ Canvas canvas,
            CharSequence text,
            int start,
            int end,
            float x,
            int top,
            int y,
            int bottom,
            Paint paint
    )
    {
        TextPaint p;
        // This span is itself a CharacterStyle, so getSpans can return it. When it is the only
        // style, the caller's paint is used unchanged.
        if ( !( text instanceof Spanned ) || (( Spanned ) text ).getSpans( start, end, CharacterStyle.class ).length == 0 )
        {
            if ( paint instanceof TextPaint ) p = ( TextPaint ) paint;
            else p = null;
        } else
        {
            final CharacterStyle[] cs = ((Spanned) text).getSpans(
                    start, end, CharacterStyle.class );
            if ( cs.length == 1 && cs[ 0 ] == this )
            {
                if ( paint instanceof TextPaint ) p = ( TextPaint ) paint;
                else p = null;
            } else
            {
                // Other styles are applied to a reused copy, so the caller's paint is never
                // restyled.
                if ( textPaint == null )
                {
                    textPaint = new TextPaint();
                }
                p = textPaint;
                p.set( paint );
                for ( final CharacterStyle cs2 : cs )
                {
                    cs2.updateDrawState( p );
                }
            }
        }

        if ( p != null && p.bgColor != 0 )
        {
            final float right = x + width;
            int origColor = p.getColor();
            Paint.Style origStyle = p.getStyle();
            // Color and style are restored afterwards because p may be the caller's own paint.
            p.setColor( p.bgColor );
            p.setStyle( Paint.Style.FILL );
            canvas.drawRect( x, top, right, bottom, p );
            p.setStyle( origStyle );
            p.setColor( origColor );
        }

        EmojiManager.get();
        Paint drawPaint = paint;
        if ( p != null )
        {
            drawPaint = p;
        }

        com.google.firebase.messaging.u_2 table = metadata.table;
        final Typeface previousTypeface = drawPaint.getTypeface();
        drawPaint.setTypeface((Typeface) table.e);
        // Each emoji takes two chars in table.c, starting at index * 2. Index 5, for example,
        // draws chars 10 and 11.
        canvas.drawText((char[]) table.c, metadata.index * 2, 2, x, y, drawPaint);
        // The typeface is restored so the paint leaves this call as it arrived.
        drawPaint.setTypeface(previousTypeface);
    }

    /**
     * Returns the width for a character or a range of characters.  If the fm arg is
     * non-null, store the top and bottom values in the fm structure.  The text, start, end,
     * and fm arguments are as for {@link #draw draw}. See Paint
     * for a description of the fm argument.
     */
    @Override
    public final
    int getSize(
            /*@NonNull*/ Paint paint,
            @SuppressWarnings( "unused" ) CharSequence text,
            @SuppressWarnings( "unused" ) int start,
            @SuppressWarnings( "unused" ) int end,
            /*@Nullable*/ Paint.FontMetricsInt fm
    )
    {
        final Paint.FontMetricsInt fontMetrics = this.fontMetrics;
        paint.getFontMetricsInt( fontMetrics );

        // The emoji is scaled to the font's ascent-to-descent height.
        final float wantedHeight = Math.abs( fontMetrics.descent - fontMetrics.ascent  );
        FlatTable heightEntry = metadata.getTable();
        int heightOffset = heightEntry.offset( 14 );
        // scale is font height divided by the stored emoji height (field 14). For example, ascent
        // -30 and descent 10 give 40; an emoji height of 20 gives a scale of 2.0.
        scale = wantedHeight * 1.0f / ( heightOffset != 0
                ? ((ByteBuffer) heightEntry.buffer).getShort( heightOffset + heightEntry.position )
                : (short) 0 );
        // second height read, value unused
        FlatTable heightEntryAgain = metadata.getTable();
        int heightOffsetAgain = heightEntryAgain.offset( 14 );
        if ( heightOffsetAgain != 0 )
        {
            ((ByteBuffer) heightEntryAgain.buffer).getShort( heightOffsetAgain + heightEntryAgain.position );
        }
        FlatTable widthEntry = metadata.getTable();
        int widthOffset = widthEntry.offset( 12 );
        final short emojiWidth = widthOffset != 0
                ? ((ByteBuffer) widthEntry.buffer).getShort( widthOffset + widthEntry.position )
                : (short) 0;

        // The stored width (field 12) is scaled and truncated to a short. For example, width 18 at
        // scale 2.0 gives 36.
        width = ( short ) ( emojiWidth * scale );

        if ( fm != null )
        {
            // fm receives the paint's own metrics, so the line height does not change around the
            // emoji.
            fm.ascent = fontMetrics.ascent;
            fm.descent = fontMetrics.descent;
            fm.top = fontMetrics.top;
            fm.bottom = fontMetrics.bottom;
        }

        return width;
    }
}
