/*
 * Builds a three-column GridViewWithHeaderAndFooter with one header, one footer and four items,
 * and inspects the wrapping adapter that setAdapter installs. Adapter positions count grid cells,
 * while the header and footer counts count added views.
 */
package com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.loadmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Header and footer rows take whole rows around the adapter's cells, the last row of cells being
 * filled up before a footer.
 */
@RunWith(RobolectricTestRunner.class)
public class GridViewWithHeaderAndFooterTest {

    @Test
    public void headersAndFootersTakeWholeRows() {
        Context context = RuntimeEnvironment.getApplication();
        GridViewWithHeaderAndFooter grid = new GridViewWithHeaderAndFooter(context);
        grid.setNumColumns(3);
        grid.addHeaderView(new View(context));
        grid.addFooterView(new View(context));
        grid.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new String[]{"a", "b", "c", "d"}));
        ListAdapter adapter = grid.getAdapter();
        // 3 header cells + 4 items padded to 6 + 3 footer cells
        assertEquals(12, adapter.getCount());
        // Positions 0 to 2 are the header's row; only filler items there, so position 2 returns
        // null.
        assertNull(adapter.getItem(2));
        // The first item sits at 3, after 1 header × 3 columns.
        assertEquals("a", adapter.getItem(3));
        // "d" at 6 starts the second item row; 7 and 8 pad that row, and the footer takes 9 to 11.
        assertEquals("d", adapter.getItem(6));
        assertNull(adapter.getItem(7));
        assertEquals(1, grid.getHeaderViewCount());
        assertEquals(1, grid.getFooterViewCount());
    }
}
