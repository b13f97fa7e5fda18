/*
 * Runs a store search screen in which a search field sends its keyword to one of two result
 * fragments, picked by a radio tab: item results in a grid and store results in a list. Both
 * fragments sit in one container and are only shown or hidden. `currentFragment` names the one
 * that receives searches, and its visibility follows whether a search is active. While the field
 * is empty, a three-column grid shows recommended keywords fetched once from the server. Tapping a
 * keyword fills the field and searches. Fragments call `setTabBarVisible` to fade the top bar.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop;
import unnamed.SoftKeyboard;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.controller.main.school.shop.adapter.ShopKeywordsListAdapter;
import com.ralrelio.xiaodupi.controller.main.school.shop.fragment.SearchBaseFragment;
import com.ralrelio.xiaodupi.model.shop.ShopRecommendKeyWord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import unnamed.BackActivity;
import unnamed.GridItemDecoration;
import unnamed.RequestManager;
import unnamed.JsonConverter;
import unnamed.KeyboardUtil;
import unnamed.R;
import unnamed.ShopSearchGridFragment;
import unnamed.ShopSearchListFragment;

public class ShopSearchActivity extends BackActivity
		implements TextWatcher, RadioGroup.OnCheckedChangeListener, TextView.OnEditorActionListener, SearchBaseFragment.TabInfoCallback, ShopKeywordsListAdapter.KeywordClickListener {

	@BindView(R.id.rl_top_container)
	RelativeLayout rlTopContainer;
	@BindView(R.id.et_shop_search)
	EditText etShopSearch;
	@BindView(R.id.rg_tab)
	RadioGroup rgTab;
	@BindView(R.id.rb_product)
	RadioButton rbProduct;
	@BindView(R.id.rb_shop)
	RadioButton rbShop;
	@BindView(R.id.rv_tag_list)
	RecyclerView rvTagList;
	private FragmentManager fragmentManager;
	private SearchBaseFragment itemFragment;
	private SearchBaseFragment shopFragment;
	private SearchBaseFragment currentFragment;
	private String searchKeyword;
	ShopRecommendKeyWord recommendData;
	private ShopKeywordsListAdapter keywordsAdapter;

	private boolean topVisible = true;
	private ValueAnimator topAnimator;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_shop_search);
		super.onCreate(savedInstanceState);

		ButterKnife.bind(this);

		Intent intent = getIntent();
		// The hint from the intent is also the fallback keyword that `performSearch` uses when the
		// field is left empty.
		String keywordHint = intent.getStringExtra("extra_search_key_word");
		if (!TextUtils.isEmpty(keywordHint)) {
			etShopSearch.setHint(keywordHint);
		}

		fragmentManager = getSupportFragmentManager();
		// Both fragments are created (or restored) and added up front, with the shop fragment hidden, so
		// switching tabs later only toggles visibility and keeps each fragment's state.
		if (savedInstanceState != null) {
			itemFragment = (SearchBaseFragment) fragmentManager.findFragmentByTag("item");
			shopFragment = (SearchBaseFragment) fragmentManager.findFragmentByTag("shop");
		}
		if (itemFragment == null) {
			// `createFragment` chooses the fragment class from this URL string.
			itemFragment = createFragment("xdpStore/getStoreItemByName");
		}
		if (shopFragment == null) {
			shopFragment = createFragment("xdpStore/getStoreByName");
		}
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (!itemFragment.isAdded()) {
			transaction.add(R.id.fragment_container, itemFragment, "item");
		}
		if (!shopFragment.isAdded()) {
			transaction.add(R.id.fragment_container, shopFragment, "shop").hide(shopFragment);
		}
		transaction.commit();
		// Searches go to the item fragment until the tab changes, even after a restore.
		currentFragment = itemFragment;

		etShopSearch.setOnEditorActionListener(this);
		etShopSearch.addTextChangedListener(this);
		leftButton.setBackgroundResource(R.drawable.common_btn_fanhui);
		rgTab.setOnCheckedChangeListener(this);

		// Posted so the keyboard request runs after the field has been attached and laid out.
		etShopSearch.post(new Runnable() {
			@Override
			public void run() {
				SoftKeyboard.showKeyboard(etShopSearch);
			}
		});

		GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
		rvTagList.setLayoutManager(layoutManager);
		keywordsAdapter = new ShopKeywordsListAdapter(this);
		rvTagList.setAdapter(keywordsAdapter);
		rvTagList.addItemDecoration(new GridItemDecoration());

		//获取热搜词
		postHTTPData("xdpShop/getShopRecommendKeyWord", new HashMap<String, Object>(), JSONObject.class, false, false, new RequestManager.DataCallback() {
			@Override
			public void onData(Object o) {
				JSONObject object = (JSONObject) o;
				// Once parsed, `refreshKeywords` fills the grid for whichever tab is checked at
				// that moment.
				recommendData = JsonConverter.Holder.INSTANCE.fromJson(object.toString(), ShopRecommendKeyWord.class);
				refreshKeywords();
			}
		});
	}

	/**
	 * Does nothing until the recommendation data has arrived. A missing word list, or no checked
	 * tab, gives an empty list, so the grid clears instead of keeping the other tab's words.
	 */
	final void refreshKeywords() {
		if (recommendData != null) {
			List<String> keywordList = new ArrayList<>();
			if(rgTab.getCheckedRadioButtonId() == R.id.rb_product) {
				if(recommendData.getItem() != null && recommendData.getItem().getWordList() != null) {
					keywordList = recommendData.getItem().getWordList();
				}
			} else if (rgTab.getCheckedRadioButtonId() == R.id.rb_shop) {
				if(recommendData.getShop() != null && recommendData.getShop().getWordList() != null) {
					keywordList = recommendData.getShop().getWordList();
				}
			}
			// The adapter's list is swapped directly, so a full data-set refresh is needed.
			keywordsAdapter.keywords = keywordList;
			keywordsAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Fires on the editor action id 3 or on an Enter key event. `event` is null for
		// soft-keyboard actions, hence the null check. Returning true consumes the action.
		if (actionId == 3 || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			performSearch();
			return true;
		}
		return false;
	}

	/**
	 * Uses the trimmed text, or the trimmed hint when the text is empty. For example, typing "  "
	 * with hint "shoes" searches "shoes" and writes it into the field. If both are empty, nothing
	 * happens.
	 */
	private void performSearch() {
		searchKeyword = etShopSearch.getText().toString().trim();
		if(!TextUtils.isEmpty(searchKeyword) ) {
			searchKeyword = etShopSearch.getText().toString().trim();
		}
		else{
			searchKeyword = etShopSearch.getHint().toString().trim();
		}
		// Writing the keyword back triggers `afterTextChanged`, but the text is not empty, so
		// nothing is reset; the cursor moves to the end.
		etShopSearch.setText(searchKeyword);
		etShopSearch.setSelection(searchKeyword.length());

		if (!TextUtils.isEmpty(searchKeyword)) {
			currentFragment.search(searchKeyword);
			// Results stay hidden while the field is empty and are shown on the first search.
			if (!currentFragment.isVisible()) {
				fragmentManager.beginTransaction().show(currentFragment).commit();
			}
			SoftKeyboard.hideKeyboard(this);
			etShopSearch.clearFocus();
			rvTagList.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.rb_product) {
			switchFragment(itemFragment, "xdpStore/getStoreItemByName");
		} else if (checkedId == R.id.rb_shop) {
			switchFragment(shopFragment, "xdpStore/getStoreByName");
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Only a fully emptied field resets state; edits that leave text keep the current results.
		if (s.toString().length() == 0) {
			refreshKeywords();
			rvTagList.setVisibility(View.VISIBLE);
			// An empty keyword is what `switchFragment` passes on if the tab changes next.
			searchKeyword = "";
			if (itemFragment != null) {
				itemFragment.clearSearch();
			}
			if (shopFragment != null) {
				shopFragment.clearSearch();
			}
			if (currentFragment.isVisible()) {
				fragmentManager.beginTransaction().hide(currentFragment).commit();
			}
		}
	}

	@Override
	public final void onKeywordClick(String keyword) {
		// `setText` runs `afterTextChanged` with non-empty text, then `performSearch` reads that
		// same text back from the field.
		etShopSearch.setText(keyword);
		etShopSearch.setSelection(keyword.length());
		performSearch();
	}

	/**
	 * Reloads the keywords for the newly checked tab and puts the active keyword into
	 * `pendingName` for the incoming fragment. A fragment created here is added without a tag.
	 */
	private void switchFragment(SearchBaseFragment fragment, String url) {
		refreshKeywords();
		if (fragment == null) {
			fragment = createFragment(url);
		}
		fragment.pendingName = searchKeyword;
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (!fragment.isAdded()) {
			transaction.add(R.id.fragment_container, fragment);
		}
		// The new fragment is shown even when no search is active.
		transaction.hide(currentFragment).show(fragment).commit();
		currentFragment = fragment;
	}

	private static SearchBaseFragment createFragment(String url) {
		SearchBaseFragment fragment;
		// The item-search URL gives the grid fragment and any other URL gives the list fragment;
		// the URL travels in the "ShopSearchUrl" argument.
		if (url.equals("xdpStore/getStoreItemByName")) {
			fragment = new ShopSearchGridFragment();
		} else {
			fragment = new ShopSearchListFragment();
		}
		Bundle bundle = new Bundle();
		bundle.putString("ShopSearchUrl", url);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public final void setTabBarVisible(boolean visible) {
		// Animates only when the requested state differs and no animation is running, so a request
		// made mid-animation is dropped. For example, visible → hidden fades alpha from 1 to 0
		// over 500 ms.
		if (topVisible != visible && (topAnimator == null || !topAnimator.isRunning())) {
			topVisible = visible;
			topAnimator = ValueAnimator.ofFloat(topVisible ? 0 : 1, topVisible ? 1 : 0);
			topAnimator.setDuration(500);
			topAnimator.setInterpolator(new LinearInterpolator());
			topAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					rlTopContainer.setAlpha((Float) animation.getAnimatedValue());
					// Below 0.01 alpha the bar becomes INVISIBLE, which keeps its layout space but
					// stops drawing it.
					rlTopContainer.setVisibility((Float) animation.getAnimatedValue() < 0.01F ? View.INVISIBLE : View.VISIBLE);
				}
			});
			topAnimator.start();
		}
		// The keyboard is hidden on every call, even when no animation starts.
		KeyboardUtil.hideKeyboardForView((View) etShopSearch);
		etShopSearch.clearFocus();
	}
}
