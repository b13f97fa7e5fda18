/*
 * Builds the dialog's layout in code: an EditText above a row with cancel and confirm buttons.
 * Confirm renders the typed text off-screen with a detached TextView (24 sp white with a black
 * shadow), limits it to the screen width, draws it into an ARGB bitmap and writes that as PNG. The
 * listener then receives the path, or null. Neither button dismisses the dialog here.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Text for the photo studio: the text typed in editContent is drawn into a picture (a png in the
 * cache folder) whose path goes to the listener, which places it on the photo and deletes the
 * file; an empty text or a failed save gives a null path. Cancelling tells the listener too.
 */
public class TextDoodleDialog extends DialogFragment {
    /**
     * Callbacks the host sets through textListener. While textListener is null, both buttons do
     * nothing.
     */
    public interface Listener {
        void onTextConfirmed(String path);

        void onTextCancelled();
    }

    public EditText editContent;
    public Listener textListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        editContent = new EditText(getContext());
        editContent.setHint("输入文字");
        root.addView(editContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(getContext());
        Button cancel = new Button(getContext());
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textListener != null) {
                    textListener.onTextCancelled();
                }
            }
        });
        Button ok = new Button(getContext());
        ok.setText("完成");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textListener != null) {
                    // The bitmap is rendered and written to disk during the click, on the UI
                    // thread.
                    textListener.onTextConfirmed(saveText(editContent.getText().toString()));
                }
            }
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        root.addView(buttons);
        return root;
    }

    private String saveText(String text) {
        // Text made only of spaces counts as empty, but for other text the untrimmed string is the
        // one drawn, so leading spaces widen the picture.
        if (TextUtils.isEmpty(text.trim())) {
            return null;
        }
        TextView textView = new TextView(getContext());
        textView.setText(text);
        // setTextSize with one argument takes sp units.
        textView.setTextSize(24);
        textView.setTextColor(Color.WHITE);
        textView.setShadowLayer(2, 1, 1, Color.BLACK);
        // AT_MOST lets the text wrap onto more lines once it reaches the screen width, and the
        // unspecified height grows with the lines.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
        textView.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The view is never attached to a window, so layout must give it bounds before draw can
        // paint it.
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
        // Math.max(1, ...) keeps createBitmap from throwing on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, textView.getMeasuredWidth()), Math.max(1, textView.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        textView.draw(new Canvas(bitmap));
        // The time in milliseconds makes each name unique, unless two saves fall in the same
        // millisecond.
        File file = new File(getContext().getCacheDir(), "doodle_text_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                // The stream is closed even if compress throws. An IOException from opening or
                // closing the file makes the method return null.
                out.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
