/*
 * A dialog fragment that overlays a scrolling barrage of 4 rows, each 80dp high, at a top margin
 * chosen by the caller. Its window neither takes focus nor receives touches. Callers set
 * barrageVisible, playedGame and topMargin, then call reloadBarrage: it applies visibility and
 * fetches the first page of 20 items. Later, LevelBarrageView asks for more pages through
 * onLoadMore, and those results are appended.
 */
package com.ralrelio.xiaodupi.controller.main.level.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ralrelio.xiaodupi.model.level.LevelGamePlayed;
import com.ralrelio.xiaodupi.view.widget.LevelBarrageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.BaseDialogFragment;
import unnamed.DensityUtil;
import unnamed.RequestManager;
import unnamed.R;

public class BarrageDialog extends BaseDialogFragment implements LevelBarrageView.LoadMoreListener {
    @BindView(R.id.barrage_view)
    public LevelBarrageView barrageView;
    /**
     * Read only by getPageName, which turns it into the barrage's visibility and running flag.
     */
    public boolean barrageVisible = true;
    /**
     * Its id is sent as info_type. reloadBarrage does nothing while this is null.
     */
    public LevelGamePlayed playedGame;
    /**
     * Applied in a posted runnable, so it must be set before that runnable runs after view
     * creation.
     */
    public int topMargin;

    @Override
    protected final boolean isBlurEnabled() {
        return false;
    }

    @Override
    protected final boolean isDismissOnTouchOutside() {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.dialog_game_barrage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.barrageView.setBarrageRowNum(4);
        this.barrageView.setRowHeight(DensityUtil.dpToPx(getContext(), 80.0f));
        // Lets the barrage view ask this dialog for the next page when it needs more items.
        this.barrageView.loadMoreListener = this;
        // Starts invisible until getPageName applies barrageVisible.
        this.barrageView.setVisibility(View.INVISIBLE);
        // Posting defers the change until the view is attached and has layout params. The cast
        // requires the barrage's parent to be a RelativeLayout.
        this.barrageView.post(new Runnable() {
            @Override
            public final void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) BarrageDialog.this.barrageView.getLayoutParams();
                layoutParams.topMargin = BarrageDialog.this.topMargin;
                BarrageDialog.this.barrageView.setLayoutParams(layoutParams);
            }
        });
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Plain assignment replaces every existing window flag. NOT_TOUCHABLE makes touches go to
        // whatever is beneath the dialog.
        attributes.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        window.setAttributes(attributes);
    }

    @Override
    public final void onLoadMore(String searchId) {
        requestBarrage(false, searchId);
    }

    /**
     * The null check covers calls made before the view is bound or after it is unbound.
     */
    public final void getPageName() {
        if (barrageView != null) {
            if (barrageVisible) {
                barrageView.setVisibility(View.VISIBLE);
                barrageView.running = true;
            } else {
                barrageView.setVisibility(View.INVISIBLE);
                barrageView.running = false;
            }
        }
    }

    public final void reloadBarrage() {
        if (playedGame != null) {
            getPageName();
            // A refresh sends no search_id, so the server returns the first page.
            requestBarrage(true, null);
        }
    }

    private void requestBarrage(final boolean refresh, String searchId) {
        // Without an HTTP helper the request is silently skipped, and the barrage keeps its
        // current data.
        if (!(httpHelper != null)) {
            return;
        }
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("type", "game_rank");
        requestParams.put("info_type", playedGame.id);
        requestParams.put("limit", 20);
        // search_id is sent only on load-more, so paging continues from the barrage's last item.
        if (!refresh && searchId != null) {
            requestParams.put("search_id", searchId);
        }
        postHTTPData("xdpInfo/getNewUserBarrage", requestParams, JSONObject.class, false, false, new RequestManager.DataCallback() {
            @Override
            public final void onData(Object data) {
                // A refresh replaces all items; load-more appends to the existing list.
                if (refresh) {
                    BarrageDialog.this.barrageView.setData(data);
                } else {
                    BarrageDialog.this.barrageView.addMoreData(data);
                }
            }
        });
    }
}
