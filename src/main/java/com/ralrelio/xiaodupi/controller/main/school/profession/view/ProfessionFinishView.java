/*
 * Inflates its finish-card layout into itself, binds the child views, and after the first layout
 * pass sizes the content image to match the lock overlay exactly. Callers fill the public
 * profession fields and set listener. A tap on the button passes professionDetail back through
 * that listener.
 */
package com.ralrelio.xiaodupi.controller.main.school.profession.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.profession.Profession;
import com.ralrelio.xiaodupi.model.profession.ProfessionDetail;

import unnamed.R;

public class ProfessionFinishView extends RelativeLayout {
    @BindView(R.id.content_view_img)
    public ImageView contentViewImg;
    @BindView(R.id.profession_condition)
    public XDPTextView professionCondition;
    @BindView(R.id.profession_btn)
    public Button professionBtn;
    public Profession profession;
    /**
     * Sent unchanged to the listener when the button is clicked, so it is null there if the caller
     * never set it.
     */
    public ProfessionDetail professionDetail;
    @BindView(R.id.profession_lock_layout)
    ImageView professionLockLayout;

    public ProfessionFinishView(Context context) {
        this(context, null);
    }

    private ProfessionFinishView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfessionFinishView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true returns this view itself, so binding searches the
        // freshly inflated children.
        ButterKnife.bind(this, inflater.inflate(R.layout.view_profession_finish, this, true));

        // Real sizes exist only after layout, so copying them waits for the first global layout
        // pass.
        professionLockLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed on the first callback so the resize runs once instead of on
                        // every later layout.
                        professionLockLayout.getViewTreeObserver().removeOnGlobalLayoutListener
                                (this);
                        // This cast holds only while the image's parent is a RelativeLayout.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout
                                .LayoutParams) contentViewImg.getLayoutParams();
                        layoutParams.width = professionLockLayout.getWidth();
                        layoutParams.height = professionLockLayout.getHeight();
                        contentViewImg.setLayoutParams(layoutParams);
                    }
                });

    }

    @OnClick(R.id.profession_btn)
    void serveProfession() {
        // Without a listener the click does nothing.
        if (listener != null) {
            listener.onProfessionServed(professionDetail);
        }
    }

    public ProfessionFinishListener listener;

    public interface ProfessionFinishListener {
        void onProfessionServed(ProfessionDetail professionDetail);
    }
}
