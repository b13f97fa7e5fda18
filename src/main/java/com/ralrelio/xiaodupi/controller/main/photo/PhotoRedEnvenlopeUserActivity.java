/*
 * Lists the users who received a photo red packet for the channel id passed in the intent, under a
 * header with the owner's avatar and name, the packet count and gold total, and, if the response
 * has one, the viewer's own received amount. onCreate posts the first page request, fills the
 * header and creates the adapter. loadNextPage fetches later pages and appends them, and it runs
 * from a footer tap or when scrolling stops at the bottom. Every response updates the shared
 * state: packetUsers grows, the searchId cursor is replaced and the isLastPage flag is set.
 * PacketUserAdapter reads packetUsers and bestUid directly.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.photo.view.redEnvelope.PhotoRedEnvelopeItemView;
import com.ralrelio.xiaodupi.controller.main.photo.view.redEnvelope.PhotoRedEnvelopeUserItemView;
import com.ralrelio.xiaodupi.model.photo.PacketUser;
import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.loadmore.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BackActivity;
import unnamed.ContactNameUtils;
import unnamed.RequestManager;
import unnamed.R;
import unnamed.UserNavigator;

public class PhotoRedEnvenlopeUserActivity extends BackActivity implements AbsListView.OnScrollListener{


    @BindView(R.id.title_img)
    ImageView titleImg;

    @BindView(R.id.rounded_user_head)
    RoundedAvatarView roundedAvatarView;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_packet_info)
    TextView tvPacketInfo;

    @BindView(R.id.grid_view)
    GridViewWithHeaderAndFooter gridView;
    PacketUserAdapter adapter;

    XDPTextView loadMoreText;
    ProgressBar progressBar;

    /**
     * Cached by onScroll so that onScrollStateChanged, which receives no positions, can tell
     * whether the last row is on screen.
     */
    private int firstVisibleItem;
    private int visibleItemCount;
    private int totalItemCount;

    /**
     * 1 means the server reported the list as finished, and every load trigger checks for it; any
     * other value, including the initial 0, lets loadNextPage run.
     */
    int isLastPage;
    /**
     * Cursor from the previous response's pages.search_id, sent back as search_id so the server
     * continues after the rows already shown.
     */
    int searchId;
    private String channelId;

    /**
     * Shared by both callbacks and the adapter; pages are only appended, so row positions stay
     * stable across loads.
     */
    List<PacketUser> packetUsers = new ArrayList<>();
    /**
     * Id from best_uid, handed to every row view on each bind.
     */
    String bestUid;
    String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_photo_red_envelope_user);
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        channelId=getIntent().getStringExtra("PhotoRedEnvelopeId");

        titleImg.setBackgroundResource(R.drawable.photo_red_envelope_user_title);
        gridView.setOnScrollListener(this);

        // The footer is inflated against gridView for its layout params but not attached, then
        // registered with addFooterView so it scrolls as the last row.
        View footerView = ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.view_mall_clothes_fragment_footer_view, gridView, false);
        loadMoreText = (XDPTextView) footerView.findViewById(R.id.load_more_text);
        loadMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLastPage != 1){
                    loadNextPage();
                }
            }
        });
        progressBar = (ProgressBar) footerView.findViewById(R.id.progress_bar);
        gridView.addFooterView(footerView);

        // The first request sends no search_id, so it fetches the first 20 rows.
        Map<String, Object> params = new HashMap<>();
        params.put("channel_id", channelId);
        params.put("limit", 20);
        postHTTPData("xdp/getPhotoRedPacketList", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object data) {
                JSONObject body = (JSONObject) data;
                // The handler expects user_info, packet_info, result and pages in the body;
                // optJSONObject/optJSONArray give null for a missing key, and the first call on
                // that null throws.
                JSONObject user = body.optJSONObject("user_info");
                String userName=user.optString("nickname");
                userId=user.optString("uid");
                String url = user.optString("image");
                int vipLevel = user.optInt("vip_level");
                String avatarBorderId = user.optString("avatar_border");
                roundedAvatarView.setAvatar(avatarBorderId,url,"");
                // Shows the locally saved remark for this uid if there is one, otherwise the
                // server nickname, wrapped in quotes.
                tvUserName.setText("\""+ ContactNameUtils.getRemarkOrDefault(userId,userName)+"\"的红包");

                JSONObject packetInfo = body.optJSONObject("packet_info");
                int num= packetInfo.optInt("num");
                int gold= packetInfo.optInt("gold");
                // For example num 3 and gold 50 produce "3个红包, 50肚皮糖".
                tvPacketInfo.setText(num+"个红包, "+gold+"肚皮糖");

                JSONArray array=body.optJSONArray("result");
                for (int i=0;i<array.length();i++){
                    packetUsers.add(new PacketUser(array.optJSONObject(i)));
                }
                // receive_info is optional; the header holding the viewer's received gold is added
                // only when it is present, and before the adapter is set below.
                JSONObject receiveInfo = body.optJSONObject("receive_info");
                if (receiveInfo!=null){
                    View view= View.inflate(PhotoRedEnvenlopeUserActivity.this, R.layout.header_photo_red_envelope_user_header,null);
                    gridView.addHeaderView(view);
                    TextView goldView=(TextView)view.findViewById(R.id.tv_gold);
                    goldView.setText(""+receiveInfo.optInt("receive_gold"));
                }

                bestUid=body.optString("best_uid");
                // The adapter exists only after the first page arrives; loadNextPage calls
                // notifyDataSetChanged on it.
                adapter = new PacketUserAdapter();
                gridView.setAdapter(adapter);

                JSONObject pageInfo=body.optJSONObject("pages");
                searchId =pageInfo.optInt("search_id");
                // Like later pages, the first page reads the list's is_finish from pages.
                isLastPage = pageInfo.optInt("is_finish");
                // The footer only shows once the list has more than five entries
                if (packetUsers.size() < 6) {
                    loadMoreText.setVisibility(View.INVISIBLE);
                } else {
                    loadMoreText.setVisibility(View.VISIBLE);
                    // Both branches hide the spinner; only the footer text differs, showing the
                    // end-of-list text for 1 and a "load more" prompt otherwise.
                    if (isLastPage == 1) {
                        loadMoreText.setText("看到底啦( ..›ᴗ‹..)");
                        progressBar.setVisibility(View.GONE);
                    } else {
                        loadMoreText.setText("加载更多");
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @OnClick(R.id.rounded_user_head)
    void clickRoundedUserHead(){
        // userId comes from the first response, so it is still null if the avatar is tapped before
        // that response arrives.
        UserNavigator.openUserProfile(this,userId,false);
    }


    /**
     * Shows the spinner and loading text, requests the 20 rows after searchId, appends them to
     * packetUsers, then stores the new cursor and finish flag and resets the footer text.
     */
    void loadNextPage(){
        progressBar.setVisibility(View.VISIBLE);
        loadMoreText.setText("肚皮玩命加载中…");
        Map<String, Object> params = new HashMap<>();
        params.put("channel_id", channelId);
        params.put("limit", 20);
        params.put("search_id",searchId);

        postHTTPData("xdp/getPhotoRedPacketList", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object data) {
                JSONObject body = (JSONObject) data;
                JSONArray array=body.optJSONArray("result");
                for (int i=0;i<array.length();i++){
                    packetUsers.add(new PacketUser(array.optJSONObject(i)));
                }
                // Refreshes the grid with the appended rows without replacing the adapter.
                adapter.notifyDataSetChanged();

                JSONObject pageInfo=body.optJSONObject("pages");
                searchId =pageInfo.optInt("search_id");
                isLastPage = pageInfo.optInt("is_finish");
                if (isLastPage==1){
                    loadMoreText.setText("看到底啦( ..›ᴗ‹..)");
                    progressBar.setVisibility(View.GONE);
                }else {
                    loadMoreText.setText("加载更多");
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Load the next page once scrolling stops at the bottom of the list
        if (firstVisibleItem + visibleItemCount == totalItemCount && scrollState == SCROLL_STATE_IDLE) {
            // With 5 or fewer entries the footer is hidden, so reaching the bottom loads nothing;
            // at 6 or more the next page loads unless isLastPage is 1.
            if (packetUsers.size()>5){
                if (isLastPage != 1) {
                    loadNextPage();
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    /**
     * Builds one row per entry in packetUsers; getItem and getItemId return null and 0, so callers
     * cannot read rows through them.
     */
    final class PacketUserAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return packetUsers.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView;
            // Recycles convertView when the grid supplies one; either way the cast below requires
            // the view to be a PhotoRedEnvelopeItemView.
            if (convertView==null){
                itemView=new PhotoRedEnvelopeUserItemView(PhotoRedEnvenlopeUserActivity.this);
            }else {
                itemView=convertView;
            }
            ((PhotoRedEnvelopeItemView) itemView).setBestUid(bestUid);
            ((PhotoRedEnvelopeItemView) itemView).setData(packetUsers.get(position));
            return itemView;
        }
    }
}
