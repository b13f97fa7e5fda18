/*
 * Shows a coin mall screen: on creation it posts one request, turns the reply into rotating
 * highlighted marquee lines and a mixed list of order and product entries, then shows that list in
 * a pager that loops by repeating it. The shared fields items, myCoin, isOpen, marqueeTexts and
 * marqueeIndex are filled inside the reply callback and read afterwards by the pager adapter, the
 * marquee handler, the click handler and the EventBus handlers. Registration with EventBus in
 * onCreate is paired with unregistration in onDestroy.
 */
package com.ralrelio.xiaodupi.controller.main.school.XdpCoin;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import unnamed.RequestManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.activity.BaseActivity;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.event.XdpCoinProductNewEvent;
import com.ralrelio.xiaodupi.model.event.XdpCoinProductUpdateEvent;
import com.ralrelio.xiaodupi.model.event.XdpCoinUpdateEvent;
import com.ralrelio.xiaodupi.model.xdpcoin.XdpCoinOrderInfo;
import com.ralrelio.xiaodupi.model.xdpcoin.XdpCoinProductInfo;
import com.ralrelio.xiaodupi.view.widget.DPViewPager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BadgeManager;
import de.greenrobot.event.EventBus;

import unnamed.JsonConverter;
import unnamed.OffsetPageTransformer;
import unnamed.PreferenceUtils;
import unnamed.R;
import unnamed.ScreenUtils;

public class XdpCoinMallActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ScaleButton backBtn;
    @BindView(R.id.coin_count_tv)
    XDPTextView coinCountTV;
    @BindView(R.id.reduce_price_show_tv)
    XDPTextView reducePriceShowTV;
    @BindView(R.id.content_view_pager)
    DPViewPager contentViewPager;

    /**
     * Set from the reply's is_open flag; when false the coin counter shows a fixed label instead
     * of the balance, and coin update events are ignored.
     */
    boolean isOpen;
    /**
     * Balance string from the reply; handed to each page fragment and to the coin detail screen,
     * and null until the reply arrives.
     */
    String myCoin;

    /**
     * Replaced in onCreate by the intent extra, which is null when the extra is absent;
     * equals(null) is then false, so no entry is moved to the front.
     */
    String targetProductId = "";


    /**
     * Pager data holding XdpCoinOrderInfo and XdpCoinProductInfo objects mixed together, so every
     * reader checks the type with instanceof.
     */
    ArrayList<Object> items = new ArrayList<>();
    ArrayList<XdpCoinOrderInfo> orderInfoList = new ArrayList<>();
    ArrayList<XdpCoinProductInfo> productInfoList = new ArrayList<>();
    ArrayList<SpannableStringBuilder> marqueeTexts = new ArrayList<>();
    /**
     * Index into marqueeTexts of the line now shown; the handler wraps it back to 0.
     */
    int marqueeIndex = 0;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_xdpcoin_mall);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        targetProductId = getIntent().getStringExtra("XdpCoinProductID");



        final HashMap params = new HashMap<>();

        BadgeManager.getInstance();
        // Sends the bargain badge count as it stands before the reply callback resets it to zero.
        params.put("is_new_bargain", BadgeManager.getBadgeCount(BadgeManager.BadgeType.BARGAIN));

        postHTTPData("xdpCoin/getCoinItemListNew", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object object) {

                BadgeManager.getInstance();
                // Read before the badge is cleared a few lines down; reversing that order would
                // always give false and always put orders first.
                boolean isNewBargain = (BadgeManager.getBadgeCount(BadgeManager.BadgeType.BARGAIN) > 0);

                // Stores the current time in whole seconds, cast to int, under LastBargainTime.
                PreferenceUtils.put(XdpCoinMallActivity.this.getApplicationContext(), "LastBargainTime", (int) (System.currentTimeMillis() / 1000));
                BadgeManager.getInstance();
                BadgeManager.setBadgeCount(BadgeManager.BadgeType.BARGAIN, 0);

                // Any value other than 1 means closed.
                isOpen = IModel.optInt((JSONObject) object, "is_open") == 1;

                /** 处理提示　 */
                JSONObject marqueeInfo = IModel.optJSONObject((JSONObject) object, "texts");
                // Each element of data fills the shared text template once, so n elements give n
                // marquee lines.
                JSONArray marqueArray = IModel.optJSONArray(marqueeInfo, "data");
                String oriMarqueeText = IModel.optString(marqueeInfo, "text");

                if (marqueArray != null) {
                    for (int i = 0; i < marqueArray.length(); i++) {
                        // A fresh builder per element keeps the template's placeholders intact for
                        // the next element.
                        SpannableStringBuilder ssb = new SpannableStringBuilder(oriMarqueeText);

                        JSONObject marqueeObject = marqueArray.optJSONObject(i);
                        String userName = marqueeObject.optString("nickname");
                        String money = marqueeObject.optString("money");

                        if (ssb.toString().contains("[nickname]")) {
                            int start = ssb.toString().indexOf("[nickname]");
                            SpannableString ss = new SpannableString(userName);
                            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FE9D2D")), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // 10 is the length of "[nickname]", so exactly the placeholder is
                            // replaced, and only its first occurrence. Example: template
                            // "[nickname] saved [money]" with nickname "Amy" and money "5" becomes
                            // "Amy saved 5", with both values in orange.
                            ssb.replace(start, start + 10, ss);
                        }

                        if (ssb.toString().contains("[money]")) {
                            // The index is searched again here because the nickname swap shifts
                            // later positions; 7 below is the length of "[money]".
                            int start = ssb.toString().indexOf("[money]");
                            SpannableString ss = new SpannableString(money);
                            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FE9D2D")), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ssb.replace(start, start + 7, ss);
                        }

                        marqueeTexts.add(ssb);

                    }
                }

                myCoin = IModel.optString((JSONObject) object, "coin");
                Object needPlayProduct = null;

                JSONObject result = IModel.optJSONObject((JSONObject) object, "result");
                JSONArray itemList = IModel.optJSONArray(result, "item_list");
                if (itemList != null) {
                    for (int i = 0; i < itemList.length(); i++) {
                        XdpCoinOrderInfo model = JsonConverter.Holder.INSTANCE.fromJson(itemList.optJSONObject(i).toString(), XdpCoinOrderInfo.class);
                        // An entry with a non-empty order number is kept whole as an order;
                        // otherwise only its product info is kept. An entry whose product id
                        // equals the target is held apart from both lists, and if several match,
                        // the last one wins.
                        if (!TextUtils.isEmpty(model.getOrderNum())) {

                            if (model.getProductInfo().getId().equals(targetProductId)) {
                                needPlayProduct = model;
                            } else {
                                orderInfoList.add(model);
                            }

                        } else {

                            if (model.getProductInfo().getId().equals(targetProductId)) {
                                needPlayProduct = model.getProductInfo();
                            } else {
                                productInfoList.add(model.getProductInfo());
                            }
                        }
                    }
                }

                // With a new bargain, products come before orders; otherwise orders come first.
                if (isNewBargain) {
                    items.addAll(productInfoList);
                    items.addAll(orderInfoList);
                } else {
                    items.addAll(orderInfoList);
                    items.addAll(productInfoList);
                }

                if (needPlayProduct != null) {
                    // The target entry goes to index 0, which is the page the pager opens on.
                    items.add(0, needPlayProduct);
                }


                if (isOpen) {
                    coinCountTV.setText(myCoin);
                } else {
                    float textSizeMultiple = 0.75f;
                    if (ScreenUtils.getScreenWidth() < 700) {
                        textSizeMultiple = 0.65f;
                    }
                    // Size unit 0 is pixels, so the current pixel size is scaled down for the
                    // longer label: for example 40 px becomes 30 px, or 26 px when the screen is
                    // under 700 px wide.
                    coinCountTV.setTextSize(0, coinCountTV.getTextSize() * textSizeMultiple);
                    coinCountTV.setText("购买记录");
                }

                if (marqueeTexts.size() > 0) {
                    reducePriceShowTV.setText(marqueeTexts.get(marqueeIndex));
                    // The first line stays for 5 seconds; after that the handler takes over with
                    // its own 3 second rhythm.
                    marqueeHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            marqueeHandler.sendEmptyMessage(1);
                        }
                    }, 5000);
                }

                contentViewPager.setOffscreenPageLimit(OffsetPageTransformer.OFFSCREEN_LIMIT);
                // Page offset is 3% of the screen height.
                OffsetPageTransformer transformer = new OffsetPageTransformer((int) (ScreenUtils.getScreenHeight() * 0.03f));
                contentViewPager.setPageTransformer(true, transformer);
                ProductPagerAdapter adapter = new ProductPagerAdapter(getSupportFragmentManager());
                contentViewPager.setAdapter(adapter);

                int setCurrent = 0;
                if (items.size() == 1) {
                    setCurrent = 0;
                } else {
                    // Starting in the middle of the repeated range lets the user swipe both ways,
                    // and since size*50 is a multiple of size, the start page maps to items[0].
                    // Example: 4 items give 400 pages and start at page 200, which shows items[0].
                    // With one item there is one page and no looping; with no items the count and
                    // the start are both 0.
                    setCurrent = items.size() * 50;
                }

                contentViewPager.setCurrentItem(setCurrent);
            }
        });

    }

    @OnClick(R.id.back_btn)
    void clickBack() {
        onBackPressed();
    }

    @OnClick(R.id.coin_layout)
    void clickMyCoin() {
        // Passes the balance and the open flag so the next screen shows the same mode.
        Intent intent = new Intent(this, XDPCoinMineActivity.class);
        intent.putExtra("XdpCoinMyCoin", myCoin);
        intent.putExtra("XdpCoinMyCoinOpen", isOpen);
        startActivity(intent);
    }

    /**
     * Updates the shown balance only in open mode, since in closed mode the view holds the
     * purchase-record label.
     */
    public void onEvent(XdpCoinUpdateEvent model) {
        if (model != null) {
            if (isOpen) {
                coinCountTV.setText(model.getCoin());
            }
        }
    }

    /**
     * Replaces every order entry whose product id matches with the bare product info, turning it
     * into a product entry; product entries are left as they are.
     */
    public void onEvent(XdpCoinProductUpdateEvent model) {
        if (model.getProductInfo() != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof XdpCoinOrderInfo) {
                    if (((XdpCoinOrderInfo) items.get(i)).getProductInfo().getId().equals(model.getProductInfo().getId())) {
                        items.set(i, model.getProductInfo());
                    }
                }
            }
        }
    }

    /**
     * Clears the new flag on each matching entry, reading the id through the order's product info
     * for order entries and directly for product entries.
     */
    public void onEvent(XdpCoinProductNewEvent model) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof XdpCoinOrderInfo) {
                if (((XdpCoinOrderInfo) items.get(i)).getProductInfo().getId().equals(model.getProductId())) {
                    ((XdpCoinOrderInfo) items.get(i)).getProductInfo().setIsNew(0);
                }
            }
            if (items.get(i) instanceof XdpCoinProductInfo) {
                if (((XdpCoinProductInfo) items.get(i)).getId().equals(model.getProductId())) {
                    ((XdpCoinProductInfo) items.get(i)).setIsNew(0);
                }
            }
        }

    }

    /**
     * Bound to the looper of the thread that builds the activity. Each message advances
     * marqueeIndex with wraparound, for example from 2 back to 0 with three lines, then slides the
     * text up by 1.5 times its height over 300 ms.
     */
    Handler marqueeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            marqueeIndex++;
            if (marqueeIndex >= marqueeTexts.size()) {
                marqueeIndex = 0;
            }

            TranslateAnimation translateAnimation = new TranslateAnimation(0f, 0f, 0f, -reducePriceShowTV.getHeight() * 1.5f);
            translateAnimation.setDuration(300);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The new line is set when the slide ends, and the view returns to its place
                    // because the animation does not keep its end state. The next message is
                    // scheduled 3 seconds later, so each line shows for about 3.3 seconds.
                    reducePriceShowTV.setText(marqueeTexts.get(marqueeIndex));
                    marqueeHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            marqueeHandler.sendEmptyMessage(1);
                        }
                    }, 3000);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            reducePriceShowTV.startAnimation(translateAnimation);
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate; without it the bus would keep delivering events
        // to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Created only after the reply fills items; it reads the activity's items, myCoin and isOpen
     * each time a page is built.
     */
    final class ProductPagerAdapter extends FragmentPagerAdapter {

        ProductPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            if (items.size() == 1) {
                return items.size();
            }
            // A list of n > 1 items is shown as n*100 pages so swiping appears endless.
            return items.size() * 100;
        }

        @Override
        public Fragment getItem(int position) {
            // Position modulo size maps a repeated page back to its entry; with items empty the
            // count is 0, so no position is requested.
            Object model = items.get(position % items.size());
            return new XdpCoinMallProductFragment(model, myCoin, isOpen);
        }
    }

}
