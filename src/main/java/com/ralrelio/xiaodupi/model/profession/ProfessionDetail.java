/*
 * Parses one profession entry: its ProfessionInfo, its ids and the stage_line task list, which it
 * folds into progress groups. Every line is kept in professionLines. Lines are grouped up to and
 * including each stage line, and each group becomes one ProfessionProgress, with task totals
 * counted alongside. finishCount and lineCount are scratch counters for the group being built.
 */
package com.ralrelio.xiaodupi.model.profession;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfessionDetail extends IModel implements Serializable {
    public String id;
    public ProfessionInfo professionInfo;
    public boolean isNew = false;
    public boolean isDoing = false;
    public ArrayList<ProfessionLine> professionLines = new ArrayList<ProfessionLine>();
    public ArrayList<ProfessionProgress> progressLists = new ArrayList<>();
    public boolean isServe;         //是否是职务
    public String occupationDetailId;
    private int finishCount = 0;
    private int lineCount = 0;
    public int totalTaskCount;
    public int finishTaskCount;
    public boolean isFinish = false;

    /**
     * Empty entry used for new professions and for a missing occ_detail; its lists are empty and
     * professionInfo is null.
     */
    public ProfessionDetail(){

    }

    public ProfessionDetail(Context context, JSONObject jsonObject){
        super(context,jsonObject);
        // A missing or null occ_info gives an empty ProfessionInfo; a value that is not an object
        // leaves it null.
        if (jsonObject.isNull("occ_info")){
            professionInfo = new ProfessionInfo();
        }
        else {
            JSONObject professionDetailJson = jsonObject.optJSONObject("occ_info");
            if (professionDetailJson != null){
                professionInfo = new ProfessionInfo(context,professionDetailJson);
            }
        }

        id = jsonObject.optString("id");
        isServe = jsonObject.optInt("is_serve") == 1;
        occupationDetailId = jsonObject.optString("occupation_detail_id");

        //职责任务列表
        JSONArray occDetailJsonArray = jsonObject.optJSONArray("stage_line");
        if (occDetailJsonArray!=null && occDetailJsonArray.length() > 0){
            for (int i = 0;i<occDetailJsonArray.length();i++){
                try {
                    JSONObject occDetailJson = occDetailJsonArray.getJSONObject(i);
                    ProfessionLine professionLine = new ProfessionLine(context,occDetailJson);
                    professionLines.add(professionLine);
                    if (professionLine.isFinish){
                        finishCount++;
                    }
                    lineCount++;
                    // A group closes at a stage line or at the last entry, so the test reduces to
                    // isStage || i == last. With lines [done, done+stage, open, open], the first
                    // group has total 2, current 2 and a finished dot. The second group closes at
                    // index 3 with total 2, current 0 and an open dot. This gives totalTaskCount 2
                    // and finishTaskCount 1.
                    if (professionLine.isStage || !professionLine.isStage && i == occDetailJsonArray.length() -1){
                        ProfessionProgress professionProgress = new ProfessionProgress();
                        professionProgress.totalProgress = lineCount;
                        professionProgress.currentProgress = finishCount;
                        professionProgress.dotIsFinish = professionLine.isFinish;
                        if (professionProgress.dotIsFinish){
                            finishTaskCount++;
                        }
                        totalTaskCount++;
                        // The counters reset so the next group counts only its own lines.
                        finishCount = 0;
                        lineCount = 0;
                        progressLists.add(professionProgress);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

}
