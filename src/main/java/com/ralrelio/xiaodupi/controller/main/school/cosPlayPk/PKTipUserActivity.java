/*
 * Tip-user list screen for PK contests: it keeps the photo version's behaviour and only supplies a
 * different request path.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import android.os.Bundle;

import com.ralrelio.xiaodupi.controller.main.photo.PhotoTipUserActivity;

public class PKTipUserActivity extends PhotoTipUserActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * The parent reads this path when it requests the tip list; being final, subclasses cannot
     * change it.
     */
    @Override
    protected final String getTipListPath() {
        return "xdpContest/getTipContestDetailList";
    }
}
