/*
 * Header of the note-publishing view. It inflates its layout, sizes the edit background and the
 * input box as fractions of the screen, and watches the input. After each edit it updates a length
 * counter against 77, sets hasContent, and notifies an optional EditStateListener. getContent and
 * getDuration return the typed text and the number selector's sum to callers.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.textView.MagicTextView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.view.keyboard.view.EmoticonsEditText;

import unnamed.DeviceUtils;

public class ScripPublishHeaderView extends RelativeLayout implements TextWatcher, View.OnTouchListener {
  @BindView(R.id.tv_tip) MagicTextView tvTip;
  @BindView(R.id.view_number_select) NumberSelectView viewNumberSelect;
  @BindView(R.id.iv_edit_bg) ImageView ivEditBg;
  @BindView(R.id.et_input) public EmoticonsEditText etInput;
  @BindView(R.id.view_send_item) public ScripSendItemView viewSendItem;
  @BindView(R.id.tv_limit) XDPTextView tvLimit;
  @BindView(R.id.iv_xdp) public ImageView ivXdp;
  @BindView(R.id.iv_item_top) public ImageView ivItemTop;
  @BindView(R.id.tv_close_tip) public XDPTextView tvCloseTip;
  @BindView(R.id.iv_close) public ImageView ivClose;

  /**
   * Kept in step with the input by afterTextChanged; true when the text has at least one
   * character.
   */
  public boolean hasContent = false;

  public ScripPublishHeaderView(Context context) {
    this(context, null, 0);
  }

  public ScripPublishHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.view_scrip_publish_header, this, true);
    ButterKnife.bind(this);


    RelativeLayout.LayoutParams layoutParams = (LayoutParams) ivEditBg.getLayoutParams();
    // Height is 1.1 times the screen width; on a 1080-pixel-wide screen that is 1188 pixels.
    layoutParams.height = (int) (DeviceUtils.getScreenWidth(getContext()) * 1.1f);
    ivEditBg.setLayoutParams(layoutParams);

    layoutParams = (LayoutParams) etInput.getLayoutParams();
    // Left margin, width and height come from the screen width, and the top margin from the screen
    // height. On a 1080 by 1920 screen this gives left 74, top 19, width 949 and height 633 after
    // truncation to int.
    int left = (int) (0.069f*DeviceUtils.getScreenWidth(getContext()));
    int top = (int) (0.010f *DeviceUtils.getScreenHeight(getContext()));
    int width = (int) (0.879f*DeviceUtils.getScreenWidth(getContext()));
    int height = (int) (0.587f*DeviceUtils.getScreenWidth(getContext()));
    layoutParams.setMargins(left, top, 0, 0);
    layoutParams.width = width;
    layoutParams.height = height;
    etInput.setLayoutParams(layoutParams);

    // Returning true consumes every editor action, so the keyboard's action key does nothing in
    // this input.
    etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return true;
      }
    });

    etInput.addTextChangedListener(this);
    etInput.setOnTouchListener(this);
  }

  public int getDuration() {
    // Returns whatever the number selector currently sums to.
    return viewNumberSelect.getSum();
  }

  public String getContent() {
    return etInput.getText().toString();
  }

  public void setContent(String content) {
    // Empty or null content is ignored, so this call never clears existing text.
    if (!TextUtils.isEmpty(content)) {
      etInput.setText(content);
    }
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override public void afterTextChanged(Editable s) {
    // Only the counter label uses 77; this method does not shorten the text. For 12 characters the
    // label reads 12/77.
    tvLimit.setText(s.length() + "/77");
    hasContent = s.length() > 0;
    // The listener is optional; with none set, only the counter and hasContent change.
    if (editStateListener != null) {
      editStateListener.onEditStateChanged(hasContent);
    }
  }

  public interface EditStateListener {
    void onEditStateChanged(boolean hasContent);
  }

  private EditStateListener editStateListener;

  /**
   * Only one listener is held: a later call replaces the earlier one, and passing null removes it.
   */
  public void setOnEidtStateChangeListener(EditStateListener listener) {
    editStateListener = listener;
  }

  @Override public boolean onTouch(View view, MotionEvent motionEvent) {
    // While the input can scroll, the parent is asked not to intercept touches, so drags scroll
    // the text instead of the outer container; on ACTION_UP the request is lifted.
    if (view.getId() == R.id.et_input) {
      if (etInput.canScrollVertically(-1) || etInput.canScrollVertically(0)) {
        etInput.getParent().requestDisallowInterceptTouchEvent(true);
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
          etInput.getParent().requestDisallowInterceptTouchEvent(false);
        }
      }
    }
    // Returning false leaves the event to the EditText's own handling, so cursor placement and
    // scrolling still work.
    return false;
  }
}
