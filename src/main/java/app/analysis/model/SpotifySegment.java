/*
 * An immutable value holding a segment's timing, loudness, pitch, key and brightness readings plus
 * a list of SpotifyNextSegment values named next, with equality, hashing and toString over all
 * fourteen fields. The constructor null-checks only pitches and next, since every other field is
 * primitive. Getters cover most fields. position, loudnessStart and loudnessMax are read only
 * through their public fields.
 */
package app.analysis.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.List;

public final class SpotifySegment {
  public final int start;
  public final int position;
  public final int sectionPosition;
  public final int duration;
  /**
   * The loudness values are floats and the brightness values are doubles, so equals uses
   * Float.compare for one pair and Double.compare for the other.
   */
  public final float loudnessStart;
  public final float loudnessMax;
  public final int loudnessMaxTime;
  public final int dominantPitch;
  public final int key;
  /**
   * The array is stored as passed and getPitches returns it as is, so writing into it changes this
   * segment's hash.
   */
  public final float[] pitches;
  public final double brightnessStart;
  public final double brightnessMax;
  public final boolean matchABeat;
  /**
   * Each element is a full SpotifyNextSegment, so comparing or hashing this list calls into that
   * class's equals and hashCode for every entry.
   */
  public final List<SpotifyNextSegment> next;

  public SpotifySegment(int start, int position, int sectionPosition, int duration, float loudnessStart, float loudnessMax, int loudnessMaxTime, int dominantPitch, int key, float[] pitches, double brightnessStart, double brightnessMax, boolean matchABeat, List<SpotifyNextSegment> next) {
    Intrinsics.checkNotNullParameter(pitches, "pitches");
    Intrinsics.checkNotNullParameter(next, "next");
    this.start = start;
    this.position = position;
    this.sectionPosition = sectionPosition;
    this.duration = duration;
    this.loudnessStart = loudnessStart;
    this.loudnessMax = loudnessMax;
    this.loudnessMaxTime = loudnessMaxTime;
    this.dominantPitch = dominantPitch;
    this.key = key;
    this.pitches = pitches;
    this.brightnessStart = brightnessStart;
    this.brightnessMax = brightnessMax;
    this.matchABeat = matchABeat;
    this.next = next;
  }

  public final double getBrightnessMax() {
    return this.brightnessMax;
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

  public final int getKey() {
    return this.key;
  }

  public final int getLoudnessMaxTime() {
      return loudnessMaxTime;
  }

  public final boolean getMatchABeat() {
      return matchABeat;
  }

  public final List<SpotifyNextSegment> getNext() {
      return next;
  }

  public final float[] getPitches() {
      return pitches;
  }

  public final int getSectionPosition() {
      return sectionPosition;
  }

  public final int getStart() {
    return this.start;
  }

  @Override
  public boolean equals(Object paramObject) {
    if (this != paramObject) {
      if (!(paramObject instanceof SpotifySegment))
        return false; 
      SpotifySegment spotifySegment = (SpotifySegment)paramObject;
      // pitches passes only when both sides refer to the same array, because Intrinsics.areEqual
      // falls back to Object.equals, which for arrays is identity. next is compared element by
      // element, in order.
      if (this.start != spotifySegment.start || this.position != spotifySegment.position || this.sectionPosition != spotifySegment.sectionPosition || this.duration != spotifySegment.duration || Float.compare(this.loudnessStart, spotifySegment.loudnessStart) != 0 || Float.compare(this.loudnessMax, spotifySegment.loudnessMax) != 0 || this.loudnessMaxTime != spotifySegment.loudnessMaxTime || this.dominantPitch != spotifySegment.dominantPitch || this.key != spotifySegment.key || !Intrinsics.areEqual(this.pitches, spotifySegment.pitches) || Double.compare(this.brightnessStart, spotifySegment.brightnessStart) != 0 || Double.compare(this.brightnessMax, spotifySegment.brightnessMax) != 0 || this.matchABeat != spotifySegment.matchABeat || !Intrinsics.areEqual(this.next, spotifySegment.next))
        return false; 
    } 
    return true;
  }

  @Override
  public int hashCode() {
    int i5 = Integer.hashCode(this.start);
    int i4 = Integer.hashCode(this.position);
    int i3 = Integer.hashCode(this.sectionPosition);
    int i6 = Integer.hashCode(this.duration);
    int i2 = Float.hashCode(this.loudnessStart);
    int i7 = Float.hashCode(this.loudnessMax);
    int i8 = Integer.hashCode(this.loudnessMaxTime);
    int i9 = Integer.hashCode(this.dominantPitch);
    int i10 = Integer.hashCode(this.key);
    // Arrays.hashCode works from the pitch values themselves, one element at a time.
    int i11 = Arrays.hashCode(this.pitches);
    int i12 = Double.hashCode(this.brightnessStart);
    int i13 = Double.hashCode(this.brightnessMax);
    boolean bool = this.matchABeat;
    int i1 = 0;
    if (bool)
      i1 = 1; 
    // The fold runs in declaration order, with matchABeat counted as 1 or 0 and next counted as 0
    // only if it is null. Reordering the fields changes every hash this class produces.
    return ((((((((((((i5 * 31 + i4) * 31 + i3) * 31 + i6) * 31 + i2) * 31 + i7) * 31 + i8) * 31 + i9) * 31 + i10) * 31 + i11) * 31 + i12) * 31 + i13) * 31 + i1) * 31 + (this.next != null ? this.next.hashCode() : 0);
  }

  @Override
  public String toString() {
    // pitches prints its values through Arrays.toString, and next prints each entry through
    // SpotifyNextSegment.toString.
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("SpotifySegment(start=");
    stringBuilder.append(this.start);
    stringBuilder.append(", position=");
    stringBuilder.append(this.position);
    stringBuilder.append(", sectionPosition=");
    stringBuilder.append(this.sectionPosition);
    stringBuilder.append(", duration=");
    stringBuilder.append(this.duration);
    stringBuilder.append(", loudnessStart=");
    stringBuilder.append(this.loudnessStart);
    stringBuilder.append(", loudnessMax=");
    stringBuilder.append(this.loudnessMax);
    stringBuilder.append(", loudnessMaxTime=");
    stringBuilder.append(this.loudnessMaxTime);
    stringBuilder.append(", dominantPitch=");
    stringBuilder.append(this.dominantPitch);
    stringBuilder.append(", key=");
    stringBuilder.append(this.key);
    stringBuilder.append(", pitches=");
    stringBuilder.append(Arrays.toString(this.pitches));
    stringBuilder.append(", brightnessStart=");
    stringBuilder.append(this.brightnessStart);
    stringBuilder.append(", brightnessMax=");
    stringBuilder.append(this.brightnessMax);
    stringBuilder.append(", matchABeat=");
    stringBuilder.append(this.matchABeat);
    stringBuilder.append(", next=");
    stringBuilder.append(this.next);
    stringBuilder.append(")");
    return stringBuilder.toString();
  }
}
