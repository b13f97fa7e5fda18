package com.ralrelio.xiaodupi.controller.main.school.moreOptions.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.XDPModelMethod;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.xiaodupi.controller.base.WebActivity;
import com.ralrelio.xiaodupi.controller.main.mine.settings.profile.AddressDetailActivity;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoDetailActivity;
import com.ralrelio.xiaodupi.controller.main.school.classSchedule.HomeWorkOfferDetailActivity;
import com.ralrelio.xiaodupi.model.base.Message;
import com.ralrelio.xiaodupi.model.event.ShowNewMessenger;
import com.ralrelio.xiaodupi.model.event.UpdateMessageCenterRedPointEvent;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import unnamed.R;
import unnamed.BadgeManager;
import unnamed.BaseListFragment;
import unnamed.ContactNameUtils;
import unnamed.DateFormatter;
import de.greenrobot.event.EventBus;
import unnamed.ImageLoader;
import unnamed.ImageRequestBuilder;
import unnamed.JsonConverter;
import unnamed.RequestManager;
import unnamed.MessageListModel;
import unnamed.ProfileNavigator;
import unnamed.ModelData;
import unnamed.TableNetworkActivity;
import unnamed.TopicNavigator;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class MessageCenterActivity extends TableNetworkActivity<Message>
        implements RadioGroup.OnCheckedChangeListener{

    private static String userTabKey = "user";
    private static String systemTabKey = "system";

    private String currentTab = userTabKey;
    private Map<String, ArrayList<Message>> messagesByTab = new HashMap<>();
    private Map<String, Long> lastViewedIdByTab = new HashMap<>();

    private int userUnreadCount, systemUnreadCount;

    @BindView(2131494666)
    RadioGroup rgTab;
    @BindView(2131494609)
    RadioButton rbUser;
    @BindView(2131494607)
    RadioButton rbSystem;
    @BindView(2131494052)
    ImageView ivSystemTip;
    @BindView(2131494068)
    ImageView ivUserTip;

    private Map<BadgeManager.BadgeType, Integer> badgeImageMap = new HashMap<BadgeManager.BadgeType, Integer>(){
        {
            put(BadgeManager.BadgeType.MESSAGE_CENTER_SYSTEM, R.id.iv_system_tip);
            put(BadgeManager.BadgeType.MESSAGE_CENTER_USER, R.id.iv_user_tip);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        messagesByTab.put(userTabKey, new ArrayList<Message>());
        messagesByTab.put(systemTabKey, new ArrayList<Message>());
        lastViewedIdByTab.put(userTabKey, 0l);
        lastViewedIdByTab.put(systemTabKey, 0l);

        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        userUnreadCount = BadgeManager.getInstance().getBadgeCount(BadgeManager.BadgeType.MESSAGE_CENTER_USER);
        systemUnreadCount = BadgeManager.getInstance().getBadgeCount(BadgeManager.BadgeType.MESSAGE_CENTER_SYSTEM);

        rgTab.setOnCheckedChangeListener(this);
        if (savedInstanceState != null) {
            if (TextUtils.equals(savedInstanceState.getString("extraSiTabType"), systemTabKey)) {
                currentTab = systemTabKey;
                rbSystem.setChecked(true);
            }
            else {
                currentTab = userTabKey;
                rbUser.setChecked(true);
            }
        }
        else {
            if (userUnreadCount == 0 && systemUnreadCount > 0) {
                currentTab = systemTabKey;
                rbSystem.setChecked(true);
            }
            else {
                rbUser.setChecked(true);
            }
        }

        leftButton.setBackgroundResource(R.drawable.talk_btn_fabhui_normal);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("extraSiTabType", currentTab);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_user) {
            if (!currentTab.equals(userTabKey)) {
                currentTab = userTabKey;

                lastViewedIdByTab.put(systemTabKey, tableAdapter.currentListPage);
                tableAdapter.currentListPage = lastViewedIdByTab.get(userTabKey);
                tableAdapter.items.clear();
                tableAdapter.items.addAll(messagesByTab.get(currentTab));
                tableAdapter.notifyDataChanged();
                if (ivUserTip.getVisibility() == View.VISIBLE || messagesByTab.get(userTabKey).size() == 0) {
                    tableAdapter.refresh(true);
                }
            }
        }
        else if (checkedId == R.id.rb_system) {
            if (!currentTab.equals(systemTabKey)) {
                currentTab = systemTabKey;

                lastViewedIdByTab.put(userTabKey, tableAdapter.currentListPage);
                tableAdapter.currentListPage = lastViewedIdByTab.get(systemTabKey);
                tableAdapter.items.clear();
                tableAdapter.items.addAll(messagesByTab.get(currentTab));
                tableAdapter.notifyDataChanged();
                if (ivSystemTip.getVisibility() == View.VISIBLE || messagesByTab.get(systemTabKey).size() == 0) {
                    tableAdapter.refresh(true);
                }
            }
        }
        refreshBadges();
    }

    @Override
    protected final BaseListFragment createAdapter() {
        return new MessageListAdapter(this, this, PullToRefreshBase.Mode.DISABLED);
    }

    final class MessageListAdapter extends BaseListFragment {
        public MessageListAdapter(Activity ctx, RequestManager.HttpApi host, PullToRefreshBase.Mode refreshMode) {
            super(ctx, host, refreshMode);
            listType = 2;
        }

        @Override
        protected final boolean isScrollPauseEnabled() {
            return false;
        }

        @Override
        protected final int getPlaceholderHeight() {
            return 0;
        }

        @Override
        public final void bindViews(ViewGroup root) {
            super.bindViews(root);
            addHeaderPlaceholder(0);
            listView.setOnItemClickListener(this);
        }

        @Override
        protected final void addItem(IModel model) {
            Message message = (Message) model;
            items.add(message);
        }

        @Override
        protected final void onItemsChanged(List newItems) {
            super.onItemsChanged(newItems);
            messagesByTab.get(currentTab).addAll(newItems);
        }

        @Override
        public final void notifyDataChanged() {
            super.notifyDataChanged();
            if (messagesByTab.get(currentTab).size() == 0) {
                showEmpty();
            }
            else {
                showList();
            }

            if (currentTab.equals(systemTabKey)) {
                systemUnreadCount = 0;
                refreshBadges();
            }
            else if (currentTab.equals(userTabKey)) {
                userUnreadCount = 0;
                refreshBadges();
            }
        }

        @Override
        protected final void showEmpty() {
            if (messagesByTab.get(currentTab).size() == 0) {
                if (noDataImage != null && listView != null) {
                    noDataImage.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        protected final BaseListFragment<Message>.ItemListAdapter createAdapter() {
            return new MessageItemAdapter();
        }

        @Override
        protected final List<Message> parseModel(ModelData r) {
            return ((MessageListModel) r).messages;
        }

        @Override
        protected final XDPModelMethod buildRequest(Map params) {
            params.put("type", currentTab);
            return new XDPModelMethod("xdpInfo/newUserMessageCenterList",
                    params, JSONObject.class, MessageListModel.class);
        }

        @Override
        protected final void onItemClicked(AdapterView parent, View view, int position, int id) {
            super.onItemClicked(parent, view, position, id);
            Message message = (Message) listView.getItemAtPosition(position);
            if (message.contentType == Message.MessageContentType.Photo) {
                Intent intent = new Intent(MessageCenterActivity.this, PhotoDetailActivity.class);
                intent.putExtra("ItemId", message.contentId);
                if (message.messageType != Message.MessageType.COMMENT_FRIEND) {
                    intent.putExtra("CommentUser", JsonConverter.Holder.INSTANCE.toJson(message.user));
                }
                MessageCenterActivity.this.startActivity(intent);
            }
            else if (message.contentType == Message.MessageContentType.SystemAddress) {
                Intent intent = new Intent(MessageCenterActivity.this, AddressDetailActivity.class);
                MessageCenterActivity.this.startActivity(intent);
            }
            else if (message.contentType == Message.MessageContentType.WebUrl) {
                Intent intent = new Intent(MessageCenterActivity.this, WebActivity.class);
                intent.putExtra("WebUrl", message.contentUrl);
                MessageCenterActivity.this.startActivity(intent);
            }
            else if (message.contentType == Message.MessageContentType.SystemNotice) {
                if (!TextUtils.isEmpty(message.url)) {
                    TopicNavigator.openUrl(MessageCenterActivity.this, message.url, "MessageCenter");
                }
            }
            else if (message.contentType == Message.MessageContentType.Home_Page) {
                if (message.messageType == Message.MessageType.FULL_MARKS) {
                    ProfileNavigator.openFullMarksProfile(MessageCenterActivity.this,
                            message.user.userId, Message.MessageType.FULL_MARKS);
                } else {
                    ProfileNavigator.openUserProfile(MessageCenterActivity.this,
                            message.fromUid, false);
                }
            }
            else if (message.contentType == Message.MessageContentType.Question) {
                Intent intent = new Intent(MessageCenterActivity.this, HomeWorkOfferDetailActivity.class);
                intent.putExtra("ItemId", message.contentId);
                intent.putExtra("CommentUser", JsonConverter.Holder.INSTANCE.toJson(message.user));
                MessageCenterActivity.this.startActivity(intent);
            }
            else if (message.contentType == Message.MessageContentType.Battle) {
                ProfileNavigator.openUserProfile(MessageCenterActivity.this,
                        message.user.userId, false);
            }
            else if (message.contentType == Message.MessageContentType.Change_State) {
                ProfileNavigator.openUserProfile(MessageCenterActivity.this,
                        message.user.userId, false);
            }
            else if (message.contentType == Message.MessageContentType.COURT) {
                ProfileNavigator.openUserProfile(MessageCenterActivity.this,
                        message.fromUid, false);
            }
        }

        final class MessageViewHolder {
            public RoundedAvatarView avatarView;
            public TextView timeText;
            public VipNameView nameText;
            public TextView latestMessageText;
            public TextView contentText;
            public RoundedImageView contentImage;

            public TextView systemContentText;
            public ImageView systemIcon;
        }

        final class MessageItemAdapter extends BaseListFragment<Message>.ItemListAdapter {
            @Override
            public final int getViewTypeCount() {
                return 2;
            }

            @Override
            public final int getItemViewType(int position) {
                Message message = messagesByTab.get(currentTab).get(position);
                return (message.messageType == Message.MessageType.SYSTEM) ? 1 : 0;
            }

            @Override
            public final View getView(int position, View convertView, ViewGroup group) {
                final Message message = (Message) getItem(position);

                if (getItemViewType(position) == 1) {
                    MessageViewHolder holder;
                    if (convertView == null) {
                        convertView = getLayoutInflater().inflate(R.layout.list_item_message_center_system, null);
                        holder = new MessageViewHolder();
                        holder.systemContentText = (TextView) convertView.findViewById(R.id.tv_content);
                        holder.systemIcon = (ImageView) convertView.findViewById(R.id.iv_xiaodupi);
                        convertView.setTag(holder);
                    }
                    else {
                        holder = (MessageViewHolder) convertView.getTag();
                    }

                    // Text inside [brackets] is highlighted; the offsets account for the brackets removed below
                    String originStr = message.message;
                    Matcher matcher = Pattern.compile("(?<=\\[)[^\\]]+").matcher(originStr);
                    Map<Integer, int[]> indexMap = new LinkedHashMap<>();
                    while (matcher.find()) {
                        MatchResult matchResult = matcher.toMatchResult();
                        int shift = indexMap.size();
                        int leftIndex = matchResult.start() - shift * 2 - 1;
                        int rightIndex = matchResult.end() - shift * 2 - 1;
                        indexMap.put(shift, new int[]{leftIndex, rightIndex});
                    }
                    originStr = originStr.replaceAll("[\\[\\]]", "");
                    SpannableString SpannableStr = new SpannableString(originStr);
                    Set keys = indexMap.keySet();
                    for (Object k : keys) {
                        int startIndex = indexMap.get(k)[0];
                        int endIndex = indexMap.get(k)[1];
                        SpannableStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.message_text_orange)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    holder.systemContentText.setText(SpannableStr);
                    ImageRequestBuilder request = ImageLoader.with(holder.systemIcon.getContext())
                            .load(message.contentImg);
                    request.placeholderRes = R.drawable.tz_image_xiaodupi;
                    request.into(holder.systemIcon);
                }
                else {
                    MessageViewHolder holder;
                    if (convertView == null) {
                        convertView = getLayoutInflater().inflate(R.layout.list_item_message_center, null);
                        holder = new MessageViewHolder();
                        holder.avatarView = (RoundedAvatarView) convertView.findViewById(R.id.rounded_user_head);
                        holder.timeText = (TextView) convertView.findViewById(R.id.time_text);
                        holder.nameText = (VipNameView) convertView.findViewById(R.id.name_text);
                        holder.latestMessageText = (TextView) convertView.findViewById(R.id.latest_message_text);
                        holder.contentText = (TextView) convertView.findViewById(R.id.content_text);
                        holder.contentImage = (RoundedImageView) convertView.findViewById(R.id.content_img);
                        convertView.setTag(holder);
                    }
                    else {
                        holder = (MessageViewHolder) convertView.getTag();
                    }

                    holder.avatarView.setAvatar(message.user.avatarBorder, message.user.avatarUrl, "");
                    holder.avatarView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            if (message.messageType == Message.MessageType.FULL_MARKS) {

                                ProfileNavigator.openFullMarksProfile(MessageCenterActivity.this,
                                        message.user.userId, Message.MessageType.FULL_MARKS);
                            } else {
                                ProfileNavigator.openUserProfile(MessageCenterActivity.this,
                                        message.user.userId, false);
                            }
                        }
                    });
                    // The official account is shown without remark name and gender
                    if (message.user.username.equals("官方账号")) {
                        holder.nameText.setNameInfo(message.user.vipLevel, message.user.username);
                    }
                    else {
                        holder.nameText.setNameWithGender(message.user.vipLevel, ContactNameUtils.getRemarkOrDefault(message.user.userId,
                                                                                                                     message.user.username), message.user.gender);
                    }
                    holder.latestMessageText.setText(message.message);
                    holder.timeText.setText(DateFormatter.formatTime(message.time));
                    if (message.messageType == Message.MessageType.Eat
                            || message.messageType == Message.MessageType.NotEat
                            || message.messageType == Message.MessageType.Support
                            || message.messageType == Message.MessageType.Comment
                            || message.messageType == Message.MessageType.Tip
                            || message.messageType == Message.MessageType.ACCEPT_QUESTION_COMMMENT
                            || message.messageType == Message.MessageType.AT_USER
                            || message.messageType == Message.MessageType.COMMENT_AT_USER
                            || message.messageType == Message.MessageType.PHOTO_RED_PACKET_RECEIVE_ALL
                            || message.messageType == Message.MessageType.FULL_MARKS
                            || message.messageType == Message.MessageType.AWARD_MESSAGE
                            || message.messageType == Message.MessageType.RETURN_PHOTO_RED_PACKET
                            || message.messageType == Message.MessageType.CHANGE_STATE_AWAKE
                            || message.messageType == Message.MessageType.COMMENT_FRIEND
                            || message.messageType == Message.MessageType.COURT_JUDGE) {
                        if (!message.contentImg.equals("")) {
                            holder.contentText.setVisibility(View.INVISIBLE);
                            holder.contentImage.setVisibility(View.VISIBLE);
                            ImageRequestBuilder request = ImageLoader.with(holder.contentImage.getContext())
                                    .load(message.contentImg);
                            request.placeholderRes = R.drawable.default_image;
                            request.into(holder.contentImage);
                        }
                        else if (!message.contentText.equals("")) {
                            holder.contentText.setVisibility(View.VISIBLE);
                            holder.contentImage.setVisibility(View.INVISIBLE);
                            holder.contentText.setText(message.contentText);
                        }
                        else {
                            holder.contentText.setVisibility(View.INVISIBLE);
                            holder.contentImage.setVisibility(View.INVISIBLE);
                        }
                        if (message.contentType == Message.MessageContentType.Home_Page
                                && message.messageType != Message.MessageType.FULL_MARKS) {
                            holder.contentImage.setImageBitmap(null);
                            holder.contentImage.setBackgroundResource(R.drawable.mine_colorful_flower);
                            holder.contentImage.setVisibility(View.VISIBLE);
                        }
                    }
                    else {
                        holder.contentImage.setVisibility(View.INVISIBLE);
                        holder.contentText.setVisibility(View.INVISIBLE);
                    }
                }
                return convertView;
            }

            @Override
            public final int getCount() {
                return messagesByTab.get(currentTab).size();
            }

            @Override
            public final Object getItem(int position) {
                return messagesByTab.get(currentTab).get(position);
            }
        }
    }

    private void refreshBadges() {
        int totalUnreadCount =  BadgeManager.getInstance().getBadgeCount(BadgeManager.BadgeType.MESSAGE_CENTER);
        int currentUnreadCount = BadgeManager.getInstance().getBadgeCount(currentTab.equals(userTabKey)?BadgeManager.BadgeType.MESSAGE_CENTER_USER:BadgeManager.BadgeType.MESSAGE_CENTER_SYSTEM);
        int newCount = 0;
        if((totalUnreadCount - currentUnreadCount) < 0) {
            newCount = 0;
        }else {
            newCount = totalUnreadCount - currentUnreadCount;
        }
        BadgeManager.getInstance().setBadgeCount(BadgeManager.BadgeType.MESSAGE_CENTER, newCount);
        EventBus.getDefault().post(new ShowNewMessenger(newCount));


        Set<BadgeManager.BadgeType> badgeTypeSet = new HashSet<>();
        badgeTypeSet.add(currentTab.equals(userTabKey)?BadgeManager.BadgeType.MESSAGE_CENTER_USER:BadgeManager.BadgeType.MESSAGE_CENTER_SYSTEM);
        BadgeManager.getInstance().setBadgeCount(currentTab.equals(userTabKey)?BadgeManager.BadgeType.MESSAGE_CENTER_USER:BadgeManager.BadgeType.MESSAGE_CENTER_SYSTEM, 0);
        updateBadges(badgeTypeSet);
    }

    @Override
    protected Map<BadgeManager.BadgeType, Integer> getBadgeImgMap() {
        return badgeImageMap;
    }

    public void onEventMainThread(UpdateMessageCenterRedPointEvent event) {
        if (TextUtils.equals(currentTab, userTabKey)) {
            if (event.getBadgeType() == BadgeManager.BadgeType.MESSAGE_CENTER_USER && event.getAddNum() > 0) {
                messagesByTab.get(currentTab).clear();
                tableAdapter.refresh(true);
            } else if (event.getBadgeType() == BadgeManager.BadgeType.MESSAGE_CENTER_SYSTEM && event.getAddNum() > 0) {
                messagesByTab.get(currentTab).clear();
                ivSystemTip.setVisibility(View.VISIBLE);
            }
        } else if (TextUtils.equals(currentTab, systemTabKey)) {
            if (event.getBadgeType() == BadgeManager.BadgeType.MESSAGE_CENTER_SYSTEM && event.getAddNum() > 0) {
                tableAdapter.refresh(true);
            } else if (event.getBadgeType() == BadgeManager.BadgeType.MESSAGE_CENTER_USER && event.getAddNum() > 0) {
                ivUserTip.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_messages_center;
    }
}
