/*
 * Base fragment for a screen whose list is driven by a PagedListController that each subclass
 * supplies through createPresenter. The controller is created once in onCreate, is given the
 * inflated root in onCreateView before ButterKnife binds the back button, and is resumed and
 * paused in step with the fragment's start and stop. Guide handling looks up a guide step for the
 * concrete class, announces it over EventBus, and later marks a step done.
 */
package com.ralrelio.component.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.event.ShowGuideEvent;
import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.BaseFragment;
import unnamed.FragmentHostActivity;
import unnamed.GuideManager;
import unnamed.GuideStep;
import unnamed.PagedListController;
import unnamed.R;
import de.greenrobot.event.EventBus;

public abstract class BaseModelTableFragment<T extends IModel> extends BaseFragment {
    @BindView(R.id.left_btn)
    public ScaleButton backBtn;
    /**
     * Set in onCreate, so onCreateView, onStart and onStop all rely on onCreate having run and on
     * createPresenter not returning null.
     */
    protected PagedListController<T> presenter;
    protected Unbinder unbinder2;
    protected GuideStep guideInfo2;
    /**
     * Stays 0 until assigned, and while it is 0 showGuideOnView marks nothing done.
     */
    protected int guideStep;
    protected String title;
    public abstract PagedListController createPresenter();

    /**
     * Subclasses may override this, but both the presenter and the back-button binding search
     * whatever view it inflates.
     */
    protected int getLayoutId() {
        return R.layout.activity_table_network;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        ViewGroup rootView = (ViewGroup) inflater.inflate(getLayoutId(), container, false);
        presenter.bindViews(rootView);
        unbinder2 = ButterKnife.bind(this, rootView);
        // backBtn is bound as optional and is null when the layout has no left_btn. The icon and
        // setMusicEnable(false) are applied only inside a FragmentHostActivity.
        if(getActivity() instanceof FragmentHostActivity && backBtn!=null) {
            backBtn.setBackgroundResource(R.drawable.common_icon_fanhui);
            backBtn.setMusicEnable(false);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder2 != null) {
            unbinder2.unbind();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter's resume and pause are tied to onStart and onStop rather than to onResume
        // and onPause.
        presenter.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onPause();
    }

    @Override
    protected boolean showGuideIfNeeded() {
        // Looked up by the runtime class, so each subclass gets its own step. The result is kept
        // in guideInfo2 for showGuideOnView.
        guideInfo2 = GuideManager.getGuideStep(getActivity(), this.getClass());
        if(guideInfo2!=null) {
            EventBus.getDefault().post(new ShowGuideEvent(guideInfo2.groupName,guideInfo2.stepId,guideInfo2.isBlocking()));
            return true;
        }
        return false;
    }

    @Override
    protected final void showGuideOnView() {
        // Nothing is marked when no guide step was found or guideStep is 0. The group name comes
        // from guideInfo2, but the step number comes from guideStep.
        if(guideInfo2!=null && guideStep!=0) {
            GuideManager.markStepDone(getActivity(), guideInfo2.groupName, guideStep);
        }
    }
}
