/*
 * Immutable ten-field key describing a media chunk, with equality and hashing over all ten fields
 * so equal keys can serve as map or set keys. Object fields are compared through Equality.areEqual
 * and primitives with ==, and hashCode feeds the same fields, boxed, to Arrays.hashCode so it
 * stays consistent with equals.
 */
package app.media;

import androidx.media3.common.s0_2;

import java.util.Arrays;

import source.PeriodRef;

import util.Equality;

public final class ChunkKey {
  public final long offset;
  public final s0_2 format;
  public final int rendererIndex;
  /**
   * BundleWriter.invoke counts a chunk only when this is non-null, and uses it with format to pick
   * the track key.
   */
  public final PeriodRef drmInitData;
  public final long startPositionUs;
  public final s0_2 previousFormat;
  public final int trackType;
  public final PeriodRef previousDrmInitData;
  public final long positionUs;
  public final long durationUs;

  public ChunkKey(
          long offset,
          s0_2 format,
          int rendererIndex,
          PeriodRef drmInitData,
          long startPositionUs,
          s0_2 previousFormat,
          int trackType,
          PeriodRef previousDrmInitData,
          long positionUs,
          long durationUs) {
    this.offset = offset;
    this.format = format;
    this.rendererIndex = rendererIndex;
    this.drmInitData = drmInitData;
    this.startPositionUs = startPositionUs;
    this.previousFormat = previousFormat;
    this.trackType = trackType;
    this.previousDrmInitData = previousDrmInitData;
    this.positionUs = positionUs;
    this.durationUs = durationUs;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Null and objects of any other class are unequal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ChunkKey that = (ChunkKey) o;
    return offset == that.offset
            && rendererIndex == that.rendererIndex
            && startPositionUs == that.startPositionUs
            && trackType == that.trackType
            && positionUs == that.positionUs
            && durationUs == that.durationUs
            && Equality.areEqual(format, that.format)
            && Equality.areEqual(drmInitData, that.drmInitData)
            && Equality.areEqual(previousFormat, that.previousFormat)
            && Equality.areEqual(previousDrmInitData, that.previousDrmInitData);
  }

  @Override
  public int hashCode() {
    // Any field added here must also be compared in equals, or two equal keys could hash
    // differently.
    return Arrays.hashCode(
            new Object[] {
              offset,
              format,
              rendererIndex,
              drmInitData,
              startPositionUs,
              previousFormat,
              trackType,
              previousDrmInitData,
              positionUs,
              durationUs
            });
  }
}
