package app.analysis.model;

import f.x.c.i_2;

import java.util.List;

/**
 * An id with its list of sections. Equality compares both, and the order of the list changes the
 * hash.
 */
public final class SpotifySectionsOnly {
  public final String id;
  public final List<SpotifySection> sections;

  public SpotifySectionsOnly(String id, List<SpotifySection> sections) {
    i_2.f(id, "id");
    i_2.f(sections, "sections");
    this.id = id;
    this.sections = sections;
  }

  @Override
  public boolean equals(Object paramObject) {
    if (this != paramObject) {
      if (!(paramObject instanceof SpotifySectionsOnly))
        return false; 
      if (!i_2.b(this.id, ((SpotifySectionsOnly)paramObject).id) || !i_2.b(this.sections, ((SpotifySectionsOnly)paramObject).sections))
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
    // The id hash times 31, plus the list hash. A null reference on either side contributes 0.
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
