/*
 * Shows a paged photo feed for one topic, under a header with two class tabs and a horizontal row
 * of topic chips that switch the feed. The first request fetches the class topic list, using the
 * type and list type from the launching intent. onDataLoaded then builds the per-class topic lists
 * and the header once, and parseModel moves the controller to per-topic requests for every later
 * page. Each topic's items, load time, page counter and finished flag are cached in maps keyed by
 * topicType, and loadPhotos reuses them for five minutes. topicType is the shared key that clicks,
 * chip binding, scrolling and loading all read and write.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;

import com.ralrelio.component.base.model.base.XDPModelMethod;
import com.ralrelio.component.base.model.base.modelClient.XDPSearchIdListModel;
import com.ralrelio.component.base.widget.LoadMoreView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.event.PhotoAddEvent;
import com.ralrelio.xiaodupi.model.event.PhotoDeleteEvent;
import com.ralrelio.xiaodupi.model.photo.PhotoItem;
import com.ralrelio.xiaodupi.model.photo.Topic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;
import unnamed.PagedListController;
import unnamed.ModelData;
import unnamed.PhotoFeedBase;
import unnamed.TopicPhotoListModel;
import unnamed.R;
import unnamed.SearchedPhotoListModel;
import unnamed.DensityUtil;
import unnamed.AppLogger;
import unnamed.TableNetworkActivity;
import unnamed.RequestManager;

/**
 * Acts as the list's scroll listener so it can record each topic's scroll position, and passes
 * every scroll event on to the refresh view so that view keeps working.
 */
public class PhotoNewTopicListActivity extends TableNetworkActivity<PhotoItem> implements AbsListView.OnScrollListener {

    @BindView(2131495258)
    RecyclerView topicRecycleView;
    @BindView(2131494470)
    ImageView photoDoll;
    @BindView(2131495255)
    RadioButton topicFun;
    @BindView(2131494469)
    ImageView photoCamera;
    @BindView(2131495254)
    RadioButton topicCamera;
    private View topicHeadView;
    private Topic selectedTopic;
    private List<Topic> currentTopics;

    private String classType;//大类的标识
    /**
     * Topics of each class, as listed under topic_list in the first response; the first topic of
     * every class starts out selected.
     */
    private Map<String, ArrayList<Topic>> topicsByClass = new HashMap<>();
    /**
     * Maps each class key in the response to itself, so a tab lookup of fun or star gives null
     * when the response had no such class.
     */
    private Map<String, String> classKeys = new HashMap<>();

    private String childType = "";
    private String topicType = "";
    private Float bounceDistance;//弹跳距离
    /**
     * True while the fun tab is checked; a click on the tab that is already checked changes
     * nothing.
     */
    private boolean funSelected = true;

    private TopicListController.TopicAdapter topicAdapter;

    private int defaultIndex = 0;
    /**
     * Position of the selected topic in currentTopics; the chip row scrolls to it.
     */
    int selectedIndex = 0;
    private String publishUrl;

    private String publishText;
    private String topicText;
    private XDPTextView topicNameView;

    private long lastRefreshTime;//上次刷新时间
    /**
     * Load time of the current topic's cache in seconds, or 0 when that topic has no cache.
     */
    private long lastLoadSeconds = 0;

    /**
     * Items last taken from photosByType; loadPhotos shows them when they are fresh.
     */
    private ArrayList<PhotoItem> cachedPhotos = new ArrayList<>();
    /**
     * Per-topic cache of loaded items; each value is a copy, so clearing the adapter's list leaves
     * it intact.
     */
    public Map<String, ArrayList<PhotoItem>> photosByType = new HashMap<>();
    private Map<String, Long> loadTimes = new HashMap<>();
    /**
     * First visible list position of each topic, saved when scrolling stops.
     */
    public Map<String, Integer> scrollPositions = new HashMap<>();
    private XDPModelMethod requestMethod;
    /**
     * Whether the last load of each topic reached the end; restored together with the cached
     * items, like the page counter below.
     */
    private Map<String, Boolean> finishedByType = new HashMap<>();
    private Map<String, Long> totalCountsByType = new HashMap<>();
    /**
     * Parameters from the latest buildRequest call, reused by createRequest.
     */
    private Map requestParams;
    private boolean firstRequest = true;//第一次进页面请求为true

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so photo add and delete events reach this
        // screen only while it exists.
        EventBus.getDefault().register(this);
        topicType = getIntent().getStringExtra("ExtraTopicType");
        childType = getIntent().getStringExtra("TopicChildType");
        // 15dp in pixels; the tab icons lift by this much.
        bounceDistance = (float) DensityUtil.dip2px(this, 15.0F);
        topicFun.setOnClickListener(this);
        topicCamera.setOnClickListener(this);
        rightButton.setBackgroundResource(R.drawable.cc_header_fatie);
        tableAdapter.listView.setOnScrollListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_topic_table_network;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.topic_fun) {
            // Fun tab clicked while the other tab is checked. Passing a negative second distance
            // makes animateTabs reload photos when the bounce ends.
            if (!funSelected) {
                classType = classKeys.get("fun");
                animateTabs(photoDoll, photoCamera, -bounceDistance, -bounceDistance);
                topicFun.setChecked(true);
                topicCamera.setChecked(false);
                funSelected = true;
            }
        } else if (view.getId() == R.id.topic_camera) {
            if (funSelected) {
                classType = classKeys.get("star");
                animateTabs(photoCamera, photoDoll, -bounceDistance, -bounceDistance);
                topicFun.setChecked(false);
                topicCamera.setChecked(true);
                funSelected = false;
            }
        } else if (view.getId() == R.id.right_btn) {
            Intent intent = new Intent(this, PhotoPublishActivity.class);
            intent.putExtra("PublishDefaultText", topicText);
            intent.putExtra("ExtraTopicType", topicType);
            startActivityForResult(intent, 105);
        }
        // Runs after every click, including the publish button; nothing more is done until
        // classType maps to a list.
        List<Topic> classTopics = topicsByClass.get(classType);
        if (classTopics == null) {
            return;
        }
        // Takes the first selected topic of the new class, so its type is in topicType before the
        // animation ends and calls loadPhotos.
        currentTopics = classTopics;
        for (int i = 0; i < currentTopics.size(); i++) {
            if (currentTopics.get(i).isSelected) {
                topicType = currentTopics.get(i).type;
                selectedIndex = i;
                break;
            }
        }
        topicAdapter.notifyDataSetChanged();
        // Posted so the scroll runs after this click is handled and the row has been rebound.
        topicRecycleView.post(new Runnable() {
            @Override
            public void run() {
                topicRecycleView.smoothScrollToPosition(selectedIndex);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result 105 comes from the publish screen; its url and text are only stored here.
        if (requestCode == 105 && resultCode == this.RESULT_OK && intent != null) {
            publishUrl = intent.getStringExtra("url");
            publishText = intent.getStringExtra("text");
        } else if (requestCode == 106 && intent != null) {
            PhotoItem photoItem = intent.getParcelableExtra("PhotoItem");
            int itemIndex = intent.getIntExtra("ItemIndex", -1);
            if (itemIndex >= 0 && itemIndex < tableAdapter.items.size()) {
                tableAdapter.items.set(itemIndex, photoItem);
                tableAdapter.notifyDataChanged();
            }
        }
    }

    //监听删除照片
    public void onEventMainThread(PhotoDeleteEvent event) {
        // Delivered on the main thread by EventBus, so the adapter can be changed directly. Only
        // the first item with the deleted share key goes, and the break right after remove stops
        // the for-each loop before it steps on.
        for (PhotoItem item : tableAdapter.items) {
            if (item.shareKey.equals(event.deleteKey)) {
                tableAdapter.items.remove(item);
                break;
            }
        }
        tableAdapter.notifyDataChanged();
    }

    //监听发布照片
    public void onEvent(PhotoAddEvent event) {
        // A newly published photo triggers a full refresh of the list.
        tableAdapter.refresh(true);
    }

    /**
     * Mode 0 requests the class topic list and mode 1 the photos of one topic. The intent's type
     * and list type are sent only on the first mode-0 call, and only while both are non-empty;
     * later mode-0 calls reuse requestParams. Any other mode returns the previous requestMethod
     * unchanged.
     */
    public final XDPModelMethod createRequest(int viewMode) {
        switch (viewMode) {
            case 0:
                if (topicType != null && !topicType.equals("") && childType != null && !childType.equals("") && firstRequest) {
                    Map map = new HashMap();
                    map.put("type", topicType);
                    map.put("list_type", childType);
                    requestMethod = new XDPModelMethod("xdpBanner/getClassTopicList", map, JSONObject.class, TopicPhotoListModel.class);
                    firstRequest = false;
                } else {
                    requestMethod = new XDPModelMethod("xdpBanner/getClassTopicList", requestParams, JSONObject.class, TopicPhotoListModel.class);
                }
                break;
            case 1:
                requestMethod = new XDPModelMethod("xdpBanner/getTopicPhotoListByType", requestParams, JSONObject.class, SearchedPhotoListModel.class);
                break;
        }
        return requestMethod;
    }

    /**
     * Lifts Photo1 from 0 to bounceDistanceY1 while Photo2 drops from bounceDistanceY2 back to 0,
     * both over 500 ms with a bounce. The second animator is built on Photo1 but retargeted to
     * Photo2. The first setup passes 0 as bounceDistanceY2 and tab clicks pass a negative
     * distance, and only the negative case reloads photos when the set ends.
     */
    private void animateTabs(final ImageView Photo1, final ImageView Photo2, final Float bounceDistanceY1, final Float bounceDistanceY2) {
        ObjectAnimator ObjectAnimator5 = ObjectAnimator.ofFloat(Photo1, "translationY", 0f, bounceDistanceY1);
        ObjectAnimator5.setDuration(500L);
        ObjectAnimator5.setInterpolator(new BounceInterpolator());
        ObjectAnimator5.setTarget(Photo1);
        ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(Photo1, "translationY", bounceDistanceY2, 0f);
        objectAnimator4.setDuration(500L);
        objectAnimator4.setInterpolator(new BounceInterpolator());
        objectAnimator4.setTarget(Photo2);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator5, objectAnimator4);
        set.setInterpolator(new BounceInterpolator());
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (bounceDistanceY2 < 0) {
                    ((TopicListController) tableAdapter).loadPhotos();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    @Override
    protected final PagedListController createAdapter() {
        return new TopicListController(this, this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // State 0 is idle: the first visible position is saved for the current topic, so
        // loadPhotos can return to it.
        if (scrollState == 0) {
            int firstVisibles = tableAdapter.listView.getFirstVisiblePosition();
            scrollPositions.put(topicType, firstVisibles);
        }
        tableAdapter.refreshView.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        tableAdapter.refreshView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    /**
     * Paged feed controller. viewMode 0 requests the class topic list and 1 requests one topic's
     * photos; parseModel moves it to 1 after the first mode-0 response.
     */
    final class TopicListController extends PhotoFeedBase {

        public TopicListController(Activity activity, RequestManager.HttpApi api) {
            super(activity, api);
            listType = 2;
        }

        @Override
        protected final int getPlaceholderHeight() {
            return 0;
        }

        @Override
        protected final XDPModelMethod buildRequest(Map params) {
            requestParams = params;
            if (topicType != null && !topicType.equals("") && viewMode == 1) {
                requestParams.put("type", topicType);
            }
            return createRequest(viewMode);
        }

        @Override
        protected final List<PhotoItem> parseModel(ModelData model) {
            List<PhotoItem> photos = null;
            switch (viewMode) {
                case 0:
                    photos = ((TopicPhotoListModel) model).photos;
                    viewMode = 1;
                    break;
                case 1:
                    photos = ((SearchedPhotoListModel) model).photos;
                    break;
            }
            return photos;
        }

        @Override
        protected final void onDataLoaded(ModelData model) {
            super.onDataLoaded(model);
            JSONObject data = (JSONObject) model.dataObject;
            if (data.has("class")) {
                classType = data.optString("class");
            }
            JSONObject jsonObject = data.optJSONObject("topic_list");
            if (topicHeadView == null) {
                //设置计算的话题类型数据
                Iterator<String> iterator = jsonObject.keys();
                // A class whose array is empty still gets an empty list.
                while (iterator.hasNext()) {
                    ArrayList<Topic> topics = new ArrayList<>();
                    String key = iterator.next();
                    classKeys.put(key, key);
                    JSONArray array = jsonObject.optJSONArray(key);
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            Topic topic = new Topic(array.optJSONObject(i));
                            if (i == 0) {
                                topic.isSelected = true;
                            } else {
                                topic.isSelected = false;
                            }
                            topics.add(topic);
                        }
                    }
                    topicsByClass.put(key, topics);
                }

                // A topic type from the intent replaces the default selection in the current
                // class: with topics a, b, c and type b, b is selected and selectedIndex becomes
                // 1.
                if (topicType != null && !topicType.isEmpty()) {
                    ArrayList<Topic> topics1 = topicsByClass.get(classType);
                    for (int i = 0; i < topics1.size(); i++) {
                        Topic topic1 = topics1.get(i);
                        if (topic1.type.equals(topicType)) {
                            topic1.isSelected = true;
                            selectedIndex = i;
                        } else {
                            topic1.isSelected = false;
                        }
                    }
                }

                currentTopics = topicsByClass.get(classType);
                topicHeadView = inflater.inflate(R.layout.view_photo_topic_head, listView, false);
                listView.addHeaderView(topicHeadView);
                topicNameView = (XDPTextView) topicHeadView.findViewById(R.id.topic_name);
                LinearLayoutManager layoutManager = new LinearLayoutManager(activityRef.get());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                topicRecycleView.setLayoutManager(layoutManager);
                topicAdapter = new TopicAdapter();
                topicRecycleView.setAdapter(topicAdapter);

                // For now the header shows the first topic's name; binding the selected chip later
                // writes over it.
                if (currentTopics != null) {
                    Topic topic = currentTopics.get(0);
                    topicNameView.setText(topic.topic);
                    topicText = topic.topic;
                }
                // A null child type checks the fun tab. A zero second distance means animateTabs
                // starts no second load at the end.
                if (childType != null) {
                    if (childType.equals("fun")) {
                        funSelected = true;
                        topicFun.setChecked(true);
                        topicCamera.setChecked(false);
                        animateTabs(photoDoll, photoCamera, -bounceDistance, 0.0f);
                    } else {
                        funSelected = false;
                        topicFun.setChecked(false);
                        topicCamera.setChecked(true);
                        animateTabs(photoCamera, photoDoll, -bounceDistance, 0.0f);
                    }
                } else {
                    funSelected = true;
                    topicFun.setChecked(true);
                    topicCamera.setChecked(false);
                    animateTabs(photoDoll, photoCamera, -bounceDistance, 0.0f);
                }

                topicRecycleView.post(new Runnable() {
                    @Override
                    public void run() {
                        topicRecycleView.smoothScrollToPosition(selectedIndex);
                    }
                });
            }
            // With no type from the intent, the first selected topic of the current class supplies
            // it.
            if (topicType == null || topicType.equals("")) {
                ArrayList<Topic> topics1 = topicsByClass.get(classType);
                for (Topic topic : topics1) {
                    if (topic.isSelected) {
                        topicType = topic.type;
                        break;
                    }
                }
            }
            AppLogger.info("type 类型：" + topicType);
            // Items are copied, so later changes to the live list leave the cache alone. The load
            // time in milliseconds, the page counter and the finished flag are stored under the
            // same key.
            if (topicType != null && !topicType.equals("")) {
                ArrayList<PhotoItem> Temps = new ArrayList<>();
                Temps.addAll(items);
                photosByType.put(topicType, Temps);
                //设置请求时间
                loadTimes.put(topicType, System.currentTimeMillis());
                totalCountsByType.put(topicType, currentListPage);
                finishedByType.put(topicType, ((XDPSearchIdListModel) model).isFinish);
            }
        }

        @Override
        protected final void showEmpty() {
            // Does nothing once the views are gone.
            if (noDataImage == null || listView == null) return;
            noDataImage.setVisibility(View.VISIBLE);
            setLoadMoreState(LoadMoreView.LoadingType.NO_DATA);
        }

        /**
         * Shows the topic in topicType, from its cache or from the network, then restores its
         * scroll position. A request still in progress is cancelled first so its response does not
         * land in the new topic's list.
         */
        public final void loadPhotos() {
            if (loading) {
                PhotoNewTopicListActivity.this.networkHelper.cancelAllAndDismiss();
            }
            lastRefreshTime = System.currentTimeMillis() / 1000;
            boolean abort = false;
            long current = 0;
            // The cache counts only when all four maps hold the topic.
            if (loadTimes.containsKey(topicType) && photosByType.containsKey(topicType) && finishedByType.containsKey(topicType) && totalCountsByType.containsKey(topicType)) {
                lastLoadSeconds = loadTimes.get(topicType) / 1000;
                cachedPhotos = photosByType.get(topicType);
                abort = finishedByType.get(topicType);
                current = totalCountsByType.get(topicType);
            } else {
                lastLoadSeconds = 0;
            }

            // reuse the cached list for this topic if it was loaded within the last five minutes
            if (lastRefreshTime - lastLoadSeconds < 5 * 60 && cachedPhotos.size() > 0) {
                // Example: loaded at 1000 s and shown again at 1200 s gives 200 < 300, so the
                // cached list, page counter and finished flag come back without a request.
                items.clear();
                items.addAll(cachedPhotos);
                PhotoNewTopicListActivity.this.tableAdapter.notifyDataChanged();
                currentListPage = current;
                updateLoadMoreState(abort);
                showList();
            } else {
                // Cache stale or missing: switch to per-topic mode and refresh.
                viewMode = 1;
                createRequest(viewMode);
                refresh(true);
            }
            // Posted so it runs after the list is refilled. With no saved position, the list moves
            // to row 3 only if it is already at row 3 or further down; a saved position is
            // restored only when it is above 3.
            listView.post(new Runnable() {
                @Override
                public void run() {
                    if (scrollPositions.get(topicType) == null) {
                        if (listView.getFirstVisiblePosition() >= 3) {
                            listView.setSelection(3);
                        }
                    } else if (scrollPositions.get(topicType) > 3) {
                        listView.setSelection(scrollPositions.get(topicType));
                    }
                }
            });

        }

        /**
         * Chip row for currentTopics. The selection lives in each Topic's isSelected flag, not in
         * the adapter.
         */
        final class TopicAdapter extends RecyclerView.Adapter implements View.OnClickListener {
            @Override
            public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
                Topic topic = currentTopics.get(position);
                topicViewHolder.titleView.setText(topic.title);
                topicViewHolder.titleView.setTag(topic);
                // Binding the selected chip also makes it selectedTopic, sets topicType and
                // updates the header name and topicText, so the rebind after a class switch brings
                // all of these up to date.
                if (topic.isSelected) {
                    selectedTopic = topic;
                    topicType = topic.type;
                    topicViewHolder.titleView.setSelected(true);
                    topicNameView.setText(topic.topic);
                    topicText = topic.topic;
                } else {
                    topicViewHolder.titleView.setSelected(false);
                }

            }

            @Override
            public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View root = activityRef.get()
                        .getLayoutInflater()
                        .inflate(R.layout.photo_new_topic_item, parent, false);
                TopicViewHolder topicViewHolder = new TopicViewHolder(root);
                topicViewHolder.titleView.setOnClickListener(this);
                return topicViewHolder;
            }

            @Override
            public final int getItemCount() {
                return currentTopics.size();
            }

            final class TopicViewHolder extends RecyclerView.ViewHolder {
                XDPTextView titleView;

                TopicViewHolder(View item) {
                    super(item);
                    titleView = (XDPTextView) item.findViewById(R.id.topic_text);
                }
            }

            @Override
            public final void onClick(View v) {
                XDPTextView textView = (XDPTextView) v;
                selectedTopic.isSelected = false;//未选中
                boolean equal = textView.getText().toString().trim().equals(selectedTopic.title);
                Topic topic = (Topic) v.getTag();
                topic.isSelected = true;//选中
                selectedTopic = topic;
                topicAdapter.notifyDataSetChanged();
                topicType = topic.type;
                if (!equal) {
                    loadPhotos();
                }
            }
        }
    }
}
