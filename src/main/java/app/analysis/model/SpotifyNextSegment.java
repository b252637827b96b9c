/*
 * An immutable value of two double brightness readings, a dominant pitch, a duration and a
 * matchABeat flag, with equality, hashing and toString over all five fields. Only brightnessStart,
 * dominantPitch and duration have getters. brightnessMax and matchABeat are read through their
 * public fields.
 */
package app.analysis.model;

public final class SpotifyNextSegment {
  public final double brightnessStart;
  public final double brightnessMax;
  public final int dominantPitch;
  public final int duration;
  public final boolean matchABeat;

  public SpotifyNextSegment(double brightnessStart, double brightnessMax, int dominantPitch, int duration, boolean matchABeat) {
    this.brightnessStart = brightnessStart;
    this.brightnessMax = brightnessMax;
    this.dominantPitch = dominantPitch;
    this.duration = duration;
    this.matchABeat = matchABeat;
  }

  public final double getBrightnessStart() {
    return this.brightnessStart;
  }

  public final int getDominantPitch() {
    return this.dominantPitch;
  }

  public final int getDuration() {
    return this.duration;
  }

  @Override
  public boolean equals(Object paramObject) {
    if (this != paramObject) {
      if (!(paramObject instanceof SpotifyNextSegment))
        return false; 
      SpotifyNextSegment spotifyNextSegment = (SpotifyNextSegment)paramObject;
      // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This keeps
      // equals in step with Double.hashCode, which works from the same bit patterns.
      if (Double.compare(this.brightnessStart, spotifyNextSegment.brightnessStart) != 0 || Double.compare(this.brightnessMax, spotifyNextSegment.brightnessMax) != 0 || this.dominantPitch != spotifyNextSegment.dominantPitch || this.duration != spotifyNextSegment.duration || this.matchABeat != spotifyNextSegment.matchABeat)
        return false; 
    } 
    return true;
  }

  @Override
  public int hashCode() {
    int i3 = Double.hashCode(this.brightnessStart);
    int i2 = Double.hashCode(this.brightnessMax);
    int i4 = Integer.hashCode(this.dominantPitch);
    int i5 = Integer.hashCode(this.duration);
    boolean bool = this.matchABeat;
    int i1 = 0;
    // In the hash the flag counts as 1 when true and 0 when false.
    if (bool)
      i1 = 1; 
    // Worked case: both doubles at 0.0 (hash 0), dominantPitch 3, duration 4 and matchABeat true.
    // The fold goes 0, then 3, then 3 * 31 + 4 = 97, and finally 97 * 31 + 1 = 3008.
    return (((i3 * 31 + i2) * 31 + i4) * 31 + i5) * 31 + i1;
  }

  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("SpotifyNextSegment(brightnessStart=");
    stringBuilder.append(this.brightnessStart);
    stringBuilder.append(", brightnessMax=");
    stringBuilder.append(this.brightnessMax);
    stringBuilder.append(", dominantPitch=");
    stringBuilder.append(this.dominantPitch);
    stringBuilder.append(", duration=");
    stringBuilder.append(this.duration);
    stringBuilder.append(", matchABeat=");
    stringBuilder.append(this.matchABeat);
    stringBuilder.append(")");
    return stringBuilder.toString();
  }
}
