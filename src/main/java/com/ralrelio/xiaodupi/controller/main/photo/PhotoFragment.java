/*
 * Shows a photo feed list driven by a PhotoListFragmentPresenter, which createPresenter builds and
 * onCreateView wires to this fragment's views, scroll listener and load listener. Scrolling
 * reaches onScroll, which fades the top bar in or out through updateTopBarVisibility and forwards
 * each event to the presenter's refresh view. EventBus handlers keep the presenter's items,
 * cachedPhotos, photosByType and scrollPositionByType in step when photos are removed, added,
 * reported or their boards change. Guides run as a cycle: postTopBarCheck stores
 * showGuideIfNeeded's result in needRefresh, a ShowGuideEvent opens GuideActivity over measured
 * view rects, and a GuideClickEvent performs that step's action and often posts another check.
 * Publishing goes picker, then handle or publish screen, chained through request codes in
 * onActivityResult.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.support.v4.content.ContextCompat;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.extras.PinnedSectionListView;
import com.ralrelio.component.base.fragment.BaseModelTableFragment;
import com.ralrelio.component.base.model.event.ShowGuideEvent;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.guide.GuideActivity;
import com.ralrelio.xiaodupi.controller.guide.SelectGenderGuideActivity;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.BannerViewWithSchool;
import com.ralrelio.xiaodupi.controller.main.level.game.GameFerrisWheelActivity;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoMenuView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoSquareOneItemView;
import com.ralrelio.xiaodupi.controller.main.school.mission.MissionNewActivity;
import com.ralrelio.xiaodupi.controller.main.school.moreOptions.message.MessageCenterActivity;
import com.ralrelio.xiaodupi.model.base.FootprintItem;
import com.ralrelio.xiaodupi.model.event.AwardDisplayDismissEvent;
import com.ralrelio.xiaodupi.model.event.ClickToPublishEvent;
import com.ralrelio.xiaodupi.model.event.FriendAddInnerEvent;
import com.ralrelio.xiaodupi.model.event.GuideClickEvent;
import com.ralrelio.xiaodupi.model.event.NewMessenger;
import com.ralrelio.xiaodupi.model.event.PhotoAddEvent;
import com.ralrelio.xiaodupi.model.event.PhotoDeleteEvent;
import com.ralrelio.xiaodupi.model.event.PhotoTabTouchEvent;
import com.ralrelio.xiaodupi.model.event.SetPhotoTopEvent;
import com.ralrelio.xiaodupi.model.event.ShowNewMessenger;
import com.ralrelio.xiaodupi.model.event.SwitchPhotoItem;
import com.ralrelio.xiaodupi.model.event.UpdatePhotoFragmentEvent;
import com.ralrelio.xiaodupi.model.event.im.IllegalPhotoEvent;
import com.ralrelio.xiaodupi.model.photo.MessageBoardInfo;
import com.ralrelio.xiaodupi.model.photo.PhotoBoardInfo;
import com.ralrelio.xiaodupi.model.photo.PhotoBoardUpdateEvent;
import com.ralrelio.xiaodupi.model.photo.PhotoItem;
import com.ralrelio.xiaodupi.model.sign.SignEvent;
import com.ralrelio.xiaodupi.utils.photopick.PhotoPickerActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import unnamed.BadgeManager;
import unnamed.ClientStyleHelper;
import de.greenrobot.event.EventBus;
import unnamed.FeatureOpenStore;
import unnamed.FragmentHostActivity;
import unnamed.GuideUtils;
import unnamed.PagedListController;
import unnamed.PhotoListFragmentPresenter;
import unnamed.PreferenceUtils;
import unnamed.R;
import unnamed.ScreenUtils;
import unnamed.SoundPlayer;
import unnamed.TabHostProvider;
import unnamed.UserManager;

/**
 * Acts as the scroll listener of the presenter's list and as the presenter's load listener, so
 * every finished load calls onLoaded and schedules a guide check.
 */
public class PhotoFragment
  extends BaseModelTableFragment<PhotoItem>
  implements AbsListView.OnScrollListener, PhotoListFragmentPresenter.LoadListener
{
  @BindView(2131493037)
  ImageView bottomView;
  @BindView(2131492993)
  ScaleButton backBtnNew;
  @BindView(2131494124)
  ScaleButton backBtnOld;
  /**
   * First visible position seen by the previous onScroll; a change in it tells the scroll
   * direction across rows, and updateTopBarVisibility reads it to choose between animated fading
   * and forcing the bar visible.
   */
  public int firstVisibleItem;
  /**
   * Holds the built root weakly so onCreateView can hand back the same view when it is called
   * again; once the view has been collected, it is inflated and wired anew.
   */
  protected WeakReference<View> rootViewRef;
  @BindView(2131494386)
  ScaleButton notificationBtn;
  /**
   * Passed to the presenter's setCompact when the presenter is created; onCreateView may set
   * compact to true afterwards.
   */
  boolean squareMode;
  PhotoListFragmentPresenter photoPresenter;
  @BindView(2131493431)
  ScaleButton peditBtn;
  @BindView(2131494472)
  public PhotoMenuView photoMenuView;
  /**
   * Top offset of the first child at the last time onScroll acted, used to measure movement while
   * the same row stays first.
   */
  public int lastScrollTop;
  @BindView(2131494564)
  ScaleButton publishBtn;
  @BindView(2131494861)
  RelativeLayout rlTop;
  @BindView(2131494713)
  RelativeLayout rootRl;
  /**
   * The current fade of the top bar; while it runs, further show or hide requests are dropped
   * rather than queued.
   */
  private ValueAnimator topAnimator;
  private TabHostProvider tabInfoCallback;
  /**
   * Time the root view was first built or the feed last reloaded on view creation, compared in
   * onCreateView to decide whether the feed is stale.
   */
  private long lastRefreshTime;
  /**
   * Holds visibleItemCount from the last onScroll and is handed to playVisibleVoices once
   * scrolling stops.
   */
  private int lastScrollX;
  /**
   * Maps each badge type to the id of its image inside the banner; updateBadges looks ids up here
   * and getBadgeViews exposes the same map, so types without a key, such as SIGN, never touch a
   * view here.
   */
  private Map<BadgeManager.BadgeType, Integer> badgeViewIdMap = new HashMap<BadgeManager.BadgeType, Integer>() {
    {
      put(BadgeManager.BadgeType.HTML_GAME, R.id.iv_school_game_badge);
      put(BadgeManager.BadgeType.OCCUPATION_MINE, R.id.iv_school_game_occupation_mine_badge);
      put(BadgeManager.BadgeType.DAILY_AWARD, R.id.iv_badge_daily_award_banner_shortcuts);
      put(BadgeManager.BadgeType.ACHIEVEMENT_AWARD, R.id.iv_badge_achieve_award_banner_shortcuts);
      put(BadgeManager.BadgeType.OCCUPATION_SALARY, R.id.iv_badge_profession_salary_banner_shortcuts);
      put(BadgeManager.BadgeType.SHOP, R.id.iv_school_shop_badge);
      put(BadgeManager.BadgeType.MALL, R.id.iv_school_mall_badge);
      put(BadgeManager.BadgeType.BARGAIN, R.id.iv_school_bargain_badge);
      put(BadgeManager.BadgeType.LUCKY_DRAW, R.id.iv_badge_lucky_draw);
    }
  };
  
  /**
   * Pixels the first row's top must move within the same row before onScroll toggles the bar; e.g.
   * a top moving from -10 to -45 differs by 35, more than 30, so the bar hides.
   */
  private int scrollThreshold = 30;
  /**
   * Target state of the top bar; a request matching it is ignored by updateTopBarVisibility.
   */
  boolean topBarVisible = true;
  /**
   * Result of the last showGuideIfNeeded call; an award dismissal repeats the check only while it
   * is true, and guide steps that end a flow clear it.
   */
  private boolean needRefresh = false;
  /**
   * Set when the picker returns OK so the following onResume skips its guide check once, then
   * cleared.
   */
  private boolean returningFromPicker = false;
  private int headerOffset = 0;
  private int footerOffset = 0;
  
  @Override
  public void onAttach(Context context)
  {
    super.onAttach(context);
    try
    {
      // Only a host implementing TabHostProvider is kept; otherwise tabInfoCallback stays null and
      // GuideClickEvent handles guide clicks whatever tab is shown.
      if ((context instanceof TabHostProvider)) {
        this.tabInfoCallback = ((TabHostProvider)context);
      }
      return;
    }
    catch (ClassCastException e)
    {
      throw new ClassCastException("must implement TabInfoCallback");
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.trackingEnabled = true;
  }
  
  @Override
  protected final int getLayoutId()
  {
    return R.layout.fragment_photo;
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Reuse path: the kept root is detached from its former parent so it can be returned and added
    // to the new container, keeping all wiring made on the first pass.
    if ((this.rootViewRef != null) && (this.rootViewRef.get() != null))
    {
      ViewGroup parent = (ViewGroup)this.rootViewRef.get().getParent();
      if (parent != null) {
        parent.removeView(this.rootViewRef.get());
      }
    }
    else
    {
      // The base call inflates getLayoutId's layout; the bound fields used below must be set once
      // it returns.
      View rootView = super.onCreateView(inflater, container, savedInstanceState);
      // The list's scroll listener slot goes to this fragment, which is why onScroll and
      // onScrollStateChanged pass events on to refreshView themselves.
      this.photoPresenter.pullHintLayout = this.rlTop;
      this.photoPresenter.listView.setOnScrollListener(this);
      // In the alternate client style the fragment background takes the style color and the
      // refresh view is made transparent so it shows through.
      if (ClientStyleHelper.isYfStyle(getContext()))
      {
        this.rootRl.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.yf_bg_color));
        this.photoPresenter.refreshView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
      }
      this.photoPresenter.loadListener = this;
      this.rootViewRef = new WeakReference<>(rootView);
      this.backBtnOld.setVisibility(View.GONE);
      // Inside a FragmentHostActivity the screen is standalone: the new back button shows without
      // click sound, the edit button replaces publish, notification is hidden and the list is
      // compact; elsewhere onScroll drives publish and notification visibility.
      if ((getActivity() instanceof FragmentHostActivity))
      {
        this.backBtnNew.setVisibility(View.VISIBLE);
        this.backBtnNew.setMusicEnable(false);
        this.peditBtn.setVisibility(View.VISIBLE);
        this.publishBtn.setVisibility(View.GONE);
        this.notificationBtn.setVisibility(View.GONE);
        this.photoPresenter.setCompact(true);
      }
      else
      {
        this.backBtnNew.setVisibility(View.GONE);
        this.publishBtn.setBackgroundResource(R.drawable.yf_btn_zhaopian);
        this.photoPresenter.refreshView.getLoadingLayoutProxy().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_square_theme_new));
      }
      // Stamping the build time keeps the staleness check below from firing for a freshly built
      // view.
      this.lastRefreshTime = System.currentTimeMillis();
    }
    long curTime = System.currentTimeMillis();
    // Reload the feed when the view was last built more than ten minutes ago
    if (curTime - this.lastRefreshTime > 600000L)
    {
      // The true flag marks the event as expired, which makes the PhotoAddEvent handler refresh
      // and scroll to the top; e.g. a view rebuilt 660000 ms after the stamp exceeds 600000 and
      // reloads.
      EventBus.getDefault().post(new PhotoAddEvent(true));
      this.lastRefreshTime = curTime;
    }
    return this.rootViewRef.get();
  }
  
  public void onEventMainThread(IllegalPhotoEvent event)
  {
    // Finds the first feed item with the reported itemId and removes it from items, cachedPhotos
    // and, per type list, the first match; each break directly follows a removal so no for-each
    // loop goes on over a list it has just changed.
    for (PhotoItem item : this.presenter.items) {
      if ((item.itemId != null) && (item.itemId.equals(event.getPhotoId())))
      {
        this.presenter.items.remove(item);
        if ((this.presenter instanceof PhotoListFragmentPresenter))
        {
          ((PhotoListFragmentPresenter)this.presenter).cachedPhotos.remove(item);
          for (Integer photoType : ((PhotoListFragmentPresenter)this.presenter).photosByType.keySet()) {
            for (PhotoItem photoItem2 : ((PhotoListFragmentPresenter)this.presenter).photosByType.get(photoType)) {
              if (photoItem2.itemId.equals(event.getPhotoId()))
              {
                ((PhotoListFragmentPresenter)this.presenter).photosByType.get(photoType)
                  .remove(photoItem2);
                break;
              }
            }
          }
        }
        break;
      }
    }
    // Redraws even when no item matched.
    this.presenter.notifyDataChanged();
  }
  
  public void onEventMainThread(NewMessenger messenger)
  {
    // Forwards a positive count as ShowNewMessenger only once the header view exists; that view is
    // subscribed to the bus in onResume.
    if ((messenger.count > 0) && (this.photoPresenter != null) && (this.photoPresenter.headerItemView != null)) {
      EventBus.getDefault().post(new ShowNewMessenger(messenger.count));
    }
  }
  
  public void onEvent(SignEvent signEvent)
  {
    // Clears the SIGN count and notifies BadgeManager with only that type; SIGN has no key in
    // badgeViewIdMap, so updateBadges here shows nothing for it.
    Set<BadgeManager.BadgeType> badges = new HashSet<>();
    badges.add(BadgeManager.BadgeType.SIGN);
    BadgeManager.getInstance();
    BadgeManager.setBadgeCount(BadgeManager.BadgeType.SIGN, 0);
    BadgeManager.getInstance();
    getContext();
    BadgeManager.notifyBadgesChanged(badges);
  }
  
  @Override
  public final PagedListController<PhotoItem> createPresenter()
  {
    // The typed photoPresenter and the base presenter field end up as the same object, so handlers
    // may use either to reach items.
    this.photoPresenter = new PhotoListFragmentPresenter(getActivity(), this);
    this.photoPresenter.setCompact(this.squareMode);
    return this.photoPresenter;
  }
  
  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    // Runs after onCreateView and hands the base class's httpHelper to the presenter for its list
    // requests.
    this.photoPresenter.listHelper = this.httpHelper;
  }
  
  @Override
  public void onStart()
  {
    super.onStart();
  }
  
  @Override
  public void onPause()
  {
    super.onPause();
    // Marks the fragment hidden and closes the menu so it is not left open when the screen
    // returns.
    setUserVisibleHint(false);
    if (this.photoMenuView.isShowing()) {
      this.photoMenuView.dismiss();
    }
  }
  
  @OnClick({2131494386})
  void clickNotification()
  {
    Intent intent = new Intent(getContext(), MessageCenterActivity.class);
    getContext().startActivity(intent);
  }
  
  @OnClick({2131494564, 2131493431})
  void clickPublish()
  {
    launchPhotoPicker();
  }
  
  public void onEventMainThread(ClickToPublishEvent event)
  {
    launchPhotoPicker();
  }
  
  /**
   * Resets the picker's static joint mode before each launch, then asks for up to 6 images,
   * allowing an empty pick; request code 1 is answered in onActivityResult.
   */
  private void launchPhotoPicker()
  {
    Intent intent = new Intent(getActivity(), PhotoPickerActivity.class);
    PhotoPickerActivity.resetJointMode();
    intent.putExtra("FromPhoto", true);
    intent.putExtra("PickEnableEmpty", true);
    intent.setAction("ACTION_MULTIPLE_PICK");
    intent.putExtra("MAX_NUM", 6);
    intent.putExtra("EXTRA_SUPPORT_JOINT_MODE", true);
    intent.putExtra("SupportEmotion", true);
    startActivityForResult(intent, 1);
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // resultCode -1 is Activity.RESULT_OK; a code 0 result sends the chosen paths straight to
    // PhotoPublishActivity under code 105, which no branch here handles.
    if ((requestCode == 0) && (resultCode == -1))
    {
      ArrayList<String> list = data.getStringArrayListExtra("PHOTO_PATH_LIST");
      Intent intent = new Intent(getActivity(), PhotoPublishActivity.class);
      intent.putStringArrayListExtra("PHOTO_PATH_LIST", list);
      startActivityForResult(intent, 105);
    }
    else if ((requestCode == 106) && (data != null))
    {
      PhotoItem photoItem = (PhotoItem)data.getParcelableExtra("PhotoItem");
      int index = data.getIntExtra("ItemIndex", -1);
      if ((index >= 0) && (index < this.presenter.items.size()))
      {
        this.presenter.items.set(index, photoItem);
        this.presenter.notifyDataChanged();
      }
      if (data.getBooleanExtra("isReport", false))
      {
        this.presenter.items.remove(photoItem);
        this.presenter.notifyDataChanged();
      }
    }
    else if ((requestCode == 1) && (resultCode == -1))
    {
      this.returningFromPicker = true;
      
      ArrayList<String> list = data.getStringArrayListExtra("PHOTO_PATH_LIST");
      if (list.size() > 0)
      {
        Intent intent = new Intent(getActivity(), PhotoHandleActivity.class);
        intent.putStringArrayListExtra("PHOTO_PATH_LIST", list);
        startActivityForResult(intent, 105);
      }
      else
      {
        Intent intent = new Intent(getActivity(), PhotoPublishActivity.class);
        intent.putStringArrayListExtra("PHOTO_PATH_LIST", list);
        startActivityForResult(intent, 105);
      }
    }
  }
  
  @OnClick({2131492993})
  void clickBackBtn()
  {
    getActivity().finish();
  }
  
  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // Needs a first child to read its top offset; with no children nothing happens, not even the
    // forward to refreshView.
    if (this.photoPresenter.listView.getChildAt(0) != null)
    {
      int scrollY = this.photoPresenter.listView.getChildAt(0).getTop();
      // A new first row means a row boundary was crossed: a higher index (content moving up) hides
      // the bar, a lower one shows it, e.g. 5 to 6 hides.
      if (firstVisibleItem != this.firstVisibleItem)
      {
        if (firstVisibleItem > this.firstVisibleItem) {
          updateTopBarVisibility(false);
        } else {
          updateTopBarVisibility(true);
        }
        this.lastScrollTop = scrollY;
      }
      else if (Math.abs(scrollY - this.lastScrollTop) > this.scrollThreshold)
      {
        if (scrollY > this.lastScrollTop) {
          updateTopBarVisibility(true);
        } else if (scrollY < this.lastScrollTop) {
          updateTopBarVisibility(false);
        }
        this.lastScrollTop = scrollY;
      }
      this.firstVisibleItem = firstVisibleItem;
      // Outside a FragmentHostActivity the notification and publish buttons follow the list's g
      // field together.
      if (!(getActivity() instanceof FragmentHostActivity))
      {
        this.notificationBtn.setVisibility(((PinnedSectionListView)this.photoPresenter.listView).g ? View.VISIBLE : View.GONE);
        this.publishBtn.setVisibility(this.notificationBtn.getVisibility());
      }
      this.lastScrollX = visibleItemCount;
      this.photoPresenter.refreshView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
  }
  
  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    // State 0 is SCROLL_STATE_IDLE: the first visible position is saved under the current viewMode
    // so that mode can restore it, and voices in the last visible count are played.
    if (scrollState == 0)
    {
      int index = this.presenter.listView.getFirstVisiblePosition();
      this.photoPresenter.scrollPositionByType.put(Integer.valueOf(this.photoPresenter.viewMode), Integer.valueOf(index));
      this.photoPresenter.playVisibleVoices(this.lastScrollX);
    }
    this.photoPresenter.refreshView.onScrollStateChanged(view, scrollState);
  }
  
  @Override
  public void updateBadges(Set<BadgeManager.BadgeType> updatedBadges)
  {
    Map<BadgeManager.BadgeType, Integer> badgeViewIds = this.badgeViewIdMap;
    if (badgeViewIds == null) {
      return;
    }
    Iterator localIterator = updatedBadges.iterator();
    while (localIterator.hasNext())
    {
      BadgeManager.BadgeType badgeType = (BadgeManager.BadgeType)localIterator.next();
      // PK badges need contestAwardOpen unlocked, LUCKY_DRAW needs drawAwardOpen unlocked plus the
      // isShowLuckDrawActivity preference; other types pass straight to the map lookup.
      if ((badgeType != BadgeManager.BadgeType.PK) || 
        (FeatureOpenStore.getInstance().isUnlockedAfterDays(getContext(), UserManager.INSTANCE.getUserId(getContext()), "contestAwardOpen", false)))
      {
        if ((badgeType != BadgeManager.BadgeType.LUCKY_DRAW) || 
          (FeatureOpenStore.getInstance().isUnlockedAfterDays(getContext(), UserManager.INSTANCE.getUserId(getContext()), "drawAwardOpen", false) && 
          (PreferenceUtils.get(getContext(), "isShowLuckDrawActivity", Boolean.valueOf(false)).booleanValue())))
        {
          if (badgeViewIds.containsKey(badgeType))
          {
            int badgeViewId = badgeViewIds.get(badgeType).intValue();
            BadgeManager.getInstance();
            int num = BadgeManager.getBadgeCount(badgeType);
            View bannerView = this.photoPresenter.getBannerView();
            // Badge images live in the banner, so they update only when the banner is a
            // BannerViewWithSchool and the fragment view exists; a zero count uses INVISIBLE,
            // keeping the image's space.
            if ((badgeViewId != 0) && (getView() != null) && (bannerView != null) && ((bannerView instanceof BannerViewWithSchool)))
            {
              ImageView view = (ImageView)bannerView.findViewById(badgeViewId);
              view.setVisibility(num > 0 ? View.VISIBLE : View.INVISIBLE);
            }
          }
        }
      }
    }
  }
  
  /**
   * Reads firstVisibleItem before onScroll stores the new row, so the previous first row decides;
   * e.g. moving from row 3 to 4 still forces the bar visible, while from row 4 on changes fade.
   */
  private void updateTopBarVisibility(boolean visible)
  {
    if (this.firstVisibleItem > 3)
    {
      // A request already matching the target, or arriving while a fade runs, is dropped.
      if ((this.topBarVisible == visible) || ((this.topAnimator != null) && (this.topAnimator.isRunning()))) {
        return;
      }
      this.topBarVisible = visible;
      // Values run from 1 to 0 when hiding and 0 to 1 when showing, over 500 ms at linear pace,
      // each frame passed to PhotoFragmentTopBarFadeListener.
      this.topAnimator = ValueAnimator.ofFloat(new float[] { !this.topBarVisible ? 1.0F : 0.0F, !this.topBarVisible ? 0.0F : 1.0F });
      this.topAnimator.setDuration(500L);
      this.topAnimator.setInterpolator(new LinearInterpolator());
      this.topAnimator.addUpdateListener(new PhotoFragmentTopBarFadeListener(this));
      this.topAnimator.start();
    }
    else
    {
      // Near the top the bar is forced fully visible at once: any fade is cancelled, tabs are told
      // via PhotoTabTouchEvent, and the pinned section's alpha is reset.
      if (this.topAnimator != null) {
        this.topAnimator.cancel();
      }
      this.topBarVisible = true;
      this.rlTop.setAlpha(1.0F);
      this.rlTop.setVisibility(View.VISIBLE);
      EventBus.getDefault().post(new PhotoTabTouchEvent(true));
      if (((PinnedSectionListView)this.photoPresenter.listView).mPinnedSection != null) {
        ((PinnedSectionListView)this.photoPresenter.listView).mPinnedSection.view.setAlpha(1.0F);
      }
    }
  }
  
  public void onEventMainThread(PhotoDeleteEvent event)
  {
    // Same pattern as the illegal photo handler but matching on shareKey; a null deleteKey matches
    // nothing yet still triggers a redraw.
    for (PhotoItem item : this.presenter.items) {
      if ((event.deleteKey != null) && (item.shareKey != null) && (item.shareKey.equals(event.deleteKey)))
      {
        this.presenter.items.remove(item);
        if ((this.presenter instanceof PhotoListFragmentPresenter))
        {
          ((PhotoListFragmentPresenter)this.presenter).cachedPhotos.remove(item);
          for (Integer photoType : ((PhotoListFragmentPresenter)this.presenter).photosByType.keySet()) {
            for (PhotoItem photoItem2 : ((PhotoListFragmentPresenter)this.presenter).photosByType.get(photoType)) {
              if ((event.deleteKey != null) && (photoItem2.shareKey != null) && (photoItem2.shareKey.equals(event.deleteKey)))
              {
                ((PhotoListFragmentPresenter)this.presenter).photosByType.get(photoType)
                  .remove(photoItem2);
                break;
              }
            }
          }
        }
        break;
      }
    }
    this.presenter.notifyDataChanged();
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    // The header view is subscribed to the bus on every resume, the isRegistered check keeping it
    // from being registered twice.
    if ((this.photoPresenter != null) && (this.photoPresenter.headerItemView != null))
    {
      PhotoSquareOneItemView headerItemView = this.photoPresenter.headerItemView;
      if (!EventBus.getDefault().isRegistered(headerItemView)) {
        EventBus.getDefault().register(headerItemView);
      }
    }
    // Returning from the picker skips one guide check; any other resume schedules one.
    if (this.returningFromPicker) {
      this.returningFromPicker = false;
    } else {
      postTopBarCheck();
    }
    if ((this.photoPresenter != null) && ((this.photoPresenter.bannerView instanceof BannerViewWithSchool))) {
      ((BannerViewWithSchool)this.photoPresenter.bannerView).schoolView.refreshBadges();
    }
  }
  
  private void postTopBarCheck()
  {
    // Posting to rlTop's queue runs the check after pending layout, so guide rects are measured on
    // laid-out views; onResume, onLoaded, award dismissal and guide clicks all come through here.
    this.rlTop.post(new Runnable()
    {
      @Override
      public final void run()
      {
        PhotoFragment.this.needRefresh = PhotoFragment.this.showGuideIfNeeded();
      }
    });
  }
  
  @Override
  public void onDestroy()
  {
    // Undoes onResume's subscription, releases the banner and drops animator listeners so no fade
    // frame reaches the destroyed fragment.
    super.onDestroy();
    if (this.photoPresenter != null)
    {
      if (this.photoPresenter.headerItemView != null)
      {
        PhotoSquareOneItemView headerItemView = this.photoPresenter.headerItemView;
        if (EventBus.getDefault().isRegistered(headerItemView)) {
          EventBus.getDefault().unregister(headerItemView);
        }
      }
      if (this.photoPresenter.bannerView != null) {
        this.photoPresenter.bannerView.release();
      }
    }
    if (this.topAnimator != null) {
      this.topAnimator.removeAllUpdateListeners();
    }
  }
  
  public void onEventMainThread(PhotoAddEvent event)
  {
    // An expired event reloads the feed, then scrolls to the top from a post on the list so the
    // scroll runs after the current message.
    if (event.isExpired)
    {
      this.photoPresenter.refresh(true);
      this.photoPresenter.listView.post(new Runnable()
      {
        @Override
        public final void run()
        {
          PhotoFragment.this.photoPresenter.listView.smoothScrollToPositionFromTop(0, 0);
        }
      });
    }
    else
    {
      // Non-expired events are handled only for PHOTO content.
      if ((event.photoItem.contentType == null) || (!event.photoItem.contentType.equals(FootprintItem.PHOTO))) {
        return;
      }
      if (this.photoPresenter.viewMode == 0)
      {
        this.photoPresenter.refresh(true);
      }
      else
      {
        // In another view mode, the cached type 0 photos and their saved position are dropped so
        // mode 0 reloads from the top when shown, and unless the photo was shared the view
        // switches to item 0.
        this.photoPresenter.photosByType.remove(Integer.valueOf(0));
        this.photoPresenter.scrollPositionByType.remove(Integer.valueOf(0));
        if (!event.isSharePhoto) {
          EventBus.getDefault().post(new SwitchPhotoItem(0));
        }
      }
    }
  }
  
  public void onEvent(ShowGuideEvent event)
  {
    // Type and step go into title and guideStep, which GuideClickEvent later reads; each branch
    // collects screen rects to highlight for GuideActivity.
    this.title = event.type;
    this.guideStep = event.index;
    boolean isForce = event.isForce;
    Intent intent = new Intent(getContext(), GuideActivity.class);
    intent.putExtra("GuideLineIsForce", isForce);
    ArrayList<Rect> rectList = new ArrayList<>();
    Rect rect;
    // Gender selection opens its own screen and leaves rectList empty, so the shared launch at the
    // end is skipped.
    if ((this.title.equals("select_gender")) && (this.guideStep == 1)) {
      startActivityWithAnim(new Intent(getContext(), SelectGenderGuideActivity.class), R.anim.fade_in_splash, R.anim.fade_out_splash);
    } else if (this.title.equals("boyForceGuideEnd")) {
      if (this.guideStep == 1)
      {
        rect = new Rect();
        // Step 1 highlights the add-friend icon; if it is missing or not visible the guide is
        // abandoned and needRefresh cleared so an award dismissal does not recheck.
        if ((this.photoPresenter.friendItemView == null) || (this.photoPresenter.friendItemView.ivAddFriend.getVisibility() != View.VISIBLE))
        {
          this.needRefresh = false;
          return;
        }
        this.photoPresenter.friendItemView.ivAddFriend.getGlobalVisibleRect(rect);
        rectList.add(rect);
      }
      else if (this.guideStep == 2)
      {
        rect = new Rect();
        // Highlights from the header's bottom to the screen's bottom; e.g. a header ending at y
        // 400 on a 1920 pixel screen gives a rect with top 400 and bottom 1920, keeping the
        // header's left and right.
        this.photoPresenter.headerItemView.getGlobalVisibleRect(rect);
        rect.top = rect.bottom;
        rect.bottom = ScreenUtils.getScreenHeight(getContext());
        rectList.add(rect);
      }
      else if (this.guideStep == 3)
      {
        rect = new Rect();
        ((BannerViewWithSchool)this.photoPresenter.bannerView).schoolView.getGameRl().getGlobalVisibleRect(rect);
        rectList.add(rect);
      }
    }
    else if (this.title.equals("task"))
    {
      if (this.guideStep == 1)
      {
        rect = new Rect();
        if (!(this.photoPresenter.bannerView instanceof BannerViewWithSchool)) {
          return;
        }
        ((BannerViewWithSchool)this.photoPresenter.bannerView).schoolView.getMissionRl().getGlobalVisibleRect(rect);
        rectList.add(rect);
      }
    }
    else if ((this.title.equals("yifa_friend")) && (this.guideStep == 1))
    {
      rect = new Rect();
      if ((this.photoPresenter.friendItemView == null) || (this.photoPresenter.friendItemView.ivAddFriend.getVisibility() != View.VISIBLE))
      {
        this.needRefresh = false;
        return;
      }
      this.photoPresenter.friendItemView.ivAddFriend.getGlobalVisibleRect(rect);
      rectList.add(rect);
    }
    else if (this.title.equals("guide_duPiKill"))
    {
      if (!(this.photoPresenter.bannerView instanceof BannerViewWithSchool)) {
        return;
      }
      // Scrolls the list to its origin so the banner area is measured where it sits.
      this.photoPresenter.listView.scrollTo(0, 0);
      rectList.add(GuideUtils.getViewRect(((BannerViewWithSchool)this.photoPresenter.bannerView).schoolView.getCocosRl()));
    }
    else if (this.title.equals("mallGuideShowed"))
    {
      if (!(this.photoPresenter.bannerView instanceof BannerViewWithSchool)) {
        return;
      }
      rectList.add(GuideUtils.getViewRect(((BannerViewWithSchool)this.photoPresenter.bannerView).schoolView.getStoreRl()));
    }
    else if (this.title.equals("non_force_photo"))
    {
      // Once this user has published a photo, the flow ends with showGuideOnView, the same call
      // GuideClickEvent makes before acting on a step.
      if (PreferenceUtils.get(getContext(), "SuccessPublishPhoto" + UserManager.INSTANCE.getUserId(getContext()), Boolean.valueOf(false)).booleanValue())
      {
        showGuideOnView();
        return;
      }
      // Per-user visit counter: on the first visit it is raised from 0 to 1, the guide state is
      // cleared and nothing shows; from the next visit on the publish guide opens.
      int loginCount = PreferenceUtils.get(getContext(), "IntoPhoneTimes" + UserManager.INSTANCE.getUserId(getContext()), Integer.valueOf(0)).intValue();
      if (loginCount <= 0)
      {
        loginCount++;
        PreferenceUtils.put(getContext(), "IntoPhoneTimes" + UserManager.INSTANCE.getUserId(getContext()), Integer.valueOf(loginCount));
        this.guideInfo2 = null;
        this.guideStep = 0;
        return;
      }
      if ((this.photoPresenter.bannerView instanceof BannerViewWithSchool)) {
        ((BannerViewWithSchool)this.photoPresenter.bannerView).btnPublish.post(new Runnable()
        {
          @Override
          public final void run()
          {
            Intent intent = new Intent(PhotoFragment.this.getContext(), GuideActivity.class);
            ArrayList<Rect> rectList = new ArrayList<>();
            rectList.add(GuideUtils.getViewRect(((BannerViewWithSchool)PhotoFragment.this.photoPresenter.bannerView).btnPublish));
            intent.putParcelableArrayListExtra("GuideViewRectList", rectList);
            intent.putExtra("GuideIndex", 1);
            intent.putExtra("GuideLineType", "non_force_photo");
            PhotoFragment.this.startActivityWithAnim(intent, R.anim.fade_in_dialog, R.anim.fade_out_splash);
          }
        });
      }
      return;
    }
    // Most guide types open GuideActivity here only when their branch produced at least one rect.
    if (rectList.size() > 0)
    {
      intent.putParcelableArrayListExtra("GuideViewRectList", rectList);
      intent.putExtra("GuideIndex", this.guideStep);
      intent.putExtra("GuideLineType", this.title);
      startActivityWithAnim(intent, R.anim.fade_in_dialog, R.anim.fade_out_splash);
    }
  }
  
  @Override
  public final void onLoaded()
  {
    // Each finished presenter load schedules a guide check.
    postTopBarCheck();
  }
  
  public void onEvent(AwardDisplayDismissEvent event)
  {
    // Repeats the guide check only when the previous one reported needRefresh, clearing it first.
    if (this.needRefresh)
    {
      this.needRefresh = false;
      postTopBarCheck();
    }
  }
  
  public void onEvent(GuideClickEvent event)
  {
    // Guide clicks are acted on only when no tab host is known or tab 0 is current.
    if ((this.tabInfoCallback == null) || (this.tabInfoCallback.getTabHost() == null) || (this.tabInfoCallback.getTabHost().getCurrentTab() == 0))
    {
      if ((event.index == 1) && (this.title.equals("select_gender")))
      {
        showGuideOnView();
        // Runs the next check at once instead of posting it.
        showGuideIfNeeded();
      }
      else if (this.title.equals("boyForceGuideEnd"))
      {
        if (event.index == 1)
        {
          showGuideOnView();
          // Sets the presenter's guide flags before clickAddFriend, then posts a check for the
          // next step.
          this.photoPresenter.guideEndFlag = false;
          this.photoPresenter.doubleEggReward = true;
          this.photoPresenter.friendItemView.clickAddFriend();
          
          postTopBarCheck();
        }
        else if (event.index == 2)
        {
          showGuideOnView();
          this.photoPresenter.guideEndPending = false;
          this.needRefresh = false;
          postTopBarCheck();
        }
        else if (event.index == 3)
        {
          showGuideOnView();
          SoundPlayer.getInstance().playSound(getContext(), R.raw.button);
          // Records the GameFistSchool preference and opens GameFerrisWheelActivity with a button
          // sound; unlike steps 1 and 2 no further check is posted.
          PreferenceUtils.put(getContext(), "GameFistSchool", "isNotFirst");
          startActivity(new Intent(getContext(), GameFerrisWheelActivity.class));
          this.needRefresh = false;
        }
      }
      else if (this.title.equals("task"))
      {
        if (event.index == 1)
        {
          this.needRefresh = false;
          
          showGuideOnView();
          startActivity(new Intent(getActivity(), MissionNewActivity.class));
        }
      }
      else if (this.title.equals("yifa_friend"))
      {
        // Behaves as boyForceGuideEnd step 1 whatever the click index.
        showGuideOnView();
        this.photoPresenter.guideEndFlag = false;
        this.photoPresenter.doubleEggReward = true;
        this.photoPresenter.friendItemView.clickAddFriend();
        postTopBarCheck();
      }
      else if (this.title.equals("guide_duPiKill"))
      {
        showGuideOnView();
      }
      else if ((this.title.equals("mallGuideShowed")) || (this.title.equals("non_force_photo")))
      {
        showGuideOnView();
      }
    }
  }
  
  @Override
  protected final Map<BadgeManager.BadgeType, Integer> getBadgeViews()
  {
    // Tells the base class which badge views this fragment owns.
    return this.badgeViewIdMap;
  }
  
  public void onEvent(UpdatePhotoFragmentEvent updatePhotoFragmentEvent)
  {
    // Jumps to the top and zeroes the saved positions of modes 0 and 1 so switching modes does not
    // restore old offsets, then starts a refresh whose header hides 500 ms after finishing.
    this.photoPresenter.listView.setSelection(0);
    this.photoPresenter.scrollPositionByType.put(Integer.valueOf(0), Integer.valueOf(0));
    this.photoPresenter.scrollPositionByType.put(Integer.valueOf(1), Integer.valueOf(0));
    this.photoPresenter.refreshView.setHeaderAnimationDismissDelay(500);
    this.photoPresenter.refreshView.setRefreshing(true);
    if (this.photoMenuView.isShowing()) {
      this.photoMenuView.dismiss();
    }
  }
  
  public void onEvent(SetPhotoTopEvent event)
  {
    this.photoPresenter.refresh(false);
  }
  
  public void onEvent(FriendAddInnerEvent event)
  {
    this.photoPresenter.markInvitedUser(event.userId);
  }
  
  public void onEventMainThread(PhotoBoardUpdateEvent event)
  {
    // Finds the first item whose board id matches (TextUtils.equals also treats two nulls as
    // equal) and replaces the first or second board's user list only when the event carries it and
    // isNotEmpty for that slot is true.
    boolean dataChanged = false;
    PhotoListFragmentPresenter photoListFragmentPresenter = this.photoPresenter;
    String boardId = event.getBoardId();
    for (PhotoItem photoItem : photoListFragmentPresenter.items) {
      if (photoItem.messageBoardInfo != null)
      {
        MessageBoardInfo messageBoardInfo = photoItem.messageBoardInfo;
        if (TextUtils.equals(messageBoardInfo.getBoardId(), boardId))
        {
          if ((event.getUserList1() != null) && 
            (messageBoardInfo.isNotEmpty(1)))
          {
            messageBoardInfo.getPhotoBoardInfoList().get(0).setUserList(event.getUserList1());
            dataChanged = true;
          }
          if ((event.getUserList2() != null) && 
            (messageBoardInfo.isNotEmpty(2)))
          {
            messageBoardInfo.getPhotoBoardInfoList().get(1).setUserList(event.getUserList2());
            dataChanged = true;
          }
          // Only the first matching board is updated
          break;
        }
      }
    }
    // Redraws only when a user list was replaced.
    if (dataChanged) {
      photoListFragmentPresenter.notifyDataChanged();
    }
  }
  
}
