/*
 * Dialog that shows one delayed message. When its view is created, it posts messageId to the
 * getDelayMessage endpoint; when data comes back, it fills the content text and a formatted
 * arrival date. messageId must be set before the view is created, because it is read once in
 * onCreateView.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import unnamed.RequestManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.model.chat.DelayMessageInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.BaseDialogFragment;
import unnamed.DateFormatter;

import unnamed.JsonConverter;

public class ScripDetailDialog extends BaseDialogFragment {
  @BindView(R.id.tv_content) XDPTextView tvContent;
  @BindView(R.id.tv_index) XDPTextView tvIndex;

  /**
   * Read only in onCreateView, so set it before the dialog is shown.
   */
  public String messageId;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // super.onCreateView supplies the view; the request starts afterwards, and its callback writes
    // into tvContent and tvIndex.
    View view = super.onCreateView(inflater, container, savedInstanceState);
    Map params = new HashMap<>();
    params.put("message_id", messageId);
    postHTTPData("xdpFriend/getDelayMessage", params, JSONObject.class, false, false, new RequestManager.DataCallback() {
      @Override public void onData(Object data) {
        JSONObject messageInfo = IModel.optJSONObject((JSONObject) data, "message_info");
        // If the response has no message_info object, nothing is set and both texts keep their
        // layout values.
        if (messageInfo != null) {
          DelayMessageInfo messageInfo1 = JsonConverter.Holder.INSTANCE.fromJson(messageInfo.toString(), DelayMessageInfo.class);
          tvContent.setText(messageInfo1.content);
          // The arrival string is parsed and then reformatted for display; the true flag is passed
          // to DateFormatter.parse unchanged.
          tvIndex.setText(DateFormatter.format(DateFormatter.parse(messageInfo1.arriveDatetime, true)));
        }
      }
    });
    return view;
  }

  @Override protected final int getLayoutId() {
    return R.layout.dialog_scrip_detail;
  }
}
