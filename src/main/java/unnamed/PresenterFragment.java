/*
 * Fragment base that inflates a layout, binds views with ButterKnife and attaches a presenter once
 * the view exists, undoing both in onDestroyView. It also asks GuideManager for the guide step due
 * on this fragment's class, posts a ShowGuideEvent for it, and later marks a step done. guideInfo
 * and guideId are inherited fields that carry the step between showGuideIfNeeded and
 * showGuideOnView.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrelio.component.base.model.event.ShowGuideEvent;

/**
 * @param <T> 继承自BasePresenter的类
 */
public abstract class PresenterFragment<T extends BasePresenter>
        extends BaseFragment implements ContextAware {

    public T presenter;
    private Unbinder unbinder4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's parent-dependent layout attributes
        // are not applied from container.
        return inflater.inflate(getLayoutId(),null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before createPresenter, so they are ready by the time the presenter is
        // attached.
        unbinder4 = ButterKnife.bind(this, view);

        presenter = createPresenter();
        if (presenter != null) {
            presenter.setView(this);
        } else {
            throw new RuntimeException("Present not null!");
        }
    }

    /**
     * 子类必须返回各自的Presenter
     * @return 一个具体的Presenter
     */
    protected abstract T createPresenter();

    /**
     * 必须在onDestroyView方法中调用base方法
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.clearView();
        }
        // unbind runs after super and clearView and relies on onViewCreated having set unbinder4.
        unbinder4.unbind();
    }

    /**
     * 子类必须返回各自的Layout
     * @return 一个具体布局的id
     */
    protected abstract int getLayoutId();

    @Override
    public final boolean showGuideIfNeeded() {
        // The runtime class is passed, so each subclass is matched by its own simple name; a null
        // Activity makes getGuideStep return null and nothing is posted.
        guideInfo = GuideManager.getGuideStep(getActivity(), this.getClass());
        if (guideInfo != null) {
            EventBus.getDefault().post(new ShowGuideEvent(guideInfo.groupName, guideInfo.stepId, guideInfo.isBlocking()));
            return true;
        }
        return false;
    }

    @Override
    public final void showGuideOnView() {
        // Nothing is marked while guideId is 0 or no step was found; the stored step is looked up
        // by group name and guideId, not by guideInfo.stepId.
        if (guideInfo != null && guideId != 0) {
            GuideManager.markStepDone(getActivity(), guideInfo.groupName, guideId);
        }
    }
}
