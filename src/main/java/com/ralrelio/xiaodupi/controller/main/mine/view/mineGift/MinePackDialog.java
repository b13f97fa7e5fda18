/*
 * Shows a grid of gifts the user can give, pages them in from the server, and lets the user pick
 * one to send or to hand to a callback. onCreateView adds a load-more footer and wires the
 * adapter, scroll and click listeners, and onStart runs the first fetch. Each fetch sends the last
 * search_id back as a cursor and appends the results to giftList, which the inner adapter reads
 * directly. The footer is then refreshed through getPageName. The selection lives in selectedGift
 * and in each gift's isChoosed flag, and the send button's enabled state follows it; dismiss may
 * play a one-second shrink before really closing.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view.mineGift;

import unnamed.BaseHttpClient;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.user.Gift;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.loadmore.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.R;
import unnamed.BaseDialogFragment;
import unnamed.DensityUtils;
import unnamed.RequestManager;
import unnamed.ErrorToaster;
import unnamed.PreferenceUtils;
import unnamed.UserManager;

public class MinePackDialog extends BaseDialogFragment implements View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    /**
     * Shared by the loader, the click handler and the adapter; the shown code only appends to it.
     */
    private List<Gift> giftList = new ArrayList<>();
    /**
     * Paging cursor taken from each response's "pages" object and sent as search_id on the next
     * request; null until the first response.
     */
    private String searchId;
    /**
     * Set when the server reports is_finish == 1; once true, onStart, the footer click and
     * scrolling no longer load.
     */
    private boolean isFinished;
    private ProgressBar loadMoreProgress;
    protected XDPTextView loadMoreText;
    public String userId;
    /**
     * These three hold the latest values from onScroll, which onScrollStateChanged uses to tell
     * when the bottom is reached.
     */
    private int firstVisibleItem;
    private int visibleItemCount;
    private int totalItemCount;
    /**
     * Through onItemClick, at most one gift has isChoosed set, and it is the gift held here.
     */
    private Gift selectedGift;
    /**
     * Makes the block that follows the first response or error run only once.
     */
    private boolean hasLaidOut;
    /**
     * When true, the send button is gone, no gift is pre-selected and item taps are ignored.
     */
    public boolean hideSendBtn;
    /**
     * Together with a non-null sendCallback, makes the send button pass the selection to
     * onSelected instead of posting it.
     */
    public boolean useCallback;
    boolean showSuccessToast;

    MinePackDialog.SendCallback sendCallback;
    /**
     * When non-null, dismiss shrinks the dialog toward this rectangle's centre before closing.
     */
    private Rect anchorRect;
    private Handler handler = new Handler();
    private MinePackDialog.GiftAdapter adapter;

    @BindView(2131494168)
    GridViewWithHeaderAndFooter gridView;
    @BindView(2131494356)
    ImageView noDataImg;
    @BindView(2131494998)
    ScaleButton sendBtn;
    @BindView(2131493630)
    RelativeLayout gridLayout;
    @BindView(2131494890)
    RelativeLayout rootLayout;
    @BindView(2131494892)
    RelativeLayout rootView;
    @BindView(2131495354)
    TextView tvDialogTitle;
    @BindView(2131493191)
    ScaleButton cancelBackPack;

    private XDPTextView backpackTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Inflated against gridView for its layout params but not attached; addFooterView attaches
        // it before the adapter is set.
        View footerView = inflater.inflate(R.layout.view_gift_footer_view, gridView, false);
        this.loadMoreText = (XDPTextView)footerView.findViewById(R.id.load_more_text);
        // Tapping the footer label reaches onClick, which loads the next page.
        this.loadMoreText.setOnClickListener(this);
        this.loadMoreProgress = (ProgressBar)footerView.findViewById(R.id.progress_bar);
        gridView.addFooterView(footerView);
        gridView.getFooterViewCount();

        adapter = new MinePackDialog.GiftAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(this);
        gridView.setOnItemClickListener(this);
        // A visible send button starts disabled until updateSendButton sees a selection.
        if(!hideSendBtn) {
            sendBtn.setEnabled(false);
        }else{
            sendBtn.setVisibility(View.GONE);
        }

         backpackTitle = (XDPTextView)view.findViewById(R.id.backpack_title);
        // For these two tags the dialog title is replaced and the backpack title hidden.
        if(getTag().equals("SecondSendGift") || getTag().equals("ChatSendGift") ){
            tvDialogTitle.setText("~挑个礼物送给TA吧~");
            backpackTitle.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    protected final boolean isBlurEnabled() {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.dialog_mine_can_send_gift_dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fetches only when nothing is loaded and paging has not finished, so restarting the
        // dialog does not load again.
        if(this.giftList.size() == 0 && !this.isFinished) {
            this.loadGifts(true);
        }
    }

    /**
     * Requests 15 gifts per page; refresh is true only for the first load and decides whether the
     * first gift is pre-selected.
     */
    private void loadGifts(final boolean refresh) {
        HashMap param = new HashMap();
        param.put("limit", Integer.valueOf(15));
        if(this.searchId != null) {
            param.put("search_id", this.searchId);
        }

        if(this.userId != null) {
            param.put("uid", this.userId);
        }

        postHTTPData("xdp/getHomepageGiveGiftList",param,JSONObject.class,refresh,true,new RequestManager.DataCallback() {
            @Override
            public final void onData(Object dt) {
                cancelBackPack.setVisibility(View.VISIBLE);
                JSONObject jsonObject = (JSONObject)dt;

                JSONObject pagesObj = jsonObject.optJSONObject("pages");
                MinePackDialog.this.searchId = pagesObj.optString("search_id");
                // A value of 1 ends paging; any other value, or a missing key, leaves it open.
                MinePackDialog.this.isFinished = pagesObj.optInt("is_finish") == 1;
                JSONArray resultArray = jsonObject.optJSONArray("result");
                if(resultArray != null) {
                    for(int index = 0; index < resultArray.length(); ++index) {
                        // Null entries in the result array are skipped.
                        if(resultArray.optJSONObject(index) != null) {
                            Gift gift = new Gift(MinePackDialog.this.getContext(), resultArray.optJSONObject(index));
                            if(!hideSendBtn) {
                                // Only on the first load with the button shown is index 0
                                // pre-selected; if that page returns three gifts, the first is
                                // chosen and the send button is enabled.
                                if (refresh && index == 0) {
                                    gift.isChoosed = true;
                                    MinePackDialog.this.selectedGift = gift;
                                    MinePackDialog.this.updateSendButton();
                                }
                            }

                            giftList.add(gift);
                        }
                    }
                }

                // The empty-state image shows only while no gift has been loaded.
                if(MinePackDialog.this.giftList.size() > 0) {
                    noDataImg.setVisibility(View.INVISIBLE);
                } else {
                    noDataImg.setVisibility(View.VISIBLE);
                }

                MinePackDialog.this.getPageName();
                if(!MinePackDialog.this.hasLaidOut) {
                    DensityUtils.dpToPx(MinePackDialog.this.getContext(), 100.0F);
                    DensityUtils.dpToPx(MinePackDialog.this.getContext(), 32.0F);
                    MinePackDialog.this.hasLaidOut = true;
                }
                rootLayout.setVisibility(View.VISIBLE);
                MinePackDialog.this.adapter.notifyDataSetChanged();
                if(refresh) {
                    rootLayout.setVisibility(View.VISIBLE);
                }

            }
        },new RequestManager.ErrorCallback() {
            @Override
            public final void onError(BaseHttpClient.RequestError apiError) {
                // On failure the gifts already loaded stay, and the empty state and footer are
                // updated just as on success.
                if(MinePackDialog.this.giftList.size() > 0) {
                    noDataImg.setVisibility(View.INVISIBLE);
                } else {
                    noDataImg.setVisibility(View.VISIBLE);
                }

                MinePackDialog.this.getPageName();
                if(!MinePackDialog.this.hasLaidOut) {
                    DensityUtils.dpToPx(MinePackDialog.this.getContext(), 100.0F);
                    DensityUtils.dpToPx(MinePackDialog.this.getContext(), 32.0F);
                    MinePackDialog.this.hasLaidOut = true;
                }
                rootLayout.setVisibility(View.VISIBLE);
                if(refresh) {
                    rootLayout.setVisibility(View.VISIBLE);
                }


            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The position check ignores taps on the footer, whose positions lie past the last gift.
        if(!this.hideSendBtn && position < this.giftList.size()) {
            Gift gift = this.giftList.get(position);
            // Three cases: with nothing selected the tapped gift is chosen; tapping the selected
            // gift (same id) clears it; tapping another moves the selection and unflags the old
            // one.
            if(this.selectedGift == null) {
                gift.isChoosed = true;
                this.selectedGift = gift;
            } else if(gift.id.equals(this.selectedGift.id)) {
                gift.isChoosed = false;
                this.selectedGift = null;
            } else {
                gift.isChoosed = true;
                this.selectedGift.isChoosed = false;
                this.selectedGift = gift;
            }

            // Redraws the grid so each item view shows its new isChoosed state.
            this.adapter.notifyDataSetChanged();
            this.updateSendButton();
        }
    }



    private void updateSendButton() {
        if(this.selectedGift != null) {
            this.sendBtn.setEnabled(true);
        } else {
            this.sendBtn.setEnabled(false);
        }

    }

    protected final void getPageName() {
        // With fewer than 6 gifts the footer label is hidden; with 15 it shows either the
        // end-of-list text or the load-more text, and the spinner stays gone in both cases.
        if(this.giftList.size() < 6) {
            this.loadMoreText.setVisibility(View.INVISIBLE);
        } else {
            this.loadMoreText.setVisibility(View.VISIBLE);
            if(this.isFinished) {
                this.loadMoreText.setText("看到底啦( ..›ᴗ‹..)");
                this.loadMoreProgress.setVisibility(View.GONE);
            } else {
                this.loadMoreText.setText("加载更多");
                this.loadMoreProgress.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onClick(View v) {
        // A footer tap loads the next page unless paging has finished.
        if(!this.isFinished) {
            this.loadGifts(false);
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Scroll state 0 is idle; the bottom is reached when first + visible equals the total, for
        // example 10 + 8 == 18 (the total counts the footer), and more than 5 gifts are needed to
        // load.
        if(this.firstVisibleItem + this.visibleItemCount == this.totalItemCount && scrollState == 0 && this.giftList.size() > 5 && !this.isFinished) {
            this.loadGifts(false);
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    @OnClick({2131494998})
    void sendGift() {
        // Posts directly when callback mode is off or no callback is set.
        if(!this.useCallback || this.sendCallback == null) {
            if(this.selectedGift != null) {
                HashMap param = new HashMap();
                if(this.userId != null) {
                    param.put("uid", this.userId);
                }

                // The chosen gift's id is sent as channel_id.
                param.put("channel_id", this.selectedGift.id);
                this.postHTTPData("xdp/addHomepageLike", param, (Class)null, true, true, new RequestManager.DataCallback() {
                    @Override
                    public final void onData(Object dt) {
                        JSONObject jsonObject = (JSONObject)dt;
                        int change = jsonObject.optInt("change");
                        IModel.optBoolean(jsonObject, "is_friend");
                        // The server's change is added to the gift's count; a change of -1 lowers
                        // userNumber by 1 and reports a count of 1 to onSent.
                        selectedGift.userNumber +=change;
                        new Gift(MinePackDialog.this.getContext(), jsonObject);
                        if(sendCallback != null) {
                            // the callback hears of the sent gift and how many went
                            sendCallback.onSent(selectedGift, Math.abs(change));
                        }

                        if(showSuccessToast) {
                            ErrorToaster.INSTANCE.show("礼物成功送到啦");
                        }

                        // Closes the dialog only after the server accepts, so dismiss may still
                        // animate first.
                        dismiss();
                    }
                });
            }

        }
        // With a callback requested, the selected gift goes to it and the caller sends it.
        else if (this.selectedGift != null) {
            this.sendCallback.onSelected(this.selectedGift);
        }
    }

    @Override
    public void dismiss() {
        // Only for a new user on the MineSendGift tag, and once per user through the preference
        // flag, the dialog shrinks toward (0.9, 0.1) and dismiss runs again after 1000 ms; the
        // second call no longer matches and falls through.
        if(!TextUtils.isEmpty(getTag()) && getTag().equals("MineSendGift") && UserManager.INSTANCE.getUser(getContext()).isNew && PreferenceUtils.isFirstForUser(getContext(), UserManager.INSTANCE.getUser(getContext()).userId, "showGiftPackDismissAnimation")) {
            playScaleAnimation(0.9F, 0.1F);
            PreferenceUtils.markDoneForUser(getContext(), UserManager.INSTANCE.getUser(getContext()).userId, "showGiftPackDismissAnimation");
            handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    MinePackDialog.this.dismiss();
                }
            }, 1000L);
        } else if(this.anchorRect != null) {
            // Turns the anchor centre into fractions of rootView; a left edge of 100 and a width
            // of 200 in a root 1000 wide give (100 + 100) / 1000 = 0.2.
            float px = (float)(anchorRect.left + anchorRect.width() / 2) / (float)rootView.getWidth();
            float py = (float)(anchorRect.top + anchorRect.height() / 2) / (float)rootView.getHeight();
            playScaleAnimation(px, py);
            handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // Clearing the anchor makes the repeated dismiss reach super.dismiss.
                    anchorRect = null;
                    MinePackDialog.this.dismiss();
                }
            }, 1000L);
        } else {
            super.dismiss();
        }

    }

    private void playScaleAnimation(float px, float py) {
        // Scales from full size down to zero; pivot type 1 is RELATIVE_TO_SELF, so px and py are
        // fractions of rootView, and 1000 ms matches the delayed dismiss.
        Animation scaleAnimation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F, 1, px, 1, py);
        scaleAnimation.setDuration(1000L);
        rootView.setBackgroundResource(0);
        rootView.clearAnimation();
        rootView.startAnimation(scaleAnimation);
    }

    /**
     * onSent follows a send the server accepted, with the absolute change; onSelected receives the
     * choice in callback mode.
     */
    public interface SendCallback {
        void onSent(Gift gift, int count);

        void onSelected(Gift gift);
    }

    /**
     * Reads giftList directly and uses the position as the item id, so notifyDataSetChanged must
     * follow every change to the list.
     */
    final class GiftAdapter extends BaseAdapter {

        @Override
        public final int getCount() {
            return MinePackDialog.this.giftList.size();
        }

        @Override
        public final Object getItem(int position) {
            return MinePackDialog.this.giftList.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return (long)position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            Gift gift = MinePackDialog.this.giftList.get(position);
            View view = convertView;
            // A recycled view is reused and filled again with the gift at this position.
            if(convertView == null) {
                view = new GiftItemView(MinePackDialog.this.getContext());
            }

            ((GiftItemView)view).setData(gift);
            return view;
        }
    }
}
