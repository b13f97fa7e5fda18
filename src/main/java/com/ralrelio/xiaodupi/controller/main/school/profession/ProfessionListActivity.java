/*
 * Shows the user's professions as a swipeable carousel of cards and handles the start, serve and
 * reward actions on them. onCreate fills professionDetails from an intent extra or a server
 * request, then setupViewPager builds a pager whose adapter repeats the list many times and starts
 * in the middle. Each page is a finished card or a doing card, chosen by the entry's isFinish
 * flag, and both report back through listener interfaces this activity implements. showCardAt
 * keeps the visible fragment in currentFragment, which the serve flow later updates in place.
 * dispatchAction shares actionType, pendingDetail, selectedDetail and serveParams between the
 * first serve request and a retry after the user picks a profession to give up.
 */
package com.ralrelio.xiaodupi.controller.main.school.profession;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.controller.main.school.profession.view.ProfessionDoingCardFragment;
import com.ralrelio.xiaodupi.controller.main.school.profession.view.ProfessionFinishCardFragment;
import com.ralrelio.xiaodupi.controller.main.school.profession.view.ServeProfessionDialog;
import com.ralrelio.xiaodupi.controller.main.school.reward.RewardActivity;
import com.ralrelio.xiaodupi.model.event.mine.ProfessionChangeEvent;
import com.ralrelio.xiaodupi.model.profession.Profession;
import com.ralrelio.xiaodupi.model.profession.ProfessionDetail;
import com.ralrelio.xiaodupi.model.profession.ProfessionInfo;
import com.ralrelio.xiaodupi.view.dialog.BaseTipsDialog;
import com.ralrelio.xiaodupi.view.widget.DPViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.R;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BackActivity;
import unnamed.BaseFragment;
import unnamed.DepthPageTransformer;
import unnamed.DurationFormatter;
import de.greenrobot.event.EventBus;
import unnamed.RequestManager;
import unnamed.ScreenUtils;

public class ProfessionListActivity extends BackActivity
    implements ViewPager.OnPageChangeListener, ProfessionDoingCardFragment.OnProfessionChooseListener, ProfessionFinishCardFragment.OnTakeProfessionListener {

    @BindView(R.id.content_view_pager)
    DPViewPager contentViewPager;

    /**
     * 其他任职
     */
    public ArrayList<ProfessionDetail> serveList = new ArrayList<>();

    /**
     * Action code from the last card callback: 1 opens the reward page, 2 requests serving, and
     * other values do nothing in dispatchAction. It stays set between a failed serve and its
     * retry.
     */
    private int actionType;

    private ProfessionPagerAdapter pagerAdapter;

    /**
     * 正在显示的fragment
     */
    private Fragment currentFragment;

    /**
     * Position reported by the card that last asked for an action. It is also passed to the first
     * showCardAt call, where it is still 0 unless a card has already called back.
     */
    private int currentPosition;
    /**
     * 待任职的职业
     */
    private ProfessionDetail pendingDetail;

    /**
     * 在任职对话框中选中的职业
     */
    private ProfessionDetail selectedDetail;

    /**
     * 职业列表
     */
    ArrayList<ProfessionDetail> professionDetails = new ArrayList<>();

    /**
     * Id of the profession to show first, taken from the intent. While it is non-null it picks the
     * start page and makes a finished card play its finish animation instead of swinging.
     */
    private String professionId;

    /**
     * Body of the serve request: channel_id is the profession to serve and, on a retry, sub_id is
     * the one chosen to give up.
     */
    private HashMap<String, String> serveParams = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_profession_list);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        professionId = getIntent().getStringExtra("profession_id");
        // A prebuilt list in this extra skips the server request entirely.
        ArrayList<ProfessionDetail> strongProfessionInfos = (ArrayList<ProfessionDetail>) getIntent().getSerializableExtra("intent_profession_detail");
        if (strongProfessionInfos == null) {
            HashMap<String, String> params = new HashMap<>();
            String url = "xdpMission/getUserOwnOccupation";
            postHTTPData(url, params, JSONObject.class, true, true, new RequestManager.DataCallback() {
                @Override
                public void onData(Object data) {
                    if (data instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) data;
                        // Server order is kept in the list: new professions first, then the one in
                        // progress, then finished ones, so page labels follow this order.
                        JSONArray newJsonArray = jsonObject.optJSONArray("new");
                        if (newJsonArray != null && newJsonArray.length() > 0) {
                            for (int i = 0; i < newJsonArray.length(); i++) {
                                JSONObject object = newJsonArray.optJSONObject(i);
                                // New entries wrap only a ProfessionInfo and are flagged isNew;
                                // they are not isFinish, so they get a doing card.
                                ProfessionInfo professionInfoDetail = new ProfessionInfo(ProfessionListActivity.this, object);
                                ProfessionDetail professionDetail = new ProfessionDetail();
                                professionDetail.professionInfo = professionInfoDetail;
                                professionDetail.isNew = true;
                                professionDetails.add(professionDetail);
                            }
                        }
                        JSONObject doingJsonObject = jsonObject.optJSONObject("doing");
                        if (doingJsonObject != null) {
                            ProfessionDetail professionDoingDetail = new ProfessionDetail(ProfessionListActivity.this, doingJsonObject);
                            professionDoingDetail.isDoing = true;
                            professionDetails.add(professionDoingDetail);
                        }
                        JSONObject listJsonObject = jsonObject.optJSONObject("list");
                        if (listJsonObject != null) {
                            JSONArray resultJsonArray = listJsonObject.optJSONArray("result");
                            if (resultJsonArray != null && resultJsonArray.length() > 0) {
                                for (int i = 0; i < resultJsonArray.length(); i++) {
                                    JSONObject object = resultJsonArray.optJSONObject(i);
                                    ProfessionDetail professionFinishDetail = new ProfessionDetail(ProfessionListActivity.this, object);
                                    // Only these entries are isFinish, so only they get a finished
                                    // card in getItem.
                                    professionFinishDetail.isFinish = true;
                                    professionDetails.add(professionFinishDetail);
                                }
                            }
                        }
                        // Called only after the list is filled; the adapter divides by the list
                        // size, so an empty response shows no cards.
                        setupViewPager();
                    }
                }
            });
        } else {
            professionDetails.addAll(strongProfessionInfos);
            setupViewPager();
        }
    }

    /**
     * 设置vp的移动效果
     */
    public final void setupViewPager() {
        contentViewPager.setOffscreenPageLimit(DepthPageTransformer.OFFSCREEN_PAGE_LIMIT);
        // The transformer offset is 3% of screen width cast to int: on a 1080 px wide screen that
        // is 32 px.
        DepthPageTransformer pageTransformer = new DepthPageTransformer((int) (ScreenUtils.getScreenWidth() * 0.03f));
        contentViewPager.setPageTransformer(true, pageTransformer);
        pagerAdapter = new ProfessionPagerAdapter(this.getSupportFragmentManager());
        contentViewPager.setAdapter(pagerAdapter);
        // The adapter reports size*100 pages, so starting at size*50 sits in the middle and leaves
        // room to swipe both ways. With 4 professions the count is 400 and the start is 200; if
        // professionId matches index 2 the start becomes 202, and 202 % 4 = 2 shows that card.
        int pageIndex = professionDetails.size() * 50;
        if (professionId != null) {
            for (int i = 0; i < professionDetails.size(); i++) {
                // Entries without an id are skipped so equals is never called on null; if no id
                // matches, the pager starts on the first profession.
                if (professionDetails.get(i).id != null) {
                    if (professionDetails.get(i).id.equals(professionId)) {
                        pageIndex += i;
                        break;
                    }
                }
            }
        }
        contentViewPager.setCurrentItem(pageIndex);
        contentViewPager.setOnPageChangeListener(this);
        // Waits for a layout pass so the pager has built its current page before showCardAt looks
        // it up; the listener removes itself, so this runs once per setupViewPager call.
        contentViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (!professionDetails.isEmpty()) {
                    showCardAt(true, currentPosition);
                }
            }
        });

    }

    public void startSwingAnimation(View view) {
        // Rotates up to 10 degrees counterclockwise about the view's bottom center; one reversed
        // repeat swings it out in 500 ms and back in another 500 ms.
        RotateAnimation ra = new RotateAnimation(0, -10, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
        ra.setDuration(500);
        ra.setRepeatCount(1);
        ra.setRepeatMode(Animation.REVERSE);
        view.setAnimation(ra);
        ra.start();
    }

    @Override
    public void onTakeProfession(int actionType, int position, ProfessionDetail professionDetail) {
        this.actionType = actionType;
        this.currentPosition = position;
        this.pendingDetail = professionDetail;
        dispatchAction();
    }

    /**
     * 分发动作
     */
    private void dispatchAction() {
        switch (actionType) {
            /**
             * 跳转到奖励页面
             */
            case 1:
                Intent intent = new Intent(this, RewardActivity.class);
                intent.putExtra("JumpRewardParameter", 3);
                startActivity(intent);
                break;
            /**
             * 请求任职
             */
            case 2:
                // channel_id is overwritten on each call; sub_id is added only by the replacement
                // dialog below before it calls dispatchAction again.
                serveParams.put("channel_id", pendingDetail.id);
                postHTTPData("xdpMission/serveUserOccupation", serveParams, null, true, true, new RequestManager.DataCallback() {
                    @Override
                    public void onData(Object data) {
                        JSONObject jsonObject = (JSONObject) data;
                        // An is_success of 1 means serving worked; any other value or a missing
                        // key takes the replacement path. Entries under serve are appended to
                        // serveList in both cases.
                        boolean isSuccess = jsonObject.optInt("is_success") == 1;
                        JSONArray serveJsonArray = jsonObject.optJSONArray("serve");
                        if (serveJsonArray != null && serveJsonArray.length() > 0) {
                            for (int i = 0; i < serveJsonArray.length(); i++) {
                                JSONObject serveJsonObject = serveJsonArray.optJSONObject(i);
                                ProfessionDetail serveDetail = new ProfessionDetail(ProfessionListActivity.this, serveJsonObject);
                                serveList.add(serveDetail);
                            }
                        }
                        //任职成功
                        if (isSuccess) {
                            BaseTipsDialog baseTipsDialog = new BaseTipsDialog(ProfessionListActivity.this, R.style.DialogTheme);
                            baseTipsDialog.show();
                            // The message is built from pendingDetail's name, its salary cycle
                            // formatted by DurationFormatter and its salary amount.
                            baseTipsDialog.setEmojiMessage(R.drawable.dialog_emoji_serve, "成功任职" + pendingDetail.professionInfo.professionName + "\n每" + DurationFormatter.formatDuration(pendingDetail.professionInfo.salaryCycle) + "可以领取" + pendingDetail.professionInfo.salary + "肚皮糖");
                            baseTipsDialog.setButtons(1, null, "知道了");
                            baseTipsDialog.listener = new BaseTipsDialog.ButtonClickListener() {
                                @Override
                                public void onButtonClick(String tag) {
                                    // Only the button tagged rightButton updates the cards, and
                                    // only when the visible fragment is a finished card.
                                    if (tag.equals("rightButton")) {
                                        if (currentFragment instanceof ProfessionFinishCardFragment) {
                                            ((ProfessionFinishCardFragment) currentFragment).playFinishAnimation();
                                            //更新各职业的任职状态
                                            for (ProfessionDetail professionDetail : professionDetails) {
                                                // The profession picked to give up loses its serving
                                                // flag and the newly served one gains it.
                                                // selectedDetail is null on a first-try success, so
                                                // then only the pending entry changes.
                                                if (selectedDetail != null) {
                                                    if (selectedDetail.id.equals(professionDetail.id)) {
                                                        professionDetail.isServe = false;
                                                        continue;
                                                    }
                                                }
                                                if (pendingDetail.id.equals(professionDetail.id)) {
                                                    professionDetail.isServe = true;
                                                }
                                            }
                                            //重新绑定数据源
                                            ((ProfessionFinishCardFragment) currentFragment).bindDetail((currentPosition + 1) + "/" + professionDetails.size(), pendingDetail);
                                        }
                                    }
                                }
                            };
                            // Posted as soon as the server reports success, before the user closes
                            // the dialog, so EventBus subscribers can refresh their profession
                            // data.
                            EventBus.getDefault().post(new ProfessionChangeEvent());
                        }
                        //任职未成功，从已任职的职业中选择一个
                        else {
                            ServeProfessionDialog dialog = new ServeProfessionDialog(ProfessionListActivity.this, R.style.DialogTheme);
                            dialog.show();
                            // The dialog gets the list before it is cleared; setProfessions
                            // builds its tiles at once, so clearing afterwards is safe.
                            dialog.setProfessions(serveList);
                            serveList.clear();
                            dialog.listener = new ServeProfessionDialog.ServeProfessionListener() {
                                @Override
                                public void onProfessionServed(ProfessionDetail professionDetail) {
                                    // Retries with actionType still 2 from the first call:
                                    // channel_id stays in serveParams and sub_id names the
                                    // profession to replace. serveParams is cleared after
                                    // dispatchAction returns, so a later serve starts without
                                    // either key.
                                    serveParams.put("sub_id", professionDetail.id);
                                    selectedDetail = professionDetail;
                                    dispatchAction();
                                    serveParams.clear();
                                }
                            };
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onChoose(ProfessionInfo professionInfoDetail) {
        final String url = "xdpMission/startOccupation";
        Map params = new HashMap();
        params.put("channel_id", professionInfoDetail.id);
        postHTTPData(url, params, null, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object data) {
                if (data instanceof JSONObject) {
                    JSONObject object = (JSONObject) data;
                    Profession profession = new Profession(ProfessionListActivity.this, object);
                    Intent intent = new Intent(ProfessionListActivity.this, ProfessionActivity.class);
                    intent.putExtra("intent_profession", profession);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Swiping shows cards without the swing; only the call made after layout can swing.
        showCardAt(false, i);
    }

    /**
     * Hides the header and background images of the previous card, then fetches the fragment for
     * the pager's current item and shows its images. The fragment comes from getCurrentItem, while
     * index is used only to read a finished card's serving flag, reduced modulo the list size.
     */
    private void showCardAt(boolean needStartedAnim, int index) {
        if (currentFragment != null) {
            if (currentFragment instanceof ProfessionFinishCardFragment) {
                ((ProfessionFinishCardFragment) currentFragment).imgBgCording.setVisibility(View.INVISIBLE);
                ((ProfessionFinishCardFragment) currentFragment).imgHeader.setVisibility(View.INVISIBLE);
            } else if (currentFragment instanceof ProfessionDoingCardFragment) {
                ((ProfessionDoingCardFragment) currentFragment).imgBgCording.setVisibility(View.INVISIBLE);
                ((ProfessionDoingCardFragment) currentFragment).imgHeader.setVisibility(View.INVISIBLE);
            }
            currentFragment = null;
        }
        // On a FragmentPagerAdapter, instantiateItem returns the fragment already added for that
        // position, so this reaches the visible card.
        currentFragment = (Fragment) pagerAdapter.instantiateItem(contentViewPager, contentViewPager.getCurrentItem());
        if (currentFragment instanceof ProfessionFinishCardFragment) {
            ((ProfessionFinishCardFragment) currentFragment).imgBgCording.setVisibility(View.VISIBLE);
            ((ProfessionFinishCardFragment) currentFragment).imgHeader.setVisibility(View.VISIBLE);
            // When a start id was given, the finished card plays its finish animation and does not
            // swing or refresh its take button.
            if (needStartedAnim && professionId == null) {
                startSwingAnimation(((ProfessionFinishCardFragment) currentFragment).rootView);
            }
            if (professionId != null) {
                ((ProfessionFinishCardFragment) currentFragment).playFinishAnimation();
            }
            if (professionId == null) {
                ((ProfessionFinishCardFragment) currentFragment).updateTakeButton(professionDetails.get(index % professionDetails.size()).isServe);
            }
            // Cleared only in this branch, so if the first card shown is a doing card, the
            // start-id behavior carries over to the first finished card.
            professionId = null;
        } else if (currentFragment instanceof ProfessionDoingCardFragment) {
            ((ProfessionDoingCardFragment) currentFragment).imgBgCording.setVisibility(View.VISIBLE);
            ((ProfessionDoingCardFragment) currentFragment).imgHeader.setVisibility(View.VISIBLE);
            if (needStartedAnim) {
                startSwingAnimation(((ProfessionDoingCardFragment) currentFragment).rootView);
            }
        }
    }

    /**
     * Maps each of the virtual pages to a real entry by modulo, so the same profession appears
     * every size pages.
     */
    final class ProfessionPagerAdapter extends FragmentPagerAdapter {

        public ProfessionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            BaseFragment baseFragment = null;
            // Modulo turns the virtual page into a list index, and the label is 1-based: page 203
            // in a 4-item list gives index 3 and label 4/4.
            i = i % professionDetails.size();
            String pageString = (i + 1) + "/" + professionDetails.size();
            // Finished entries get a card that reports take actions. All others, new and
            // in-progress, get a card that reports choose actions, and both are wired to this
            // activity.
            if (professionDetails.get(i).isFinish) {
                ProfessionFinishCardFragment professionFinishCardFragment = ProfessionFinishCardFragment.newInstance(pageString, professionDetails.get(i));
                professionFinishCardFragment.listener = ProfessionListActivity.this;
                baseFragment = professionFinishCardFragment;
            } else {
                ProfessionDoingCardFragment professionDoingCardFragment = ProfessionDoingCardFragment.newInstance(pageString, professionDetails.get(i));
                professionDoingCardFragment.chooseListener = ProfessionListActivity.this;
                baseFragment = professionDoingCardFragment;
            }
            return baseFragment;
        }

        @Override
        public int getCount() {
            // Holds 100 copies of the list; setupViewPager starts on the middle copy.
            return professionDetails.size() * 100;
        }
    }
}
