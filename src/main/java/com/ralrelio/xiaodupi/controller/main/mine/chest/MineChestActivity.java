/*
 * Loads the user's wardrobe from the server, dresses a GirlView in the current suit, lets the user
 * change clothes type by type, and posts the worn set back on save. onCreate requests the data,
 * and onDataLoaded parses suits, fills the suit spinner, dresses the figure, adds the first
 * ClothesListFragment and builds the vertical type picker. Picks from a fragment and suit switches
 * both pass through toggleClothes, which keeps wornClothes, each item's isWear flag and the
 * GirlView layers in step. initialClothes and initialWardrobeNumber hold the loaded state, and
 * hasUnsavedChanges compares against them to decide whether saving posts anything and whether
 * leaving asks first. Clothes whose archive is not yet on the device are downloaded first and come
 * back through weakly held callbacks.
 */
package com.ralrelio.xiaodupi.controller.main.mine.chest;

import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.model.event.LevelEvent;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.share.api.shareKit.analyticService.IModuleShareAnalyticService;
import com.ralrelio.xiaodupi.controller.main.mine.chest.view.SuitListSpinner;
import com.ralrelio.xiaodupi.controller.main.mine.chest.view.SuitListSpinnerOverlayTouchListener;
import com.ralrelio.xiaodupi.controller.main.mine.view.GirlView.Design.GirlView;
import com.ralrelio.xiaodupi.controller.main.mine.vip.VipActivity;
import com.ralrelio.xiaodupi.controller.main.school.mall.MallActivity;
import com.ralrelio.xiaodupi.model.event.BuyNewClothesEvent;
import com.ralrelio.xiaodupi.model.event.mine.ClothesChangeEvent;
import com.ralrelio.xiaodupi.model.mine.Chest;
import com.ralrelio.xiaodupi.model.mine.Clothes;
import com.ralrelio.xiaodupi.model.mine.SuitModel;
import com.ralrelio.xiaodupi.utils.DPParticleSystem;
import com.ralrelio.xiaodupi.view.dialog.CountGiveUpDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppStartup;
import unnamed.BackActivity;
import unnamed.BaseHttpClient;
import unnamed.ClothTypeAdapter;
import unnamed.ClothesCache;
import unnamed.ClothesArchiveDownloader;
import unnamed.ClothesListFragment;
import unnamed.DateFormatter;
import unnamed.DensityUtil;
import unnamed.TipsDialogUtils;
import unnamed.RequestManager;
import unnamed.ImageSizeUtil;
import unnamed.R;
import unnamed.ScreenUtils;
import unnamed.UserManager;
import de.greenrobot.event.EventBus;

public class MineChestActivity extends BackActivity
  implements ClothesListFragment.ClothesPickedListener, ClothTypeAdapter.ClothTypeClickListener
{
  /**
   * Adapter for the type list; its listener is this activity, so a tapped type reaches
   * onTypeSelected.
   */
  ClothTypeAdapter typePickerAdapter;

  @BindView(2131493298)
  RecyclerView clothTypePicker;

  @BindView(2131493529)
  FrameLayout flEditorShade;

  @BindView(2131493954)
  ImageView ivLight;

  @BindView(2131494222)
  ImageView ivLoading;
  /**
   * Adapter position of the first row currently shown in clothTypePicker, kept by
   * TypePickerScrollListener; updateTypeHighlight subtracts it to turn an adapter position into a
   * child index.
   */
  private int firstVisiblePosition;
  /**
   * Built from the wardrobe response in onDataLoaded; supplies the type list, the tag of the first
   * fragment and the first highlighted type.
   */
  Chest chest;
  private String clothesFilePath;

  @BindView(2131494210)
  protected LinearLayout llClothesCount;

  @BindView(2131495225)
  ImageView titleImg;
  private JSONObject suitJson;
  private FragmentManager fragmentManager;
  /**
   * The fragment currently shown in cloth_item_window; onTypeSelected hides it before showing
   * another, so only one is visible.
   */
  private ClothesListFragment clothItemFragment;
  private DPParticleSystem particleSystem;
  /**
   * Stays null until the user taps a type; onSuitSelected uses that null to refresh the first
   * fragment instead of reselecting a type.
   */
  private String currentShowType;

  @BindView(2131494285)
  public GirlView girlView;

  @BindView(2131494951)
  ScaleButton saveBtn;

  @BindView(2131495142)
  protected SuitListSpinner suitListSpinner;

  @BindView(2131495568)
  TextView tvClothesCount;
  /**
   * Filled only by wearClothes, so clothes worn through selectFirstUserSuit are counted here too;
   * hasUnsavedChanges compares wornClothes against it.
   */
  protected List<Clothes> initialClothes = new ArrayList();

  private List<String> typePickerList = new ArrayList();
  /**
   * The outfit as it will be saved; saveWardrobe sends exactly this list as the content field.
   */
  public List<Clothes> wornClothes = new ArrayList();
  private ArrayList<SuitModel> suitModels = new ArrayList();
  /**
   * Suit number from the response; once the spinner changes currentSuitNumber away from it,
   * hasUnsavedChanges reports a change whatever is worn.
   */
  private int initialWardrobeNumber = 0;
  private int currentSuitNumber = 0;
  /**
   * Adapter position of the last tapped type, 0 until a tap; reused for highlighting and for
   * refreshing that row after a pick.
   */
  private int selectedTypeIndex;

  @Override
  public void onCreate(Bundle savedInstance)
  {
    setContentView(getLayoutId());
    super.onCreate(savedInstance);

    // Binding needs the layout already set above; the EventBus registration routes
    // BuyNewClothesEvent to onEvent until onDestroy unregisters.
    ButterKnife.bind(this);
    EventBus.getDefault().register(this);

    this.clothesFilePath = ("/data/data/" + getPackageName() + "/files/clothes");

    this.fragmentManager = getSupportFragmentManager();

    setupLightLayout();

    this.girlView.layoutForType("type_chest");
    this.girlView.setGender(UserManager.INSTANCE.getUser(this).gender);

    // The response is expected as a JSONObject and is handed to onDataLoaded with isLoaded true,
    // which is what makes the figure get dressed.
    postHTTPData("xdpProject/userWardrobe", new HashMap<String, Object>()
    {
      {
        put("is_wardrobe", true);
      }
    }
    , JSONObject.class, true, true, new RequestManager.DataCallback()
    {
      @Override
      public void onData(Object data)
      {
        MineChestActivity.this.onDataLoaded(data, true);
      }
    }
    , null, true, "RECEIVE");
  }

  /**
   * Centres ivLight inside the area left of the type list. Example: screen 1080 wide, list
   * dimension 200 and light 400 wide gives width 880 and leftMargin (880 - 400) / 2 = 240; the
   * vertical centre uses the full screen height.
   */
  protected void setupLightLayout()
  {
    String tmpText = "一二三四五六七八九";

    float textSize = DensityUtil.toPx(this, 14.0F);
    ImageSizeUtil.averageCharWidth(tmpText, textSize);

    if (!ScreenUtils.isFullScreen(this)) {
      ScreenUtils.getScreenWidth((Context) this);
    }

    final int width = (int)(ScreenUtils.getScreenWidth((Context) this) - getResources().getDimension(R.dimen.chest_recycleView_width));
    final int height = ScreenUtils.getScreenHeight((Context) this);

    // Posted so the light has been measured; run earlier, getWidth and getHeight would still be 0
    // and the margins would be off by half the image size.
    this.ivLight.post(new Runnable() {
        @Override
        public void run() {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)MineChestActivity.this.ivLight.getLayoutParams();
            params.leftMargin = ((width - MineChestActivity.this.ivLight.getWidth()) / 2);
            params.topMargin = ((height - MineChestActivity.this.ivLight.getHeight()) / 2);

            MineChestActivity.this.ivLight.setLayoutParams(params);
            MineChestActivity.this.ivLight.setVisibility(View.VISIBLE);
        }
    });
  }

  public int getLayoutId()
  {
    return R.layout.activity_mine_chest;
  }

  /**
   * Runs once per response. Besides building the spinner and type picker, isLoaded true also
   * dresses the figure from the matching suit or, failing that, from the user's stored wardrobe
   * string.
   */
  protected void onDataLoaded(Object data, boolean isLoaded)
  {
    this.suitJson = ((JSONObject)data);
    this.chest = new Chest(this.suitJson);

    JSONObject remoteSuitData = this.suitJson;
    // A missing wardrobe list skips the spinner setup as well
    parseSuits:
    {
      try
      {
        // optInt yields 0 when the key is absent; both numbers start equal, so a fresh load never
        // counts as unsaved.
        this.currentSuitNumber = remoteSuitData.optInt("present_ware_number");
        this.initialWardrobeNumber = this.currentSuitNumber;
        JSONArray suitList = remoteSuitData.optJSONArray("wardrobe_list");

        if (suitList == null) {
          break parseSuits;
        }

        for (int i = 0; i < suitList.length(); i++) {
          JSONObject suit = suitList.optJSONObject(i);
          SuitModel model = new SuitModel(suit);
          this.suitModels.add(model);
        }
      }
      catch (Exception e)
      {
        // A suit that fails to parse stops the loop, but the suits added before it stay and can
        // still fill the spinner.
        e.printStackTrace();
      }

      // With no suits the spinner is left untouched, so its empty-list branch is not reached from
      // here.
      if (this.suitModels.size() > 0)
      {
        setupSuitSpinner();

      }
    }

    if (isLoaded)
    {
      User user = UserManager.INSTANCE.getUser(this);

      // Finds the suit whose number equals the current one; with duplicate numbers the first wins,
      // and with no match the stored wardrobe is used instead.
      SuitModel model = null;
      int number = this.currentSuitNumber;

      List<SuitModel> models = this.suitModels;
      for (SuitModel suitModel : models) {
        if (number == suitModel.getNumber()) {
          model = suitModel;
          break;
        }
      }

      if (model != null)
      {
        List<Clothes> cl = model.getClothesList();
        wearClothes(cl);

        // The disabled VIP suit's clothes are already on the figure when this dialog opens.
        // Confirm opens the VIP screen with request 1001, read back in onActivityResult; cancel
        // falls back to the first enabled user suit.
        if ((TextUtils.equals(model.getWardrobeType(), "vip")) && (model.isDisabled())) {
          TipsDialogUtils.showMiddleDialog(this, getResources().getString(R.string.mine_chest_vip_disabled_tip), new TipsDialogUtils.ConfirmListener()
          {
            @Override
            public void onConfirm()
            {
              VipActivity.startForResult(MineChestActivity.this, 1001);
            }
          }
          , new TipsDialogUtils.CancelListener()
          {
            @Override
            public void onCancel()
            {
              MineChestActivity.this.selectFirstUserSuit();
            }
          });
        }

      }
      else
      {
        // Fallback when no suit matches: user.wardrobe is parsed as a JSON array. Invalid JSON
        // leaves dressList null, so nothing is worn; a single bad entry is skipped and the rest
        // are still worn.
        String wardrobe = user.wardrobe;
        List<Clothes> clothesList = new ArrayList();

        JSONArray dressList = null;
        try
        {
          dressList = new JSONArray(wardrobe);
        }
        catch (JSONException e) {
          e.printStackTrace();
        }

        if (dressList != null) {
          for (int i = 0; i < dressList.length(); i++) {
            JSONObject dress = dressList.optJSONObject(i);
            try {
              Clothes clothes = new Clothes(dress);
              clothesList.add(clothes);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }

        wearClothes(clothesList);
      }
    }

    this.girlView.setVisibility(View.VISIBLE);

    // The first fragment is created here; later types get their own fragments in onTypeSelected,
    // each tagged by its type string.
    this.clothItemFragment = new ClothesListFragment();
    this.clothItemFragment.listener = this;

    // The first fragment is tagged with chest.selected so onTypeSelected can find it again by that
    // tag through fragmentManager.findFragmentByTag(type).
    this.fragmentManager.beginTransaction().add(R.id.cloth_item_window, this.clothItemFragment, this.chest.selected).commit();
    this.typePickerList = this.chest.typePickerList;

    this.typePickerAdapter = new ClothTypeAdapter(this);
    this.typePickerAdapter.types = this.typePickerList;
    this.typePickerAdapter.notifyDataSetChanged();
    this.typePickerAdapter.listener = this;

    // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
    LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);

    this.clothTypePicker.setLayoutManager(layoutManager);
    this.clothTypePicker.setOnScrollListener(new TypePickerScrollListener());

    this.clothTypePicker.setAdapter(this.typePickerAdapter);
    // With no item animator, the notifyItemChanged calls from wearClothesItem and onEvent redraw
    // the row without a change animation.
    this.clothTypePicker.setItemAnimator(null);
    // Rows exist only after the list lays out, so the highlight is posted; run at once,
    // getChildCount would be 0 and nothing would be highlighted.
    this.clothTypePicker.post(new Runnable()
    {
      @Override
      public void run()
      {
        MineChestActivity.this.updateTypeHighlight(MineChestActivity.this.chest.typeSelected);
      }
    });
    updateClothesCount();
  }

  /**
   * Adds every item as given, marked as worn, to both initialClothes and wornClothes and to the
   * figure, without the excludeKind removal that wearClothesItem does.
   */
  private void wearClothes(List<Clothes> cl) {
    for (Clothes clothes : cl) {
      clothes.isWear = true;

      this.initialClothes.add(clothes);
      this.wornClothes.add(clothes);

      this.girlView.addClothes(clothes);
    }
  }

  /**
   * Any result from request 1001 is handled the same way; if the user is still not VIP (vipLevel 0
   * or below), the screen falls back to a user suit.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    if ((requestCode == 1001) && 
      (UserManager.INSTANCE.getUser(AppStartup.appContext).vipLevel <= 0)) {
      selectFirstUserSuit();
    }
  }

  /**
   * Takes the first suit that is enabled and of type "user" and wears its clothes through
   * wearClothes, which adds them to what is already worn. If no such suit exists, nothing changes.
   */
  final void selectFirstUserSuit()
  {
    SuitModel userSuit = null;
    for (SuitModel model : this.suitModels) {
      if ((!model.isDisabled()) && (TextUtils.equals(model.getWardrobeType(), "user"))) {
        userSuit = model;
        break;
      }
    }

    if (userSuit != null) {
      wearClothes(userSuit.getClothesList());

      SuitListSpinner spinner = this.suitListSpinner;
      int index = this.suitModels.indexOf(userSuit);
      // The spinner adapter's index is taken to match suitModels, since setupSuitSpinner fills the
      // adapter from that list in the same order.
      SuitModel suit = (SuitModel)spinner.suitAdapter.getItem(index);
      spinner.selectSuit(suit, index);
    }
  }

  /**
   * Marks the suit whose number equals currentSuitNumber as selected. Example: suit numbers 1, 2,
   * 3 and current 2 give selectedPosition 1. With no match the spinner's earlier selectedPosition
   * is kept.
   */
  protected void setupSuitSpinner()
  {
    SuitListSpinner spinner = this.suitListSpinner;
    List suitModels = this.suitModels;
    int currentSuitNum = this.currentSuitNumber;
    FrameLayout editorShade = this.flEditorShade;

    for (int i = 0; i < suitModels.size(); i++) {
      SuitModel suit = (SuitModel)suitModels.get(i);
      if (currentSuitNum == suit.getNumber()) {
        spinner.selectedPosition = i;
        break;
      }
    }

    if (suitModels.isEmpty()) {
      spinner.selectedPosition = -1;
      spinner.tvSuitName.setText(R.string.pk_chest_select_suit);

      int selectedTextColor = ContextCompat.getColor(spinner.tvSuitName.getContext(), R.color.chest_suit_name_text_color_normal);
      spinner.tvSuitName.setTextColor(selectedTextColor);
    } else {
      spinner.suitAdapter.selectedModel = ((SuitModel)suitModels.get(spinner.selectedPosition));
      spinner.setSelectSuitName((SuitModel)suitModels.get(spinner.selectedPosition));
    }

    // The adapter gets the same list object as suitModels, and the editor shade becomes the
    // overlay whose touches go to the spinner's overlay listener.
    spinner.suitAdapter.setNewData(suitModels);
    spinner.overlayView = editorShade;
    spinner.overlayView.setOnTouchListener(new SuitListSpinnerOverlayTouchListener(spinner));

    this.suitListSpinner.setOnSuitSelectedListener(new SuitListSpinner.OnSuitSelectedListener()
    {
      // Switching suits changes currentSuitNumber first, so hasUnsavedChanges reports a change
      // from then on, even if the new suit matches what was worn before.
      @Override
      public void onSuitSelected(int position) {
        MineChestActivity.this.currentSuitNumber = MineChestActivity.this.suitModels.get(position).getNumber();

        List<Clothes> wearingClothes = MineChestActivity.this.suitModels.get(position).getClothesList();

        User user = UserManager.INSTANCE.getUser(MineChestActivity.this);
        MineChestActivity.this.girlView.setGender(user.gender);

        // Every suit's clothes are unmarked before the new ones are toggled; since each is then
        // not worn, toggleClothes puts it on, or downloads it and wears it later through the
        // callback.
        MineChestActivity.this.wornClothes.clear();
        for (SuitModel suit : MineChestActivity.this.suitModels) {
          List<Clothes> cl = suit.getClothesList();
          for (Clothes clothes : cl) {
            clothes.isWear = false;
          }

        }

        for (Clothes clothes : wearingClothes)
        {
          MineChestActivity.this.toggleClothes(clothes);
        }

        // With no type picked yet the first fragment is refreshed; otherwise the last picked type
        // is selected again, which refreshes its fragment.
        if (MineChestActivity.this.currentShowType == null) {
          MineChestActivity.this.clothItemFragment.refresh();
        } else {
          MineChestActivity.this.onTypeSelected(MineChestActivity.this.selectedTypeIndex, MineChestActivity.this.currentShowType);
        }
      }
    });
  }

  /**
   * Reads the user's total clothes count and shows it in the count row, or hides the row when it
   * is 0.
   */
  protected void updateClothesCount() {
    User user = UserManager.INSTANCE.getUser(this);

    int count = user.clothesTotalCount;
    // A total of zero hides the count row with INVISIBLE, so the layout keeps its space.
    if (count == 0) {
      this.llClothesCount.setVisibility(View.INVISIBLE);
    } else {
      this.llClothesCount.setVisibility(View.VISIBLE);
      this.tvClothesCount.setText("共 " + count + " 件");
    }
  }

  /**
   * Fragments are kept by type tag: a type seen for the first time gets a new fragment added and
   * the current one hidden; a known type is shown again. Either way the shown fragment becomes
   * clothItemFragment and is refreshed.
   */
  @Override
  public final void onTypeSelected(int position, String type)
  {
    this.currentShowType = type;
    this.selectedTypeIndex = position;

    updateTypeHighlight(position);

    ClothesListFragment fragment = (ClothesListFragment)this.fragmentManager.findFragmentByTag(type);

    if (fragment == null)
    {
      fragment = new ClothesListFragment();
      fragment.listener = this;

      this.fragmentManager.beginTransaction().hide(this.clothItemFragment).add(R.id.cloth_item_window, fragment, type).commit();
      this.clothItemFragment = fragment;
    }
    else
    {
      this.fragmentManager.beginTransaction().hide(this.clothItemFragment).show(fragment).commit();
      this.clothItemFragment = fragment;
    }

    this.clothItemFragment.refresh();
  }

  /**
   * Only the visible rows are children, so the child index is position minus firstVisiblePosition.
   * Example: first visible 3 and position 5 give child 2 full opacity, others 0.5 background and
   * 0.7 picture. An off-screen selection leaves every row dimmed.
   */
  private void updateTypeHighlight(int position)
  {
    int childCount = this.clothTypePicker.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View view = this.clothTypePicker.getChildAt(i);

      if (view == null) continue;

      ImageView background = (ImageView)view.findViewById(R.id.cloth_type_bg);
      ImageView picture = (ImageView)view.findViewById(R.id.cloth_type_image);

      if (i == position - this.firstVisiblePosition) {
        background.setAlpha(1.0F);
        picture.setAlpha(1.0F);
      } else {
        background.setAlpha(0.5F);
        picture.setAlpha(0.7F);
      }
    }
  }

  @Override
  public final void onClothesPicked(Clothes clothes)
  {
    toggleClothes(clothes);
  }

  /**
   * Acts only on clothes whose archive is downloaded; otherwise it starts a download with a
   * loading indicator, and the item is worn by addClothes when it arrives. A worn item is taken
   * off; an unworn one is put on.
   */
  private void toggleClothes(Clothes clothes) {
    if (ClothesArchiveDownloader.getInstance().isDownloaded(this, clothes)) {
      if (clothes.isWear)
      {
        clothes.isWear = false;
        // Taking off an item also clears the layers of its excluded kinds and drops worn items of
        // those kinds; each worn item's kind must be non-null for equals to run.
        if (clothes.excludeKind != null) {
          this.girlView.clearLayers(clothes.excludeKind);
          for (String kind : clothes.excludeKind) {
            List clothesToRemove = new ArrayList();
            for (Clothes wearing : this.wornClothes) {
              if (wearing.kind.equals(kind)) {
                clothesToRemove.add(wearing);
              }
            }
            this.wornClothes.removeAll(clothesToRemove);
          }

        }

        // Removal matches by wardrobeId, so every worn entry sharing the id goes, not just this
        // object; worn items need a non-null wardrobeId.
        List clothesToRemove = new ArrayList();
        for (Clothes wearing : this.wornClothes) {
          if (wearing.wardrobeId.equals(clothes.wardrobeId)) {
            clothesToRemove.add(wearing);
          }
        }
        this.wornClothes.removeAll(clothesToRemove);

        this.girlView.removeClothesById(clothes.wardrobeId);
      } else {
        wearClothesItem(clothes);
      }

      // Any change in what is worn can change which body parts are covered, so base layers are
      // recomputed before the list refreshes its worn marks.
      updateGirlLayers();

      this.clothItemFragment.refresh();
    }
    else {
      ClothesArchiveDownloader.getInstance().download(this, new ClothesDownloadCallback(this), new LoadingCallback(this), clothes, true);
    }
  }

  /**
   * A base layer is shown only when no worn item covers its part. Example: one dress with
   * isCoverBody and isCoverLeg clears shirt and pants and loads hair.
   */
  private void updateGirlLayers()
  {
    boolean updateHair = false;
    boolean updateShirt = false;
    boolean updatePants = false;

    for (Clothes clothes : this.wornClothes) {
      if (clothes.isCoverHead) {
        updateHair = true;
      }
      if (clothes.isCoverBody) {
        updateShirt = true;
      }
      if (clothes.isCoverLeg) {
        updatePants = true;
      }
    }

    if (!updateHair) {
      this.girlView.loadHair();
    } else {
      this.girlView.clearHair();
    }
    if (!updateShirt) {
      this.girlView.loadShirt();
    } else {
      this.girlView.clearShirt();
    }
    if (!updatePants)
      this.girlView.loadPants();
    else
      this.girlView.clearPants();
  }

  /**
   * Items of the new item's excluded kinds are taken off, from the figure and from wornClothes,
   * before it is added, so exclusive kinds never stack.
   */
  private void wearClothesItem(Clothes clothes)
  {
    if (clothes.excludeKind != null) {
      this.girlView.clearLayers(clothes.excludeKind);
      for (String kind : clothes.excludeKind) {
        List clothesToRemove = new ArrayList();
        for (Clothes wearing : this.wornClothes) {
          if (wearing.kind.equals(kind)) {
            clothesToRemove.add(wearing);
          }
        }
        this.wornClothes.removeAll(clothesToRemove);
      }
    }

    clothes.isWear = true;
    this.wornClothes.add(clothes);

    this.girlView.loadClothesFiles(clothes);

    // First wear of a new item removes it from ClothesCache and clears isNew, so it is no longer
    // shown as new.
    if (clothes.isNew) {
      ClothesCache.removeClothes(clothes, this);
      clothes.isNew = false;
    }

    // Refreshes the row of the type last tapped, which is not necessarily the type of this item.
    this.typePickerAdapter.notifyItemChanged(this.selectedTypeIndex);
  }

  /**
   * Entry point for the download callback: wears the item without toggling, so an item that just
   * downloaded always goes on.
   */
  public final void addClothes(Clothes clothes)
  {
    wearClothesItem(clothes);
    updateGirlLayers();
    this.clothItemFragment.refresh();
  }

  /**
   * Only a changed outfit is posted; otherwise the screen closes with result -1
   * (Activity.RESULT_OK).
   */
  @OnClick({2131494951})
  void saveCloth()
  {
    if (hasUnsavedChanges()) {
      saveWardrobe();
    }
    else {
      setResult(-1);
      finish();
    }
  }

  /**
   * Sends the worn list and the current suit number. Success stores the list locally with the
   * server's wardrobe_time, or the current time if that cannot be parsed, posts both events and
   * closes with RESULT_OK. On error code -2 the list is stored locally with time -1; other errors
   * keep the screen open.
   */
  private void saveWardrobe() {
    final JSONArray remoteWardrobe = new JSONArray();
    for (Clothes clothes : this.wornClothes) {
      remoteWardrobe.put(Clothes.toJSONObject(clothes));
    }

    postHTTPData("xdpProject/saveUserWardrobe", new HashMap<String, Object>()
    {
      {
        put("content", remoteWardrobe);
        put("number", Integer.valueOf(MineChestActivity.this.currentSuitNumber));
      }
    }
    , null, false, false, new RequestManager.DataCallback()
    {
      @Override
      public void onData(Object data)
      {
        JSONObject result = (JSONObject)data;

        String wardrobeTime = result.optString("wardrobe_time");
        Date date = DateFormatter.parse(wardrobeTime, true);
        long time = date == null ? new Date().getTime() : date.getTime();

        UserManager.INSTANCE.setWardrobe(remoteWardrobe.toString(), time, MineChestActivity.this, true);

        EventBus.getDefault().post(new LevelEvent("Wardrobe"));

        EventBus.getDefault().post(new ClothesChangeEvent());
        MineChestActivity.this.setResult(-1);
        MineChestActivity.this.finish();
      }
    }
    , new RequestManager.ErrorCallback()
    {
      @Override
      public void onError(BaseHttpClient.RequestError error)
      {
        if (error.code == -2)
          UserManager.INSTANCE.setWardrobe(remoteWardrobe.toString(), -1L, MineChestActivity.this, false);
      }
    }
    , true, "SEND");
  }

  /**
   * The left button and the back key share the same exit check.
   */
  @OnClick({2131494124})
  void clickLeftBtn()
  {
    confirmExitOrFinish();
  }

  @Override
  public void onBackPressed()
  {
    confirmExitOrFinish();
  }

  /**
   * A different suit number always counts as a change. With the same number, any worn item missing
   * from initialClothes (by equals) or a size difference counts. Example: initial A, B and worn A,
   * C is a change; worn B, A is not, since order is ignored.
   */
  protected final boolean hasUnsavedChanges() {
    boolean inconsistent = false;
    if (this.initialWardrobeNumber == this.currentSuitNumber)
    {
      for (Clothes worn : this.wornClothes) {
        if (!this.initialClothes.contains(worn)) {
          inconsistent = true;
        }
      }

      if (this.wornClothes.size() != this.initialClothes.size()) {
        inconsistent = true;
      }
    }
    else {
      inconsistent = true;
    }
    return inconsistent;
  }

  /**
   * With unsaved changes a dialog asks first: the left choice closes without saving and logs a
   * cancel event, the right choice saves, and the screen closes only when the save succeeds.
   * Without changes it closes at once.
   */
  private void confirmExitOrFinish() {
    if (hasUnsavedChanges()) {
      CountGiveUpDialog dialog = new CountGiveUpDialog();

      dialog.clickListener = new CountGiveUpDialog.ClickListener()
      {
        @Override
        public void onLeftClick()
        {
          MineChestActivity.this.finish();
          Map<String, String> params = new HashMap<>();
          params.put("type", "cancel_click");
          ((IModuleShareAnalyticService)ARouter.getInstance().build("/moduleShare/AnalyticService").navigation()).trackEventWithParams("mine_back_click_alert", params);
        }

        @Override
        public void onRightClick() {
          MineChestActivity.this.saveWardrobe();
        }
      };
      dialog.title = "小主还没有保存噢～";
      dialog.leftText = "不保存";
      dialog.rightText = "保存";
      dialog.backgroundRes = R.drawable.dialog_emoji_scare;
      dialog.show(getSupportFragmentManager(), "CountGiveUpDialog");
      ((IModuleShareAnalyticService)ARouter.getInstance().build("/moduleShare/AnalyticService").navigation()).trackEvent("mine_back_click_alert");
    }
    else {
      finish();
    }
  }

  /**
   * Opens the mall without closing this screen; clothes bought there arrive through onEvent.
   */
  @OnClick({2131493613})
  void clickGoMallBtn()
  {
    Intent intent = new Intent(this, MallActivity.class);
    startActivity(intent);

    ((IModuleShareAnalyticService)ARouter.getInstance().build("/moduleShare/AnalyticService").navigation()).trackEvent("mine_chest_mall_click");
  }

  /**
   * Handles a bought item. If a fragment for its type already exists, the item is marked new and
   * inserted at the top of that list; if not, the item is not inserted here. Only the shown type's
   * list is refreshed, then the type row and the count.
   */
  public void onEvent(BuyNewClothesEvent event)
  {
    Clothes clothes = event.clothes;

    ClothesListFragment fragment = (ClothesListFragment)this.fragmentManager.findFragmentByTag(clothes.showType);

    if (fragment != null) {
      clothes.isNew = true;
      fragment.clothesPresenter.items.add(0, clothes);
    }

    if (clothes.showType.equals(this.currentShowType)) {
      this.clothItemFragment.refresh();
    }

    int position = this.chest.typePickerList.indexOf(clothes.showType);
    this.typePickerAdapter.notifyItemChanged(position);
    updateClothesCount();
  }

  /**
   * Stops event delivery, releases the particle system if one was set, and clears the downloader
   * singleton's listener field so it no longer points at this screen.
   */
  @Override
  protected void onDestroy()
  {
    super.onDestroy();

    EventBus.getDefault().unregister(this);
    if (this.particleSystem != null) {
      this.particleSystem.release();
    }

    ClothesArchiveDownloader.getInstance().listener = null;
  }

  /**
   * A swipe-back with unsaved changes is refused and the exit dialog shown instead; otherwise the
   * swipe may proceed.
   */
  @Override
  public boolean beforeSwipeStart()
  {
    if (hasUnsavedChanges()) {
      confirmExitOrFinish();
      return false;
    }

    return true;
  }

  /**
   * Keeps firstVisiblePosition current; when the first visible row changes, child indices shift,
   * so the highlight is reapplied for the selected type.
   */
  final class TypePickerScrollListener extends RecyclerView.OnScrollListener
  {
    private TypePickerScrollListener()
    {
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
      super.onScrolled(recyclerView, dx, dy);

      View firstVisibleView = recyclerView.getChildAt(0);
      int position = recyclerView.getChildPosition(firstVisibleView);
      if (position != MineChestActivity.this.firstVisiblePosition)
      {
        MineChestActivity.this.firstVisiblePosition = position;
        MineChestActivity.this.updateTypeHighlight(MineChestActivity.this.selectedTypeIndex);
      }
    }
  }

  /**
   * Held through a weak reference so a pending download does not keep a destroyed screen alive.
   * onStart shows ivLoading and starts its background, which must be an AnimationDrawable; onEnd
   * hides it.
   */
  static final class LoadingCallback
    implements ClothesArchiveDownloader.DownloadListener
  {
    private final WeakReference<MineChestActivity> activityRef;

    public LoadingCallback(MineChestActivity activity) { this.activityRef = new WeakReference(activity); }

    @Override
    public final void onStart()
    {
      if (this.activityRef.get() != null) {
        MineChestActivity activity = this.activityRef.get();

        activity.ivLoading.setVisibility(View.VISIBLE);

        AnimationDrawable animationDrawable = (AnimationDrawable)activity.ivLoading.getBackground();
        animationDrawable.start();
      }
    }

    @Override
    public final void onEnd() {
      if (this.activityRef.get() != null) {
        MineChestActivity activity = this.activityRef.get();
        activity.ivLoading.clearAnimation();

        activity.ivLoading.setVisibility(View.INVISIBLE);
      }
    }
  }

  /**
   * After a download finishes, wears the item through addClothes if the screen still exists;
   * otherwise the result is dropped.
   */
  static final class ClothesDownloadCallback
    implements ClothesArchiveDownloader.ClothesCallback
  {
    private final WeakReference<MineChestActivity> activityRef;

    public ClothesDownloadCallback(MineChestActivity activity)
    {
      this.activityRef = new WeakReference(activity);
    }

    @Override
    public final void onDownloaded(Clothes clothes) {
      if (this.activityRef.get() != null)
        this.activityRef.get().addClothes(clothes);
    }
  }
}
