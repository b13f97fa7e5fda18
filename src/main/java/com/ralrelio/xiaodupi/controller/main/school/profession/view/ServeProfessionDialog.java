/*
 * Shows a modal dialog that lists professions as tiles in a flow layout, with at most one tile
 * selected at a time. onCreate binds the views and hooks up both buttons. setProfessions then adds
 * one tile per detail and preselects the first. The left button only dismisses, while the right
 * one dismisses and hands the selected detail to listener.
 */
package com.ralrelio.xiaodupi.controller.main.school.profession.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.model.profession.ProfessionDetail;

import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;

import unnamed.BaseDialog;
import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;
import unnamed.R;

public class ServeProfessionDialog extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.privilege_grid_view)
    FlowLayout serverProfessionLayout;
    @BindView(R.id.left_btn)
    public ScaleButton cancleBtn;
    @BindView(R.id.right_btn)
    public ScaleButton sureBtn;
    private MyProfessionItemView selectedItemView;
    /**
     * Updated together with selectedItemView; this is the value the right button reports.
     */
    private ProfessionDetail selectedProfession;

    public ServeProfessionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_serve_profession);
        ButterKnife.bind(this);

        // Touches outside are ignored, so the two buttons remain the on-screen way to close the
        // dialog.
        setCanceledOnTouchOutside(false);
        cancleBtn.setOnClickListener(this);
        sureBtn.setOnClickListener(this);
    }

    /**
     * The flow layout is bound in onCreate, so this must run after the dialog has been created.
     * Calling it again appends more tiles and moves the selection to the new first item.
     */
    public final void setProfessions(ArrayList<ProfessionDetail> professionDetailArrayList) {
        for (int i = 0; i < professionDetailArrayList.size(); i++) {
            final ProfessionDetail profession = professionDetailArrayList.get(i);
            final MyProfessionItemView itemView = new MyProfessionItemView(getContext());
            ImageRequestBuilder requestBuilder = ImageUtils.with(getContext())
                    .setUrl(profession.professionInfo.professionContentImg);
            requestBuilder.placeholderRes = R.drawable.default_image;
            requestBuilder.into(itemView.roundImageView);
            itemView.professionName.setText(profession.professionInfo.professionName);

            // With an empty list nothing gets selected, and the right button later passes null.
            if (i == 0) {
                selectedItemView = itemView;
                selectedProfession = profession;
                itemView.professionLayout.setSelected(true);
            } else {
                itemView.professionLayout.setSelected(false);
            }
            itemView.professionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //如果是点击的是一个不同的view 则交换状态
                    if (selectedItemView != null && selectedItemView != itemView) {
                        selectedItemView.professionLayout.setSelected(false);
                        itemView.professionLayout.setSelected(true);
                        selectedItemView = itemView;
                        selectedProfession = profession;
                    }
                }
            });
            serverProfessionLayout.addView(itemView);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_btn) {
            dismiss();
        } else if (v.getId() == R.id.right_btn) {
            // The dialog is dismissed before the callback runs, so the listener sees it already
            // closing.
            dismiss();
            if (listener != null) {
                listener.onProfessionServed(selectedProfession);
            }
        }
    }

    public ServeProfessionListener listener;

    public interface ServeProfessionListener {
        void onProfessionServed(ProfessionDetail professionDetail);
    }
}
