/*
 * Shows who has received one red packet, loaded from the "xdpFriend/getRedPacketRecord" endpoint
 * for the id passed in the intent. onCreate checks the intent extras, and the inner
 * ReceiveRecordAdapter then builds the request, turns each response row into an item and draws
 * rows with ReceiveRedPacketItemView. bindViews adds a header and assigns the header fields, so
 * onDataLoaded can only fill them after bindViews has run. From the same response, onDataLoaded
 * fills the header with the sender, the amount or receive count and the packet status. It also
 * posts an UpdateRedPacketStateEvent once the packet is received, finished or expired.
 */
package com.ralrelio.xiaodupi.controller.main.chat.redpacket;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.XDPModelMethod;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.chat.redpacket.view.ReceiveRedPacketItemView;
import com.ralrelio.xiaodupi.model.chat.RedPacketInfo;
import com.ralrelio.xiaodupi.model.chat.RedPacketReceiveData;
import com.ralrelio.xiaodupi.model.chat.RedPacketReceiveDetailListResp;
import com.ralrelio.xiaodupi.model.event.im.UpdateRedPacketStateEvent;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.RequestManager;
import unnamed.ModelData;
import unnamed.JsonConverter;
import unnamed.PagedListController;
import unnamed.R;
import unnamed.TableNetworkActivity;
import unnamed.UserManager;
import de.greenrobot.event.EventBus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 红包详情
 */
public class ReceiveRedPacketDetailActivity extends TableNetworkActivity {
    /**
     * Tag used for the error logs written when the intent extras are invalid.
     */
    final private static String logTag = ReceiveRedPacketDetailActivity.class.getSimpleName();
    @BindView(2131492993)
    ScaleButton backBtn;
    RoundedAvatarView avatarView;
    VipNameView userNameView;
    XDPTextView privateText;
    XDPTextView discussionText;
    /**
     * Set in onDataLoaded, and true only when the server's is_receive field equals 1.
     */
    boolean isReceived;
    /**
     * True only when is_finish equals 1.
     */
    boolean isFinished;
    /**
     * True only when is_expire equals 1.
     */
    boolean isExpired;
    /**
     * Sent to the server as red_packet_id, and also parsed as a Long for the state event.
     */
    private String redPacketId;
    private User currentUser;
    /**
     * Stays -1 when the extra is absent. Then 0 means a single chat, and any other value takes the
     * discussion branch.
     */
    private int conversationType = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both extras are required: a missing or empty id, or a missing type, makes the activity
        // finish.
        redPacketId = getIntent().getStringExtra("redPacketId");
        conversationType = getIntent().getIntExtra("conversationType", -1);

        if(TextUtils.isEmpty(redPacketId)) {
            Log.e(logTag, "红包ID不能为空！");
            finish();
        } else if(conversationType == -1) {
            Log.e(logTag, "聊天类型错误");
            finish();
        } else {
            // Only loaded when both extras are valid, and needed in onDataLoaded to tell whether
            // the current user sent the packet.
            currentUser = UserManager.INSTANCE.getUser(this);
        }
    }

    @Override
    protected final PagedListController createAdapter() {
        // Pull to refresh is turned off, so the list loads only from the controller's own request.
        return new ReceiveRecordAdapter(this, this, PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_receive_red_packet_detail;
    }

    @OnClick(2131492993)
    void clickBack() {
        onBackPressed();
    }

    final class ReceiveRecordAdapter extends PagedListController<RedPacketReceiveData> {

        @Override
        protected final void addItem(RedPacketReceiveData model) {
            RedPacketReceiveData data = model;
            items.add(data);
        }

        ReceiveRecordAdapter(Activity self, RequestManager.HttpApi callback, PullToRefreshBase.Mode mode) {
            super(self, callback, mode);
            pageLimit = 0;
        }

        @Override
        protected final XDPModelMethod buildRequest(Map params) {
            // The activity's redPacketId is added to the caller's params, and the reply is parsed
            // as RedPacketReceiveDetailListResp.
            params.put("red_packet_id", redPacketId);
            return new XDPModelMethod("xdpFriend/getRedPacketRecord", params, JSONObject.class,
                    RedPacketReceiveDetailListResp.class);
        }

        @Override
        protected final List parseModel(ModelData model) {
            // Only the data list becomes rows; the packet info and flags are read apart in
            // onDataLoaded.
            return ((RedPacketReceiveDetailListResp)model).getDataList();
        }

        @Override
        protected final PagedListController<RedPacketReceiveData>.ItemListAdapter createAdapter() {
            return new ReceiveRecordItemAdapter();
        }

        @Override
        public final void bindViews(ViewGroup $that) {
            super.bindViews($that);
            listType = 2;
            // The header holds the sender and status views, and these fields are null until this
            // method runs.
            View header = LayoutInflater.from(ReceiveRedPacketDetailActivity.this)
                    .inflate(R.layout.header_red_packet_receive_info, null);
            avatarView = header.findViewById(R.id.iv_avatar);
            userNameView = header.findViewById(R.id.tv_user_name);
            privateText = header.findViewById(R.id.tv_private);
            discussionText = header.findViewById(R.id.tv_discussion);
            listView.addHeaderView(header);
        }

        @Override
        protected final void onItemsChanged(List<RedPacketReceiveData> $new) {
            super.onItemsChanged($new);
        }

        @Override
        protected final void onDataLoaded(ModelData model) {
            super.onDataLoaded(model);
            // Only this response type carries the red_packet_info object and the status flags read
            // below.
            if (model instanceof RedPacketReceiveDetailListResp) {
                JSONObject dataObj = (JSONObject) ((RedPacketReceiveDetailListResp) model).getOriginDataObject();
                JSONObject infoObj = dataObj.optJSONObject("red_packet_info");
                // The packet info is turned back into a JSON string and mapped onto RedPacketInfo.
                RedPacketInfo packetInfo = JsonConverter.Holder.INSTANCE.fromJson(infoObj.toString(), RedPacketInfo.class);
                if (packetInfo.getUserInfo() != null) {
                    avatarView.loadAvatar(packetInfo.getUserInfo().getAvatarBorder(), packetInfo.getUserInfo().getAvatarUrl(),
                            "");
                    userNameView.setNameWithGender(packetInfo.getUserInfo().getVipLevel(),
                            packetInfo.getUserInfo().getNickname(), packetInfo.getUserInfo().getGender());
                }
                isReceived = IModel.optInt(dataObj, "is_receive") == 1;
                isFinished = IModel.optInt(dataObj, "is_finish") == 1;
                isExpired = IModel.optInt(dataObj, "is_expire") == 1;
                // 单聊
                if (conversationType == 0) {
                    privateText.setVisibility(View.VISIBLE);
                    discussionText.setVisibility(View.GONE);
                    // Any loaded receive row means the single-chat packet has been taken.
                    boolean isGot = items.size() > 0;
                    if (isGot) {
                        // When the sender is the current user the text is hidden, and INVISIBLE
                        // still keeps its space in the header.
                        if (packetInfo.getUserInfo() != null && TextUtils.equals(packetInfo.getUserInfo().getUid(), currentUser.userId)) {
                            // 红包是本人发的，隐藏提示
                            privateText.setVisibility(View.INVISIBLE);
                        } else {
                            // For the receiver the rows are dropped and the amount is shown in the
                            // header. For example, a gold of 10 shows "10肚皮糖" in orange.
                            items.clear();
                            privateText.setText(String.format("%s肚皮糖", packetInfo.getGold()));
                            privateText.setTextColor(Color.parseColor("#FFBB34"));
                        }
                    } else {
                        // No rows: the text says either that the packet expired and was refunded,
                        // or that it is waiting, such as "10糖，等待对方领取".
                        if (isExpired) {
                            privateText.setText("该红包已过期，肚皮糖已退回");
                            privateText.setTextColor(Color.parseColor("#BB825E"));
                        } else {
                            privateText.setText(String.format("%s糖，等待对方领取", packetInfo.getGold()));
                            privateText.setTextColor(Color.parseColor("#BB825E"));
                        }
                    }
                } else {
                    discussionText.setVisibility(View.VISIBLE);
                    privateText.setVisibility(View.GONE);
                    // The expired text is set first and the count appended after it. For example,
                    // 3 of 5 received gives "领取3/5", or "该红包已过期，领取3/5" once expired.
                    if (isExpired) {
                        discussionText.setText("该红包已过期，");
                    }
                    discussionText.append(String.format("领取%s/%s", packetInfo.getReceiveNum(), packetInfo.getNum()));
                }
                // 如果领取或红包已结束或过期
                if (isReceived || isFinished || isExpired) {
                    // Requires redPacketId to be a decimal number string, since Long.valueOf
                    // parses it.
                    EventBus.getDefault().post(new UpdateRedPacketStateEvent(Long.valueOf(ReceiveRedPacketDetailActivity.this.redPacketId)));
                }
            }
        }

        final class ReceiveRecordItemAdapter extends PagedListController<RedPacketReceiveData>.ItemListAdapter {

            @Override
            public final View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row view is reused and refilled, or a new one is created.
                ReceiveRedPacketItemView itemView = (ReceiveRedPacketItemView) (convertView == null
                        ? new ReceiveRedPacketItemView(ReceiveRedPacketDetailActivity.this) : convertView);
                itemView.setData(ReceiveRecordAdapter.this.items.get(position));
                return itemView;
            }
        }
    }
}
