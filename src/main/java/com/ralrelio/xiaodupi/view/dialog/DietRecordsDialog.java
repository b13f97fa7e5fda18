/*
 * Dialog that lists the foods of a LevelDetail passed in the arguments, lets the user tick foods
 * and set a slider, then hands a JSON record to a SubmitListener. onCreate must read the detail
 * before onCreateView attaches the adapter, whose count depends on it. Ticking a food adds a copy
 * to selectedFoods under its name and updates a running calorie total shown in the footer.
 * Submitting writes the slider value as "rate" and the chosen foods as "calorie", then closes.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.model.level.detail.LevelCalorie;
import com.ralrelio.xiaodupi.model.level.detail.LevelDetail;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ImageSizeUtil;
import unnamed.BaseHttpDialog;

public class DietRecordsDialog extends BaseHttpDialog {

    @BindView(R.id.foods_list)
    ListView foodsListView;
    private LevelDetail detail;
    private JSONObject record = new JSONObject();
    private SeekBar seekBar;
    private TextView calorieText;
    private int progressStep;
    /**
     * Keyed by food name, so two list entries with the same name share one selection.
     */
    private Map<String, LevelCalorie> selectedFoods = new HashMap<>();
    /**
     * Running sum of the calories of ticked foods, adjusted on each checkbox change rather than
     * recomputed.
     */
    private int totalCalorie;

    public SubmitListener submitListener;

    @OnClick(R.id.close_btn)
    void closeClicked() {
        dismiss();
    }

    @OnClick(R.id.submit_btn)
    void dietRecordSubmit() {
        JSONArray calories = new JSONArray();
        try {
            // The rate is stored as a string, for example "42" for progress 42.
            record.put("rate", String.valueOf(this.seekBar.getProgress()));
            if (selectedFoods != null) {
                for (String key : selectedFoods.keySet()) {
                    calories.put(selectedFoods.get(key).toJson());
                }
                record.put("calorie", calories);
            }

            if (submitListener != null) {
                // Integer division sets the split: with a maximum of 100, progress 50 reports true
                // and 51 reports false; with a maximum of 5, the cut-off is 2.
                if (this.seekBar.getProgress() <= this.seekBar.getMax() / 2) {
                    submitListener.onSubmit(record, true);
                } else {
                    submitListener.onSubmit(record, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // foodsListView must already be bound when super returns, since it is used straight after.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        LayoutInflater footerInflater = LayoutInflater.from(getActivity());
        View footer = footerInflater.inflate(R.layout.level_diet_records_list_footer, null);
        seekBar = (SeekBar) footer.findViewById(R.id.seek_bar);
        calorieText = (TextView) footer.findViewById(R.id.calorie_text);
        LayoutInflater headerInflater = LayoutInflater.from(getActivity());
        View header = headerInflater.inflate(R.layout.level_diet_records_list_header, null);
        // Header and footer are added as non-selectable, and both are added before setAdapter,
        // which older platform versions require.
        foodsListView.addHeaderView(header, null, false);
        foodsListView.addFooterView(footer, null, false);
        foodsListView.setAdapter(new FoodAdapter());

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int lastProgress;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                this.lastProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 松手后对齐到最近的刻度
                if (progressStep == 0) {
                    // With progressStep at zero, the slider keeps whatever value the user released
                    // it at.
                    return;
                }
                int step = seekBar.getMax() / progressStep;
                // Rounds to the nearest multiple of step: with a maximum of 100 and progressStep
                // 4, step is 25, so a release at 60 gives (60 + 12) / 25 = 2 and snaps to 50,
                // while 63 gives 3 and snaps to 75.
                seekBar.setProgress(step * ((lastProgress + step / 2) / step));
            }
        });
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detail = getArguments().getParcelable("LevelDietRecord");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.level_diet_records;
    }

    class FoodAdapter extends BaseAdapter {
        protected LayoutInflater inflater;

        {
            // Runs when the adapter is built inside onCreateView, while the dialog is attached to
            // its activity.
            inflater = getActivity().getLayoutInflater();
        }

        private FoodAdapter() {
        }

        @Override
        public int getCount() {
            return detail.foodList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup parent) {
            FoodViewHolder holder;
            // The first row is always inflated fresh with its own background and never tagged, so
            // the tag check below keeps it from being reused for other positions.
            if (i == 0) {
                convertView = inflater.inflate(R.layout.list_item_diet_records_food, null);
                holder = new FoodViewHolder();
                holder.nameText = (TextView) convertView.findViewById(R.id.food_name);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_btn);
                convertView.setBackgroundResource(R.drawable.level_diet_records_list_first_item_bg);
            } else if (convertView == null || convertView.getTag() == null) {
                convertView = inflater.inflate(R.layout.list_item_diet_records_food, null);
                holder = new FoodViewHolder();
                holder.nameText = (TextView) convertView.findViewById(R.id.food_name);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_btn);
                convertView.setBackgroundResource(R.drawable.level_diet_records_list_item_bg);
                convertView.setTag(holder);
            } else {
                holder = (FoodViewHolder) convertView.getTag();
            }
            // Positions exclude the header, so this is the last food row, whose divider is hidden.
            if (i == detail.foodList.size() - 1) {
                convertView.findViewById(R.id.divider_line).setVisibility(View.INVISIBLE);
            }
            final LevelCalorie food = detail.foodList.get(i);
            String foodName = food.name;
            String quantity = ImageSizeUtil.formatNumber(food.quantity, 1);
            String unit = food.unit;
            // Name, formatted quantity and unit are joined without separators.
            holder.nameText.setText(foodName + quantity + unit);
            // The old listener is removed first, so restoring a recycled row's checked state does
            // not fire it and change the total.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(selectedFoods.containsKey(food.name));
            holder.checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // A food of 120 calories raises the total by 120 when ticked and lowers it
                        // by 120 when unticked.
                        totalCalorie += food.calorie;
                        calorieText.setText(totalCalorie + "");
                        // A copy is stored, so submitted entries are separate objects from those
                        // in detail.foodList.
                        LevelCalorie selectedFood = new LevelCalorie();
                        selectedFood.name = food.name;
                        selectedFood.quantity = food.quantity;
                        selectedFood.unit = food.unit;
                        selectedFood.calorie = food.calorie;
                        selectedFoods.put(food.name, selectedFood);
                    } else if (!isChecked) {
                        totalCalorie -= food.calorie;
                        calorieText.setText(totalCalorie + "");
                        selectedFoods.remove(food.name);
                    }
                }
            });
            return convertView;
        }
    }

    static class FoodViewHolder {
        TextView nameText;
        CheckBox checkBox;
    }

    public interface SubmitListener {
        /**
         * isLight is true when the slider sits at or below half its maximum.
         */
        void onSubmit(JSONObject diet, boolean isLight);
    }
}
