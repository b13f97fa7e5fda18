/*
 * A plain ImageView plus one string id, which is null until setClothesId is called. Nothing here
 * checks the id, so callers decide what it means and whether two layers may share one.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view.GirlView.Design;

import android.content.Context;
import android.widget.ImageView;

/**
 * One clothing layer of the GirlView figure: an image that remembers which clothes it shows, so
 * the layer can be found and removed by that id.
 */
public class ClothesImageView extends ImageView {
    private String clothesId;

    public ClothesImageView(Context context) {
        super(context);
    }

    public void setClothesId(String clothesId) {
        this.clothesId = clothesId;
    }

    public String getClothesId() {
        return clothesId;
    }
}
