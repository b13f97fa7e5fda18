/*
 * A grid cell for a custom emoticon, sized to one fifth of the screen width, that shows the
 * emoticon image, an optional voice marker and an edit-mode check mark. setData loads the image
 * only when the icon URI differs from the one already shown, then stores the entity and refreshes
 * the check mark from its status. Clicks go to one of two listeners: an add-button cell calls
 * AddExpressionListener, and any other cell changes its entity's status and reports it through
 * CheckChangeListener. The stored entity is the caller's own object, so status changes made by
 * clicks are visible to the caller.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;

import org.xutils.x;

import unnamed.ImageUtils;
import unnamed.R;
import unnamed.ScreenUtils;

/**
 * 表情item
 */
public class CustomItemView extends RelativeLayout implements View.OnClickListener {

    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.check_status_img)
    ImageView checkStatusImg;
    @BindView(R.id.voice_iv)
    ImageView voiceIV;

    private CustomEmoticonEntity emoticon;
    private CheckChangeListener checkChangeListener;
    private AddExpressionListener addExpressionListener;
    /**
     * Defaults to true; only the byte constructor turns it off, and nothing shown turns it back
     * on.
     */
    private boolean voiceEnabled = true;

    /**
     * onCheckChanged is called after the status and the check mark have already been updated;
     * canCheck is consulted when an unchecked cell is tapped.
     */
    public interface CheckChangeListener {
        void onCheckChanged(CustomEmoticonEntity emoticon, CustomItemView customItemView);

        boolean canCheck();
    }

    public CustomItemView(Context context) {
        this(context, null, 0);
    }

    /**
     * 不显示语音图标
     */
    public CustomItemView(Context context, byte withoutVoice) {
        this(context, null, 0);
        // The byte's value is ignored; choosing this overload is what hides the voice marker.
        this.voiceEnabled = false;
    }

    public CustomItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_item_custom_itme, this, true);
        ButterKnife.bind(this);
        //根据屏幕宽度的五分之一求出item尺寸
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        // Example: a 1080-pixel-wide screen gives 216-pixel cells, and with a 4-pixel stroke
        // dimension the image becomes 216 - 8 = 208 pixels square, leaving a stroke-wide border on
        // each side.
        int itemWidth = screenWidth / 5;
        int itemHeight = screenWidth / 5;
        lp.width = itemWidth - getResources().getDimensionPixelSize(R.dimen.expression_item_stroke) * 2;
        lp.height = itemHeight - getResources().getDimensionPixelSize(R.dimen.expression_item_stroke) * 2;
        imageView.setLayoutParams(lp);

        ViewGroup.LayoutParams itemLp = rootView.getLayoutParams();
        // Only the root's height is fixed here; its width is left to the layout or the parent
        // grid.
        itemLp.height = screenWidth / 5;
        rootView.setLayoutParams(itemLp);

        // The whole cell is the click target, not just the image.
        setOnClickListener(this);
    }


    /**
     * 设置cell条目数据.
     */
    public void setData(CustomEmoticonEntity emoticon) {
        try {
            // Skips reloading when the same icon is already bound, so rebinding an unchanged cell
            // while scrolling does not restart the image load. An exception thrown in this block
            // is printed, and the rest of setData still runs.
            if (this.emoticon == null || !this.emoticon.getIconUri().equals(emoticon.getIconUri())) {
                x.image().bind(imageView, emoticon.getIconUri());
            }
            if (emoticon.isAddBtn()) {
                imageView.setBackgroundResource(R.drawable.custom_add_btn);
            } else {
                if (this.emoticon == null || !this.emoticon.getIconUri().equals(emoticon.getIconUri())) {
                    ImageUtils.with(getContext()).load(emoticon.getIconUri()).applyDefaults().into(imageView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // INVISIBLE rather than GONE keeps the marker's space, so cells stay aligned whether or
        // not they carry voice.
        if (!TextUtils.isEmpty(emoticon.getVoiceUrl()) && voiceEnabled) {
            voiceIV.setVisibility(VISIBLE);
        } else {
            voiceIV.setVisibility(INVISIBLE);
        }

        // Stored only after the comparisons above, which need the previous entity.
        this.emoticon = emoticon;
        updateCheckStatus();
    }

    /**
     * 更新checkbox状态
     */
    private void updateCheckStatus() {
        // The add button never shows a check mark, whatever its status.
        if (emoticon.isAddBtn()) {
            checkStatusImg.setVisibility(View.INVISIBLE);
        } else {
            // Status 0 hides the mark, 1 shows the empty mark and 2 shows the checked mark; any
            // other value leaves the mark as it was.
            switch (emoticon.getStatus()) {
                case 0:
                    checkStatusImg.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    checkStatusImg.setImageResource(R.drawable.custom_edit_none);
                    checkStatusImg.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    checkStatusImg.setImageResource(R.drawable.custom_edit_check);
                    checkStatusImg.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Without a CheckChangeListener a non-add cell ignores taps. A cell with status 0 passes
        // both checks below unchanged.
        if (!emoticon.isAddBtn()) {
            if (checkChangeListener == null) {
                return;
            }
            // Tapping a checked cell always unchecks it, without consulting canCheck.
            if (emoticon.getStatus() == 2) {
                emoticon.setStatus(1);
                updateCheckStatus();
                checkChangeListener.onCheckChanged(emoticon, this);
                return;
            }
            if (emoticon.getStatus() == 1 && !checkChangeListener.canCheck()) {
                emoticon.setStatus(2);
                updateCheckStatus();
                checkChangeListener.onCheckChanged(emoticon, this);
            }
        } else if (addExpressionListener != null) {
            addExpressionListener.onAddClick();
        }
    }

    public void setCheckChangeListener(CheckChangeListener checkChangeListener) {
        this.checkChangeListener = checkChangeListener;
    }

    public void setAddExpressionListener(AddExpressionListener listener) {
        this.addExpressionListener = listener;
    }

    public interface AddExpressionListener {
        void onAddClick();
    }
}
