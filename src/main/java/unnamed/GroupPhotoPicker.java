/*
 * Fills a horizontal RecyclerView with group photo stickers fetched page by page from the
 * newGroupPhotoList endpoint, appends each page's Boy items to boys and refreshes the wrapping
 * HeaderFooterAdapter. When scrolling stops on the last item after a rightward scroll and more
 * pages remain, the footer spinner shows and the next page loads. Tapping a sticker compares the
 * user's VIP level with the item's, then hands PhotoListener one of three things: no bitmap for a
 * checked item, a bitmap decoded from the image cache, or one downloaded on demand.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ralrelio.xiaodupi.model.mine.Boy;
import com.ralrelio.xiaodupi.view.widget.BoyLoadMoreView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupPhotoPicker {

    /**
     * Weak references let the activity and the API be collected. Every get() here assumes they are
     * still alive, since it yields null otherwise.
     */
    protected WeakReference<Activity> activityRef;
    protected WeakReference<RequestManager.HttpApi> callbackRef;
    /**
     * Both come from the last response's pages object. Example: after loadPage(0) returns page 1
     * of pageCount 3, currentPage is 1 and the next scroll calls loadPage(1) to request page 2.
     * Once page 3 arrives, currentPage equals pageCount and loading stops.
     */
    int currentPage;
    int pageCount;
    public ArrayList<Boy> boys = new ArrayList<>();
    private RecyclerView recyclerView;
    public PhotoListener photoListener;
    private HeaderFooterAdapter adapter;
    /**
     * Items per request: 10, or 20 when the screen measures over 6.5 inches.
     */
    private int pageSize = 10;

    BoyLoadMoreView loadMoreView;

    public interface PhotoListener {
        void onPhotoLoaded(Boy boy, Bitmap bitmap);
    }

    public GroupPhotoPicker(Activity activity, RequestManager.HttpApi callback, RecyclerView
            recyclerView, PhotoListener listener) {
        activityRef = new WeakReference<Activity>(activity);
        callbackRef = new WeakReference<RequestManager.HttpApi>(callback);
        this.recyclerView = recyclerView;
        this.photoListener = listener;
        if (ScreenUtils.getScreenInches(activity) > 6.5) {
            pageSize = 20;
        }

        LinearLayoutManager llm = new LinearLayoutManager(activityRef.get());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The horizontal orientation is why scroll direction below is read from dx.
        recyclerView.setLayoutManager(llm);

        BoyAdapter boyAdapter = new BoyAdapter();
        // Wrapping BoyAdapter lets the loading footer sit after the sticker items, and
        // notifications go through the wrapper.
        adapter = new HeaderFooterAdapter(boyAdapter);

        loadMoreView = new BoyLoadMoreView(activityRef.get());

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)
                loadMoreView.progressBar.getLayoutParams();

        lp.height = DensityUtil.dp2px(activity, 50.0F);
        loadMoreView.progressBar.setLayoutParams(lp);

        adapter.addFooter(loadMoreView);
        // The footer stays hidden until a page load starts and is hidden again when its response
        // arrives.
        loadMoreView.setVisibility(View.GONE);
        recyclerView.setAdapter(adapter);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();

                // Load the next page once scrolling stops on the last item
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                        // scrolledDown is true only when the latest scroll step had dx > 0, which
                        // in this horizontal list means moving right. A stop after a leftward or
                        // zero step loads nothing.
                        if (scrolledDown && currentPage < pageCount) {
                            loadMoreView.setVisibility(View.VISIBLE);
                            loadPage(currentPage);
                        }

                    }
                }

            }

            // State kept per listener instance and overwritten on every onScrolled call.
            boolean scrolledDown = false;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dx > 0) {
                    scrolledDown = true;
                } else {
                    scrolledDown = false;
                }
            }
        });

    }

    public void loadPage(int page) {
        HashMap map = new HashMap();
        // The request sends page + 1, so the argument is the number of pages already loaded and 0
        // asks for the first.
        map.put("page", page + 1);
        map.put("limit", pageSize);
        map.put("type", getPhotoType());
        // callbackRef.get() must still return the API here. The callback hides the footer before
        // it parses the response.
        callbackRef.get().postHTTPData("xdpInfo/newGroupPhotoList", map, JSONObject.class,
                true, true, new RequestManager.DataCallback() {
                    @Override
                    public void onData(Object data) {
                        loadMoreView.setVisibility(View.GONE);

                        handleResponse((JSONObject) data);
                    }
                });
    }

    /**
     * Subclasses can override this to request another photo type; the default sends sticker.
     */
    protected String getPhotoType() {
        return "sticker";
    }

    /**
     * Pages are appended to boys and never cleared. data must contain a result array and a pages
     * object, since optJSONArray and optJSONObject return null when a key is missing. A missing
     * vip_level stores 0.
     */
    public void handleResponse(JSONObject data) {
        JSONArray array = data.optJSONArray("result");
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = array.optJSONObject(i);
            Boy boy = new Boy(activityRef.get(), jsonObject);
            boys.add(boy);
        }

        JSONObject pages = data.optJSONObject("pages");
        currentPage = pages.optInt("page");
        pageCount = pages.optInt("pageCount");
        int vipLevel = data.optInt("vip_level");
        UserManager.INSTANCE.setVipLevel(vipLevel, activityRef.get());
        refreshList();
    }

    public void refreshList() {
        if (adapter != null) {

            adapter.notifyDataSetChanged();
        }
    }

    final class BoyAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            final BoyViewHolder viewHolder = (BoyViewHolder) holder;
            final Boy boy = boys.get(position);
            ImageRequestBuilder builder = ImageUtils.with(viewHolder.image.getContext()).setUrl
                    (boy.icon);
            builder.placeholderRes = R.drawable.default_image;
            builder.into(viewHolder.image);
            viewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The user's level must reach the item's. Example: a user at level 0 tapping
                    // an item at level 1 gets the VIP toast instead of a photo.
                    if (UserManager.INSTANCE.getUser(activityRef.get()).vipLevel >= boy.vipLevel) {
                        // A checked item is reported with a null bitmap, without loading its
                        // image.
                        if (boy.isChecked) {
                            if (photoListener != null) {
                                photoListener.onPhotoLoaded(boy, null);
                            }

                        } else {
                            // A cached file is decoded straight from disk on the UI thread.
                            // Otherwise the image is downloaded as a bitmap at boy.width by
                            // boy.height.
                            File cachedFile = ImageCache.getCachedFile(boy.image);
                            if (cachedFile == null) {
                                viewHolder.progressBar.setVisibility(View.VISIBLE);
                                ImageUtils.with(viewHolder.image.getContext()).setUrl(boy.image)
                                        .asBitmap().setCallback(new
                                        BitmapLoadCallback() {
                                    @Override
                                    public void onLoaded(final Object obj, final String key) {
                                        Bitmap bitmap = (Bitmap) obj;
                                        viewHolder.progressBar.setVisibility(View.GONE);
                                        if (photoListener != null) {

                                            photoListener.onPhotoLoaded(boy, bitmap);
                                        }
                                    }

                                    @Override
                                    public void onStart() {
                                        viewHolder.progressBar.setVisibility(View.GONE);
                                    }
                                }).setSize(boy.width, boy.height).load();
                            } else {
                                if (photoListener != null) {

                                    photoListener.onPhotoLoaded(boy, BitmapFactory.decodeFile
                                            (cachedFile.toString()));
                                }

                            }

                        }

                    } else {
                        activityRef.get();
                        ToastUtils.INSTANCE.show("开通VIP会员，即可享受此款性感贴纸喔！");
                    }


                }
            });
            // The check mark mirrors boy.isChecked, which this class reads but never sets.
            if (boy.isChecked) {
                viewHolder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.checkIcon.setVisibility(View.INVISIBLE);
            }
            // The VIP icon marks any item with a level above 0, whether or not this user may use
            // it.
            if (boy.vipLevel > 0) {
                viewHolder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.vipIcon.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflation uses the activity's inflater, so the activity must still be alive.
            View view = activityRef.get().getLayoutInflater().inflate
                    (R.layout.take_picture_sticker_item, parent, false);

            return new BoyViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return boys.size();
        }

        final class BoyViewHolder extends RecyclerView.ViewHolder {

            ImageView image;
            ProgressBar progressBar;
            ImageView checkIcon;
            ImageView vipIcon;

            public BoyViewHolder(View itemView) {
                super(itemView);
                image = (ImageView) itemView.findViewById(R.id.iv_content);
                progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
                checkIcon = (ImageView) itemView.findViewById(R.id.iv_check);
                vipIcon = (ImageView) itemView.findViewById(R.id.iv_vip_icon);
            }
        }
    }
}
