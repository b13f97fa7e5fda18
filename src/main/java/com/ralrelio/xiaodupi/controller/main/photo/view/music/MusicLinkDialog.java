/*
 * Dialog for attaching a music link to a post. The click handlers paste the clipboard's first text
 * item into the field, show a usage hint, or confirm. Confirming trims the text, refuses an empty
 * value with a toast, wraps the text in a PhotoPublishLink with a PhotoMusicExtra, passes it to
 * the listener and closes the dialog. Clicking the root or back closes it without sending
 * anything.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view.music;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.model.photo.PhotoMusicExtra;
import com.ralrelio.xiaodupi.model.photo.PhotoPublishLink;

import unnamed.CallbackDialogFragment;
import unnamed.R;
import unnamed.ToastUtils;

/**
 * Attaches a music link to a post: the link is typed or pasted from the clipboard, and confirming
 * hands it to the listener as a music link.
 */
public class MusicLinkDialog extends CallbackDialogFragment {
    public interface MusicLinkListener {
        void onLinkSelected(PhotoPublishLink photoLink);
    }

    /**
     * The view fields are used by the click handlers below; only etMusicLink is read.
     */
    ConstraintLayout clRoot;
    ConstraintLayout clContainer1;
    EditText etMusicLink;
    TextView tvClipBoard;
    ConstraintLayout clContainer2;
    TextView tvTips;
    ScaleButton btnConfirm;

    /**
     * May be null; confirming still dismisses the dialog, and the link is then dropped.
     */
    public MusicLinkListener listener;
    /** True while the post has no link yet. */
    public boolean deleteEnabled;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_music_link;
    }

    void clickRoot() {
        dismiss();
    }

    void clickContainer() {
    }

    /**
     * Clicking the field only moves focus to it; no text is changed.
     */
    void clickEtMusicLink() {
        etMusicLink.requestFocus();
    }

    void clickClipBoard() {
        // A missing clipboard service is treated like an empty clipboard.
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        // Only the first item counts, and only when it has text; otherwise the field is left as it
        // was.
        if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
            etMusicLink.setText(clip.getItemAt(0).getText());
            // The cursor is moved to the end of the pasted text.
            etMusicLink.setSelection(etMusicLink.getText().length());
        }
    }

    void clickTips() {
        ToastUtils.INSTANCE.show("在音乐App里选择分享-复制链接，再粘贴到这里");
    }

    void clickConfirm() {
        // Trimmed, so a value of only spaces counts as empty and is refused.
        String link = etMusicLink.getText().toString().trim();
        if (TextUtils.isEmpty(link)) {
            ToastUtils.INSTANCE.show("请先粘贴音乐链接");
            return;
        }
        // The same trimmed link fills several fields of both objects; no parsing or validation is
        // done here.
        PhotoPublishLink photoLink = new PhotoPublishLink(link, "", link, "");
        photoLink.setPhotoLinkExtra(new PhotoMusicExtra(link, "", link, link, ""));
        // The listener gets the link before the dialog closes.
        if (listener != null) {
            listener.onLinkSelected(photoLink);
        }
        // Only reached with a non-empty link; the empty case returns above and keeps the dialog
        // open.
        dismiss();
    }

    void clickBack() {
        dismiss();
    }
}
