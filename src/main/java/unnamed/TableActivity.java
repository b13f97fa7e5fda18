/*
 * Page whose list is driven by a ListPageLoader from createAdapter. Views are bound to the content
 * root in onCreate, the list refreshes on start when empty, and load-more is turned off on stop.
 */
package unnamed;

import android.os.Bundle;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ralrelio.component.base.model.IModel;

/**
 * 表格列表页面，由 tableAdapter 跟随 Activity 的生命周期
 */
public abstract class TableActivity<T extends IModel> extends BackActivity {
    public ListPageLoader<T> tableAdapter;

    protected int getLayoutId() {
        return R.layout.activity_table_network;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so BackActivity finds the buttons, and before initViews so the
        // loader finds the list views.
        setContentView(getLayoutId());
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        tableAdapter = createAdapter();
        // 将 tableAdapter 绑定到内容视图
        ViewGroup contentView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        tableAdapter.initViews(contentView);
    }

    @Override
    public void onStart() {
        super.onStart();
        tableAdapter.refreshIfEmpty();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs on every stop, so returning to the page goes through refreshIfEmpty again in
        // onStart.
        tableAdapter.disableLoadMore();
    }

    protected abstract ListPageLoader createAdapter();
}
