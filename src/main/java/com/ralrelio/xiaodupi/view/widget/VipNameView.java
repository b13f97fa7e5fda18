/*
 * Shows a user's display name with a VIP badge, a gender icon and an optional relation label. It
 * inflates its own layout and binds the four child views through VipNameView_ViewBinding. The
 * constructor reads size, colors, boldness and stroke flags from XML attributes into fields. Every
 * name setter then funnels into updateName, which picks color, stroke, badge and icon visibility
 * from the VIP level and gender code.
 */
package com.ralrelio.xiaodupi.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.widget.textView.MagicTextView;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.DensityUtil;
import unnamed.FontManager;
import unnamed.R;

public class VipNameView extends RelativeLayout {
    public Context context;

    @BindView(R.id.relation_name_tv)
    XDPTextView relationNameTV;
    @BindView(R.id.vip_img)
    public ImageView vipImg;
    @BindView(R.id.iv_gender_logo)
    public ImageView genderLogo;
    @BindView(R.id.user_name)
    public MagicTextView userName;

    /**
     * Name color used when vipLv > 0; textColor below is used otherwise. Without attrs both stay
     * 0, and only textColor has a setter.
     */
    private int vipNameColor;
    private int textColor;
    /**
     * When true, updateName draws a 1dp white stroke around VIP names; normalHasStroke does the
     * same for vipLv <= 0.
     */
    private boolean vipHasStroke;
    private boolean normalHasStroke;

    public VipNameView(Context context) {
        this(context, null);
    }

    public VipNameView(Context context, AttributeSet attrs) {
        this(context, attrs , 0);
    }

    public VipNameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with attachToRoot true must come before ButterKnife.bind, which finds
        // relation_name_tv, vip_img, iv_gender_logo and user_name inside this view and throws if
        // any is missing.
        LayoutInflater.from(context).inflate(R.layout.view_vip_name, this, true);
        ButterKnife.bind(this);
        // With null attrs (the one-argument constructor) none of the styling below runs: text size
        // stays the layout's, colors stay 0, stroke flags stay false and the name is not forced to
        // one line.
        if ( attrs != null) {
            TypedArray array  = context.obtainStyledAttributes(attrs, R.styleable.VipNameView);
            // The default 16 is in pixels, not sp, because it is passed on with COMPLEX_UNIT_PX.
            int nameSize = array.getDimensionPixelSize(R.styleable.VipNameView_nameSize, 16);
            userName.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameSize);
            //初始化文字颜色
            textColor = array.getColor(R.styleable.VipNameView_nameColor, context.getResources().getColor(R.color.photo_user_name_text));
            vipNameColor = array.getColor(R.styleable.VipNameView_vipNameColor, context.getResources().getColor(R.color.vipView_vipName_defaultColor));
            userName.setTextColor(textColor);
            if (array.getBoolean(R.styleable.VipNameView_isBold, false)) {
                FontManager.getInstance();
                Typeface typeface = FontManager.loadTypeface(context);
                if (typeface == null) {
                    userName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    userName.setTypeface(Typeface.create(typeface, Typeface.BOLD));
                }
                userName.getTypeface().isBold();
            }
            // Names are kept to one line and cut with a trailing ellipsis; setTextEllipsize can
            // change where the cut happens.
            userName.setSingleLine();
            userName.setEllipsize(TextUtils.TruncateAt.END);

            vipHasStroke = array.getBoolean(R.styleable.VipNameView_vipHasStroke, false);
            normalHasStroke = array.getBoolean(R.styleable.VipNameView_normalHasStroke, false);
            array.recycle();
        }
    }

    public void setNameWidth(int width) {
        // The cast requires user_name to sit in a LinearLayout. Width is given in dp, so 80
        // becomes 160 px at density 2.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) userName.getLayoutParams();
        params.width = DensityUtil.dp2px(getContext(), width);
        userName.setLayoutParams(params);
    }

    public final void setNamePadding(int leftPadding, int rightPadding) {
        userName.setPadding(0,leftPadding,0,rightPadding);
    }
    /**
     * 单独设置name的字体大小
     */
    public void setNameTextSize(int textSize) {
        userName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void setTextColor(int color) {
        // Stored so that later updateName calls for non-VIP users keep this color.
        textColor = color;
        userName.setTextColor(textColor);
    }

    public void setUserName(UserInfo userInfo) {
        if (userInfo != null) {
            setNameInfo(userInfo.vipLevel, userInfo.nickName);
        }
    }

    public final void setNameInfo(int vipLv, String name) {
        // -100 matches neither gender code, so this path always hides the gender logo. The
        // relation name passed on is null, so the relation label is hidden too.
        setNameWithGender(vipLv, name, -100);
    }

    /** setNameInfo and setNameWithGender under the names the chat screens call. */
    public final void setVipName(int vipLv, String name) {
        setNameInfo(vipLv, name);
    }

    public final void setVipName(int vipLv, String name, int genderStatus) {
        setNameWithGender(vipLv, name, genderStatus);
    }

    public final void setVipNameWithGender(int vipLv, String name, int genderStatus) {
        setNameWithGender(vipLv, name, genderStatus);
    }

    public final void setNameWithGender(int vipLv, String name, int genderStatus) {
        updateName(vipLv, name, genderStatus, null);
    }

    public final void updateName(int vipLv, String name, int genderStatus, String relationName) {
        vipImg.setVisibility(vipLv > 0? VISIBLE : GONE);
        // Example: vipLv 2 shows the badge and uses vipNameColor; vipLv 0 hides it and uses
        // textColor.
        userName.setTextColor(vipLv > 0? vipNameColor: textColor);
        // With vipLv 3 and vipHasStroke true the stroke is 1dp white. Any case without a matching
        // flag sets stroke width 0, clearing a stroke left by an earlier call.
        if ((vipLv > 0 && vipHasStroke) || (vipLv <= 0 && normalHasStroke)) {
            userName.setStroke((float)DensityUtil.dp2px(context, 1f), getResources().getColor(R.color.white));
        } else {
            userName.setStroke(0, getResources().getColor(R.color.white));
        }
        userName.setText(name);
        // 0: girl, 1: boy, anything else hides the gender logo
        if (genderStatus == 0) {
            genderLogo.setImageResource(R.drawable.yf_image_nvshengfuhao);
            genderLogo.setVisibility(VISIBLE);
        } else if (genderStatus == 1) {
            genderLogo.setImageResource(R.drawable.yf_image_nanshengfuhao);
            genderLogo.setVisibility(VISIBLE);
        } else {
            genderLogo.setVisibility(GONE);
        }

        // A null or empty relationName hides the label, so a reused view does not keep a stale
        // relation.
        if (!TextUtils.isEmpty(relationName)) {
            relationNameTV.setText(relationName);
            relationNameTV.setVisibility(VISIBLE);
        } else {
            relationNameTV.setVisibility(GONE);
        }
    }

    public final void hideVipImg() {
        vipImg.setVisibility(GONE);
    }

    /**
     * 设置名字布局的截取方式，一般默认单行到尾部省略号
     */
    public void setTextEllipsize(TextUtils.TruncateAt where) {
        userName.setEllipsize(where);
    }
}
