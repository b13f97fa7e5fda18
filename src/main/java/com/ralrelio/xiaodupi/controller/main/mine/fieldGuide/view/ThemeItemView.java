/*
 * Shows one clothing theme as a card: its name, a picture sized from the screen width, and one of
 * three states that setData picks from themeStatus. The states are an award button, a finished
 * badge, or a row of stars. Background loads are tagged with bindGeneration, so a result that
 * arrives after the view was rebound is dropped. While attached, the view is registered with
 * EventBus and re-runs setData when a ClothThemeRefreshEvent carries its theme's id. Taps on the
 * award button and on img_layout go to the ThemeClickListener in listener, which ThemeListItemView
 * installs.
 */
package com.ralrelio.xiaodupi.controller.main.mine.fieldGuide.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.model.fieldGuide.ClothTheme;
import com.ralrelio.xiaodupi.model.fieldGuide.ClothThemeRefreshEvent;

import unnamed.BitmapLoadCallback;
import unnamed.BitmapUtils;
import unnamed.DensityUtil;
import de.greenrobot.event.EventBus;
import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;
import unnamed.R;
import unnamed.ScreenUtils;

public class ThemeItemView extends RelativeLayout {
    /**
     * Receives award and theme taps; both are ignored while this is null.
     */
    public ThemeClickListener listener;

    @BindView(R.id.content_img)
    ImageView contentImg;

    @BindView(R.id.theme_name)
    TextView themeName;

    @BindView(R.id.star_grid)
    GridLayout starGridView;

    @BindView(R.id.can_get_bg)
    ImageView canGetBg;

    @BindView(R.id.empty_view)
    View emptyView;

    @BindView(R.id.empty_bg)
    ImageView emptyBg;

    @BindView(R.id.get_award)
    ScaleButton getAwardBtn;

    /**
     * Theme from the last setData call; the event handler and both click handlers read it.
     */
    private ClothTheme theme;

    /**
     * Incremented on each setData. loadBackground compares the value it captured against it to
     * drop results meant for an earlier theme.
     */
    private int bindGeneration;

    public ThemeItemView(Context context) {
        this(context, null);
    }

    public ThemeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ThemeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_theme_item, this, true);
        ButterKnife.bind(this);

        // Card size in pixels. A screen width of 1080 with 240 for the 80 dp gives (1080 - 240) /
        // 2.5 = 336 wide and 336 * 1.71 = 574 high. The picture and the badge share this size.
        int itemWidth = (int) ((ScreenUtils.getScreenWidth(getContext()) -
                DensityUtil.dpToPx(getContext(), 80)) / 2.5f);
        int itemHeight = (int) (itemWidth * 1.71f);

        ViewGroup.LayoutParams contentLayoutParams = contentImg.getLayoutParams();
        contentLayoutParams.width = itemWidth;
        contentLayoutParams.height = itemHeight;
        contentImg.setLayoutParams(contentLayoutParams);
        ViewGroup.LayoutParams canGetLayoutParams = canGetBg.getLayoutParams();
        canGetLayoutParams.width = itemWidth;
        canGetLayoutParams.height = itemHeight;
        canGetBg.setLayoutParams(canGetLayoutParams);
        RelativeLayout.LayoutParams emptyLayoutParams =
                (LayoutParams) emptyBg.getLayoutParams();
        // The empty background is 6 dp wider than the card but the same height.
        emptyLayoutParams.width = itemWidth + DensityUtil.dpToPx(getContext(), 6);
        emptyLayoutParams.height = itemHeight;
        emptyBg.setLayoutParams(emptyLayoutParams);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregister in onDetachedFromWindow, so a detached card gets no refresh
        // events.
        EventBus.getDefault().register(this);
    }

    /**
     * @see 根据数据设置界面内容
     */
    public void setData(ClothTheme theme) {
        this.theme = theme;
        // Bumped before any load starts. A grayscale result still pending from an earlier call is
        // then discarded, even when this call takes the FINISH branch and loads in color.
        bindGeneration++;
        themeName.setText(theme.name);
        // Cleared on every call so stars never pile up across rebinds.
        starGridView.removeAllViews();

        if (theme.themeStatus == ClothTheme.ThemeStatus.AWARD) {
            //可领取奖励
            loadBackground();

            getAwardBtn.setVisibility(VISIBLE);
            canGetBg.setVisibility(INVISIBLE);
            starGridView.setVisibility(INVISIBLE);
        } else if (theme.themeStatus == ClothTheme.ThemeStatus.FINISH) {
            //已领取完
            getAwardBtn.setVisibility(INVISIBLE);
            canGetBg.setVisibility(VISIBLE);
            starGridView.setVisibility(INVISIBLE);
            // Finished themes show the picture in color with a placeholder, not the grayscale
            // version.
            ImageRequestBuilder request = ImageUtils.with(getContext()).load(theme.image);
            request.placeholderRes = R.drawable.default_image;
            request.into(contentImg);
        } else {
            //正常状态
            loadBackground();

            getAwardBtn.setVisibility(INVISIBLE);
            canGetBg.setVisibility(INVISIBLE);
            // One star per suit, with the first userSuitNumber colored. suitNumber 5 and
            // userSuitNumber 2 give two colored and three gray stars; suitNumber 0 leaves the grid
            // empty.
            for (int i = 0; i < theme.suitNumber; i++) {
                ImageView star = new ImageView(getContext());
                if (i < theme.userSuitNumber) {
                    star.setBackgroundResource(R.drawable.star_color);
                } else {
                    star.setBackgroundResource(R.drawable.star_gray);
                }
                starGridView.addView(star);
            }
            starGridView.setVisibility(VISIBLE);
        }
    }

    private void loadBackground() {
        // Captured now and checked in onLoaded. If setData ran again in between, the bitmap is not
        // applied.
        final int generation = bindGeneration;
        ImageUtils.with(getContext()).load(theme.image).asBitmap()
                .setCallback(new BitmapLoadCallback() {
                    @Override
                    public void onLoaded(Object instance, String request) {
                        if (generation != bindGeneration) {
                            return;
                        }
                        final Bitmap grayBitmap =
                                BitmapUtils.toGrayscale((Bitmap) instance);
                        contentImg.setImageBitmap(grayBitmap);
                    }

                    @Override
                    public void onStart() {

                    }
                }).load();
    }

    /**
     * @see 响应领奖按钮的点击事件
     */
    @OnClick(R.id.get_award)
    void getAward() {
        if (listener != null) {
            listener.onAwardClick(theme);
        }
    }

    /**
     * @see 响应主题的点击事件
     */
    @OnClick(R.id.img_layout)
    void clickThemeRoot() {
        if (listener != null) {
            listener.onThemeClick(theme);
        }
    }

    /**
     * EventBus calls this on the main thread, following that library's onEventMainThread naming
     * rule. setData must already have set theme. A matching id re-renders the card from the same
     * theme object, picking up any changed fields.
     */
    public void onEventMainThread(ClothThemeRefreshEvent event) {
        if (event.id.equals(theme.id)) {
            setData(theme);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Implemented by ThemeListItemView, which opens or closes the suit panel on a theme tap and
     * passes award taps on.
     */
    public interface ThemeClickListener {
        void onThemeClick(ClothTheme clothTheme);

        void onAwardClick(ClothTheme clothTheme);
    }

}
