/*
 * Holds one barrage message read from JSON: its text, id and VIP level. It also has a screen
 * position, a view and an isSelf flag that the constructor does not set. Equality compares ids
 * only, and the report identity is the id under type recipe.
 */
package com.ralrelio.xiaodupi.model.school;

import android.content.Context;
import android.graphics.Point;
import android.view.ViewGroup;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

import unnamed.Reportable;

public class BarrageItem extends IModel implements Reportable
{
    public String contentStr;
    public String id;
    public Point origin;
    public ViewGroup view=null;
    public int vipLevel;
    public boolean isSelf;

    public BarrageItem(){}

    public BarrageItem(Context context, JSONObject object)
    {
        contentStr=object.optString("content");
        id=object.optString("id");
        vipLevel=object.optInt("vip_level");
    }

    @Override
    public boolean equals(Object o)
    {
        // Two items are equal when their id strings match; content, position and VIP level are
        // ignored.
        BarrageItem item=(BarrageItem)o;
        return item.id.equals(id);
    }

    @Override
    public String getReportType() {
        return "recipe";
    }

    @Override
    public String getReportId() {
        return id;
    }
}
