/*
 * Binds the chat fragment's list, add button, empty-message image, pull-to-refresh frame and
 * background views from the root view into the fragment's fields. It also wires a click on the add
 * button to clickAddBtn. unbind nulls the fields and detaches the button listener, and may run
 * only once per binding.
 */
package com.ralrelio.xiaodupi.controller.main.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.school.view.PtrRefreshFrameLayout;

import unnamed.R;

public class ChatFragment_ViewBinding implements Unbinder {
    private ChatFragment target;
    /**
     * Kept so that unbind can remove the click listener from this exact view after the fragment's
     * fields are cleared.
     */
    private View addBtnView;


    public ChatFragment_ViewBinding(ChatFragment target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listview_refresh, "field 'listView'", ListView.class);
        // Found as a plain View first, because the same view serves both the click binding and the
        // typed field.
        View addBtn = Utils.findRequiredView(source, R.id.btn_add, "field 'addBtn' and method 'clickAddBtn'");
        target.addBtn = Utils.castView(addBtn, R.id.btn_add, "field 'addBtn'", ScaleButton.class);
        addBtnView = addBtn;
        // ButterKnife's debouncing listener ignores a further click until the current one has been
        // handled, so rapid taps call clickAddBtn once.
        addBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.clickAddBtn();
            }
        });
        target.ivNoMessage = Utils.findRequiredViewAsType(source, R.id.iv_no_message, "field 'ivNoMessage'", ImageView.class);
        target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrRefreshFrameLayout.class);
        target.chatFragmentBg = Utils.findRequiredViewAsType(source, R.id.chat_fragment_bg, "field 'chatFragmentBg'", RelativeLayout.class);
        // Bound as a plain View, so no type is checked for it.
        target.viewListBg = Utils.findRequiredView(source, R.id.view_list_bg, "field 'viewListBg'");
    }

    @Override
    public void unbind() {
        ChatFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.addBtn = null;
        target.ivNoMessage = null;
        target.ptrFrame = null;
        target.chatFragmentBg = null;
        target.viewListBg = null;

        // Removing the listener drops the anonymous listener's reference to the fragment held by
        // the view.
        addBtnView.setOnClickListener(null);
        addBtnView = null;
    }
}
