/*
 * Turns cue groups into marshalled Bundle samples for a caption track, or adds per-track totals to
 * a listener's maps. The constructor picks the mode: with a CueTrackWriter as target, accept()
 * emits one sample per CueGroup; with a ChunkKey as target, invoke() updates the totals, and
 * calling the other method fails on its cast.
 */
package app.media;

import android.os.Bundle;
import android.os.Parcel;

import androidx.media3.exoplayer.p_2;

import media.transport.Checks;
import media.transport.ParsableBytes;
import media.transport.SourceVersionInfo;
import media.transport.ValueConsumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import source.PeriodRef;

import captions.CueGroup;
import captions.CueTrackWriter;

import app.extractor.TrackSink;

public final class BundleWriter implements SourceVersionInfo, ValueConsumer {
  public final Object target;
  public final int number;
  public final long amount;

  public BundleWriter(ChunkKey bsKey, int num, long amount, long extra) {
    this.target = bsKey;
    this.number = num;
    this.amount = amount;
  }

  @Override
  public final void accept(Object obj) {
    CueGroup cueGroup = (CueGroup) obj;
    CueTrackWriter writer = (CueTrackWriter) this.target;
    Checks.checkNotNull(writer.format);
    Collection cues = cueGroup.cues;
    long duration = cueGroup.duration;
    // Each cue becomes its own Bundle, the list goes under key "c" and the group duration under
    // "d", and the whole Bundle is flattened through a Parcel into one byte array that is both the
    // sample data and its size.
    p_2 toBundle = new p_2(16);
    ArrayList arrayList = new ArrayList(cues.size());
    for (Object cue : cues) {
      arrayList.add((Bundle) toBundle.apply(cue));
    }
    Bundle bundle = new Bundle();
    bundle.putParcelableArrayList("c", arrayList);
    bundle.putLong("d", duration);
    Parcel parcel = Parcel.obtain();
    parcel.writeBundle(bundle);
    byte[] byteArray = parcel.marshall();
    parcel.recycle();
    ParsableBytes inofProto = writer.buffer;
    inofProto.getClass();
    inofProto.reset(byteArray.length, byteArray);
    int length = byteArray.length;
    TrackSink sink = writer.output;
    sink.sampleData(inofProto, length, 0);
    // Clear the top bit of the flags.
    int i = this.number & 0x7fffffff;
    long startTime = cueGroup.startTime;
    long sampleTime = this.amount;
    // -9223372036854775807L marks an unset start time.
    if (startTime == -9223372036854775807L) {
      Checks.checkState(writer.format.timeOffset == Long.MAX_VALUE);
    } else if (writer.format.timeOffset == Long.MAX_VALUE) {
      sampleTime += startTime;
    } else {
      sampleTime = startTime + writer.format.timeOffset;
    }
    writer.output.sampleMetadata(sampleTime, i, byteArray.length, 0, null);
  }

  @Override
  public final void invoke(Object obj) {
    EventListener listener = (EventListener) obj;
    listener.getClass();
    BookSourceCreateRequest bsBuilder = (BookSourceCreateRequest) listener;
    ChunkKey key = (ChunkKey) this.target;
    PeriodRef drmInitData = key.drmInitData;
    // Nothing is counted when the key has no drmInitData. Missing map entries count as 0, so later
    // calls add on, e.g. 300 stored plus amount 200 gives 500.
    if (drmInitData != null) {
      String trackKey = bsBuilder.keyResolver.keyFor(key.format, drmInitData);
      HashMap map = bsBuilder.amountTotals;
      Long l = (Long) map.get(trackKey);
      long previousAmount = l == null ? 0L : l.longValue();
      HashMap map2 = bsBuilder.countTotals;
      Long l2 = (Long) map2.get(trackKey);
      long previousCount = l2 == null ? 0L : l2.longValue();
      map.put(trackKey, Long.valueOf(this.amount + previousAmount));
      map2.put(trackKey, Long.valueOf(((long) this.number) + previousCount));
    }
  }

  public BundleWriter(CueTrackWriter writer, long amount, int number) {
    this.target = writer;
    this.amount = amount;
    this.number = number;
  }
}
