/*
 * An immutable value of three ints, start, duration and tempo, with equality over all three, a
 * hash built by multiplying by 31 at each step, and toString.
 */
package app.analysis.model;

public final class SpotifySection {
  public final int start;
  public final int duration;
  public final int tempo;

  public SpotifySection(int start, int duration, int tempo) {
    this.start = start;
    this.duration = duration;
    this.tempo = tempo;
  }

  @Override
  public boolean equals(Object paramObject) {
    if (this != paramObject) {
      if (!(paramObject instanceof SpotifySection))
        return false; 
      SpotifySection spotifySection = (SpotifySection)paramObject;
      if (this.start != spotifySection.start || this.duration != spotifySection.duration || this.tempo != spotifySection.tempo)
        return false; 
    } 
    return true;
  }

  @Override
  public int hashCode() {
    // Integer.hashCode returns the int itself, so start 1, duration 2 and tempo 3 give (1 * 31 +
    // 2) * 31 + 3 = 1026.
    return (Integer.hashCode(this.start) * 31 + Integer.hashCode(this.duration)) * 31 + Integer.hashCode(this.tempo);
  }

  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("SpotifySection(start=");
    stringBuilder.append(this.start);
    stringBuilder.append(", duration=");
    stringBuilder.append(this.duration);
    stringBuilder.append(", tempo=");
    stringBuilder.append(this.tempo);
    stringBuilder.append(")");
    return stringBuilder.toString();
  }
}
