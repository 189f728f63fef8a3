/*
 * Writes the stored state into a listener that must be a BookSourceCreateRequest; state 1 also
 * sets stateFlag, which nothing here resets.
 */
package app.media;

import androidx.media3.common.o0_2;

import media.transport.SourceVersionInfo;

public final class StateSetter implements SourceVersionInfo {
  public final int state;

  public StateSetter(ChunkKey bsKey, int num, o0_2 icon, o0_2 name) {
    this.state = num;
  }

  @Override
  public final void invoke(Object obj) {
    EventListener bsBuilder = (EventListener) obj;
    int i = this.state;
    bsBuilder.getClass();
    int intValue = i;
    BookSourceCreateRequest bsBuilder2 = (BookSourceCreateRequest) bsBuilder;
    // Other values leave stateFlag as it was.
    if (intValue == 1) {
      bsBuilder2.stateFlag = true;
    }
    bsBuilder2.state = intValue;
  }
}
