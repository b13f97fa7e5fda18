/*
 * Page whose list is driven by a PagedListController from createAdapter. The controller's onResume
 * and onPause are tied to the Activity's onStart and onStop, not to its own onResume and onPause.
 */
package unnamed;

import android.os.Bundle;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ralrelio.component.base.model.IModel;

/**
 * 表格列表页面，由 tableAdapter 跟随 Activity 的生命周期
 */
public abstract class TableNetworkActivity<T extends IModel> extends BackActivity {
    public PagedListController<T> tableAdapter;


    protected int getLayoutId() {
        return R.layout.activity_table_network;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so BackActivity finds the buttons, and before bindViews so the
        // controller finds its views.
        setContentView(getLayoutId());
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        tableAdapter = createAdapter();
        // 将 tableAdapter 绑定到内容视图
        ViewGroup contentView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        tableAdapter.bindViews(contentView);
    }

    @Override
    public void onStart() {
        super.onStart();
        tableAdapter.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the onResume call in onStart, so the controller is active while the page is
        // started.
        tableAdapter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected abstract PagedListController createAdapter();
}
