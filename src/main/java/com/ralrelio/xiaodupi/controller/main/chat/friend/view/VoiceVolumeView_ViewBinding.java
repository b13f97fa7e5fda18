/*
 * Finds the five volume bar images in the VoiceVolumeView and stores them in its fields, in order
 * from one to five. Unbind sets all five back to null so the view no longer holds them through its
 * fields.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class VoiceVolumeView_ViewBinding implements Unbinder {
    private VoiceVolumeView target;

    public VoiceVolumeView_ViewBinding(VoiceVolumeView target, View source) {
        this.target = target;

        // Throws, naming the field, if the id is absent or not an ImageView. Any of the five being
        // missing stops the binding.
        target.volumeOneImg = Utils.findRequiredViewAsType(source, R.id.volume_one, "field 'volumeOneImg'", ImageView.class);
        target.volumeTwoImg = Utils.findRequiredViewAsType(source, R.id.volume_two, "field 'volumeTwoImg'", ImageView.class);
        target.volumeThreeImg = Utils.findRequiredViewAsType(source, R.id.volume_three, "field 'volumeThreeImg'", ImageView.class);
        target.volumeFourImg = Utils.findRequiredViewAsType(source, R.id.volume_four, "field 'volumeFourImg'", ImageView.class);
        target.volumeFiveImg = Utils.findRequiredViewAsType(source, R.id.volume_five, "field 'volumeFiveImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        VoiceVolumeView target = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All five fields are cleared, so setVolume must not be called after unbind.
        target.volumeOneImg = null;
        target.volumeTwoImg = null;
        target.volumeThreeImg = null;
        target.volumeFourImg = null;
        target.volumeFiveImg = null;
    }
}
