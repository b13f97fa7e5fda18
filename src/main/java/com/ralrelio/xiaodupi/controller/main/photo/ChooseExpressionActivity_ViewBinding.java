/*
 * Connects the expression chooser's grid, title, done button, cover image and picture button to
 * the activity. Taps on the done and picture buttons go to clickDone and clickPicture through
 * debouncing listeners. The two clickable views are kept here so that unbind can remove their
 * listeners after it clears the activity's fields.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class ChooseExpressionActivity_ViewBinding implements Unbinder {
    private ChooseExpressionActivity target;
    private View doneBtnView;
    private View pictureBtnView;

    /**
     * Every id must be present in the passed view with the given type, or the lookup throws before
     * the later fields are set.
     */
    public ChooseExpressionActivity_ViewBinding(final ChooseExpressionActivity chooseExpressionActivity, View view) {
        this.target = chooseExpressionActivity;
        chooseExpressionActivity.gridView = Utils.findRequiredViewAsType(view, R.id.grid_view, "field 'gridView'", GridView.class);
        chooseExpressionActivity.titleText = Utils.findRequiredViewAsType(view, R.id.title_text, "field 'titleText'", TextView.class);
        // The done button is looked up once for both the field and the click handler. Its
        // description names both uses, so a missing id reports which member needed it.
        View findRequiredView = Utils.findRequiredView(view, R.id.done_btn, "field 'doneBtn' and method 'clickDone'");
        chooseExpressionActivity.doneBtn = Utils.castView(findRequiredView, R.id.done_btn, "field 'doneBtn'", Button.class);
        this.doneBtnView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view2) {
                chooseExpressionActivity.clickDone();
            }
        });
        chooseExpressionActivity.pictureDisableIV = Utils.findRequiredViewAsType(view, R.id.picture_disable_iv, "field 'pictureDisableIV'", ImageView.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.picture_btn, "field 'pictureBtn' and method 'clickPicture'");
        chooseExpressionActivity.pictureBtn = Utils.castView(findRequiredView2, R.id.picture_btn, "field 'pictureBtn'", ScaleButton.class);
        this.pictureBtnView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view2) {
                chooseExpressionActivity.clickPicture();
            }
        });
    }

    @Override
    public void unbind() {
        ChooseExpressionActivity chooseExpressionActivity = this.target;
        // A second unbind throws, because the first one cleared target.
        if (chooseExpressionActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        chooseExpressionActivity.gridView = null;
        chooseExpressionActivity.titleText = null;
        chooseExpressionActivity.doneBtn = null;
        chooseExpressionActivity.pictureDisableIV = null;
        chooseExpressionActivity.pictureBtn = null;
        // Dropping the listeners releases the anonymous classes, which hold the activity.
        this.doneBtnView.setOnClickListener(null);
        this.doneBtnView = null;
        this.pictureBtnView.setOnClickListener(null);
        this.pictureBtnView = null;
    }
}
