/*
 * An immutable record of id, name, artist list, an int durationMod, min and max loudness and a
 * persistent flag, with equality, hashing and toString over all seven fields. The constructor
 * rejects a null id, name or artist list. PristineTracksLoader builds one of these per cursor row.
 */
package app.cache.analysis;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PristineTrack {
  public final String id;
  public final String name;
  public final List<String> artists;
  public final int durationMod;
  public final float minLoudness;
  public final float maxLoudness;
  public final boolean persistent;

  public PristineTrack(String id, String name, List<String> artists, int durationMod, float minLoudness, float maxLoudness, boolean persistent) {
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(artists, "artists");
    this.id = id;
    this.name = name;
    this.artists = artists;
    this.durationMod = durationMod;
    this.minLoudness = minLoudness;
    this.maxLoudness = maxLoudness;
    this.persistent = persistent;
  }

  @Override
  public boolean equals(Object paramObject) {
    if (this != paramObject) {
      if (!(paramObject instanceof PristineTrack))
        return false; 
      // The strings and the artist list compare by content, the list in order. The floats use
      // Float.compare, so NaN equals NaN and 0.0f differs from -0.0f.
      if (!Intrinsics.areEqual(this.id, ((PristineTrack)paramObject).id) || !Intrinsics.areEqual(this.name, ((PristineTrack)paramObject).name) || !Intrinsics.areEqual(this.artists, ((PristineTrack)paramObject).artists) || this.durationMod != ((PristineTrack)paramObject).durationMod || Float.compare(this.minLoudness, ((PristineTrack)paramObject).minLoudness) != 0 || Float.compare(this.maxLoudness, ((PristineTrack)paramObject).maxLoudness) != 0 || this.persistent != ((PristineTrack)paramObject).persistent)
        return false; 
    } 
    return true;
  }

  @Override
  public int hashCode() {
    String str = this.id;
    int i2 = 0;
    int i = 0;
    int j = 0;
    if (str != null) {
      j = str.hashCode();
    } else {
      j = 0;
    }
    String str2 = this.name;
    if (str2 != null) {
      i = str2.hashCode();
    } 
    List list = this.artists;
    if (list != null)
      i2 = list.hashCode(); 
    // durationMod enters the fold as its raw int and persistent as 1 or 0. Worked case: the three
    // reference hashes at 0, durationMod 2, both loudness values 0.0f (hash 0) and persistent
    // true. The fold goes 2, then 62, then 1922, and 1922 * 31 + 1 = 59583.
    return (((((j * 31 + i) * 31 + i2) * 31 + this.durationMod) * 31 + Float.hashCode(this.minLoudness)) * 31 + Float.hashCode(this.maxLoudness)) * 31 + (this.persistent ? 1 : 0);
  }

  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("PristineTrack(id=");
    stringBuilder.append(this.id);
    stringBuilder.append(", name=");
    stringBuilder.append(this.name);
    stringBuilder.append(", artists=");
    stringBuilder.append(this.artists);
    stringBuilder.append(", durationMod=");
    stringBuilder.append(this.durationMod);
    stringBuilder.append(", minLoudness=");
    stringBuilder.append(this.minLoudness);
    stringBuilder.append(", maxLoudness=");
    stringBuilder.append(this.maxLoudness);
    stringBuilder.append(", persistent=");
    stringBuilder.append(this.persistent);
    stringBuilder.append(")");
    return stringBuilder.toString();
  }
}
