/*
 * Fills the five header view fields of PhotoNewTopicListActivity from the given source view, and
 * clears them again on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class PhotoNewTopicListActivity_ViewBinding implements Unbinder {
    private PhotoNewTopicListActivity target;

    public PhotoNewTopicListActivity_ViewBinding(PhotoNewTopicListActivity target, View source) {
        this.target = target;
        // Each lookup throws if the view is missing or has another type, and the message names the
        // field.
        target.topicRecycleView = Utils.findRequiredViewAsType(source, R.id.topic_recycler_view,
                "field 'topicRecycleView'", RecyclerView.class);
        target.photoDoll = Utils.findRequiredViewAsType(source, R.id.photo_doll, "field 'photoDoll'", ImageView.class);
        target.topicFun = Utils.findRequiredViewAsType(source, R.id.topic_fun, "field 'topicFun'", RadioButton.class);
        target.photoCamera = Utils.findRequiredViewAsType(source, R.id.photo_camera, "field 'photoCamera'", ImageView.class);
        target.topicCamera = Utils.findRequiredViewAsType(source, R.id.topic_camera, "field 'topicCamera'", RadioButton.class);
    }

    @Override
    public void unbind() {
        PhotoNewTopicListActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.topicRecycleView = null;
        target.photoDoll = null;
        target.topicFun = null;
        target.photoCamera = null;
        target.topicCamera = null;
    }
}
