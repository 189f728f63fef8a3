/*
 * Gathers many small behaviours behind one class that implements a dozen interfaces; instances
 * differ only by the int type, which changes a result only in toString. The subtitle methods key
 * off format.m: supportsFormat, createParser and getCueReplacementBehavior recognise the same
 * eight MIME strings, so a type added to one must be added to all three. The other methods return
 * fixed values or do nothing: character codes, a fixed sample read, a scheduler settings table, a
 * Bundle continuation, a list resetter, and stubs that throw UnsupportedOperationException.
 */
package app.subtitle;

import android.os.BaseBundle;
import android.os.Bundle;
import android.support.v4.media.session.r_2;

import androidx.media3.common.s_2;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import io.reactivex.exceptions.d_2;

import app.reactive.FlagProvider;

import app.support.TaggedHandler;

import helpers.DataClassHelper;

import app.extractor.OutputSink;
import app.extractor.SeekTable;
import app.extractor.TrackSink;

import decoder.InputBuffer;
import dvb.DvbSubtitleParser;
import handlers.TaggedParser;
import plugins.ErrorDispatcher;
import pooled.PooledObject;
import rpc.RpcState;
import scheduling.PriorityConfig;
import scheduling.SchedulerFlag;
import scheduling.SchedulerSettings;
import ssa.SsaSubtitleParser;
import stream.SampleSource;
import subrip.SubripSubtitleParser;
import text.CueParser;
import text.CueParserFactory;
import transport.TransportPriority;
import ttml.TtmlSubtitleParser;
import tx3g.Tx3gSubtitleParser;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class SubtitleFactory implements
        codes.CharCodes,
        pools.ObjectResetter,
        SampleSource,
        SuccessContinuation,
        cachekey.KeyUpdater,
        CueParserFactory,
        pools.ObjectFactory,
        functions.Callback,
        functions.Consumer,
        provider.Provider2,
        OutputSink
{

    /**
     * Built with type 9, which takes the default branch in every switch on type.
     */
    public static final SubtitleFactory INSTANCE = new SubtitleFactory( 9 );

    /**
     * Only 4 and 14 have their own cases, and only 14 changes any output.
     */
    public final int type;

    public
    SubtitleFactory(
            int type
    )
    {
        this.type = type;
    }

    @Override
    public
    Object create()
    {
        // A fresh PooledObject on every call; nothing is cached.
        return new PooledObject();
    }

    @Override
    public
    int zeroCode()
    {
        // Both branches return 48, so type never changes the result. oneCode, twoCode, threeCode
        // and fourCode follow the same pattern with 49 to 52, and slashCode returns 47, one below
        // zeroCode.
        switch (type)
        {
            case 4:
                return 48;
            default:
                return 48;
        }
    }

    @Override
    public
    int oneCode()
    {
        switch (type)
        {
            case 4:
                return 49;
            default:
                return 49;
        }
    }

    @Override
    public
    int twoCode()
    {
        switch (type)
        {
            case 4:
                return 50;
            default:
                return 50;
        }
    }

    @Override
    public
    int slashCode()
    {
        switch (type)
        {
            case 4:
                return 47;
            default:
                return 47;
        }
    }

    @Override
    public
    int threeCode()
    {
        switch (type)
        {
            case 4:
                return 51;
            default:
                return 51;
        }
    }

    @Override
    public
    boolean supportsFormat( s_2 format )
    {
        String mimeType = format.m;

        // Objects.equals accepts a null mimeType, so a format with no MIME type gives false here,
        // whereas createParser and getCueReplacementBehavior throw for it.
        boolean result = false;
        {
            if ( Objects.equals( mimeType, "text/x-ssa" ) )
                result = true;
            else if ( Objects.equals( mimeType, "text/vtt" ) )
                result = true;
            else if ( Objects.equals( mimeType, "application/x-mp4-vtt" ) )
                result = true;
            else if ( Objects.equals( mimeType, "application/x-subrip" ) )
                result = true;
            else if ( Objects.equals( mimeType, "application/x-quicktime-tx3g" ) )
                result = true;
            else if ( Objects.equals( mimeType, "application/pgs" ) )
                result = true;
            else if ( Objects.equals( mimeType, "application/dvbsubs" ) )
                result = true;
            else if ( Objects.equals( mimeType, "application/ttml+xml" ) )
                result = true;
        }
        return result;
    }

    @Override
    public
    CueParser createParser( s_2 format )
    {
        String mimeType = format.m;

        CueParser result = null;

        // Checked before the switch because switching on a null String throws
        // NullPointerException; this gives that case the same IllegalArgumentException as an
        // unknown type.
        if ( mimeType == null )
        {
            throw new IllegalArgumentException( DataClassHelper.concat( "Unsupported MIME type: ", mimeType ) );
        }

        {
            // format.o reaches only the SSA, tx3g and DVB parsers; the other five are built with
            // no argument or a fixed int.
            List initData = format.o;
            switch ( mimeType )
            {
                case "text/x-ssa":
                    result = new SsaSubtitleParser( initData );
                    break;
                case "text/vtt":
                    result = new r_2( 16 );
                    break;
                case "application/x-mp4-vtt":
                    result = new TaggedParser( 10 );
                    break;
                case "application/x-subrip":
                    result = new SubripSubtitleParser();
                    break;
                case "application/x-quicktime-tx3g":
                    result = new Tx3gSubtitleParser( initData );
                    break;
                case "application/pgs":
                    result = new TaggedHandler( 12 );
                    break;
                case "application/dvbsubs":
                    result = new DvbSubtitleParser( initData );
                    break;
                case "application/ttml+xml":
                    result = new TtmlSubtitleParser();
                    break;
                default:
                {
                    throw new IllegalArgumentException( DataClassHelper.concat( "Unsupported MIME type: ", mimeType ) );
                }
            }
        }

        // Never null here, since every case assigns result and the default throws.
        return result;
    }

    /**
     * Returns the cue replacement behavior for subtitles of the given format's MIME type.
     */
    @Override
    public
    int getCueReplacementBehavior( s_2 format )
    {
        String mimeType = format.m;

        int result = 0;

        if ( mimeType == null )
        {
            throw new IllegalArgumentException( DataClassHelper.concat( "Unsupported MIME type: ", mimeType ) );
        }

        {
            // text/x-ssa, application/ttml+xml, text/vtt and application/x-subrip get 1;
            // application/dvbsubs, application/pgs, application/x-mp4-vtt and
            // application/x-quicktime-tx3g get 2.
            switch ( mimeType )
            {
                case "text/x-ssa":
                    result = 1;
                    break;
                case "application/dvbsubs":
                    result = 2;
                    break;
                case "application/pgs":
                    result = 2;
                    break;
                case "application/ttml+xml":
                    result = 1;
                    break;
                case "text/vtt":
                    result = 1;
                    break;
                case "application/x-mp4-vtt":
                    result = 2;
                    break;
                case "application/x-subrip":
                    result = 1;
                    break;
                case "application/x-quicktime-tx3g":
                    result = 2;
                    break;
                default:
                {
                    throw new IllegalArgumentException( DataClassHelper.concat( "Unsupported MIME type: ", mimeType ) );
                }
            }
        }

        return result;
    }

    @Override
    public
    int skipData( long positionUs )
    {
        // Reports zero skipped whatever positionUs is.
        return 0;
    }

    @Override
    public
    TrackSink track( int positionUs, int numberOfTimes )
    {
        // track, seekMap and endTracks all throw UnsupportedOperationException when called on this
        // object.
        throw new UnsupportedOperationException();
    }

    @Override
    public
    void seekMap( SeekTable positionUs )
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public
    int fourCode()
    {
        switch (type)
        {
            case 4:
                return 52;
            default:
                return 52;
        }
    }

    @Override
    public
    int readData( r_2 formats, InputBuffer buffer, int sink )
    {
        // Every read sets buffer.flags to 4 and returns -4 without touching formats or sink;
        // isReady always returns true, so each read gives this same outcome at once.
        buffer.flags = 4;
        return -4;
    }

    @Override
    public
    boolean isReady()
    {
        return true;
    }

    @Override
    public
    void endTracks()
    {
        throw new UnsupportedOperationException();
    }

    public
    int mapPriority(
            int value
    )
    {
        // 7 maps to 6 and any other value to 3; for example, mapPriority(5) returns 3.
        return value == 7 ? 6 : 3;
    }

    @Override
    public
    Object get()
    {
        FlagProvider clock = new FlagProvider( 14 );
        // One PriorityConfig per TransportPriority. DEFAULT gets 30000 and 86400000, HIGHEST gets
        // 1000 and 86400000, both with no flags, and VERY_LOW gets 86400000 twice with DEVICE_IDLE
        // as its only flag.
        HashMap map = new HashMap<>();
        TransportPriority defaultPriority = TransportPriority.DEFAULT;
        Set set = Collections.EMPTY_SET;
        if ( set == null )
        {
            throw new NullPointerException( "Null flags" );
        }
        map.put( defaultPriority, new PriorityConfig( 30000L, 86400000L, set ) );
        TransportPriority highestPriority = TransportPriority.HIGHEST;
        if ( set == null )
        {
            throw new NullPointerException( "Null flags" );
        }
        map.put( highestPriority, new PriorityConfig( 1000L, 86400000L, set ) );
        TransportPriority veryLowPriority = TransportPriority.VERY_LOW;
        if ( set == null )
        {
            throw new NullPointerException( "Null flags" );
        }
        SchedulerFlag[] idleFlags = { SchedulerFlag.DEVICE_IDLE };
        // Unmodifiable, so the flag set handed to the VERY_LOW config cannot be changed through
        // this reference.
        Set idleSet = Collections.unmodifiableSet( new HashSet<>( Arrays.asList( idleFlags ) ) );
        if ( idleSet == null )
        {
            throw new NullPointerException( "Null flags" );
        }
        map.put( veryLowPriority, new PriorityConfig( 86400000L, 86400000L, idleSet ) );
        // Three priorities are put, so if TransportPriority gains a constant this throws
        // IllegalStateException until a matching put is added.
        if ( map.keySet().size() < TransportPriority.values().length )
        {
            throw new IllegalStateException( "Not all priorities have been configured" );
        }
        new HashMap<>();
        return new SchedulerSettings( clock, map );
    }

    @Override
    public
    Task then(
            Object data
    )
    {
        // data must be a Bundle or null; anything else throws ClassCastException.
        BaseBundle bundle = ( Bundle ) data;
        // value unused
        int counter = RpcState.counter;
        // A bundle holding the key google.messenger resolves to null; any other bundle resolves to
        // itself, and a null bundle resolves to null.
        if ( bundle != null && bundle.containsKey( "google.messenger" ) )
        {

            return Tasks.forResult( null );
        }
        return Tasks.forResult( bundle );
    }

    /**
     * Clears the given list in place; o must be a List.
     */
    @Override
    public
    void reset( Object o )
    {
        (( List< ? > ) o).clear();
    }

    /**
     * Adds nothing to md, and bytes and state are ignored.
     */
    @Override
    public
    void update(
            byte[] bytes,
            Object state,
            MessageDigest md
    )
    {

    }

    /**
     * @param s The CharSequence instance to be checked.
     */
    public
    boolean isBlank(
            CharSequence s
    )
    {
        // The base answer is false for every sequence; PrecomputedEmojiSupport overrides it to
        // return true for PrecomputedText.
        return false;
    }

    @Override
    public
    void accept(
            Object input
    )
    {
        // input must be a Throwable; it is wrapped in a d_2 before ErrorDispatcher.onError
        // receives it.
        ErrorDispatcher.onError( new d_2( ( Throwable ) input ) );
    }

    @Override
    public
    String toString()
    {
        // Type 14 reports EmptyAction; every other type falls back to Object's class-and-hash
        // form.
        switch (type)
        {
            case 14:
                return "EmptyAction";
            default:
                return super.toString();
        }
    }

    /**
     * run and maybeThrowError both return at once without doing anything.
     */
    @Override
    public
    void run()
    {

    }

    @Override
    public
    void maybeThrowError()
    {

    }
}
