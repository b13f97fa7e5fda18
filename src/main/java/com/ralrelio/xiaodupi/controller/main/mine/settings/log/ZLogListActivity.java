/*
 * Shows a screen that lists log file paths in a RecyclerView, and opens a detail screen for the
 * path the user taps. On create the list is filled from ZLog. Then the local log appender is
 * flushed, and when the IM client holds a remote handler, that handler is asked to flush its log
 * too. The adapter builds its own holder type, so convert can cast to it and write the path into
 * the bound title view.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.log;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.activity.BaseActivity;
import com.ralrelio.zztcp.ZLog;

import unnamed.R;
import unnamed.ClickThrottle;
import unnamed.ConversationManager;
import unnamed.ImClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ZLogListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @OnClick(R.id.btn_back)
    void clickBack() {
        onBackPressed();
    }

    @BindView(R.id.rv_log)
    RecyclerView rvLog;

    private ZLogListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_log_list);
        ButterKnife.bind(this);

        adapter = new ZLogListAdapter();
        rvLog.setLayoutManager(new LinearLayoutManager(this));
        rvLog.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // setNewData replaces the adapter contents with the returned paths, and each entry becomes
        // one row.
        adapter.setNewData(ZLog.getLogPaths(10));

        ZLog.appenderFlush(true);
        // The remote service keeps its own log buffer, flush it too when connected
        ImClient conversationManager = ImClient.InstanceHolder.instance;
        if (conversationManager.remoteHandler != null) {
            try {
                conversationManager.remoteHandler.flushZLog(true);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View v, int position) {
        // A tap that comes too soon after the previous one, as judged by ClickThrottle, is
        // dropped, so the detail screen is not opened twice.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        if (adapter instanceof ZLogListAdapter) {
            // getItem returns the path string given to setNewData. The detail screen reads it back
            // under the key "extraLogPath".
            String logPath = (String)((ZLogListAdapter)adapter).getItem(position);
            Intent startLogDetailIntent = new Intent(this, ZLogDetailActivity.class);
            startLogDetailIntent.putExtra("extraLogPath", logPath);
            startActivity(startLogDetailIntent);
        }
    }

    public final class ZLogListAdapter extends BaseQuickAdapter {

        public ZLogListAdapter() {
            super(R.layout.item_zlog);
        }

        @Override
        protected final BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zlog, parent, false);
            return new ZLogListItemViewHolder(view);
        }

        @Override
        protected final void convert(BaseViewHolder holder, Object data) {
            ZLogListItemViewHolder itemViewHolder = (ZLogListItemViewHolder)holder;
            String logPath = (String)data;
            itemViewHolder.tvTitle.setText(logPath);
        }

        public class ZLogListItemViewHolder extends BaseViewHolder {

            @BindView(R.id.tv_title) TextView tvTitle;

            public ZLogListItemViewHolder(View itemView) {
                super(itemView);
                // Binding in the constructor fills tvTitle before convert first reads it.
                ButterKnife.bind(this, itemView);
            }
        }
    }


}
