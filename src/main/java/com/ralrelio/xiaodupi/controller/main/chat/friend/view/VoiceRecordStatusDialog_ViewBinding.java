/*
 * Finds the icon, volume bars, info text and cancel image in the status dialog's view and assigns
 * them to the matching fields of the VoiceRecordStatusDialog. Unbind sets those four fields back
 * to null.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class VoiceRecordStatusDialog_ViewBinding implements Unbinder {
    private VoiceRecordStatusDialog target;

    public VoiceRecordStatusDialog_ViewBinding(VoiceRecordStatusDialog target, View source) {
        this.target = target;

        // Each lookup throws, with the quoted field in the message, if the id is missing or the
        // view is not of the given class.
        target.voiceIcon = Utils.findRequiredViewAsType(source, R.id.voice_icon, "field 'voiceIcon'", ImageView.class);
        target.voiceVolumeView = Utils.findRequiredViewAsType(source, R.id.voice_volume, "field 'voiceVolumeView'", VoiceVolumeView.class);
        target.infoText = Utils.findRequiredViewAsType(source, R.id.voice_info_text, "field 'infoText'", TextView.class);
        target.voiceCancelImg = Utils.findRequiredViewAsType(source, R.id.station_voice_cancel, "field 'voiceCancelImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        VoiceRecordStatusDialog target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.voiceIcon = null;
        target.voiceVolumeView = null;
        target.infoText = null;
        target.voiceCancelImg = null;
    }
}
