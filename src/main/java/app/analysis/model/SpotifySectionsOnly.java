/*
 * An immutable value pairing a string id with a list of SpotifySection, with equality, hashing and
 * toString over both fields. The constructor rejects a null id or list and keeps the list
 * reference as passed.
 */
package app.analysis.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SpotifySectionsOnly {
  public final String id;
  public final List<SpotifySection> sections;

  public SpotifySectionsOnly(String id, List<SpotifySection> sections) {
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(sections, "sections");
    this.id = id;
    this.sections = sections;
  }

  @Override
  public boolean equals(Object paramObject) {
    if (this != paramObject) {
      if (!(paramObject instanceof SpotifySectionsOnly))
        return false; 
      // The sections compare through List.equals, so both lists must hold equal SpotifySection
      // values in the same order.
      if (!Intrinsics.areEqual(this.id, ((SpotifySectionsOnly)paramObject).id) || !Intrinsics.areEqual(this.sections, ((SpotifySectionsOnly)paramObject).sections))
        return false; 
    } 
    return true;
  }

  @Override
  public int hashCode() {
    String str = this.id;
    int i2 = 0;
    int i = 0;
    if (str != null) {
      i = str.hashCode();
    } else {
      i = 0;
    } 
    List list = this.sections;
    if (list != null)
      i2 = list.hashCode(); 
    // The result is the id hash times 31 plus the list hash. An empty sections list adds 1,
    // because List.hashCode starts from 1.
    return i * 31 + i2;
  }

  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("SpotifySectionsOnly(id=");
    stringBuilder.append(this.id);
    stringBuilder.append(", sections=");
    stringBuilder.append(this.sections);
    stringBuilder.append(")");
    return stringBuilder.toString();
  }
}
