/*
 * Locates one emoji record, by index, in the entry vector held in table.b_4, and decodes its
 * fields on demand from the shared ByteBuffer instead of copying them. getTable positions a
 * per-thread EmojiEntry on the record, and getCodepointAt, toString and EmojiSpan all read through
 * it. A value from one getTable result must therefore be read before the same thread calls
 * getTable again, for this emoji or any other.
 */
package app.emoji;

import com.google.firebase.messaging.u_2;

import flatbuf.FlatTable;
import fontdata.EmojiEntry;
import fontdata.EmojiEntryList;

import java.nio.ByteBuffer;

/**
 * EmojiMetadata class contains data loaded from the EmojiCompat meta table.
 *
 */
public final
class EmojiMetadata
{
    /**
     * One entry per thread, shared by every EmojiMetadata, so threads never reposition each
     * other's object.
     */
    public static final ThreadLocal< EmojiEntry > LOCAL_BUFFER = new ThreadLocal<>();

    public final u_2 table;
    /**
     * Position in the entry vector; EmojiSpan.draw also uses it to draw the two chars at index*2
     * of table.c.
     */
    public final int index;
    public volatile int cachedWidth = 0;

    public
    EmojiMetadata(
            u_2 table,
            int metadataIndex
    )
    {
        this.table = table;
        this.index = metadataIndex;
    }

    /**
     * Returns the codepoint at the given position of this emoji's codepoint vector.
     */
    public final
    int getCodepointAt(
            int j
    )
    {
        FlatTable info = getTable();
        // Slot 16 holds the codepoint vector; an offset of 0 means the field is absent, and the
        // result is 0.
        int offset = info.offset( 16 );
        // The int stored at the field is an offset to the vector relative to the field itself, and
        // the extra 4 skips the vector's length. If the field at 100 holds 20, the vector starts
        // at 120 and j=2 reads 132. j must be below the length that toString reads.
        return offset != 0 ? ((ByteBuffer) info.buffer).getInt(
                ((ByteBuffer) info.buffer).getInt( offset + info.position ) +
                        offset + info.position + 4 + j * 4
        ) : 0;
    }

    /**
     * Returns this emoji's entry, positioned in a per-thread reusable object.
     */
    public final
    EmojiEntry getTable()
    {
        EmojiEntry threadBuffer = LOCAL_BUFFER.get();
        if ( threadBuffer == null )
        {
            threadBuffer = new EmojiEntry();
            LOCAL_BUFFER.set( threadBuffer );
        }

        FlatTable meta =
                (EmojiEntryList) table.b_4;
        final int offset = meta.offset( 6 );
        // Without a vector field, the thread's entry is returned exactly as its previous use left
        // it.
        if ( offset != 0 )
        {
            int mIndex =
                    index;
            final int vectorOffset =
                    offset + meta.position;
            final int vectorStartPos =
                    ((ByteBuffer) meta.buffer).getInt( vectorOffset )
                            + vectorOffset + 4;
            final int pos = vectorStartPos + mIndex * 4;
            // Each element stores an offset relative to its own position: with index 3 and
            // elements starting at 200, the element is at 212, and a stored 40 puts the record at
            // 252.
            mIndex =
                    ((ByteBuffer) meta.buffer).getInt( pos ) + pos;
            ByteBuffer hbBuffer =
                    (ByteBuffer) meta.buffer;
            threadBuffer.buffer = hbBuffer;
            if ( hbBuffer != null )
            {
                threadBuffer.position = mIndex;
                // The record begins with a signed offset back to its vtable, and the vtable's
                // first short is its size.
                threadBuffer.vtableStart = threadBuffer.position - hbBuffer.getInt( mIndex );
                threadBuffer.vtableSize = ((ByteBuffer) threadBuffer.buffer).getShort( threadBuffer.vtableStart );
            } else
            {
                threadBuffer.position = 0;
                threadBuffer.vtableStart = 0;
                threadBuffer.vtableSize = 0;
            }
        }
        return threadBuffer;
    }

    @Override
    public final
    String toString()
    {
        final StringBuilder b = new StringBuilder();
        b.append( super.toString() );
        b.append( ", id:" );
        FlatTable entry = getTable();
        // Slot 4 is the id, printed in hex, or 0 when absent; output looks like the default form
        // followed by ", id:2a, codepoints:41 42 ", with a trailing space.
        int idOffset = entry.offset( 4 );
        b.append( Integer.toHexString(
                idOffset != 0 ? ((ByteBuffer) entry.buffer).getInt( idOffset + entry.position ) : 0
        ) );
        b.append( ", codepoints:" );
        FlatTable metadata =
                getTable();
        int offset = metadata.offset( 16 );
        // offset is advanced by position first, so the outer read lands on the vector's length, at
        // the same start getCodepointAt uses; an absent field gives zero iterations.
        for ( int i = 0, size = offset != 0 ? ((ByteBuffer) metadata.buffer)
                .getInt( ((ByteBuffer) metadata.buffer).getInt( offset += metadata.position )
                + offset ) : 0; i < size; i++ )
        {
            b.append( Integer.toHexString( getCodepointAt( i ) ) )
                    .append( " " );
        }

        return b.toString();
    }
}
