/*
 * Shows a dialog with one or two cyclic number wheels, set up from the static spinnerConfig, and
 * reports the chosen number to the static listener when finish is tapped. The caller must set
 * spinnerConfig before the view is created, because onCreateView binds the views and then calls
 * setupSpinners, which reads it. Scroll listeners store each wheel's number in leftValue and
 * rightValue when its scrolling ends. finishBtn joins the two numbers with a dot, or sends only
 * the left one when the right wheel is hidden. Cancel only dismisses.
 */
package com.ralrelio.xiaodupi.view.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.model.picker.Spinner;
import com.ralrelio.xiaodupi.view.widget.spinnerwheel.AbstractWheel;

import unnamed.BaseHttpDialog;
import unnamed.NumericWheelAdapter;
import unnamed.WheelScrollListener;

public class SpinnerWheelDialog extends BaseHttpDialog {

    /**
     * Shared by every instance. It is read in setupSpinners and finishBtn, so it must be non-null
     * while the dialog is shown.
     */
    public static Spinner spinnerConfig;
    /**
     * Set by the caller, as spinnerConfig is, to receive the value that finish reports.
     */
    public static SpinnerWheelDialog.SelectionListener listener;

    @BindView(R.id.left_spinner)
    AbstractWheel leftSpinner;
    @BindView(R.id.right_spinner)
    AbstractWheel rightSpinner;
    @BindView(R.id.dot) TextView dot;
    @BindView(R.id.title) TextView title;
    /**
     * Holds the number shown, not the wheel index: the index plus leftSpinnerMin. For example, a
     * min of 30 and index 5 give 35.
     */
    private int leftValue;
    private int rightValue;
    private boolean changed;
    /**
     * Set to true while a wheel is moving, and set back to false when its scrolling ends.
     */
    private boolean scrolling;

    @Override protected int getLayoutId() {
        return R.layout.dialog_spinner_wheel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        setupSpinners();
        return view;
    }

    @OnClick(R.id.cancle) void closeBtn() {
        dismiss();
    }

    @OnClick(R.id.finish) void finishBtn() {
        if (listener != null) {
            // A left value of 36 and a right value of 5 give "36.5". With the right wheel hidden,
            // the result is "36". The right number is not padded, so a value of 5 always gives
            // ".5".
            String value = spinnerConfig.rightSpinnerVisible ? leftValue + "." + rightValue : String.valueOf(leftValue);
            listener.onSelected(value);
        }

        // Dismisses the dialog whether or not a listener was set.
        dismiss();
    }

    /**
     * Configure the left and right spinners.
     */
    private void setupSpinners() {
        String titleText = spinnerConfig.title;
        // A null title falls back to the fixed default text.
        if (titleText != null) {
            title.setText(titleText);
        } else {
            title.setText("请选择");
        }

        leftSpinner.setVisibility(View.VISIBLE);
        leftSpinner.setViewAdapter(new NumericWheelAdapter(getActivity(),
                spinnerConfig.leftSpinnerMin, spinnerConfig.leftSpinnerMax));
        leftSpinner.setCyclic(true);
        int leftCurrentItem;
        // A zero or negative preset falls back to the first item.
        if (spinnerConfig.leftCurrentItem > 0) {
            leftCurrentItem = spinnerConfig.leftCurrentItem;
        } else {
            leftCurrentItem = 0;
        }

        leftSpinner.setCurrentItem(leftCurrentItem);
        // Sets the starting value so that finish reports the preset even if the user never
        // scrolls.
        leftValue = leftSpinner.getCurrentItem() + spinnerConfig.leftSpinnerMin;
        WheelScrollListener leftListener = new WheelScrollListener() {
            @Override
            public void onScrollingStarted(AbstractWheel wheel) {
                SpinnerWheelDialog.this.scrolling = true;
            }

            @Override
            public void onScrollingFinished(AbstractWheel wheel) {
                SpinnerWheelDialog.this.scrolling = false;
                SpinnerWheelDialog.this.changed = true;
                SpinnerWheelDialog.this.changed = false;
                // Reads the index only once scrolling has finished, so values passed mid-scroll
                // are never stored.
                SpinnerWheelDialog.this.leftValue = leftSpinner.getCurrentItem() + spinnerConfig.leftSpinnerMin;
            }
        };
        this.leftSpinner.addScrollingListener(leftListener);
        // When this flag is false, the dot and the right wheel keep the visibility the layout gave
        // them, rightValue stays 0, and finish ignores it.
        if (this.spinnerConfig.rightSpinnerVisible) {
            this.dot.setVisibility(View.VISIBLE);
            this.rightSpinner.setVisibility(View.VISIBLE);
            // If either bound is zero or negative, the wheel shows 0 to 9 instead of the
            // configured range.
            if (this.spinnerConfig.rightSpinnerMin <= 0 || this.spinnerConfig.rightSpinnerMax <= 0) {
                this.rightSpinner.setViewAdapter(new NumericWheelAdapter(this.getActivity(), 0, 9));
            } else {
                this.rightSpinner
                        .setViewAdapter(new NumericWheelAdapter(this.getActivity(), this.spinnerConfig.rightSpinnerMin, this.spinnerConfig.rightSpinnerMax));
            }

            this.rightSpinner.setCyclic(true);
            int rightCurrentItem;
            if (this.spinnerConfig.rightCurrentItem <= 0) {
                rightCurrentItem = 0;
            } else {
                rightCurrentItem = this.spinnerConfig.rightCurrentItem;
            }

            this.rightSpinner.setCurrentItem(rightCurrentItem);
            // Offsets the index by rightSpinnerMin in both branches, including the branch that
            // uses the 0 to 9 adapter.
            this.rightValue = this.rightSpinner.getCurrentItem() + this.spinnerConfig.rightSpinnerMin;
            WheelScrollListener rightListener = new WheelScrollListener() {
                @Override
                public void onScrollingStarted(AbstractWheel wheel) {
                    SpinnerWheelDialog.this.scrolling = true;
                }

                @Override
                public void onScrollingFinished(AbstractWheel wheel) {
                    SpinnerWheelDialog.this.scrolling = false;
                    SpinnerWheelDialog.this.changed = true;
                    SpinnerWheelDialog.this.changed = false;
                    SpinnerWheelDialog.this.rightValue = rightSpinner.getCurrentItem() + SpinnerWheelDialog.this.spinnerConfig.rightSpinnerMin;
                }
            };
            this.rightSpinner.addScrollingListener(rightListener);
        }

    }

    /**
     * wheel selection listener.
     */
    public interface SelectionListener {
        /**
         * Receives the formatted value built in finishBtn, for example "36.5" or "36".
         */
        void onSelected(String msg);
    }



}
