/*
 * Makes the subclass's PageListController the adapter of TableNetworkActivity, through the final
 * createAdapter, and closes the screen from onBack.
 */
package unnamed;

/**
 * A list screen (TableNetworkActivity) under the names the relationship screen uses: its list
 * controller comes from createListController, and onBack is the toolbar's back button.
 */
public abstract class BasePageListActivity extends TableNetworkActivity {

    protected abstract PageListController createListController();

    @Override
    protected final PagedListController createAdapter() {
        return createListController();
    }

    protected void onBack() {
        finish();
    }
}
