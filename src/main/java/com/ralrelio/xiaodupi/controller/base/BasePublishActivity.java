/*
 * Leaves all request work to subclasses. onCreate wires the bound text field and submit button,
 * and a click shows the loading dialog before calling doPublish. Subclasses build the request and
 * pass a PublishCallback holding the posted params, so that the answer can be turned into a
 * result.
 */
package com.ralrelio.xiaodupi.controller.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.keyboard.view.EmoticonsEditText;

import java.util.Map;

import unnamed.BackActivity;
import unnamed.LoadingDialog;
import unnamed.RequestManager;

/**
 * A screen that publishes a text with attachments: the submit button (enabled by the subclass)
 * shows publishDialog and calls doPublish, which sends getPostParams and getFileParams to
 * getPublishUrl; a PublishCallback hands the answer and the text to onPublishSuccess, then closes
 * the screen with RESULT_OK, the url and the text.
 */
public abstract class BasePublishActivity extends BackActivity implements TextWatcher {
    public EmoticonsEditText editText;
    public ScaleButton submitBtn;
    public LoadingDialog publishDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding needs the layout holding text_input and right_btn to be set by the time
        // super.onCreate returns; until this line, editText and submitBtn are null.
        ButterKnife.bind(this);
        editText.setHint(getHintText());
        // The activity is its own TextWatcher. The three empty methods below are there for
        // subclasses to override, for example to enable submitBtn.
        editText.addTextChangedListener(this);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishDialog = LoadingDialog.showLoading(BasePublishActivity.this, "", "发布中...", false);
                doPublish();
            }
        });
    }

    protected abstract String getPublishUrl();

    protected abstract void doPublish();

    protected abstract Map getPostParams();

    protected abstract Map getFileParams();

    protected abstract String getHintText();

    public abstract void onPublishSuccess(Object response, String text);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Answer of the publish request: the post as published, with the text that was sent; the
     * screen then closes.
     */
    public class PublishCallback implements RequestManager.DataCallback {
        /**
         * The params map the request was sent with; only its "content" entry is read back.
         */
        private final Map params;

        public PublishCallback(Map params) {
            this.params = params;
        }

        @Override
        public void onData(Object data) {
            Object content = params.get("content");
            // A missing content entry becomes an empty string, and any value that is not a string
            // becomes its toString.
            String text = content == null ? "" : content.toString();
            onPublishSuccess(data, text);
            // onPublishSuccess runs before the result is set and the screen finishes, so
            // subclasses still see a live activity there.
            setResult(RESULT_OK, new Intent().putExtra("url", getPublishUrl()).putExtra("text", text));
            finish();
        }
    }
}
