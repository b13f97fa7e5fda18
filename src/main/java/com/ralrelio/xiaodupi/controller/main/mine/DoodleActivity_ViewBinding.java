/*
 * Connects DoodleActivity's fields to views found under a source view and routes debounced taps on
 * nine controls to its handler methods; unbind detaches them. Views that only receive taps
 * (finish, cancel and the five tool buttons) are kept solely in this class's fields, while undo
 * and redo are both stored on the activity and given listeners. The five paint_pick views are
 * bound for display only and get no listener here, so brush taps arrive through tool_1 to tool_5.
 */
package com.ralrelio.xiaodupi.controller.main.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.mine.view.ColorIndicatorView;
import com.ralrelio.xiaodupi.controller.main.mine.view.PickItemView;
import com.ralrelio.xiaodupi.controller.main.mine.view.colorpicker.LineColorPicker;
import com.ralrelio.xiaodupi.controller.main.mine.view.drawview.views.DrawView;

import unnamed.R;

public class DoodleActivity_ViewBinding  implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private DoodleActivity target;
    /**
     * This field and the eight after it hold views given click listeners, kept so unbind can
     * remove those listeners later.
     */
    private View undoView;
    private View redoView;
    private View finishView;
    private View cancelView;
    private View tool1View;
    private View tool2View;
    private View tool3View;
    private View tool4View;
    private View tool5View;

    public DoodleActivity_ViewBinding(final DoodleActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type; the quoted text names the field in that error.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.background_img, "field 'rootView'", ImageView.class);
        target.drawView = Utils.findRequiredViewAsType(source, R.id.draw_view, "field 'drawView'", DrawView.class);
        // The undo view is looked up once, then cast into undoBtn and given the listener, so one
        // view serves both the field and the method.
        undoView = Utils.findRequiredView(source, R.id.undo, "field 'undoBtn' and method 'undoClick'");
        target.undoBtn = Utils.castView(undoView,R.id.undo, "field 'undoBtn'", ScaleButton.class);
        // DebouncingOnClickListener drops taps that arrive before it re-enables itself, so a fast
        // double tap does not run undoClick twice.
        undoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.undoClick();
            }
        });
        // Redo follows the same lookup, cast and listener pattern as undo.
        redoView = Utils.findRequiredView(source, R.id.redo, "field 'redoBtn' and method 'redoClick'");
        target.redoBtn = Utils.castView(redoView, R.id.redo, "field 'redoBtn'", ScaleButton.class);
        redoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.redoClick();
            }
        });
        // The paint picks are only looked up and typed; their order 1 to 5 feeds DoodleActivity's
        // paintPickList.
        target.paintPick1 = Utils.findRequiredViewAsType(source, R.id.paint_pick_1, "field 'paintPick1'", PickItemView.class);
        target.paintPick2 = Utils.findRequiredViewAsType(source,R.id.paint_pick_2, "field 'paintPick2'", PickItemView.class);
        target.paintPick3 = Utils.findRequiredViewAsType(source, R.id.paint_pick_3, "field 'paintPick3'", PickItemView.class);
        target.paintPick4 = Utils.findRequiredViewAsType(source, R.id.paint_pick_4, "field 'paintPick4'", PickItemView.class);
        target.paintPick5 = Utils.findRequiredViewAsType(source, R.id.paint_pick_5, "field 'paintPick5'", PickItemView.class);
        // The color strip and layout views found here are the ones DoodleActivity measures in
        // onWindowFocusChanged.
        target.colorPicker = Utils.findRequiredViewAsType(source, R.id.color_picker, "field 'colorPicker'", LineColorPicker.class);
        target.currentColor = Utils.findRequiredViewAsType(source, R.id.current_color, "field 'currentColor'", ImageView.class);
        target.colorIndicatorView = Utils.findRequiredViewAsType(source,R.id.color_indicator,  "field 'colorIndicatorView'", ColorIndicatorView.class);
        target.colorPickerLayout = Utils.findRequiredViewAsType(source, R.id.color_picker_layout, "field 'colorPickerLayout'", RelativeLayout.class);
        target.colorRoundLayout = Utils.findRequiredViewAsType(source, R.id.color_round_layout, "field 'colorRoundLayout'", RelativeLayout.class);

        // Finish and cancel have no activity field; the description names only the method, and the
        // view is kept here for unbind.
        finishView = Utils.findRequiredView(source, R.id.finish_btn, "method 'finishDoodle'");
        finishView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishDoodle();
            }
        });
        cancelView = Utils.findRequiredView(source, R.id.cancel_btn, "method 'cancel'");
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
        // Each tool_N tap calls clickPaintN, which selects brush N-1 in DoodleActivity.
        tool1View = Utils.findRequiredView(source, R.id.tool_1, "method 'clickPaint1'");
        tool1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPaint1();
            }
        });
        tool2View = Utils.findRequiredView(source, R.id.tool_2, "method 'clickPaint2'");
        tool2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPaint2();
            }
        });
        tool3View = Utils.findRequiredView(source, R.id.tool_3, "method 'clickPaint3'");
        tool3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPaint3();
            }
        });
        tool4View = Utils.findRequiredView(source, R.id.tool_4, "method 'clickPaint4'");
        tool4View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPaint4();
            }
        });
        tool5View = Utils.findRequiredView(source, R.id.tool_5, "method 'clickPaint5'");
        tool5View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPaint5();
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first means any later unbind call throws instead of nulling the fields
        // twice.
        DoodleActivity _target = target;
        if(_target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            // The fields are nulled so the activity no longer holds the views.
            _target.rootView = null;
            _target.drawView = null;
            _target.undoBtn = null;
            _target.redoBtn = null;
            _target.paintPick1 = null;
            _target.paintPick2 = null;
            _target.paintPick3 = null;
            _target.paintPick4 = null;
            _target.paintPick5 = null;
            _target.colorPicker = null;
            _target.currentColor = null;
            _target.colorIndicatorView = null;
            _target.colorPickerLayout = null;
            _target.colorRoundLayout = null;
            // Each listener is removed before its view is dropped, so the views stop referencing
            // the activity through the anonymous handlers.
            undoView.setOnClickListener(null);
            undoView = null;
            redoView.setOnClickListener(null);
            redoView = null;
            finishView.setOnClickListener(null);
            finishView = null;
            cancelView.setOnClickListener(null);
            cancelView = null;
            tool1View.setOnClickListener(null);
            tool1View = null;
            tool2View.setOnClickListener(null);
            tool2View = null;
            tool3View.setOnClickListener(null);
            tool3View = null;
            tool4View.setOnClickListener(null);
            tool4View = null;
            tool5View.setOnClickListener(null);
            tool5View = null;
        }
    }
}
