/*
 * One clothes layer read from JSON: the file name, the drawing position x and y, and the depth z.
 */
package com.ralrelio.xiaodupi.model.mine;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One layer of a clothes set: the file name and where it is drawn (x, y) at which depth (z).
 */
public class Cloth implements Serializable {
    public String name;
    public float x;
    public float y;
    public int z;

    /**
     * Uses the opt lookups, so a missing key never throws: name becomes an empty string, x or y
     * becomes NaN, and z becomes 0.
     */
    public Cloth(JSONObject json) {
        name = json.optString("name");
        x = (float) json.optDouble("x");
        y = (float) json.optDouble("y");
        z = json.optInt("z");
    }

    @Override
    public String toString() {
        return "Cloth{name='" + name + "', x=" + x + ", y=" + y + ", z=" + z + "}";
    }
}
