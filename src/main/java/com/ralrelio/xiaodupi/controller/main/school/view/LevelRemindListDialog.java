/*
 * A dialog that lists the due level reminders. It reads them from RemindStore when the view is
 * created and again on every start, and shows them through an inner adapter that builds
 * LevelRemindItemView rows. It dismisses itself whenever a refresh finds the list empty. Deleting
 * a row rewrites the stored JSON list without that id and cancels each matching alarm broadcast.
 * Only then does it remove the row from memory and refresh.
 */
package com.ralrelio.xiaodupi.controller.main.school.view;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.model.level.LevelRemind;
import com.ralrelio.xiaodupi.utils.notification.AlarmReceiver;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BaseDialogFragment;
import unnamed.RemindStore;
import unnamed.R;

public class LevelRemindListDialog extends BaseDialogFragment {

    @BindView(R.id.listview)
    ListView listView;

    public DialogListener dialogListener;
    private List<LevelRemind> reminds;

    public interface DialogListener {
    }

    @OnClick(R.id.back_btn)
    void backClicked() {
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The list is loaded before the adapter is attached, so getCount has data on the first
        // layout pass.
        reminds = RemindStore.getDueReminds(getActivity());
        listView.setAdapter(new RemindAdapter());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloading replaces the list on every start. The adapter reads the field directly, so the
        // refresh that follows shows the new contents.
        reminds = RemindStore.getDueReminds(getActivity());
        refreshList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_remind_list;
    }

    /**
     * When no reminders remain the dialog closes. This happens after the last row is deleted, and
     * also on a start that finds nothing due.
     */
    private void refreshList() {
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
        if (reminds.size() == 0) {
            dismiss();
        }
    }

    final class RemindAdapter extends BaseAdapter implements LevelRemindItemView.RemindItemListener {

        @Override
        public int getCount() {
            return reminds.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LevelRemind remind = reminds.get(position);
            // Reused rows already have this adapter as their listener, so the listener is only set
            // on newly created rows.
            LevelRemindItemView itemView = (LevelRemindItemView) convertView;
            if (itemView == null) {
                itemView = new LevelRemindItemView(getActivity());
                itemView.listener = this;
            }
            // This rebinds on every call, so a recycled row shows the remind at its new position.
            itemView.setRemindItem(remind);
            return itemView;
        }

        @Override
        public void onLookClicked() {
            if (dialogListener != null) {
            }
        }

        @Override
        public void onDeleteClicked(LevelRemind remind) {
            // The index is taken before anything else changes and is used by reminds.remove at the
            // end. indexOf matches with equals.
            int ranking = reminds.indexOf(remind);
            Context activity = getActivity();
            int id = remind.id;
            JSONArray storedReminds = RemindStore.loadRemindList(activity);
            JSONArray keptReminds = new JSONArray();
            // Every stored object whose id differs is copied unchanged. Each object with the
            // deleted id, including duplicates, has its alarm cancelled and is left out. Entries
            // that are not JSON objects are not copied either.
            for (int i = 0; i < storedReminds.length(); i++) {
                JSONObject object = storedReminds.optJSONObject(i);
                if (object != null) {
                    LevelRemind storedRemind = new LevelRemind(activity, object);
                    if (storedRemind.id != id) {
                        keptReminds.put(object);
                        continue;
                    }
                    int storedId = storedRemind.id;
                    AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
                    // Cancelling matches the scheduled PendingIntent by request code and by the
                    // intent's action and AlarmReceiver target. The extras play no part in that
                    // match.
                    Intent intent = new Intent(activity, AlarmReceiver.class);
                    intent.setAction("RemindAlarm");
                    intent.putExtra("LevelRemindTitle", "\u7626\u6210\u4e00\u9053\u95ea\u7535");
                    intent.putExtra("LevelRemindContent",
                            "\u65f6\u95f4\u5230\u5566\uff01\u7ee7\u7eed\u95ef\u5173\u5427 \u2192_\u2192");
                    alarmManager.cancel(PendingIntent.getBroadcast(activity.getApplicationContext(), storedId, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT));
                }
            }
            // The list is written once after the loop, so the stored data drops the id before the
            // in-memory row is removed.
            RemindStore.saveRemindList(activity, keptReminds);
            reminds.remove(ranking);
            refreshList();
        }
    }
}
