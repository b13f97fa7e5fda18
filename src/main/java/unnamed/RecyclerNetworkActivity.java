/*
 * Page whose list is driven by a RecyclerPageLoader from createAdapter. The loader builds its
 * views on the content root in onCreate and is asked to load each time the page starts.
 */
package unnamed;

import android.os.Bundle;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ralrelio.component.base.model.IModel;

/**
 * 网络列表页面，联系 Activity 与 recyclerAdapter 的生命周期
 */

public abstract class RecyclerNetworkActivity<T extends IModel> extends BackActivity {
    public RecyclerPageLoader<T> recyclerAdapter;

    /**
     * 子类可覆盖以提供布局
     */
    protected int getLayoutId() {
        return R.layout.activity_recycler_network;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so BackActivity finds the buttons, and before createAdapter so
        // the loader can find its views.
        setContentView(getLayoutId());
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        recyclerAdapter = createAdapter();
        // 将 recyclerAdapter 绑定到内容视图
        ViewGroup contentView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        recyclerAdapter.initViews(contentView);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, including when the user returns to the page.
        recyclerAdapter.loadIfEmpty();
    }

    protected abstract RecyclerPageLoader createAdapter();
}
