/*
 * Parses a profession screen reply into one model: the list of professions, the current profession
 * detail, the pending task and the rewards of a finished task. The main constructor fills
 * professionDetails from occ_list in a fixed order: new, then doing, then finished. It then builds
 * professionDetail and professionTaskInfo, and reads gold, exp, hp, level and award data. Clothes
 * awards are also written to ClothesCache as they are parsed. The second constructor fills only
 * the reward fields, taking them from a CommonAward.
 */
package com.ralrelio.xiaodupi.model.profession;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.level.LevelExp;
import com.ralrelio.component.base.model.mission.MissionExp;
import com.ralrelio.xiaodupi.model.mine.Clothes;
import com.ralrelio.xiaodupi.model.mission.Award;
import com.ralrelio.xiaodupi.model.mission.CommonAward;
import com.ralrelio.xiaodupi.model.sign.SignPropAward;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ClothesCache;

public class Profession extends IModel implements Serializable {

    /**
     * parse maps occ_type strings to values; any unrecognised string yields NONE.
     */
    public enum ShowType {
        LIST,
        TASK,
        FINISH,
        NONE;

        public static ShowType parse(String str) {
            ShowType type = NONE;
            switch (str) {
                case "list":
                    type = LIST;
                    break;
                case "task":
                    type = TASK;
                    break;
                case "finish":
                    type = FINISH;
                    break;
            }
            return type;
        }
    }

    public ShowType showType;
    public ProfessionDetail professionDetail;         //职责详情

    /**
     * Entries from occ_list.new come first with isNew set, then the single doing entry with
     * isDoing, then finished ones with isFinish; each entry gets exactly one of these flags.
     */
    public ArrayList<ProfessionDetail> professionDetails = new ArrayList<ProfessionDetail>();
    public boolean isTodayFinish;

    public ProfessionTaskInfo professionTaskInfo;

    //任务完成
    public int gold = 0;
    public boolean gameGoldFinish = false;
    public int costGold;
    public MissionExp missionExp;
    public int exp = 0;
    public boolean gameExpFinish = false;
    public int hp = 0;
    public ArrayList<LevelExp> levelExps = new ArrayList<LevelExp>();
    public List<Award> awards = new ArrayList<>();
    public List<Award> consumableAwards = new ArrayList<>();

    public Profession(Context context, JSONObject jsonObject) {
        super(context,jsonObject);
        JSONObject occList = jsonObject.optJSONObject("occ_list");
        if (occList != null){
            JSONArray occNew = occList.optJSONArray("new");
            // New entries carry only a ProfessionInfo, wrapped in an empty ProfessionDetail with
            // no stage lines or progress.
            if (occNew != null && occNew.length()>0){
                for (int i = 0;i < occNew.length();i++){
                    JSONObject occListJsonObject = occNew.optJSONObject(i);
                    ProfessionInfo professionInfo = new ProfessionInfo(context,occListJsonObject);
                    ProfessionDetail professionDetail = new ProfessionDetail();
                    professionDetail.professionInfo = professionInfo;
                    professionDetail.isNew = true;
                    professionDetails.add(professionDetail);
                }
            }

            //正在进行
            JSONObject occ_doing = occList.optJSONObject("doing");
            // At most one in-progress entry is read, as a single object.
            if (occ_doing != null){
                ProfessionDetail professionDetail = new ProfessionDetail(context,occ_doing);
                professionDetail.isDoing = true;
                professionDetails.add(professionDetail);
            }

            //已结束
            JSONObject occ_list = occList.optJSONObject("list");
            if (occ_list != null){
                JSONArray occListJson = occ_list.optJSONArray("result");
                if (occListJson != null && occListJson.length() > 0){
                    for (int i = 0;i<occListJson.length();i++){
                        JSONObject occ_list_jsonObject = occListJson.optJSONObject(i);
                        ProfessionDetail professionDetail = new ProfessionDetail(context,occ_list_jsonObject);
                        professionDetail.isFinish = true;
                        professionDetails.add(professionDetail);
                    }
                }
            }
        }
        // isNull is true both for a missing key and for an explicit JSON null, and either gives an
        // empty ProfessionDetail. A present value that is not an object leaves professionDetail
        // null.
        if (jsonObject.isNull("occ_detail")){
            professionDetail = new ProfessionDetail();
        }
        else {
            JSONObject detail = jsonObject.optJSONObject("occ_detail");
            if (detail != null){
                professionDetail = new ProfessionDetail(context,detail);
            }
        }

        // professionTaskInfo stays null when task_info is absent.
        JSONObject task_info = jsonObject.optJSONObject("task_info");
        if (task_info != null){
            professionTaskInfo = new ProfessionTaskInfo(context,task_info);
        }
        showType = ShowType.parse(jsonObject.optString("occ_type"));
        // Integer flags count as true only when they equal 1.
        isTodayFinish = jsonObject.optInt("is_today_finish") == 1;
        gold = jsonObject.optInt("gold");
        gameGoldFinish = jsonObject.optInt("is_game_gold_finish") == 1;
        exp = jsonObject.optInt("add_exp");
        gameExpFinish = jsonObject.optInt("is_game_exp_finish")==1;
        // new_hp is used when it is non-zero, otherwise hp: new_hp 0 with hp 80 gives 80, and
        // new_hp 95 gives 95. A sent new_hp of 0 cannot be told apart from a missing key, so it
        // also falls back to hp.
        if (jsonObject.optInt("new_hp")!=0){
            hp = jsonObject.optInt("new_hp");
        }
        else {
            hp = jsonObject.optInt("hp");
        }
        costGold = jsonObject.optInt("cost_gold");
        if (!jsonObject.isNull("exp")){
            JSONObject exp = jsonObject.optJSONObject("exp");
            missionExp = new MissionExp(context,exp);
        }
        // Each exp_info entry becomes one LevelExp, kept in server order.
        JSONArray expInfos = jsonObject.optJSONArray("exp_info");
        if (expInfos != null && expInfos.length() > 0){
            for (int i = 0;i<expInfos.length();i++){
                JSONObject expInfoJson = expInfos.optJSONObject(i);
                LevelExp levelExp = new LevelExp(context,expInfoJson);
                levelExps.add(levelExp);
            }
        }
        // Each award entry is first tried as clothes: it is parsed with Clothes, saved into
        // ClothesCache by gender and show type, and shown with the clothes image and name.
        if (!jsonObject.isNull("award")){
            JSONArray awardsList = jsonObject.optJSONArray("award");
            for (int s = 0;s<awardsList.length();s++){
                JSONObject awardsJson = awardsList.optJSONObject(s);
                // Any exception in the clothes path, whether it comes from parsing or from saving,
                // sends that entry to the generic Award parser, so the entry is still added to
                // awards.
                try {
                    //这里使用服装模型中的方法来添加衣服
                    Clothes clothes = new Clothes(awardsJson);
                    ClothesCache.saveClothes(awardsJson,clothes.gender,clothes.showType,context);
                    Award award = new Award(clothes.image,clothes.showName);
                    awards.add(award);
                } catch (Exception e) {
                    Award award = new Award(context,awardsJson);
                    awards.add(award);
                }
            }
        }
        // Consumable rewards go to their own list. Each one becomes an Award with the image, name
        // and count taken from a SignPropAward.
        JSONArray consumableAward = jsonObject.optJSONArray("item_consumable");
        if (consumableAward != null && consumableAward.length() > 0){
            for (int c = 0; c < consumableAward.length(); c++) {
                JSONObject jsonAward = consumableAward.optJSONObject(c);
                SignPropAward signPropAward = new SignPropAward(context,jsonAward);
                Award award = new Award(signPropAward.image,signPropAward.name,signPropAward.num);
                consumableAwards.add(award);
            }
        }
    }

    /**
     * Copies only reward fields, adding clothes awards before consumable ones. professionDetails
     * stays empty, while professionDetail, professionTaskInfo and showType stay null.
     */
    public Profession(CommonAward commonAward){
        gameExpFinish = commonAward.gameExpFinish;
        gameGoldFinish = commonAward.gameGoldFinish;
        awards.addAll(commonAward.clothesAwards);
        awards.addAll(commonAward.consumableAwards);
        exp = commonAward.exp;
        hp = commonAward.hp;
        gold = commonAward.gold;
        missionExp = commonAward.missionExp;
        // levelExps is assigned, not copied, so this object and the CommonAward share one list,
        // and a change through either shows in both.
        levelExps = commonAward.levelExps;
    }

}
