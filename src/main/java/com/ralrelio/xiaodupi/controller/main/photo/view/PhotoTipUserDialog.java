/*
 * Shows a dialog that lists the users who tipped a photo as a grid of avatars, under a header with
 * the number of tippers and the total gold. onCreateView sets up three things: the grid, a touch
 * handler that lets the whole dialog be dragged down and dismissed, and paging. The first request
 * fills tipItems and stores the search_id cursor from the response. Each load-more request sends
 * that cursor back and appends the next page. GridAdapter reads tipItems directly, so every append
 * is followed by notifyDataSetChanged. channelId must be set before onCreateView runs, because
 * both requests read it.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.xiaodupi.model.photo.PhotoTipItem;
import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.PtrClassicFrameLayout;
import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.loadmore.OnLoadMoreListener;
import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.loadmore.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BaseDialogFragment;
import unnamed.RequestManager;
import unnamed.RefreshHandler;
import unnamed.R;
import unnamed.ScreenUtils;

/**
 * 打赏人dialog.
 */
public class PhotoTipUserDialog extends BaseDialogFragment {
    @BindView(2131495168)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(2131495167)
    GridViewWithHeaderAndFooter gridView;
    @BindView(2131494892)
    RelativeLayout rootView;
    @BindView(2131495567)
    TextView tvTitle;
    /**
     * Shared by both requests and the adapter; pages are appended to it and nothing in this class
     * removes items.
     */
    List<PhotoTipItem> tipItems = new ArrayList<>();
    PhotoTipUserDialog.GridAdapter adapter;
    /**
     * Paging cursor taken from the latest response's pages.search_id and sent with each load-more
     * request; it is 0 until the first page arrives.
     */
    long searchId;
    /**
     * Y position that the current drag delta is measured from; it is re-anchored while the grid
     * itself is scrolling.
     */
    float touchDownY;
    /**
     * Scroll value from the previous animation frame, so that each frame scrolls only by the
     * difference.
     */
    int lastScrollY;
    float dragDeltaY;
    String channelId;

    @Override
    protected final int getLayoutId() {
        return R.layout.view_photo_tip_dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        // Six columns on large screens, five otherwise.
        gridView.setNumColumns(ScreenUtils.isLargeScreen(getContext()) ? 6 : 5);
        adapter = new PhotoTipUserDialog.GridAdapter();
        gridView.setAdapter(adapter);

        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (touchDownY == -1) {
                            touchDownY = event.getY();
                        }

                        // Positive when the finger moves down. For example, anchor 100 and current
                        // 130 give 30, and the branches below then scroll the root by -30, moving
                        // the content down.
                        dragDeltaY = event.getY() - touchDownY;

                        boolean isContentScrollUp = gridView.canScrollVertically(-1);

                        // Returning true consumes the event, so the grid doesn't scroll while the
                        // dialog itself is being pulled.
                        if (dragDeltaY > 0 && !isContentScrollUp) {
                            rootView.scrollBy(0, -(int) dragDeltaY);
                            return true;
                        } else if (rootView.getScrollY() < 0) {
                            rootView.scrollBy(0, -(int) dragDeltaY);
                            return true;
                        } else {
                            // Otherwise the anchor follows the finger, so a later pull starts from
                            // a delta of zero instead of the distance already scrolled inside the
                            // grid.
                            touchDownY = event.getY();
                        }
                        break;
                    case MotionEvent.ACTION_UP: {
                        // Dismisses when the dialog is pulled down more than a tenth of the screen
                        // height; on a 2000 px screen that means scrollY below -200.
                        if (rootView.getScrollY() < 0 && rootView.getScrollY() < -ScreenUtils.getScreenHeight(getContext()) * 0.1) {
                            dismiss();
                        }

                        // In either case the root is then animated back to scrollY 0 over 200 ms.
                        lastScrollY = rootView.getScrollY();
                        ValueAnimator animator = ValueAnimator.ofInt(rootView.getScrollY(), 0);
                        animator.setInterpolator(new DecelerateInterpolator());
                        animator.setDuration(200);
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                // Scrolls by the change since the previous frame; for example,
                                // values -300 then -150 scroll by 150.
                                rootView.scrollBy(0, (Integer) animation.getAnimatedValue() - lastScrollY);
                                lastScrollY = (Integer) animation.getAnimatedValue();
                            }
                        });
                        animator.start();
                    }
                    break;
                }
                return false;
            }
        });

        // Pull-to-refresh is off because checkCanRefresh always returns false.
        ptrClassicFrameLayout.setPtrHandler(new RefreshHandler() {
            @Override
            public boolean checkCanRefresh(View view) {
                return false;
            }

            @Override
            public void onRefresh() {
            }
        });

        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Same parameters as the first page, plus the cursor from the previous response.
                Map<String, Object> params = new HashMap<>();
                params.put("channel_id", channelId);
                params.put("limit", 30);
                params.put("search_id", searchId);
                postHTTPData("xdpInteraction/tipPhotoList", params, JSONObject.class, false, false, new RequestManager.DataCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        JSONObject jsonObject = (JSONObject) data;
                        JSONArray jsonArray = jsonObject.optJSONArray("result");
                        for (int index = 0; index < jsonArray.length(); ++ index) {
                            tipItems.add(new PhotoTipItem(jsonArray.optJSONObject(index)));
                        }

                        JSONObject pages = jsonObject.optJSONObject("pages");
                        // Overwrites the cursor so the next load-more continues after this page.
                        searchId = IModel.optLargeLong(pages, "search_id");

                        // is_finish equal to 1 marks the last page; loadMoreComplete receives
                        // whether more pages remain.
                        boolean isFinish = pages.optInt("is_finish") == 1;
                        if (isFinish) {
                            ptrClassicFrameLayout.loadMoreComplete(false);
                        } else {
                            ptrClassicFrameLayout.loadMoreComplete(true);
                        }

                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });

        // First-page request, sent when the view is created; it carries no search_id.
        Map<String, Object> params = new HashMap<>();
        params.put("channel_id", channelId);
        params.put("limit", 30);
        postHTTPData("xdpInteraction/tipPhotoList", params, JSONObject.class, false, true, new RequestManager.DataCallback() {
            @Override
            public void onSuccess(Object data) {
                JSONObject jsonObject = (JSONObject) data;

                // optInt yields 0 for a missing tip_num or tip_gold.
                tvTitle.setText("打赏： " + jsonObject.optInt("tip_num") + "人  |  共计： " + jsonObject.optInt("tip_gold"));

                JSONArray jsonArray = jsonObject.optJSONArray("result");
                for (int index = 0; index < jsonArray.length(); ++ index) {
                    tipItems.add(new PhotoTipItem(jsonArray.optJSONObject(index)));
                }

                JSONObject pages = jsonObject.optJSONObject("pages");
                searchId = IModel.optLargeLong(pages, "search_id");

                boolean isFinish = pages.optInt("is_finish") == 1;
                // Unlike load-more, the first page turns load-more on or off according to
                // is_finish.
                if (isFinish) {
                    ptrClassicFrameLayout.setLoadMoreEnable(false);
                } else {
                    ptrClassicFrameLayout.setLoadMoreEnable(true);
                }

                adapter.notifyDataSetChanged();
            }
        });

        return view;
    }

    /**
     * Adapter over tipItems that uses positions as item ids. getView reuses a recycled
     * PeopleTipAvatarItemView when the grid passes one in, otherwise it creates one, and then
     * rebinds it to the item at that position.
     */
    final class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return tipItems.size();
        }

        @Override
        public Object getItem(int position) {
            return tipItems.get(position);
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            final PhotoTipItem item = tipItems.get(position);
            PeopleTipAvatarItemView itemView;
            if (convertView == null) {
                itemView = new PeopleTipAvatarItemView(getContext());
            } else {
                itemView = (PeopleTipAvatarItemView) convertView;
            }

            itemView.setData(item);
            return itemView;
        }
    }
}
