/*
 * SignatureView variant with a group-photo button and a store button. It inflates its own layout
 * in the initView override. setUserData shows the store button only when the user has a store id.
 * The two click handlers start activities using the user field inherited from SignatureView.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.mine.FriendTakePictureActivity;
import com.ralrelio.xiaodupi.controller.main.school.shop.OtherShopActivity;

import unnamed.R;

public class OtherSignatureView extends SignatureView {
    @BindView(R.id.btn_group_photo)
    ScaleButton btnGroupPhoto;
    @BindView(R.id.add_store_btn)
    ScaleButton storeBtn;

    public OtherSignatureView(Context context) {
        this(context, null);
    }

    /**
     * Reached only through the one-argument constructor, with null attrs and default style 0.
     */
    private OtherSignatureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OtherSignatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.other_signature_view, this, true);
        // bind(this) finds the buttons under this layout, where the inflate above attached them.
        ButterKnife.bind(this);
    }

    @Override
    public void setUserData(User user, boolean showStore) {
        super.setUserData(user, showStore);
        // With a null user, the store button keeps its previous visibility.
        if (user != null) {
            boolean hasStore = !TextUtils.isEmpty(user.storeId);
            storeBtn.setVisibility(hasStore ? VISIBLE : GONE);
        }
    }

    /**
     * Any value other than VISIBLE, including INVISIBLE, becomes GONE, so the hidden button never
     * keeps its space.
     */
    public void setGroupPhotoVisibility(int visibility) {
        btnGroupPhoto.setVisibility(visibility == VISIBLE ? VISIBLE : GONE);
    }

    /**
     * Sends the user's storeId as shopId. setUserData shows this button only when that id is
     * non-empty.
     */
    @OnClick(R.id.add_store_btn)
    void clickToStore() {
        Intent intent = new Intent(getContext(), OtherShopActivity.class);
        intent.putExtra("shopId", user.storeId);
        getContext().startActivity(intent);
    }

    /**
     * Sends the user serialized by toJson and allows the picture to be shared to chat.
     */
    @OnClick(R.id.btn_group_photo)
    void onClickGroupPhoto() {
        Intent intent = new Intent(getContext(), FriendTakePictureActivity.class);
        intent.putExtra("friendUserInfo", user.toJson());
        intent.putExtra("canPictureShareToChat", true);
        getContext().startActivity(intent);
    }
}
