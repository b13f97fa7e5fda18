/*
 * Shows the user's coin screen and swaps one of two list fragments into the content area. The
 * launching intent says whether the coin feature is open and gives the coin count. When it is
 * open, the count is shown, the tab group is visible and the budget list loads first; otherwise
 * only the order list is shown. Each fragment is created on its first use and reused after that.
 * The right button opens a rules web page.
 */
package com.ralrelio.xiaodupi.controller.main.school.XdpCoin;

import android.support.v4.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.controller.main.school.LevelWebActivity;

import unnamed.BackActivity;
import unnamed.R;

public class XDPCoinMineActivity extends BackActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(2131494666)
    RadioGroup rgTab;
    /**
     * Holds which tab is current, using one of the two string constants below.
     */
    private String currentTab = RECORD_TAB;
    @BindView(2131494595)
    RadioButton rbBudget;
    @BindView(2131494604)
    RadioButton rbRecord;
    @BindView(2131493302)
    TextView coinText;

    private XDPCoinMineBugetFragment budgetFragment;
    private XDPCoinMineOrderFragment orderFragment;
    private boolean isCoinOpen;
    private String coinNum;

    private static String RECORD_TAB = "record";
    private static String BUDGET_TAB = "budget";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mine_dpcoin);
        ButterKnife.bind(this);

        super.onCreate(savedInstanceState);
        rgTab.setOnCheckedChangeListener(this);

        leftButton.setBackgroundResource(R.drawable.common_btn_fanhui);
        rightButton.setBackgroundResource(R.drawable.lt_btn_shuoming);

        // A missing flag means false. coinNum is null if the extra is absent, and it is still
        // passed on to the order fragment.
        isCoinOpen = getIntent().getBooleanExtra("XdpCoinMyCoinOpen",false);
        coinNum = getIntent().getStringExtra("XdpCoinMyCoin");

        if (isCoinOpen) {
            // For example, a count of "120" gives "肚皮钻\n120", which is 8 characters long. The span
            // runs from index 4, the first character after the three-character label and the
            // newline, to the end, so only the number is drawn 10% larger. A null count would show
            // as "null".
            SpannableString text = new SpannableString("肚皮钻\n"+coinNum);
            text.setSpan(new RelativeSizeSpan(1.1f), 4, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            coinText.setText(text);
            rgTab.setVisibility(View.VISIBLE);
            // This calls the listener directly instead of checking a radio button, so the first
            // fragment is shown without changing which button is checked.
            onCheckedChanged(rgTab,R.id.rb_budget);
        } else {
            // INVISIBLE hides the tabs but still keeps their space in the layout.
            rgTab.setVisibility(View.INVISIBLE);
            onCheckedChanged(rgTab, R.id.rb_record);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        if (i == R.id.rb_budget) {
            if (!currentTab.equals(BUDGET_TAB)) {
                currentTab = BUDGET_TAB;
            }
            if (budgetFragment == null) {
                budgetFragment = new XDPCoinMineBugetFragment();
            }
            transaction.replace(R.id.content_layout, budgetFragment);
            transaction.commit();
        } else if (i == R.id.rb_record) {
            if (!currentTab.equals(RECORD_TAB)) {
                currentTab = RECORD_TAB;
            }
            // The coin count is given to the order fragment only when it is created. Later visits
            // reuse that same instance, which keeps the value it got then.
            if (orderFragment == null) {
                orderFragment = new XDPCoinMineOrderFragment();
                orderFragment.myCoin = coinNum;
            }
            transaction.replace(R.id.content_layout, orderFragment);
            transaction.commit();
        }

    }

    @OnClick({2131494678})
    void clickRule(){
        Intent intent = new Intent(this, LevelWebActivity.class);
        intent.putExtra("WebUrl", "http://www.kids-app.example/act/activity/artical?id=928");
        startActivity(intent);
    }
}
