/*
 * One summary display row: icon, label, count, unit, colour and alignment, with impressionList or
 * storeName filled in afterwards by callers for special rows.
 */
package com.ralrelio.xiaodupi.model.mine;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import java.util.List;

public class SummaryDetail {
    public String name;//名字
    public String countStr;//数字字符串
    public int logoResId;//图标资源id
    public String unitStr;//单位字符串
    public String color;//文字颜色
    public SpannableString showStr;//显示文字
    public boolean isRight;//是否是右对齐
    public List<String> impressionList;//印象列表
    public String storeName;//店铺名称

    public SummaryDetail(int logoResId, String name, String countStr, String unitStr, String color, boolean isRight) {
        this.logoResId = logoResId;
        this.name = name;
        this.countStr = countStr;
        this.unitStr = unitStr;
        this.color = color;
        this.isRight = isRight;
        // An empty name skips the styled text and leaves showStr null; name must not be null.
        if (!name.isEmpty()) {
            showStr = new SpannableString(name + " " + countStr + " " + unitStr);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.8f);
            // The span covers the count and the space after it. A two-character name with count
            // "15" gives the range 3 to 6, so "15 " is enlarged 1.8 times and tinted with the
            // parsed colour.
            showStr.setSpan(sizeSpan, name.length() + 1, name.length() + countStr.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            showStr.setSpan(new ForegroundColorSpan(Color.parseColor(color)), name.length() + 1, name.length() + countStr.length() + 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
