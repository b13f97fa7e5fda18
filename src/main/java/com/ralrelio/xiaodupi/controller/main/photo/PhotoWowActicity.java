/*
 * Opens the photo list activity with a default selected position of 1 when the caller gives none.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.os.Bundle;

/**
 * The discover list (XiaoDuPi://PhotoDiscoverList): the photo feed opened on its discover tab.
 */
public class PhotoWowActicity extends PhotoLevelActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The default is written into this activity's own intent before super.onCreate, so a
        // position supplied by the caller always takes priority.
        if (!getIntent().hasExtra("SelectItemPosition")) {
            getIntent().putExtra("SelectItemPosition", 1);
        }
        super.onCreate(savedInstanceState);
    }
}
