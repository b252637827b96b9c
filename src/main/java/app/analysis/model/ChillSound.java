/*
 * An immutable record of eight int timing, pitch and key values, a float array and five lists,
 * with equality, hashing and toString over all fourteen fields. The constructor rejects a null
 * array or list through Kotlin's Intrinsics checks. It then stores each reference as given, so the
 * object stays fixed only as long as the array and lists it was handed stay fixed. equals,
 * hashCode and toString all take the fields in declaration order.
 */
package app.analysis.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.List;

public final class ChillSound {
  /**
   * The eight int fields from start through keyEnd are compared with != and hashed as their own
   * value, since Integer.hashCode(x) is x.
   */
  public final int start;
  public final int sectionPosition;
  public final int sectionPositionNext;
  public final int duration;
  public final int dominantPitch;
  public final int key;
  public final int dominantPitchEnd;
  public final int keyEnd;
  /**
   * This is the caller's array, not a copy, and getPitches returns that same array, so writing
   * into it changes this object's hashCode and toString.
   */
  public final float[] pitches;
  /**
   * Nothing checks that the four brightness lists have matching sizes; each one is kept, compared
   * and hashed on its own.
   */
  public final List<Double> brightnessPointsX;
  public final List<Double> brightnessPointsY;
  public final List<Double> brightnessSecondaryPointsY;
  public final List<Double> brightnessBreakpointsX;
  public final List<Integer> segmentsImportance;

  /**
   * Primitive arguments are stored without checks. Only the array and the five lists go through
   * checkNotNullParameter, which throws before any field is assigned.
   */
  public ChillSound(int start, int sectionPosition, int sectionPositionNext, int duration, int dominantPitch, int key, int dominantPitchEnd, int keyEnd, float[] pitches, List<Double> brightnessPointsX, List<Double> brightnessPointsY, List<Double> brightnessSecondaryPointsY, List<Double> brightnessBreakpointsX, List<Integer> segmentsImportance) {
    Intrinsics.checkNotNullParameter(pitches, "pitches");
    Intrinsics.checkNotNullParameter(brightnessPointsX, "brightnessPointsX");
    Intrinsics.checkNotNullParameter(brightnessPointsY, "brightnessPointsY");
    Intrinsics.checkNotNullParameter(brightnessSecondaryPointsY, "brightnessSecondaryPointsY");
    Intrinsics.checkNotNullParameter(brightnessBreakpointsX, "brightnessBreakpointsX");
    Intrinsics.checkNotNullParameter(segmentsImportance, "segmentsImportance");
    this.start = start;
    this.sectionPosition = sectionPosition;
    this.sectionPositionNext = sectionPositionNext;
    this.duration = duration;
    this.dominantPitch = dominantPitch;
    this.key = key;
    this.dominantPitchEnd = dominantPitchEnd;
    this.keyEnd = keyEnd;
    this.pitches = pitches;
    this.brightnessPointsX = brightnessPointsX;
    this.brightnessPointsY = brightnessPointsY;
    this.brightnessSecondaryPointsY = brightnessSecondaryPointsY;
    this.brightnessBreakpointsX = brightnessBreakpointsX;
    this.segmentsImportance = segmentsImportance;
  }

  public final List<Double> getBrightnessBreakpointsX() {
    return this.brightnessBreakpointsX;
  }

  public final List<Double> getBrightnessPointsX() {
    return this.brightnessPointsX;
  }

  public final List<Double> getBrightnessPointsY() {
    return this.brightnessPointsY;
  }

  public final List<Double> getBrightnessSecondaryPointsY() {
    return this.brightnessSecondaryPointsY;
  }

  public final int getDominantPitch() {
    return this.dominantPitch;
  }

  public final int getDominantPitchEnd() {
    return this.dominantPitchEnd;
  }

  public final int getDuration() {
    return this.duration;
  }

  public final int getKey() {
    return this.key;
  }

  public final int getKeyEnd() {
    return this.keyEnd;
  }

  public final float[] getPitches() {
    return this.pitches;
  }

  public final int getSectionPosition() {
    return this.sectionPosition;
  }

  public final int getSectionPositionNext() {
    return this.sectionPositionNext;
  }

  public final List<Integer> getSegmentsImportance() {
    return this.segmentsImportance;
  }

  public final int getStart() {
    return this.start;
  }

  @Override
  public boolean equals(Object paramObject) {
    // The same instance returns true at once. Anything that is not a ChillSound returns false,
    // including null, because instanceof is false for null.
    if (this != paramObject) {
      if (!(paramObject instanceof ChillSound))
        return false; 
      ChillSound chillSound = (ChillSound)paramObject;
      // Intrinsics.areEqual falls back to equals, so pitches matches only when both fields refer
      // to the same array, while the lists compare element by element through List.equals. The
      // ints are tested first, so a differing start returns false before any list is walked.
      if (this.start != chillSound.start || this.sectionPosition != chillSound.sectionPosition || this.sectionPositionNext != chillSound.sectionPositionNext || this.duration != chillSound.duration || this.dominantPitch != chillSound.dominantPitch || this.key != chillSound.key || this.dominantPitchEnd != chillSound.dominantPitchEnd || this.keyEnd != chillSound.keyEnd || !Intrinsics.areEqual(this.pitches, chillSound.pitches) || !Intrinsics.areEqual(this.brightnessPointsX, chillSound.brightnessPointsX) || !Intrinsics.areEqual(this.brightnessPointsY, chillSound.brightnessPointsY) || !Intrinsics.areEqual(this.brightnessSecondaryPointsY, chillSound.brightnessSecondaryPointsY) || !Intrinsics.areEqual(this.brightnessBreakpointsX, chillSound.brightnessBreakpointsX) || !Intrinsics.areEqual(this.segmentsImportance, chillSound.segmentsImportance))
        return false; 
    } 
    return true;
  }

  @Override
  public int hashCode() {
    // All fourteen field hashes are gathered first and then folded in declaration order with the
    // multiply-by-31 chain below.
    int i2 = Integer.hashCode(this.start);
    int i = Integer.hashCode(this.sectionPosition);
    int i3 = Integer.hashCode(this.sectionPositionNext);
    int i4 = Integer.hashCode(this.duration);
    int i5 = Integer.hashCode(this.dominantPitch);
    int i6 = Integer.hashCode(this.key);
    int i7 = Integer.hashCode(this.dominantPitchEnd);
    int i8 = Integer.hashCode(this.keyEnd);
    // Arrays.hashCode hashes the values held in the array rather than the array's identity.
    int i9 = Arrays.hashCode(this.pitches);
    List list1 = this.brightnessPointsX;
    int i10 = 0;
    int i11 = 0;
    int i12 = 0;
    int i13 = 0;
    int i14 = 0;
    // A null list would count as 0. Otherwise List.hashCode combines the element hashes in order,
    // and an empty list gives 1.
    if (list1 != null)
      i11 = list1.hashCode(); 
    list1 = this.brightnessPointsY;
    if (list1 != null)
      i12 = list1.hashCode(); 
    list1 = this.brightnessSecondaryPointsY;
    if (list1 != null)
      i13 = list1.hashCode(); 
    list1 = this.brightnessBreakpointsX;
    if (list1 != null)
      i14 = list1.hashCode(); 
    List list = this.segmentsImportance;
    if (list != null)
      i10 = list.hashCode(); 
    // Each step is acc * 31 + next, and int overflow wraps silently. For example, start 1 and
    // sectionPosition 2 give 1 * 31 + 2 = 33, and the next field is then added to 33 * 31 = 1023.
    return ((((((((((((i2 * 31 + i) * 31 + i3) * 31 + i4) * 31 + i5) * 31 + i6) * 31 + i7) * 31 + i8) * 31 + i9) * 31 + i11) * 31 + i12) * 31 + i13) * 31 + i14) * 31 + i10;
  }

  @Override
  public String toString() {
    // The array goes through Arrays.toString so its values print, for example [0.5, 1.0], instead
    // of its type and identity. The lists print through their own toString.
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("ChillSound(start=");
    stringBuilder.append(this.start);
    stringBuilder.append(", sectionPosition=");
    stringBuilder.append(this.sectionPosition);
    stringBuilder.append(", sectionPositionNext=");
    stringBuilder.append(this.sectionPositionNext);
    stringBuilder.append(", duration=");
    stringBuilder.append(this.duration);
    stringBuilder.append(", dominantPitch=");
    stringBuilder.append(this.dominantPitch);
    stringBuilder.append(", key=");
    stringBuilder.append(this.key);
    stringBuilder.append(", dominantPitchEnd=");
    stringBuilder.append(this.dominantPitchEnd);
    stringBuilder.append(", keyEnd=");
    stringBuilder.append(this.keyEnd);
    stringBuilder.append(", pitches=");
    stringBuilder.append(Arrays.toString(this.pitches));
    stringBuilder.append(", brightnessPointsX=");
    stringBuilder.append(this.brightnessPointsX);
    stringBuilder.append(", brightnessPointsY=");
    stringBuilder.append(this.brightnessPointsY);
    stringBuilder.append(", brightnessSecondaryPointsY=");
    stringBuilder.append(this.brightnessSecondaryPointsY);
    stringBuilder.append(", brightnessBreakpointsX=");
    stringBuilder.append(this.brightnessBreakpointsX);
    stringBuilder.append(", segmentsImportance=");
    stringBuilder.append(this.segmentsImportance);
    stringBuilder.append(")");
    return stringBuilder.toString();
  }
}
