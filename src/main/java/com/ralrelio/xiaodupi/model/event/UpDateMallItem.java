/*
 * Carries one wardrobe entry from the mall item model in a public, mutable field.
 */
package com.ralrelio.xiaodupi.model.event;

import com.ralrelio.xiaodupi.model.mall.MallItemModel;

/**
 * 在我的模块中上传时装 或者背景 更新对应的item
 */
public class UpDateMallItem {


    public MallItemModel.WardrobesEntity wardrobesEntity;

    public UpDateMallItem(MallItemModel.WardrobesEntity wardrobesEntity) {
        this.wardrobesEntity = wardrobesEntity;
    }
}
