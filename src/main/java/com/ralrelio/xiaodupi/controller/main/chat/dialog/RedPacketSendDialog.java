/*
 * Lets the user enter an amount of candy and, for group chats, a number of packets for a chat red
 * packet. It checks those entries against the balance and locally stored limits, then posts the
 * packet to the server. Callers set chatType, chatId, packetType and listener before showing the
 * dialog; onViewCreated validates them, reads the per-packet, count and daily limits from
 * preferences, and works out today's remaining quota from the user's level. Every edit in either
 * input reruns updateSendState, which enables or disables the send button and colours the fields.
 * On success, clickSend updates the cached balance and daily tally before notifying the listener,
 * and dismiss clears the call state.
 */
package com.ralrelio.xiaodupi.controller.main.chat.dialog;

import com.google.gson.reflect.TypeToken;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.R;
import unnamed.BaseDialogFragment;
import unnamed.ErrorToaster;
import unnamed.RequestManager;
import unnamed.JsonConverter;
import unnamed.KeyboardUtil;
import unnamed.AppLogger;
import unnamed.PreferenceUtils;
import unnamed.UserManager;

public class RedPacketSendDialog extends BaseDialogFragment implements TextWatcher {

    private final static String TAG = RedPacketSendDialog.class.getSimpleName();

    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.rl_red_packet)
    RelativeLayout rlRedPacket;

    @BindView(R.id.tv_dialog_title)
    XDPTextView tvDialogTitle;
    @BindView(R.id.tv_gold_max_tip)
    XDPTextView tvGoldMaxTip;
    @BindView(R.id.et_count)
    EditText etCount;
    @BindView(R.id.tv_tip_count)
    XDPTextView tvTipCount;
    @BindView(R.id.et_total_gold)
    EditText etTotalGold;
    @BindView(R.id.tv_tip_gold)
    XDPTextView tvTipGold;
    @BindView(R.id.btn_send)
    ScaleButton btnSend;

    /**
     * Callbacks to the host: onClose fires for the close button or a tap outside the card;
     * onRedPacketSent receives the server's packet id and either "private" or "discussion".
     */
    public interface RedPacketSendListener {
        void onClose();
        void onRedPacketSent(String redPacketId, String chatType);
    }

    public RedPacketSendListener listener;
    public int chatType = -1; // 0:单聊 1、2:讨论组
    public String chatId; // 会话ID
    /**
     * Set to View.GONE for private chats and View.INVISIBLE for groups; updateSendState resets the
     * count tip to this value before running its checks.
     */
    private int tipCountVisibility;
    private String chatTypeName;
    public String packetType;

    private User currentUser;
    /**
     * Per-packet cap, packet-count cap and today's remaining quota; all are filled in
     * onViewCreated and read by updateSendState.
     */
    private int perGoldLimit;
    private int discussionNumLimit;
    private int remainGold;

    @Override
    protected final int getLayoutId() {
        return R.layout.dialog_chat_send_red_packet;
    }

    @Override
    protected final void onViewInflated() {
        super.onViewInflated();
        // A tap on the area around the card closes the dialog.
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RedPacketSendDialog.this.clickBtnClose();
            }
        });
        // The empty listener makes the card consume its own taps, so they do not fall through to
        // rlRoot and close the dialog.
        rlRedPacket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @OnClick(R.id.btn_close)
    void clickBtnClose() {
        if (listener != null) {
            listener.onClose();
        }
    }

    @OnClick(R.id.btn_send)
    void clickSend() {
        // An empty amount field sends nothing; updateSendState normally keeps the button disabled
        // in that case.
        if (etTotalGold.getText().toString().length() > 0) {
            int total = Integer.parseInt(etTotalGold.getText().toString());
            // Compares against the balance read in onViewCreated, not a fresh read from
            // UserManager.
            if (total > currentUser.gold) {
                ErrorToaster.INSTANCE.show("肚皮糖不够啦( ..›ᴗ‹..)");
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("gold", String.valueOf(total));
            params.put("num", etCount.getText().toString());
            // With no packetType set, the request is abandoned after a log line and the user sees
            // nothing.
            if (TextUtils.isEmpty(packetType)) {
                AppLogger.warn(TAG, "红包类型为空！");
                return;
            }
            params.put("type", packetType);
            params.put("type_id", chatId);
            postHTTPData("xdpFriend/sendChatRedPacket", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
                @Override
                public void onData(Object data) {

                    String redPacketId = IModel.optString((JSONObject) data, "red_packet_id");
                    String goldStr = IModel.optString((JSONObject) data, "gold");
                    // Deducts the amount the server reports, not the typed total, from the cached
                    // balance.
                    UserManager.INSTANCE.setGold(UserManager.INSTANCE.getUser(getContext()).gold - Integer.valueOf(goldStr), getContext());

                    // Adds to the running total of candy sent, stored under the same key that
                    // onViewCreated reads to compute the remaining quota.
                    int sendedRedPacketGold = PreferenceUtils.get(getContext(), "ChatPacketSendRedPacketGold", 0);
                    sendedRedPacketGold += Integer.valueOf(goldStr);
                    PreferenceUtils.put(getContext(), "ChatPacketSendRedPacketGold", sendedRedPacketGold);

                    if (listener != null) {
                        listener.onRedPacketSent(redPacketId, chatTypeName);
                    }
                }
            }, null);
        } else {
            AppLogger.warn(TAG, "红包总金额参数错误");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Validation runs before binding; an unknown chatType or an empty chatId dismisses the
        // dialog and skips all setup below.
        if (chatType != 0 && chatType != 1 && chatType != 2) {
            AppLogger.warn(TAG, "没有设置聊天类型！");
            dismiss();
            return;
        }
        // INVISIBLE keeps room for the count tip in group layouts, so showing it later does not
        // shift the views; GONE drops it for private chats, which hide the count field.
        tipCountVisibility = (chatType == 0) ? View.GONE : View.INVISIBLE;
        chatTypeName = (chatType == 0) ? "private" : "discussion";
        if (TextUtils.isEmpty(chatId)) {
            AppLogger.warn(TAG, "没有传入会话id！");
            dismiss();
            return;
        }

        ButterKnife.bind(this, view);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        currentUser = UserManager.INSTANCE.getUser(getContext());

        tvDialogTitle.setText("红包");
        // Limits cached in preferences; 500 per packet and 50 packets apply when none are stored.
        perGoldLimit = PreferenceUtils.get(getContext(), "ChatPacketPerGoldLimit", 500);
        discussionNumLimit = PreferenceUtils.get(getContext(), "ChatPacketDiscussionNumLimit", 50);

        int sendRedPacketGold = PreferenceUtils.get(getContext(), "ChatPacketSendRedPacketGold", 0);
        String redPacketLimitMapStr = (String) PreferenceUtils.get(getContext(), "ChatPacketRedPacketGoldLimitMap", "");
        // 没有额度配置时剩余额度为0
        int remain = 0;
        // With no stored tier map, remain stays 0, and any positive amount then fails the quota
        // check.
        if (!TextUtils.isEmpty(redPacketLimitMapStr)) {
            Type type = new TypeToken<Map<Integer, Integer>>() {
            }.getType();
            LinkedHashMap<Integer, Integer> goldLimitMap = (LinkedHashMap<Integer, Integer>) JsonConverter.Holder.INSTANCE.fromJson(redPacketLimitMapStr, type);
            if (goldLimitMap.size() != 0) {
                int level = UserManager.INSTANCE.getUser(getContext()).getLevel();
                List<Map.Entry<Integer, Integer>> list = new ArrayList<>(goldLimitMap.entrySet());
                // Tiers are sorted by limit, ascending, and walked until the first key at or above
                // the user's level; the limit of the last entry passed is kept. For {1:100, 5:200,
                // 10:300} at level 6, entries 1 and 5 are passed and the walk stops at 10, giving
                // 200. At level 1 it stops on the first entry and keeps 100.
                Collections.sort(list, new Comparator<Map.Entry<Integer, Integer>>() {
                    @Override
                    public int compare(Map.Entry<Integer, Integer> o1, Map.Entry<Integer, Integer> o2) {
                        return o1.getValue().compareTo(o2.getValue());
                    }
                });

                int lastLevelGoldLimit = list.get(0).getValue();
                for (Map.Entry<Integer, Integer> entry : list) {
                    if (level <= entry.getKey()) {
                        break;
                    }
                    lastLevelGoldLimit = entry.getValue();
                }
                // Negative when the stored tally exceeds the tier limit; every positive amount
                // then fails the quota check.
                remain = lastLevelGoldLimit - sendRedPacketGold;
            }
        }
        remainGold = remain;
        tvTipGold.setText(String.format("今日发红包额度剩余%s", remainGold));
        // Private chats always send exactly one packet, so the count field is hidden and prefilled
        // with 1, which passes the count checks.
        if (chatType == 0) {
            etCount.setVisibility(View.GONE);
            tvTipCount.setVisibility(View.GONE);
            etTotalGold.setHint("红包金额");
            etCount.setText("1");
        } else {
            etCount.setVisibility(View.VISIBLE);
            tvTipCount.setVisibility(View.VISIBLE);
            etTotalGold.setHint("总金额");
        }

        etCount.addTextChangedListener(this);
        etTotalGold.addTextChangedListener(this);
        btnSend.setGrayOnDisabled(false);
        // No edit has happened yet, so this call sets the initial button state and tips.
        updateSendState();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        updateSendState();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Rebuilds the whole send state on every edit. It first resets the colours and enables the
     * button, then each failing check disables it again. Order therefore matters only for the
     * tvTipCount text, where the last failing count check wins. Empty fields count as 0.
     */
    private void updateSendState() {
        int totalGold = 0;
        if (etTotalGold.getText().toString().length() > 0) {
            totalGold = Integer.parseInt(etTotalGold.getText().toString());
        }
        int redPacketCount = 0;
        if (etCount.getText().toString().length() > 0) {
            redPacketCount = Integer.parseInt(etCount.getText().toString());
        }

        tvTipCount.setVisibility(tipCountVisibility);
        etCount.setTextColor(Color.parseColor("#3A4459"));
        etTotalGold.setTextColor(Color.parseColor("#3A4459"));
        btnSend.setEnabled(true);
        btnSend.setTextColor(Color.parseColor("#F69836"));

        // A zero or empty amount or count disables send without showing any tip.
        if (totalGold == 0 || redPacketCount == 0) {
            btnSend.setEnabled(false);
            btnSend.setTextColor(Color.parseColor("#9B9B9B"));
        }

        // Runs only for a typed count of 0; an empty count field was already disabled silently
        // above.
        if (etCount.getText().toString().length() > 0) {
            if (Integer.parseInt(etCount.getText().toString()) == 0) {
                tvTipCount.setVisibility(View.VISIBLE);
                tvTipCount.setText("至少需要设置1个红包噢！");
                etCount.setTextColor(Color.parseColor("#e85753"));
                btnSend.setEnabled(false);
                btnSend.setTextColor(Color.parseColor("#9B9B9B"));
            }
        }

        // Each group packet needs at least one candy, so 5 packets need a total of at least 5.
        if (redPacketCount > totalGold && chatType != 0) {
            tvTipCount.setVisibility(View.VISIBLE);
            tvTipCount.setText("红包个数不可以超过肚皮糖金额噢！");
            etCount.setTextColor(Color.parseColor("#e85753"));
            btnSend.setEnabled(false);
            btnSend.setTextColor(Color.parseColor("#9B9B9B"));
        }

        // Checked for every chat type; private chats hold a count of 1 here.
        if (redPacketCount > discussionNumLimit) {
            tvTipCount.setVisibility(View.VISIBLE);
            tvTipCount.setText("红包最多只能发" + discussionNumLimit + "个噢！");
            etCount.setTextColor(Color.parseColor("#e85753"));
            btnSend.setEnabled(false);
            btnSend.setTextColor(Color.parseColor("#9B9B9B"));
        }

        // An amount above the remaining daily quota only turns the amount field red; no tip text
        // changes.
        if (totalGold > remainGold) {
            etTotalGold.setTextColor(Color.parseColor("#e85753"));
            btnSend.setEnabled(false);
            btnSend.setTextColor(Color.parseColor("#9B9B9B"));
        }


        tvGoldMaxTip.setText(String.format("单个红包上限%s肚皮糖", perGoldLimit));
        // Float division catches averages just over the cap: 1001 candy in 2 packets averages
        // 500.5, above a limit of 500, while integer division would give 500 and pass.
        if (redPacketCount > 0 && 1.0f * totalGold / redPacketCount > perGoldLimit) {
            tvGoldMaxTip.setTextColor(Color.parseColor("#FF8281"));
            etCount.setTextColor(Color.parseColor("#e85753"));
            etTotalGold.setTextColor(Color.parseColor("#e85753"));
            btnSend.setEnabled(false);
            btnSend.setTextColor(Color.parseColor("#9B9B9B"));
        } else {
            tvGoldMaxTip.setTextColor(Color.parseColor("#BB825E"));
        }

        //限制输入框字数：个数不超过最大个数的位数，金额不超过最大个数*单个上限的位数
        int discussionNumLimitLength = String.valueOf(discussionNumLimit).length();
        // Truncating calls setText, which fires onTextChanged and reruns updateSendState on the
        // shorter text; that nested run finds the text within length and stops. With the default
        // cap of 50, the count field keeps 2 digits.
        if (etCount.getText().toString().length() > discussionNumLimitLength) {
            etCount.setText(etCount.getText().toString().substring(0, discussionNumLimitLength));
            etCount.setSelection(discussionNumLimitLength);
        }
        // With the defaults, 50 × 500 = 25000, so the amount field keeps at most 5 digits.
        int goldLimitLength = String.valueOf(discussionNumLimit * perGoldLimit).length();
        if (etTotalGold.getText().toString().length() > goldLimitLength) {
            etTotalGold.setText(etTotalGold.getText().toString().substring(0, goldLimitLength));
            etTotalGold.setSelection(goldLimitLength);
        }
    }

    @Override
    public void dismiss() {
        // Clears the call state, so a reused instance must be given chatType and chatId again or
        // its next onViewCreated dismisses it; packetType and the cached limits are not reset.
        KeyboardUtil.hideKeyboard(getContext());

        if (chatType == 0) {
            etCount.setText("1");
        } else {
            etCount.setText("");
        }

        chatType = -1;
        chatId = "";
        etTotalGold.setText("");
        // Cleared so no callback reaches the host after the dialog closes.
        listener = null;
        super.dismiss();
    }
}
