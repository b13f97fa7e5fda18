/*
 * Builds the chat input bar in code. An input row holds the voice/text button, the emoticon field,
 * the face and tools buttons, and a send button. A FuncLayout below the row holds the emoticon and
 * tools panels. The face and (+) buttons toggle their panel through FuncLayout, which also hides
 * or restores the soft keyboard. A text watcher swaps (+) and send as the field empties or fills.
 * setAdapter and addPlugin register the two panels under FUNC_EMOTICON and FUNC_APPS, so they must
 * be called before those buttons have anything to show.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.keyboard;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralrelio.xiaodupi.model.chat.EmoticonEntity;
import com.ralrelio.xiaodupi.view.newKeyboard.keyboard.widget.EmoticonsEditText;
import com.ralrelio.xiaodupi.view.newKeyboard.keyboard.widget.FuncLayout;

import java.io.IOException;

import unnamed.KeyboardEmoticonPanelAdapter;
import unnamed.EmoticonImageLoader;
import unnamed.KeyboardItem;
import unnamed.KeyboardUtil;
import unnamed.R;
import unnamed.ToolbarPlugin;

/**
 * The input bar of the feedback chat: voice/text switch, input field, face button, and the tools
 * (+) button, or the send button while the field holds text; under them a FuncLayout that shows
 * the emoticon panel or the tools in place of the soft keyboard. The emoticon panel shows the
 * groups of the adapter set with setAdapter, with a delete key.
 */
public class XhsEmoticonsKeyBoard extends LinearLayout {

    /**
     * Keys into FuncLayout; they must differ from each other and from FuncLayout.FUNC_NONE.
     */
    public static final int FUNC_EMOTICON = 1;
    public static final int FUNC_APPS = 2;

    /** Set by the screen once the emoticon adapter is ready to be set. */
    public boolean adapterReady;
    private final ImageButton btnVoiceOrText;
    private final EmoticonsEditText etChat;
    private final ImageButton btnFace;
    private final ImageButton btnMultimedia;
    private final Button btnSend;
    private final FuncLayout funcLayout;
    private KeyboardEmoticonPanelAdapter adapter;

    public XhsEmoticonsKeyBoard(Context context) {
        this(context, null);
    }

    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Square side of the icon buttons, 40dp, also used as the send button's height.
        int button = KeyboardUtil.dipToPx(context, 40);
        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setOrientation(HORIZONTAL);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        btnVoiceOrText = new ImageButton(context);
        btnVoiceOrText.setImageResource(R.drawable.talk_btn_yuyin_normal);
        inputRow.addView(btnVoiceOrText, new LayoutParams(button, button));
        etChat = new EmoticonsEditText(context);
        // Width 0 with weight 1 lets the field take whatever the buttons leave over.
        inputRow.addView(etChat, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        btnFace = new ImageButton(context);
        btnFace.setImageResource(R.drawable.talk_btn_biaoqing_normal);
        inputRow.addView(btnFace, new LayoutParams(button, button));
        btnMultimedia = new ImageButton(context);
        btnMultimedia.setImageResource(R.drawable.talk_btn_tianjia_normal);
        inputRow.addView(btnMultimedia, new LayoutParams(button, button));
        btnSend = new Button(context);
        btnSend.setText("发送");
        // Hidden at first because the field starts empty; the text watcher takes over from here.
        btnSend.setVisibility(GONE);
        inputRow.addView(btnSend, new LayoutParams(LayoutParams.WRAP_CONTENT, button));
        addView(inputRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        funcLayout = new FuncLayout(context);
        addView(funcLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        btnFace.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second press while the emoticon panel is open closes it and brings the soft
                // keyboard back to etChat.
                funcLayout.toggleFuncView(FUNC_EMOTICON, etChat);
            }
        });
        btnMultimedia.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                funcLayout.toggleFuncView(FUNC_APPS, etChat);
            }
        });
        etChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Send and (+) sit in the same place, so exactly one of them shows: send when the
                // text is non-empty, (+) when it is empty.
                btnSend.setVisibility(TextUtils.isEmpty(s) ? GONE : VISIBLE);
                btnMultimedia.setVisibility(TextUtils.isEmpty(s) ? VISIBLE : GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** Builds the emoticon panel: one grid of all the adapter's emoticons, then a delete key. */
    public void setAdapter(KeyboardEmoticonPanelAdapter adapter) {
        // Kept in a field so the click handlers below read the listener of the latest adapter when
        // clicked.
        this.adapter = adapter;
        LinearLayout panel = new LinearLayout(getContext());
        panel.setOrientation(VERTICAL);
        GridView grid = new GridView(getContext());
        // Seven columns of 40dp-high cells inside the 180dp grid set below.
        grid.setNumColumns(7);
        final java.util.List<EmoticonEntity> emoticons = new java.util.ArrayList<>();
        // Groups are flattened in order into one list, so grid position p is the p-th emoticon
        // across all groups.
        for (KeyboardItem group : adapter.groups) {
            emoticons.addAll(group.emoticons);
        }
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return emoticons.size();
            }

            @Override
            public Object getItem(int position) {
                return emoticons.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Cells are recycled when convertView is an ImageView; otherwise a new one is
                // made.
                ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                cell.setLayoutParams(new AbsListViewParams(KeyboardUtil.dipToPx(parent.getContext(), 40)));
                try {
                    EmoticonImageLoader.getInstance(parent.getContext()).display(emoticons.get(position).getIconUri(), cell);
                } catch (IOException e) {
                    // Clearing the image stops a recycled cell from still showing the emoticon it
                    // held before.
                    cell.setImageDrawable(null);
                }
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (XhsEmoticonsKeyBoard.this.adapter.listener != null) {
                    // false marks an ordinary emoticon pick, in contrast to the delete key below.
                    XhsEmoticonsKeyBoard.this.adapter.listener.onEmoticonClick(emoticons.get(position), false);
                }
            }
        });
        panel.addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, KeyboardUtil.dipToPx(getContext(), 180)));
        ImageButton delete = new ImageButton(getContext());
        delete.setImageResource(R.drawable.talk_btn_jianpan_normal);
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XhsEmoticonsKeyBoard.this.adapter.listener != null) {
                    // Delete is reported through the same callback, with no emoticon and true as
                    // the flag.
                    XhsEmoticonsKeyBoard.this.adapter.listener.onEmoticonClick(null, true);
                }
            }
        });
        panel.addView(delete, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The panel stays hidden until the face button opens FUNC_EMOTICON.
        funcLayout.addFuncView(FUNC_EMOTICON, panel);
    }

    /** Adds the tools panel that the (+) button opens. */
    public void addPlugin(ToolbarPlugin plugin) {
        // The plugin view itself becomes the FUNC_APPS panel.
        funcLayout.addFuncView(FUNC_APPS, plugin);
    }

    public void setFuncListener(FuncLayout.OnFuncLayoutListener listener) {
        funcLayout.setOnFuncLayoutListener(listener);
    }

    /** Closes the soft keyboard and the function panel. */
    public void hideKeyboard() {
        // Both are closed, so neither the soft keyboard nor a panel stays open.
        KeyboardUtil.hideKeyboardForView(etChat);
        funcLayout.hideAllFuncView();
    }

    public FuncLayout getFuncLayout() {
        return funcLayout;
    }

    public EmoticonsEditText getEtChat() {
        return etChat;
    }

    public ImageButton getBtnVoiceOrText() {
        return btnVoiceOrText;
    }

    public Button getBtnSend() {
        return btnSend;
    }

    /**
     * Grid children need AbsListView layout params; this gives full width and a fixed height.
     */
    private static final class AbsListViewParams extends android.widget.AbsListView.LayoutParams {
        AbsListViewParams(int height) {
            super(MATCH_PARENT, height);
        }
    }
}
