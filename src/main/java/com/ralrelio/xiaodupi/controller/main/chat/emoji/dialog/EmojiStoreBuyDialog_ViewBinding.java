/*
 * Connects EmojiStoreBuyDialog's annotated fields to views found in a source view, and routes
 * clicks on the buy, download, play, report and close buttons to the matching dialog methods. Each
 * clickable view is also kept in its own field so unbind can detach its listener after the dialog
 * fields are nulled. Unbind may run only once.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.view.EmojiStoreBuyButton;
import com.ralrelio.xiaodupi.view.widget.mine.XdpRoundImageView;

import unnamed.R;

public class EmojiStoreBuyDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private EmojiStoreBuyDialog target;

  /**
   * The five view fields below are held only to remove their click listeners in unbind.
   */
  private View buyBtnView;

  private View downloadBtnView;

  private View emotionPlayBtnView;

  private View reportBtnView;

  private View closeBtnView;

  public EmojiStoreBuyDialog_ViewBinding(final EmojiStoreBuyDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent from the inflated layout, so a missing
    // view fails here rather than on first use.
    target.xdpRoundImageView = Utils.findRequiredViewAsType(source, R.id.riv_emoji_buy_dialog, "field 'xdpRoundImageView'", XdpRoundImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name_emoji_buy_dialog, "field 'nameTv'", XDPTextView.class);
    target.salesTv = Utils.findRequiredViewAsType(source, R.id.tv_sales_emoji_buy_dialog, "field 'salesTv'", XDPTextView.class);
    // For views that are both a field and a click target, one lookup serves both, and castView
    // checks the type.
    view = Utils.findRequiredView(source, R.id.btn_buy_dialog, "field 'buyBtn' and method 'clickBuy'");
    target.buyBtn = Utils.castView(view, R.id.btn_buy_dialog, "field 'buyBtn'", EmojiStoreBuyButton.class);
    buyBtnView = view;
    // Debouncing listeners drop a second click until the main thread has handled the first, so a
    // double tap does not buy twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.clickBuy();
      }
    });
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", RelativeLayout.class);
    target.buyNoDownloadRL = Utils.findRequiredViewAsType(source, R.id.buy_no_download_rl, "field 'buyNoDownloadRL'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.emoji_download_btn, "field 'emojiDownloadBtn' and method 'clickDownloadEmoji'");
    target.emojiDownloadBtn = Utils.castView(view, R.id.emoji_download_btn, "field 'emojiDownloadBtn'", ScaleButton.class);
    downloadBtnView = view;
    // Routes to clickDownloadEmoji, which starts the upload and download; the debounce keeps a
    // quick double tap from starting two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.clickDownloadEmoji();
      }
    });
    target.emojiDownloadProgressRL = Utils.findRequiredViewAsType(source, R.id.emoji_download_progress_rl, "field 'emojiDownloadProgressRL'", RelativeLayout.class);
    // Looked up as a plain View because the dialog only moves and hides it.
    target.emojiDownloadProgressView = Utils.findRequiredView(source, R.id.emoji_download_progress_view, "field 'emojiDownloadProgressView'");
    view = Utils.findRequiredView(source, R.id.emotion_play_btn, "field 'emotionPlayBtn' and method 'clickPlayVoice'");
    target.emotionPlayBtn = Utils.castView(view, R.id.emotion_play_btn, "field 'emotionPlayBtn'", ScaleButton.class);
    emotionPlayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.clickPlayVoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_report, "field 'btnReport' and method 'clickReport'");
    target.btnReport = Utils.castView(view, R.id.btn_report, "field 'btnReport'", Button.class);
    reportBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.clickReport();
      }
    });
    // The close button has no field on the dialog, only the click handler.
    view = Utils.findRequiredView(source, R.id.btn_close_emoji_buy_dialog, "method 'close'");
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.close();
      }
    });
  }

  @Override
  public void unbind() {
    EmojiStoreBuyDialog target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the dialog no longer references views after unbinding.
    target.xdpRoundImageView = null;
    target.nameTv = null;
    target.salesTv = null;
    target.buyBtn = null;
    target.mainView = null;
    target.buyNoDownloadRL = null;
    target.emojiDownloadBtn = null;
    target.emojiDownloadProgressRL = null;
    target.emojiDownloadProgressView = null;
    target.emotionPlayBtn = null;
    target.btnReport = null;

    // Removing the listeners stops these views from calling into the dialog after unbinding.
    buyBtnView.setOnClickListener(null);
    buyBtnView = null;
    downloadBtnView.setOnClickListener(null);
    downloadBtnView = null;
    emotionPlayBtnView.setOnClickListener(null);
    emotionPlayBtnView = null;
    reportBtnView.setOnClickListener(null);
    reportBtnView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
