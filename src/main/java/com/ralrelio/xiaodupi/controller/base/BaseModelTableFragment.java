/*
 * An abstract fragment whose content is driven by a ModelAdapter from the subclass. The adapter is
 * created in onCreate, bound to the inflated root in onCreateView, and started and stopped with
 * the fragment's onStart and onStop. ButterKnife binds backBtn, and it is restyled only when the
 * hosting activity is a TableHost. checkGuide and recordGuide work like the guide methods in
 * BaseActivity, using the host activity as context.
 */
package com.ralrelio.xiaodupi.controller.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrelio.xiaodupi.model.IModel;
import com.ralrelio.xiaodupi.model.event.ShowGuideEvent;
import com.ralrelio.xiaodupi.model.guide.GuideItem;
import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.BaseFragment;
import de.greenrobot.event.EventBus;
import unnamed.GuideManager;
import unnamed.ModelAdapter;
import unnamed.TableHost;

public abstract class BaseModelTableFragment<T extends IModel> extends BaseFragment {
    /**
     * The generated binding looks up back_btn as optional, so backBtn is null when the layout has
     * no such view.
     */
    @BindView(2131820836)
    public ScaleButton backBtn;
    protected ModelAdapter<T> adapter;
    protected String lineType;
    protected GuideItem guideItem;
    protected int index;
    protected Unbinder unbinder;

    public BaseModelTableFragment() {
    }

    protected int getLayoutId() {
        return 2130968722;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter must exist before onCreateView calls bindView on it; it is created once per
        // fragment creation, not per view.
        this.adapter = this.createAdapter();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup)inflater.inflate(this.getLayoutId(), container, false);
        this.adapter.bindView(rootView);
        // Binding runs after the adapter has bound the root. The Unbinder is kept so that
        // onDestroy can clear backBtn.
        this.unbinder = ButterKnife.bind(this,  rootView);
        if(this.getActivity() instanceof TableHost) {
            // initBackButton needs a back_btn in the layout; without one, backBtn is null and the
            // call throws.
            this.initBackButton(rootView);
        }

        return rootView;
    }

    public void onDestroy() {
        super.onDestroy();
        // The unbinder is null when no view was ever created, because onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public abstract ModelAdapter createAdapter();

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

    @Override
    public boolean checkGuide() {
        this.guideItem = GuideManager.getGuideItem(this.getActivity(), this.getClass());
        boolean flag = false;
        if(this.guideItem != null) {
            flag = true;
            EventBus.getDefault().post(new ShowGuideEvent(this.guideItem.getLineType(), this.guideItem.index, this.guideItem.isForce()));
        }

        return flag;
    }

    @Override
    protected void recordGuide() {
        if(this.guideItem != null && this.index != 0) {
            GuideManager.recordGuide(this.getActivity(), this.guideItem.getLineType(), this.index);
        }

    }
}
