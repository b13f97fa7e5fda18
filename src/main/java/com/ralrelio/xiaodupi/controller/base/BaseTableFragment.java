/*
 * An abstract fragment like BaseModelTableFragment but built around a TableAdapter. The adapter is
 * created in onCreate, bound to the inflated root, and started and stopped with the fragment's
 * onStart and onStop. backBtn is a required binding, so the layout must contain back_btn.
 * checkGuide logs each call and, when a guide exists, posts a ShowGuideEvent; recordGuide saves
 * progress once index is non-zero.
 */
package com.ralrelio.xiaodupi.controller.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.event.ShowGuideEvent;
import com.ralrelio.xiaodupi.model.guide.GuideItem;
import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.BaseFragment;
import de.greenrobot.event.EventBus;
import unnamed.GuideManager;
import unnamed.AppLogger;
import unnamed.TableAdapter;
import unnamed.TableHost;

public abstract class BaseTableFragment<T extends IModel> extends BaseFragment {
    /**
     * Package-private so that the generated BaseTableFragment_ViewBinding in the same package can
     * assign it.
     */
    @BindView(R.id.back_btn)
    ScaleButton backBtn;
    protected TableAdapter<T> adapter;
    protected GuideItem guideItem;
    protected int index;

    protected int getLayoutId() {
        return 2130968722;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.adapter = this.createAdapter();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(this.getLayoutId(), container, false);
        this.adapter.bindView(rootView);
        // The returned Unbinder is not stored, so this fragment never clears backBtn itself.
        ButterKnife.bind(this, rootView);
        if (this.getActivity() instanceof TableHost) {
            this.initBackButton(rootView);
        }

        return rootView;
    }

    /**
     * back_btn should be in the layout for this function
     */
    protected void initBackButton(ViewGroup rootView) {
        backBtn.setBackgroundResource(2130837821);
        backBtn.setMusicEnable(false);
    }

    public void onStart() {
        super.onStart();
        this.adapter.start();
    }

    public void onStop() {
        super.onStop();
        this.adapter.stop();
    }

    /**
     * Called once from onCreate; the result must be non-null because onCreateView, onStart and
     * onStop use it without checks.
     */
    protected abstract TableAdapter createAdapter();

    @Override
    protected boolean checkGuide() {
        this.guideItem = GuideManager.getGuideItem(this.getActivity(), this.getClass());
        AppLogger.info("checkguide");
        boolean flag = false;
        if (this.guideItem != null) {
            flag = true;
            EventBus.getDefault().post(new ShowGuideEvent(this.guideItem.getLineType(), this.guideItem.index, this.guideItem.isForce()));
        }

        return flag;
    }

    @Override
    protected void recordGuide() {
        if (this.guideItem != null && this.index != 0) {
            GuideManager.recordGuide(this.getActivity(), this.guideItem.getLineType(), this.index);
        }

    }
}
