/*
 * A chat input bar that combines a text field, a voice button, an emoticon pager and a function
 * panel, and moves between a collapsed layout and an expanded layout by rewriting its own
 * LayoutParams. Expanded, it fills the screen height with a sticky emoticon pager under a sized
 * top spacer; collapsed, it is as tall as the input row. Button clicks drive keyboardState,
 * expanded, funcLayoutShown, emoticonMode and voiceMode, and refreshIcons redraws the buttons from
 * that state. setUp, keyboardConfig and the func-layout pop listener must be in place before the
 * clicks and expansion paths that read them.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard;
import unnamed.NavBarUtils;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.ralrelio.xiaodupi.controller.im.model.AssociationThemeInfo;
import com.ralrelio.xiaodupi.controller.main.chat.view.IMSpeechRecognizerView;
import com.ralrelio.xiaodupi.model.chat.EmoticonEntity;
import com.ralrelio.xiaodupi.model.event.PickEmotionNotifyEvent;
import com.ralrelio.xiaodupi.view.newKeyboard.keyboard.widget.EmoticonsEditText;
import com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.sticklayout.NRStickyLayout;
import com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.sticklayout.NonScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import android.support.v4.app.FragmentActivity;
import unnamed.CustomEmotionConfig;
import unnamed.EmotionPickListener;
import unnamed.ImageUtils;
import unnamed.KeyboardExpandListener;
import unnamed.KeyboardItem;
import unnamed.KeyboardUtil;
import unnamed.LayoutWidthCalculator;
import unnamed.ScreenUtils;
import unnamed.OnFuncLayoutPopListener;
import unnamed.R;
import unnamed.ScrollableFragment;
import unnamed.SkinImagesLoader;
import unnamed.ThemeImageSet;
import unnamed.ThemeImagesCallback;
import unnamed.VoicePlayer;

/**
 * Picks and sticky scroll events arrive here through the two listener interfaces and are passed on
 * to the listeners set by setOnPickListener and setOnScrollDistanceListener.
 */
public class NewKeyboardView extends RelativeLayout implements EmotionPickListener, NRStickyLayout.OnScrollDistanceListener {

    @BindView(R.id.btn_face)
    public ImageButton btnFace;
    @BindView(R.id.btn_multimedia)
    public ImageButton btnMultiMedia;
    @BindView(R.id.btn_left_face)
    ImageButton btnLeftFace;
    @BindView(R.id.et_chat)
    public EmoticonsEditText etChat;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.btn_speech)
    public ImageView btnSpeech;
    @BindView(R.id.cl_stick_view)
    public ConstraintLayout clStickView;
    @BindView(R.id.view_input_theme)
    View viewInputTheme;
    @BindView(R.id.view_sticky)
    NRStickyLayout viewSticky;
    @BindView(R.id.view_pager_stick)
    public NonScrollViewPager viewPagerStick;
    @BindView(R.id.rl_top_view)
    RelativeLayout rlTopView;
    @BindView(R.id.btn_voice)
    public TextView btnVoice;
    @BindView(R.id.rl_input)
    public RelativeLayout rlInput;

    @BindView(R.id.right_btn_layout)
    RelativeLayout rightBtnLayout;

    /**
     * These three come from the bottom panel given to setUp and stay null until it runs.
     */
    View rlDelete;
    TabLayout tabLayout;
    KeyboardBottomPanel bottomPanel;

    public EmotionPickerFragment emotionPickerFragment;
    /**
     * Built on the first clickFace; later calls only notify it, so the tab and page listeners are
     * attached just once.
     */
    private FragmentPagerAdapter pagerAdapter;
    private FragmentManager fragmentManager;
    private OnCheckPermissionListener checkPermissionListener;
    private View.OnTouchListener voiceTouchListener;

    public KeyboardExpandListener keyboardListener;
    private OnFuncLayoutPopListener funcLayoutPopListener;
    private NRStickyLayout.OnScrollDistanceListener scrollDistanceListener;

    /**
     * Keeps loadEmoticonData from reading the groups a second time.
     */
    private boolean dataLoaded;
    /**
     * Visible line count of etChat, kept between 1 and 4.
     */
    private int currentLineCount = 1;
    public boolean expanded = false;
    /**
     * Mode of the emoticon area: 2 draws a keyboard icon on btnFace and marks the emoticon pager
     * as shown, 1 is set on collapse or when clickFace hands over to the soft keyboard, 3 goes
     * back to 2, and 4 makes clickFace run clickVoice before it expands.
     */
    private int keyboardState = 1;
    public boolean funcLayoutShown;
    /**
     * Set by clickVoice just before showFuncLayout so the panel opens in status 1 rather than 0;
     * showFuncLayout clears it again.
     */
    private boolean voiceFuncPending;
    public boolean emoticonMode;
    public boolean voiceMode;
    /**
     * Screen height less the navigation bar, set in setUp.
     */
    private int screenHeight;
    /**
     * Stick view height plus 61.8% of screenHeight, the line where the expanded layout splits.
     */
    private int splitHeight;
    private int topViewHeight = -1;
    /**
     * Measured once in the constructor, before any layout pass.
     */
    private int stickViewHeight;
    /**
     * Soft keyboard height in pixels; readings under 300 fall back to 40% of screen height, so a
     * 2000 px screen gives 800.
     */
    int recordKeyboardHeight;
    private Editable beforeEditable;

    /**
     * Replaced as a whole by loadEmoticonData; clickFace filters it into filteredGroups, which the
     * tabs mirror.
     */
    public List<KeyboardItem> emoticonGroups = new ArrayList<>();
    List<KeyboardItem> filteredGroups = new ArrayList<>();
    /**
     * afterTextChanged reads chatFunc from this, so it must be assigned before the first text
     * change.
     */
    KeyboardLayout.FuncState keyboardConfig;
    private EmotionPickListener pickListener;

    public ChatFuncLayout chatFuncLayout;
    public AssociationThemeInfo themeInfo;

    public NewKeyboardView(Context context) {
        this(context, null);
    }

    public NewKeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this view itself, binds the fields, then sizes the theme strip and
     * settles recordKeyboardHeight.
     */
    public NewKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_new_keyboard, this, true);
        ButterKnife.bind(this);
        // The second entry of the measured size is taken as the stick view height.
        stickViewHeight = LayoutWidthCalculator.measureView(clStickView)[1];

        // Touches go to voiceTouchListener only in voice mode; returning false leaves the event
        // unconsumed, so the input row still gets its normal touch and click handling.
        rlInput.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (voiceTouchListener != null && voiceMode) {
                    voiceTouchListener.onTouch(view, event);
                }
                return false;
            }

        });

        rlInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        etChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (keyboardConfig.chatFunc) {
                    if (!TextUtils.isEmpty(editable.toString().trim())) {
                        tvSend.setVisibility(View.VISIBLE);
                        btnMultiMedia.setVisibility(View.GONE);
                    } else {
                        tvSend.setVisibility(View.GONE);
                        btnMultiMedia.setVisibility(View.VISIBLE);
                    }
                }
                updateInputLines();
            }
        });
        // Ties the sticky layout's scrolling to the pager it holds.
        viewSticky.setUpWithNoScrollViewPager(viewPagerStick);

        // 输入框主题背景的高度按屏幕宽度等比计算
        float ratio;
        if (ScreenUtils.isLargeScreen(getContext())) {
            ratio = 5.736f;
        } else {
            ratio = 7.5f;
        }
        // The cast requires viewInputTheme to sit in a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewInputTheme.getLayoutParams();
        int width = ScreenUtils.getScreenWidth(getContext());
        int keyBoradMarginTB = (int) (width / ratio);
        lp.height = keyBoradMarginTB;
        viewInputTheme.setLayoutParams(lp);

        recordKeyboardHeight = KeyboardUtil.getKeyboardHeight(context);
        if (recordKeyboardHeight < 300) {
            recordKeyboardHeight = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.4f);
        }
    }

    public void setRecordKeyboardHeight(int recordKeyboardHeight) {
        this.recordKeyboardHeight = recordKeyboardHeight;
    }

    public void setOnPickListener(EmotionPickListener listener) {
        this.pickListener = listener;
    }

    /**
     * Must run before clickFace or any expansion, because it supplies the tab layout, bottom
     * panel, screenHeight and splitHeight. With a 2000 px screen, a 100 px navigation bar and a
     * 150 px stick view, screenHeight is 1900 and splitHeight is 150 + (int)(1900 * 0.618) = 1324.
     */
    public void setUp(FragmentActivity fragmentActivity, KeyboardBottomPanel keyboardBottomPanel) {
        fragmentManager = fragmentActivity.getSupportFragmentManager();
        bottomPanel = keyboardBottomPanel;
        tabLayout = bottomPanel.getTlIndicator();
        rlDelete = bottomPanel.getRlDelete();
        screenHeight = ScreenUtils.getScreenHeight(getContext());
        int navHeight = NavBarUtils.getNavigationBarHeight(fragmentActivity);
        if (navHeight > 0) {
            screenHeight -= navHeight;
        }
        splitHeight = LayoutWidthCalculator.measureView(clStickView)[1] + (int) (screenHeight * 0.618f);
        clStickView.post(new Runnable() {
            @Override
            public void run() {
                if (recordKeyboardHeight < 300) {
                }
            }
        });
    }

    /**
     * Recognized speech goes in at the cursor while the field has focus, and at the end when the
     * cursor is at the end or the field is not focused. The panel takes the recordKeyboardHeight
     * of this moment; a later setRecordKeyboardHeight does not resize it.
     */
    public void setFuncLayout(ChatFuncLayout chatFuncLayout) {
        this.chatFuncLayout = chatFuncLayout;
        this.chatFuncLayout.setOnUpdateUiListener(new IMSpeechRecognizerView.OnUpdateUiListener() {
            @Override
            public void onTextUpdated(String content) {
                if (etChat.isFocused()) {
                    int cursorIndex = etChat.getSelectionStart();
                    Editable editable = etChat.getEditableText();
                    if (cursorIndex >= 0 && cursorIndex < editable.length()) {
                        editable.insert(cursorIndex, content);
                    } else {
                        editable.append(content);
                    }
                } else {
                    etChat.append(content);
                }
            }
        });
        ViewGroup.LayoutParams lp = chatFuncLayout.getLayoutParams();
        lp.height = recordKeyboardHeight;
        chatFuncLayout.setLayoutParams(lp);
    }

    public final void lazyInit() {
        loadEmoticonData();
    }

    /**
     * When funcConfig is null nothing is marked as loaded, so a later call tries again.
     */
    final void loadEmoticonData() {
        if (keyboardConfig.funcConfig != null && !dataLoaded) {
            dataLoaded = true;
            emoticonGroups = keyboardConfig.funcConfig.getItems();
        }
    }

    public void setOnFuncLayoutPoplistener(OnFuncLayoutPopListener listener) {
        funcLayoutPopListener = listener;
    }

    /**
     * The height is recomputed only when the line count grows from at most 4 lines or shrinks from
     * more than 1, and the stored count is capped at 4: going from 4 to 6 lines keeps 4. When
     * expanded, the top spacer is reset to splitHeight minus the initial minimum height, which
     * does not depend on the line count.
     */
    public final void updateInputLines() {
        int newLineCount = etChat.getLineCount();
        if ((newLineCount > currentLineCount && currentLineCount <= 4) || (newLineCount < currentLineCount && currentLineCount > 1)) {
            currentLineCount = Math.min(4, newLineCount);
            if (expanded) {
                getLayoutParams();
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rlTopView.getLayoutParams();
                topViewHeight = splitHeight - getInitialMinHeight();
                lp.height = topViewHeight;
                rlTopView.setLayoutParams(lp);
            } else {
                LayoutParams lp = (LayoutParams) getLayoutParams();
                // Collapsed height is 27dp plus 22dp per line, so two lines give 71dp in pixels.
                lp.height = getResources().getDimensionPixelOffset(R.dimen.accurate_27dp) + currentLineCount * getResources().getDimensionPixelOffset(R.dimen.accurate_22dp);
                setLayoutParams(lp);
            }
        }
    }

    public EmoticonsEditText getEtChat() {
        return etChat;
    }

    public TextView getBtnSend() {
        return tvSend;
    }

    public ConstraintLayout getClStickView() {
        return clStickView;
    }

    public Editable getBeforeEditable() {
        return beforeEditable;
    }

    /**
     * Forgets the input kept from an earlier use of the keyboard.
     */
    public final void clearSavedInput() {
        beforeEditable = null;
    }

    /**
     * Statuses 0 and 2 give the idle look and 1 the recording look; any other value changes
     * nothing.
     */
    public void setVoiceStatus(int status) {
        switch (status) {
            case 0:
            case 2:
                btnVoice.setText("  按住说话");
                btnVoice.setTextColor(Color.parseColor("#FFC1A492"));
                rlInput.setBackgroundResource(R.drawable.talk_bg_shufukuanghuang);
                Drawable drawable = getResources().getDrawable(R.drawable.talk_image_yuyinxiaoxianniutubiao);
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
                // first or the icon would have no size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                btnVoice.setCompoundDrawables(drawable, null, null, null);
                break;

            case 1:
                btnVoice.setText("正在录音");
                btnVoice.setTextColor(Color.parseColor("#FFC1A492"));
                btnVoice.setCompoundDrawables(null, null, null, null);
                rlInput.setBackgroundResource(R.drawable.talk_bg_shufukuang_yuyinanxia);
                break;
        }
    }

    private void updateBottomPanel() {
        if (expanded) {
            bottomPanel.setVisibility(VISIBLE);
        } else {
            bottomPanel.setVisibility(GONE);
        }
    }

    /**
     * Does nothing until a func-layout pop listener is set. Playback stops unless recognition is
     * running. If the panel is already open in voice status 1, it closes and the soft keyboard
     * returns; otherwise the panel opens in voice status and the soft keyboard is hidden.
     */
    @OnClick(R.id.btn_speech)
    void clickVoice() {
        if (funcLayoutPopListener != null) {
            if (!IMSpeechRecognizerView.isRecognizing()) {
                VoicePlayer.getInstance().stop();
            }
            if (chatFuncLayout != null && chatFuncLayout.getVisibility() == VISIBLE) {
                if (chatFuncLayout.getStatus() == 1) {
                    hideFuncLayout();
                    KeyboardUtil.showKeyboard(etChat);
                    refreshIcons();
                    return;
                } else {
                    voiceFuncPending = true;
                    showFuncLayout();
                }
            } else if (chatFuncLayout != null) {
                voiceFuncPending = true;
                showFuncLayout();
            }
            refreshIcons();
            KeyboardUtil.hideKeyboardForView(etChat);
        }
    }

    @OnClick({R.id.btn_face, R.id.btn_left_face})
    void clickFace() {
        // Tabs are rebuilt on every tap; in emoticon mode only groups with one of the two listed
        // icons are kept.
        filteredGroups.clear();
        tabLayout.removeAllTabs();
        if (emoticonMode) {
            for (KeyboardItem group : emoticonGroups) {
                if (group.iconResId == R.drawable.xiaodupi_face_icon || group.iconResId == R.drawable.bq_btn_yanwenzi) {
                    filteredGroups.add(group);
                }
            }
        } else {
            filteredGroups.addAll(emoticonGroups);
        }
        for (KeyboardItem g : filteredGroups) {
            TabLayout.Tab tab = tabLayout.newTab();
            ImageView iv = new ImageView(getContext());
            // A group with no icon resource gets its tab icon loaded from iconUrl.
            if (g.iconResId > 0) {
                iv.setImageResource(g.iconResId);
            } else {
                ImageUtils.with(getContext()).load(g.iconUrl).into(iv);
            }
            tab.setCustomView(iv);
            tabLayout.addTab(tab);
        }

        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        } else {
            pagerAdapter = new NewKeyboardEmotionPagerAdapter(this, fragmentManager);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            // The tab listener moves the pager and the page listener moves the tabs, so each
            // follows the other.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPagerStick.setCurrentItem(tab.getPosition(), true);
                }
                @Override public void onTabUnselected(TabLayout.Tab tab) {}
                @Override public void onTabReselected(TabLayout.Tab tab) {}

            });

            viewPagerStick.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            viewPagerStick.setAdapter(pagerAdapter);
        }
        // Collapsed, the view expands into state 2. Expanded, state 3 goes to 2 and shows the
        // bottom panel, while state 2 goes to 1 and brings up the soft keyboard without
        // collapsing.
        if (!expanded) {
            if (keyboardState == 4) {
                clickVoice();
            }
            keyboardState = 2;
            applyExpandState(true);
        } else {
            if (keyboardState == 3) {
                keyboardState = 2;
                updateBottomPanel();
            } else if (keyboardState == 2) {
                keyboardState = 1;
                KeyboardUtil.showKeyboard(etChat);
            }
        }
        refreshIcons();
    }

    /**
     * Leaving emoticon or voice mode first restores the plain input look. Then the panel toggles:
     * open in status 0 it closes and the keyboard returns, otherwise it opens in status 0.
     */
    @OnClick(R.id.btn_multimedia)
    void clickMultiMedia() {
        if (funcLayoutPopListener != null) {
            if (emoticonMode) {
                emoticonMode = false;
                clStickView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                etChat.setHint("");
                btnSpeech.setVisibility(VISIBLE);
                rlInput.setBackgroundResource(R.drawable.talk_bg_shufukuang);
                btnFace.setImageResource(R.drawable.talk_btn_biaoqing_normal);
                btnMultiMedia.setImageResource(R.drawable.talk_btn_tianjia_normal);
            } else if (voiceMode) {
                voiceMode = false;
                clStickView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                btnSpeech.setVisibility(VISIBLE);
                rlInput.setBackgroundResource(R.drawable.talk_bg_shufukuang);
                btnMultiMedia.setImageResource(R.drawable.talk_btn_tianjia_normal);
                btnVoice.setVisibility(View.INVISIBLE);
                etChat.setVisibility(View.VISIBLE);
            }

            if (chatFuncLayout != null && chatFuncLayout.getVisibility() == VISIBLE) {
                if (chatFuncLayout.getStatus() == 0) {
                    hideFuncLayout();
                    KeyboardUtil.showKeyboard(etChat);
                    refreshIcons();
                    return;
                } else {
                    showFuncLayout();
                }
            } else if (chatFuncLayout != null) {
                showFuncLayout();
            }
            refreshIcons();
            KeyboardUtil.hideKeyboardForView(etChat);
        }
    }

    /**
     * Only the status and the listener call happen here; the panel's visibility is not changed.
     * The listener is called without a null check, so it must have been set.
     */
    public final void showFuncLayout() {
        if (chatFuncLayout != null) {
            funcLayoutShown = true;
            if (voiceFuncPending) {
                voiceFuncPending = false;
                chatFuncLayout.setStatus(1);
            } else {
                chatFuncLayout.setStatus(0);
            }
            funcLayoutPopListener.onFuncLayoutShow(recordKeyboardHeight);
        }
    }

    /**
     * The listener is dereferenced even when chatFuncLayout is null, so closeKeyboard also needs
     * it set.
     */
    public final void hideFuncLayout() {
        funcLayoutShown = false;
        if (chatFuncLayout != null) {
            chatFuncLayout.setVisibility(GONE);
        }
        funcLayoutPopListener.onFuncLayoutHide();
    }

    /**
     * Touch restores focusability; returning false lets the EditText still handle the touch and
     * place the cursor.
     */
    @OnTouch(R.id.et_chat)
    boolean touchEtChat(View view, MotionEvent motionEvent) {
        if (!etChat.isFocused()) {
            etChat.setFocusable(true);
            etChat.setFocusableInTouchMode(true);
        }
        return false;
    }

    /**
     * Points the sticky layout at the scrollable view of a ScrollableFragment page; other
     * fragments leave it unchanged.
     */
    final void setScrollView(Fragment fragment) {
        View currentScrollView = viewSticky.getCurrentScrollableView();
        if (fragment instanceof ScrollableFragment) {
            View scrollView = ((ScrollableFragment) fragment).getScrollableView();
            if (currentScrollView != scrollView) {
                viewSticky.setCurrentScrollableView(scrollView);
            }
        }
    }

    /**
     * Expanding hides an open function panel first; collapsing resets keyboardState to 1.
     * keyboardListener is told before the layout changes, while expanded still holds the old
     * value.
     */
    private void applyExpandState(boolean expend) {
        if (expend) {
            if (funcLayoutShown) {
                hideFuncLayout();
            }
        } else {
            keyboardState = 1;
        }
        if (keyboardListener != null) {
            keyboardListener.onExpandChanged(expend);
        }
        if (expend) {
            LayoutParams lp = (LayoutParams) getLayoutParams();
            lp.height = screenHeight;
            int insideHeight = getInputHeight() - stickViewHeight;
            // With screenHeight 1900, splitHeight 1324, input height 170, stick height 150 and a
            // 60 px status bar, the margin is 1900 - 1324 - 20 - 60 = 496.
            lp.topMargin = screenHeight - splitHeight - insideHeight - getStatusBarExtraHeight();
            setLayoutParams(lp);
            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) rlTopView.getLayoutParams();
            // With an 800 px keyboard this spacer is 1324 - (800 + 150) = 374 px.
            topViewHeight = splitHeight - getInitialMinHeight();
            lp1.height = topViewHeight;
            rlTopView.setLayoutParams(lp1);
            viewPagerStick.setVisibility(VISIBLE);
        } else {
            // Scrolls the sticky layout back to its minimum before the pager is hidden.
            viewSticky.scrollTo(0, viewSticky.getMinScrollLocation());
            viewPagerStick.setVisibility(GONE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rlTopView.getLayoutParams();
            lp.height = 0;
            rlTopView.setLayoutParams(lp);
            LayoutParams lp1 = (LayoutParams) getLayoutParams();
            lp1.height = getInputHeight();
            lp1.topMargin = 0;
            setLayoutParams(lp1);
        }
        expanded = expend;
        updateBottomPanel();
    }

    private int getMinHeight() {
        return recordKeyboardHeight + getInputHeight();
    }

    private int getInitialMinHeight() {
        return recordKeyboardHeight + stickViewHeight;
    }

    private int getStatusBarExtraHeight() {
        return ScreenUtils.getStatusBarHeight(getContext());
    }

    /**
     * A call with the current state does nothing, so listeners and icons are not refreshed again.
     */
    public void setExpend(boolean expend) {
        if (expanded != expend) {
            applyExpandState(expend);
            refreshIcons();
        }
    }

    /**
     * Hides both the soft keyboard and the function panel, and collapses only if expanded.
     */
    public final void closeKeyboard() {
        KeyboardUtil.hideKeyboard(getContext());
        hideFuncLayout();
        if (expanded) {
            applyExpandState(false);
        }
        refreshIcons();
    }

    public void setOnCheckPermissionListener(OnCheckPermissionListener listener) {
        checkPermissionListener = listener;
    }

    public void setVoiceBtnOnTouchListener(View.OnTouchListener listener) {
        voiceTouchListener = listener;
    }

    /**
     * Registering this view, not the given listener, makes events pass through onScrollChanged.
     */
    public void setOnScrollDistanceListener(NRStickyLayout.OnScrollDistanceListener listener) {
        scrollDistanceListener = listener;
        viewSticky.setOnScrollDistanceListener(this);
    }

    @Override
    public final void onScrollChanged(int scrollDistance) {
        if (scrollDistanceListener != null) {
            scrollDistanceListener.onScrollChanged(scrollDistance);
        }
    }

    public void setKeyboardListener(KeyboardExpandListener listener) {
        keyboardListener = listener;
    }

    /**
     * With screenHeight 1900, an 800 px keyboard, a 170 px input row and a 60 px status bar, this
     * gives 1900 - 970 - 60 = 870.
     */
    public float getChatListExpendHeight() {
        return screenHeight - getMinHeight() - ScreenUtils.getStatusBarHeight(getContext());
    }

    public float getChatListNoExpendHeight() {
        return screenHeight - getInputHeight();
    }

    /**
     * This is the laid-out height, so it is 0 before the first layout pass.
     */
    public int getInputHeight() {
        return clStickView.getHeight();
    }

    /**
     * Filled only when funcConfig is a CustomEmotionConfig: the first group's emoticons, then
     * those of every custom group. That path needs at least one group in emoticonGroups; in other
     * cases the list stays empty.
     */
    public List<EmoticonEntity> getCustomEmotionDataList() {
        List<EmoticonEntity> customEmotionDataList = new ArrayList<>();
        if (keyboardConfig.funcConfig instanceof CustomEmotionConfig) {
            customEmotionDataList.addAll(emoticonGroups.get(0).emoticons);
            List<KeyboardItem> allCustomGroups = CustomEmotionConfig.getAllCustomGroups();
            if (allCustomGroups.size() > 0) {
                for (KeyboardItem group : allCustomGroups) {
                    customEmotionDataList.addAll(group.emoticons);
                }
            }
        }
        return customEmotionDataList;
    }

    public ChatFuncLayout getChatFuncLayout() {
        return chatFuncLayout;
    }

    @Override
    public final void onEmotionPicked(PickEmotionNotifyEvent entity) {
        if (pickListener != null) {
            pickListener.onEmotionPicked(entity);
        }
    }

    /**
     * Without a theme the icons follow keyboardState, emoticonMode and the recognizer state at
     * once. With a theme, the background comes from the theme's input box color and the images
     * load asynchronously; each image that fails to load falls back to the built-in drawable. The
     * callback reads keyboardState when it runs, not when it was created.
     */
    public final void refreshIcons() {
        if (themeInfo == null) {
            if (keyboardState == 2) {
                btnFace.setImageResource(emoticonMode ? R.drawable.talk_btn_jianpan_normal2 : R.drawable.talk_btn_jianpan_normal);
            } else {
                btnFace.setImageResource(emoticonMode ? R.drawable.talk_btn_biaoqing_normal2 : R.drawable.talk_btn_biaoqing_normal);
            }
            btnMultiMedia.setImageResource(emoticonMode ? R.drawable.talk_btn_tuichuqiaoqiaohua_normal : R.drawable.talk_btn_tianjia_normal);
            if (IMSpeechRecognizerView.isRecognizing()) {
                btnSpeech.setImageResource(R.drawable.talk_btn_jianpan_normal_new);
            } else {
                btnSpeech.setImageResource(R.drawable.talk_btn_yuyin_normal);
            }
            clStickView.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            if (themeInfo.getContent() != null && themeInfo.getContent().getInputBox() != null) {
                // Color.parseColor throws IllegalArgumentException if the theme color string
                // cannot be parsed.
                clStickView.setBackgroundColor(Color.parseColor(themeInfo.getContent().getInputBox().getColor()));
            } else {
                clStickView.setBackgroundColor(getResources().getColor(R.color.white));
            }
            SkinImagesLoader.Builder builder = SkinImagesLoader.with(getContext());
            builder.themeType = "theme_association";
            SkinImagesLoader.Builder themeBuilder = builder.setThemeInfo(themeInfo);
            themeBuilder.callback = new ThemeImagesCallback() {
                @Override
                public void onLoaded(ThemeImageSet imageLoader) {
                    // Screens with a notch get a different bottom strip image.
                    if (ScreenUtils.hasNotch()) {
                        imageLoader.loadInto("zhuti_shurukuang_bottom_jiajiaoji.png", viewInputTheme);
                    } else {
                        imageLoader.loadInto("zhuti_shurukuang_bottom.png", viewInputTheme);
                    }
                    if (!imageLoader.loadInto(keyboardState == 2 ? "btn_ciyuan_zhuti1_jianpan2.png" : "jianpan_biaoqing.png", btnFace)) {
                        btnFace.setImageResource(keyboardState == 2 ? R.drawable.talk_btn_jianpan_normal : R.drawable.talk_btn_biaoqing_normal);
                    }
                    if (!imageLoader.loadInto("jianpan_tianjia.png", btnMultiMedia)) {
                        btnMultiMedia.setImageResource(R.drawable.talk_btn_tianjia_normal);
                    }
                    if (IMSpeechRecognizerView.isRecognizing()) {
                        if (!imageLoader.loadInto("btn_ciyuan_zhuti1_jianpan1.png", btnSpeech)) {
                            btnSpeech.setImageResource(R.drawable.talk_btn_jianpan_normal_new);
                        }
                    } else {
                        if (!imageLoader.loadInto("jianpan_mic.png", btnSpeech)) {
                            btnSpeech.setImageResource(R.drawable.talk_btn_yuyin_normal);
                        }
                    }
                }
            };
            themeBuilder.load();
        }
    }

    public interface OnCheckPermissionListener {
    }

}
