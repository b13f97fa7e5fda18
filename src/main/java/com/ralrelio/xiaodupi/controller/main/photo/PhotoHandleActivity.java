/*
 * Android screen for editing a batch of photos: each photo gets a filter, draggable, rotatable and
 * scalable stickers, and a username watermark that can be turned off, before every edited photo is
 * rendered to a new WebP file. photoPaths, filterIndexes and photoStickers are read by photo
 * index, and currentIndex picks the photo on screen. Opening a photo (onPhotoClick) saves the
 * geometry of the sticker views now on screen into the current photo's map, removes those views,
 * shows the filtered bitmap of the new photo, and after layout rebuilds its stickers with
 * restoreSticker. The finish button saves once more, then composes every photo on a background
 * thread and hands the resulting paths either back to the publish screen or to a newly started
 * one.
 */
package com.ralrelio.xiaodupi.controller.main.photo;
import unnamed.TipsDialogUtils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import unnamed.R;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoDressView;
import com.ralrelio.xiaodupi.model.mine.Boy;
import com.ralrelio.xiaodupi.model.photo.PhotoDress;
import com.ralrelio.xiaodupi.model.photo.PhotoHandleFilter;
import com.ralrelio.xiaodupi.model.photo.PhotoPickEvent;
import com.ralrelio.xiaodupi.view.dialog.BaseTipsDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.BackActivity;
import unnamed.BitmapRotateUtils;
import unnamed.BitmapBlurrer;
import unnamed.ConfirmDialog;
import unnamed.DensityUtils;
import unnamed.DeviceUtils;
import unnamed.ErrorToaster;
import de.greenrobot.event.EventBus;
import unnamed.FileUtil;
import unnamed.FilterAdapter;
import unnamed.GroupPhotoPicker;
import unnamed.ImageCache;
import unnamed.ImageFilters;
import unnamed.IconTypeResolver;
import unnamed.LayoutWidthCalculator;
import unnamed.LoadingDialog;
import unnamed.AppLogger;
import unnamed.PermissionRequest;
import unnamed.PhotoStripAdapter;
import unnamed.PhotoStickerList;
import unnamed.SettingsRedirectListener;
import unnamed.UserManager;

public class PhotoHandleActivity extends BackActivity implements PhotoStripAdapter.Listener, FilterAdapter.Listener {

    @BindView(R.id.finishBtn)
    ScaleButton finishBtn;
    @BindView(R.id.sv)
    ScrollView svOutContent;
    @BindView(R.id.pictureRl)
    RelativeLayout rlContent;
    @BindView(R.id.picture)
    ImageView ivContent;
    @BindView(R.id.filterList)
    RecyclerView filterRecyclerView;
    @BindView(R.id.imageSlider)
    RecyclerView photoRecyclerView;
    @BindView(R.id.sticker_recycler_view)
    RecyclerView stickerRecyclerView;
    @BindView(R.id.watermarkCheck)
    ImageView watermarkCheck;
    @BindView(R.id.rl_sticker)
    RelativeLayout rlSticker;
    @BindView(R.id.rl_filter)
    RelativeLayout rlFilter;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    /**
     * Photo URIs in strip order; the string "empty" marks the add-photo slot, which loadPhotos
     * keeps as the last entry.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * One sticker map per photo, keyed by the sticker view's tag; insertion order is the draw
     * order in composeImage, so later stickers cover earlier ones.
     */
    List<LinkedHashMap<String, PhotoDress>> photoStickers = new ArrayList<>();
    int currentIndex = 0;
    private PhotoStripAdapter photoAdapter;
    /**
     * Read from the MAX_NUM extra, defaulting to 6; it bounds how many real photos keep an add
     * slot after them.
     */
    int maxPhotoCount;
    /**
     * When true, finishing returns a result and posts an event instead of starting the publish
     * screen, and leaving skips the confirm dialog.
     */
    private boolean fromPublishActivity = false;
    /**
     * Decoded, orientation-corrected and density-scaled bitmap of the photo on screen; filters are
     * always applied to this unfiltered base and it is recycled in onDestroy.
     */
    private Bitmap originalBitmap;
    private ArrayList<PhotoHandleFilter> filters = new ArrayList<>();
    /**
     * Chosen filter per photo, as a position in the filters list; 0 is the first entry, which
     * leaves the photo unchanged.
     */
    private List<Integer> filterIndexes = new ArrayList<>();
    private FilterAdapter filterAdapter;
    /**
     * The one sticker currently drawn as checked, or null when none is.
     */
    PhotoDressView selectedView;
    private PhotoStickerList stickerAdapter;
    private String topicType, username="";
    private int remainingSlots;
    /**
     * Size of the content area measured after layout; sticker positions saved with this size let
     * composeImage map them onto full-size bitmap pixels.
     */
    int contentWidth;
    int contentHeight;
    /**
     * Screen position of the content area's top-left corner, subtracted from raw touch coordinates
     * to get content coordinates.
     */
    int offsetX;
    int offsetY;
    boolean watermarkShown = true;
    /**
     * View and model of the current photo's watermark; watermarkDress holds the model while the
     * watermark is hidden so clickWatermark can put it back.
     */
    PhotoDressView watermarkView;
    PhotoDress watermarkDress;
    private Bitmap watermarkBitmap;
    /**
     * Screen height minus the top and bottom bars; compared with imageHeight to choose between
     * centring the photo vertically and letting it scroll.
     */
    private int availableHeight;
    private int imageHeight;
    /**
     * Content size kept for composeImage, which uses it to work out the displayed size of a photo
     * when placing the watermark.
     */
    private int viewWidth = 0;
    private int viewHeight = 0;

    /**
     * Applies the given margins to a sticker view, keeping its center inside the content area.
     */
    static void applyStickerMargins(PhotoHandleActivity activity, int marginLeft, int marginRight, int marginTop, int marginBottom, PhotoDressView view) {
        AppLogger.debug("setLayoutParams", "marginLeft:" + marginLeft + "marginRight:" + marginRight + "marginTop:" + marginTop + "marginBottom:" + marginBottom);
        // The centre follows from the left/top margin plus half the view size. Each axis is
        // clamped so the centre stays inside the content area and the margins are recomputed; e.g.
        // width 100 and marginLeft -80 gives centreX -30, clamped to 0, so marginLeft becomes -50
        // and marginRight contentWidth + 50 - 100.
        view.centerX = view.getWidth() / 2 + marginLeft;
        view.centerY = view.getHeight() / 2 + marginTop;
        if (view.centerX < 0) {
            view.centerX = 0;
            marginLeft = view.centerX - view.getWidth() / 2;
            marginRight = activity.contentWidth - marginLeft - view.getWidth();
        }
        if (view.centerX > activity.contentWidth) {
            view.centerX = activity.contentWidth;
            marginLeft = view.centerX - view.getWidth() / 2;
            marginRight = activity.contentWidth - marginLeft - view.getWidth();
        }
        if (view.centerY < 0) {
            view.centerY = 0;
            marginTop = view.centerY - view.getHeight() / 2;
            marginBottom = activity.contentHeight - marginTop - view.getHeight();
        }
        if (view.centerY > activity.contentHeight) {
            view.centerY = activity.contentHeight;
            marginTop = view.centerY - view.getHeight() / 2;
            marginBottom = activity.contentHeight - marginTop - view.getHeight();
        }
        // A placement exactly at the origin is nudged to (1, 1), so it is not confused with the
        // unset (0, 0) margins that composeImage treats as a watermark still to be placed.
        if (marginLeft == 0 && marginTop == 0) {
            marginTop = 1;
            marginLeft = 1;
        }
        // Fresh layout params sized to the view's current width and height replace the old ones.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(view.getWidth(), view.getHeight());
        params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        view.setLayoutParams(params);
    }

    /**
     * Toggles the selection of a sticker view.
     */
    static void toggleStickerSelection(PhotoHandleActivity activity, PhotoDressView photoDressView, String tag) {
        // Tapping the selected sticker again clears the selection; tapping another one moves the
        // check mark to it.
        if (activity.selectedView != null && activity.selectedView.getTag().equals(tag)) {
            activity.selectedView.setCheck(false);
            activity.selectedView = null;
        } else {
            if (activity.selectedView != null) {
                activity.selectedView.setCheck(false);
            }
            activity.selectedView = photoDressView;
            activity.selectedView.setTag(tag);
            activity.selectedView.setCheck(true);
        }
        activity.hideBottomPanels();
    }

    /**
     * Adds a newly picked sticker to the current photo.
     */
    static void addNewSticker(PhotoHandleActivity activity, Boy boy, Bitmap bitmap) {
        PhotoDressView photoDressView = new PhotoDressView(activity);
        photoDressView.setClipChildren(false);
        photoDressView.setClipToPadding(false);

        // The tag also serves as the key in the photo's sticker map, so saveStickerStates can find
        // this model from the view.
        String tag = "sticker" + System.currentTimeMillis();
        photoDressView.setTag(tag);
        photoDressView.setClickable(true);

        photoDressView.setOnTouchListener(new PhotoHandleNewStickerDragTouchListener(activity, photoDressView, tag));
        photoDressView.ivRotate.setOnTouchListener(new PhotoHandleNewStickerRotateTouchListener(activity, photoDressView));
        photoDressView.setOnClickListener(new PhotoHandleNewStickerSelectClickListener(activity, photoDressView, tag));
        photoDressView.ivDelete.setOnClickListener(new PhotoHandleNewStickerDeleteClickListener(activity, photoDressView));
        activity.rlContent.addView(photoDressView);
        activity.hideBottomPanels();

        if (bitmap != null) {
            // Horizontally centred, e.g. contentWidth 1080 and width 200 give x 440. When the
            // photo is taller than the visible area, y is centred in the visible part plus the
            // current scroll; otherwise it is centred on the bitmap height.
            int x = (int) (activity.contentWidth * 0.5f - boy.width / 2);
            int y;
            if (activity.imageHeight > activity.availableHeight) {
                y = (int) (activity.availableHeight * 0.5f - boy.height / 2) + activity.svOutContent.getScrollY();
            } else {
                y = (int) (activity.originalBitmap.getHeight() * 0.5f - boy.height / 2);
            }

            // The picked bitmap is resized to the model's width and height, the size that scale 1
            // stands for.
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, boy.width, boy.height, false);
            RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) photoDressView.getLayoutParams();
            rp.setMargins(x, y, 0, 0);
            photoDressView.setLayoutParams(rp);
            photoDressView.ivPicture.setImageBitmap(resizedBitmap);
            // Queued to run later on the UI thread, after the addView above has had a chance to
            // lay the view out, with the starting position passed in.
            photoDressView.post(new PhotoHandleNewStickerHitAreaRunnable(activity, photoDressView, x, y));
        }

        // The model is stored even when no bitmap was loaded; saveStickerStates fills in its
        // geometry when the user leaves this photo or finishes.
        PhotoDress stickerModel = new PhotoDress();
        stickerModel.image = boy.image;
        stickerModel.bitmap = bitmap;
        stickerModel.tag = tag;
        stickerModel.width = boy.width;
        stickerModel.height = boy.height;

        // Goes into the current photo's map, so it belongs to whichever photo is on screen now.
        activity.photoStickers.get(activity.currentIndex).put(tag, stickerModel);
        activity.finishBtn.setBackgroundResource(R.drawable.lj_icon_wancheng);
    }

    /**
     * Rotates and scales the selected sticker while its rotate handle is dragged.
     */
    static boolean rotateStickerOnTouch(PhotoHandleActivity activity, MotionEvent event, PhotoDressView view) {
        // Keeps the ScrollView from taking over the gesture while the handle is dragged.
        activity.svOutContent.requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL: {
                // Raw screen coordinates become content coordinates; the scroll offset is added
                // because the content moves under the fixed screen offset.
                int x = (int) event.getRawX() - activity.offsetX;
                int y = (int) event.getRawY() - activity.offsetY + activity.svOutContent.getScrollY();
                // Angle from the sticker centre to the finger, minus the angle of the sticker's
                // diagonal, so the corner along that diagonal follows the finger. For a square
                // sticker the diagonal is 45°, and a finger straight to the right of the centre
                // gives rotation -45°.
                view.setRotation((float) ((float) (Math.atan2(y - view.centerY, x - view.centerX) / Math.PI * 180.0)
                        - Math.atan2(view.getHeight(), view.getWidth()) / Math.PI * 180.0));
                int dy = y - view.centerY;
                int dx = x - view.centerX;
                // The finger's distance from the centre divided by totalLength, the distance that
                // counts as scale 1: 150 px against a totalLength of 100 gives 1.5. The scale is
                // set on selectedView, so the dragged handle must belong to the selected sticker.
                float scale = (float) (Math.sqrt(dx * dx + dy * dy) / view.totalLength);
                activity.selectedView.setScaleX(scale);
                activity.selectedView.setScaleY(scale);
                if (scale < 1.0f) {
                    // keep the handles at their normal size when the sticker shrinks
                    activity.selectedView.ivRotate.setScaleX(1.0f / scale);
                    activity.selectedView.ivRotate.setScaleY(1.0f / scale);
                    activity.selectedView.ivDelete.setScaleX(1.0f / scale);
                    activity.selectedView.ivDelete.setScaleY(1.0f / scale);
                }
                activity.hideBottomPanels();
                break;
            }
            default:
                break;
        }
        // Always consumes the event so the rotate handle keeps getting the whole gesture.
        return true;
    }

    /**
     * Moves a sticker with the finger once the touch slop is exceeded.
     */
    static boolean dragStickerOnTouch(PhotoHandleActivity activity, MotionEvent event, PhotoDressView photoDressView, String tag) {
        activity.svOutContent.requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down position is recorded, and moved is reset so a plain tap can still reach
                // the click listener.
                photoDressView.lastX = (int) event.getRawX() - activity.offsetX;
                photoDressView.lastY = (int) event.getRawY() - activity.offsetY;
                photoDressView.downX = event.getRawX() - activity.offsetX;
                photoDressView.downY = event.getRawY() - activity.offsetY;
                photoDressView.moved = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                photoDressView.lastX = (int) event.getRawX() - activity.offsetX;
                photoDressView.lastY = (int) event.getRawY() - activity.offsetY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement below the system touch slop on both axes still counts as a tap and does
                // not move the sticker.
                if (!(Math.abs(photoDressView.downX - event.getRawX()) >= ViewConfiguration.get(activity).getScaledTouchSlop())
                        && !(Math.abs(photoDressView.downY - event.getRawY()) >= ViewConfiguration.get(activity).getScaledTouchSlop())) {
                    photoDressView.moved = false;
                } else {
                    // Dragging a sticker also selects it and unchecks any other.
                    if (activity.selectedView != null) {
                        activity.selectedView.setCheck(false);
                    }
                    activity.selectedView = photoDressView;
                    activity.selectedView.setTag(tag);
                    activity.selectedView.setCheck(true);
                    photoDressView.moved = true;
                    int x = (int) event.getRawX() - activity.offsetX;
                    int y = (int) event.getRawY() - activity.offsetY;
                    // Offset since the previous event, applied in a posted runnable; lastX and
                    // lastY are updated after every move, inside or beyond the slop.
                    int dx = x - photoDressView.lastX;
                    int dy = y - photoDressView.lastY;
                    activity.selectedView.post(new PhotoHandleStickerMoveRunnable(activity, photoDressView, dx, dy));
                }
                photoDressView.lastX = (int) event.getRawX() - activity.offsetX;
                photoDressView.lastY = (int) event.getRawY() - activity.offsetY;
                break;
            default:
                break;
        }
        // False lets the view's own click handling turn the gesture into a tap; true consumes it
        // as a drag.
        return photoDressView.moved;
    }

    /**
     * Clears the watermark flag and always reports false.
     */
    static boolean clearWatermarkShown(PhotoHandleActivity activity) {
        activity.watermarkShown = false;
        return false;
    }

    /**
     * Composes all existing photos with their filters and stickers and returns the resulting paths.
     */
    static ArrayList<String> composeAllPhotos(PhotoHandleActivity activity) {
        // Add slots and photos whose files no longer exist are skipped, so the result can be
        // shorter than photoPaths; clickFinishBtn compares the two sizes.
        ArrayList<String> composePaths = new ArrayList<>();
        for (int i = 0; i < activity.photoPaths.size(); i++) {
            if (!activity.photoPaths.get(i).equals("empty") && FileUtil.existsUri(activity.photoPaths.get(i))) {
                LinkedHashMap<String, PhotoDress> stickers = activity.photoStickers.get(i);
                int filterIndex = activity.filterIndexes.get(i).intValue();
                // Photos with no filter and an empty sticker map keep their original path. Since
                // loadPhotos seeds every map with the watermark, this happens only after the
                // watermark was switched off for that photo.
                if (filterIndex == 0 && stickers.size() == 0) {
                    composePaths.add(activity.photoPaths.get(i));
                } else {
                    composePaths.add(activity.composeImage(filterIndex, activity.photoPaths.get(i), stickers));
                }
            }
        }
        return composePaths;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_photo_handle);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        topicType = getIntent().getStringExtra("ExtraTopicType");
        // The user's name is the text drawn beside the watermark icon.
        username = UserManager.INSTANCE.getUser(this).username;
        maxPhotoCount = getIntent().getIntExtra("MAX_NUM", 6);

        ArrayList<String> selectedPhotoPaths = getIntent().getStringArrayListExtra("PHOTO_PATH_LIST");
        // Without incoming paths the strip starts with only the add slot.
        if (selectedPhotoPaths != null && selectedPhotoPaths.size() > 0) {
            loadPhotos(selectedPhotoPaths);
        } else {
            ArrayList<String> paths = new ArrayList<>();
            paths.add("empty");
            loadPhotos(paths);
        }

        fromPublishActivity = getIntent().getBooleanExtra("Is_Have_Publish_Activity", false);
        // Positions in this list are the indexes stored in filterIndexes and passed to
        // ImageFilters.applyFilter, so their order must match; the first entry starts checked.
        PhotoHandleFilter original = new PhotoHandleFilter("原图");
        original.isCheck = true;
        filters.add(original);
        filters.add(new PhotoHandleFilter("磨皮"));
        filters.add(new PhotoHandleFilter("淡雅"));
        filters.add(new PhotoHandleFilter("胶片"));
        filters.add(new PhotoHandleFilter("黑白"));
        filters.add(new PhotoHandleFilter("优雅"));
        filters.add(new PhotoHandleFilter("日系"));

        // Swipe-back is off, so leaving goes through the back key or the left button, both of
        // which ask for confirmation unless the user came from the publish screen.
        setSwipeBackEnable(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == PhotoHandleActivity.this.RESULT_OK) {
            switch (requestCode) {
                // Request 100 returns more picked paths, which loadPhotos appends to the strip.
                case 100:
                    ArrayList<String> selectedPhotoPaths = data.getStringArrayListExtra("PHOTO_PATH_LIST");
                    loadPhotos(selectedPhotoPaths);
                    break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        if (originalBitmap != null) {
            originalBitmap.recycle();
        }
        if (watermarkBitmap != null) {
            watermarkBitmap.recycle();
        }
        super.onDestroy();
    }

    private void loadPhotos(List<String> list) {
        // Every incoming path gets filter 0 and a sticker map seeded with a watermark model, so
        // each photo starts watermarked.
        for (int i = 0; i < list.size(); i++) {
            filterIndexes.add(0);
            LinkedHashMap<String, PhotoDress> stickers = new LinkedHashMap<>();
            String tag = "sticker" + System.currentTimeMillis();

            // Decoded on every pass and the last one kept; its pixel size is the watermark's model
            // size here and its base size in composeImage.
            watermarkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.photo_handle_watermark_icon);

            PhotoDress watermark = new PhotoDress();
            watermark.scale =1.0f;
            watermark.isWatermark =true;
            // No image key, because restoreSticker and composeImage load the watermark from the
            // drawable resource.
            watermark.image = "";
            watermark.tag = tag;
            watermark.width = watermarkBitmap.getWidth();
            watermark.height = watermarkBitmap.getHeight();
            stickers.put(tag, watermark);
            photoStickers.add(stickers);
        }

        for (String url : list) {
            photoPaths.add(url);
        }

        // Moves the add slot to the end after the new photos were appended.
        if (photoPaths.contains("empty")) {
            photoPaths.remove("empty");
            photoPaths.add("empty");
        }

        // remainingSlots counts the add slot as a place: with max 6 and three photos plus "empty"
        // it is 6 + 1 - 4 = 3. Above the maximum the slot is dropped, and a full list without one
        // gets none.
        if (photoPaths.size() > 0) {
            if (photoPaths.contains("empty")) {
                if (photoPaths.size() <= maxPhotoCount) {
                    remainingSlots = maxPhotoCount + 1 - photoPaths.size();
                } else {
                    photoPaths.remove("empty");
                    remainingSlots = maxPhotoCount - photoPaths.size();
                }
            } else {
                if (photoPaths.size() < maxPhotoCount) {
                    photoPaths.add(photoPaths.size(), "empty");
                    remainingSlots = maxPhotoCount + 1 - photoPaths.size();
                } else {
                    remainingSlots = maxPhotoCount - photoPaths.size();
                }
            }

            // First load builds the horizontal strip and shortly after opens the first photo if it
            // is real; later loads only point the adapter at the list and refresh.
            if (photoRecyclerView.getAdapter() == null) {
                photoAdapter = new PhotoStripAdapter(this, photoPaths);
                photoAdapter.listener = this;
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                photoRecyclerView.setLayoutManager(layoutManager);
                photoRecyclerView.setAdapter(photoAdapter);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!photoPaths.get(0).equals("empty")) {
                            onPhotoClick(0, photoPaths.get(0));
                        }
                    }
                }, 200);

            } else {
                photoAdapter.paths = photoPaths;
                photoRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }


    @Override
    public final void onAddPhotoClick() {
        // Number of real photos, excluding the add slot, passed on to the callback run once
        // storage permission is granted.
        int countOfPhotos = photoAdapter.paths.contains("empty") ? photoAdapter.paths.size()-1 : photoAdapter.paths.size();

        PermissionRequest.Builder builder = PermissionRequest
                .builder(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        builder.grantCallback = new PhotoHandlePickPhotosPermissionCallback(this, countOfPhotos);
        builder.denyCallback = new SettingsRedirectListener(this, "读写SD卡权限被拒绝,请到权限中开启");
        builder.request();

        hideBottomPanels();
    }

    @Override
    public final boolean onPhotoRemove(int position) {
        // Only a photo whose file is gone is removed; the matching filter and sticker entries go
        // with it, and the return value tells the caller whether removal happened.
        boolean exist = FileUtil.existsUri(photoAdapter.paths.get(position));
        if (!exist) {
            ArrayList<String> paths = photoAdapter.paths;
            paths.remove(position);
            filterIndexes.remove(position);
            photoStickers.remove(position);
            // Keeps currentIndex on the same photo once the entries before it shift down.
            if (currentIndex > position) {
                currentIndex -= 1;
            }
            photoAdapter.paths = paths;
            if (paths.size() > 0) {
                // The adapter's selection is pulled back by one when it lands beyond
                // getItemCount() - 2.
                if (photoAdapter.selectedIndex > photoAdapter.getItemCount() - 2) {
                    photoAdapter.selectedIndex -= 1;
                }
                photoAdapter.notifyDataSetChanged();
                ErrorToaster.INSTANCE.show("图片不存在哦");
            } else {
                // With nothing left to edit the screen closes.
                finish();
            }
        }
        return !exist;
    }

    @Override
    public final void onPhotoClick(int position, String photoUri) {
        // The watermark check is cleared here; restoreSticker sets it again if the new photo's map
        // holds the watermark.
        watermarkShown = false;
        watermarkCheck.setVisibility(View.INVISIBLE);

        int filterIndex = filterIndexes.get(position);

        // The filter adapter is built on first use; afterwards only the check marks are moved to
        // this photo's saved filter.
        if (filterAdapter == null) {
            filterAdapter = new FilterAdapter(this, filters, this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            filterRecyclerView.setLayoutManager(linearLayoutManager);
            filterRecyclerView.setAdapter(filterAdapter);
        } else {
            for (int i = 0; i < filterAdapter.items.size(); i++) {
                PhotoHandleFilter filter = filterAdapter.items.get(i);
                if (i == filterIndex) {
                    filter.isCheck = true;
                } else {
                    filter.isCheck = false;
                }
            }
            filterAdapter.notifyDataSetChanged();
        }

        // Must run before currentIndex changes and before the views are removed, because it copies
        // the on-screen geometry into the map of the photo being left.
        saveStickerStates();

        // Child 0 stays, matching saveStickerStates, which skips it; every later child is a
        // sticker view.
        rlContent.removeViews(1, rlContent.getChildCount() - 1);
        currentIndex = position;

        String path = Uri.parse(photoUri).getPath();

        originalBitmap = BitmapFactory.decodeFile(path);
        int rotation = BitmapRotateUtils.readRotationDegree(path);
        if (rotation != 0) {
            originalBitmap = BitmapRotateUtils.rotateBitmap(originalBitmap, rotation);
        }

        // Scaled to the screen density; its size drives the layout below and the sticker
        // placement.
        originalBitmap = BitmapBlurrer.scaleByDensity(PhotoHandleActivity.this, originalBitmap);

        // The filter is applied to the unfiltered base, so switching filters never stacks effects.
        Bitmap newBitmap = ImageFilters.applyFilter(originalBitmap, filterIndex, this);
        ivContent.setImageBitmap(newBitmap);

        int screenHeight = DeviceUtils.getScreenHeight(svOutContent.getContext());
        int topHeight = LayoutWidthCalculator.measure(rlTop)[1];
        int bottomHeight = LayoutWidthCalculator.measure(rlBottom)[1];
        // E.g. screen 1920 with bars of 150 and 300 leaves 1470; a 1000 px image is then pushed
        // down by (1470 - 1000) / 2 = 235.
        availableHeight = screenHeight - topHeight - bottomHeight;
        imageHeight = originalBitmap.getHeight();
        FrameLayout.LayoutParams parms = (FrameLayout.LayoutParams) rlContent.getLayoutParams();
        if (imageHeight < availableHeight) {
            parms.setMargins(0, (availableHeight - imageHeight)/2, 0, 0);
        } else {
            parms.setMargins(0, 0, 0, 0);
        }

        rlContent.setLayoutParams(parms);

        // Runs after layout, when the content area's real size is known and the saved stickers can
        // be rebuilt.
        rlContent.post(new Runnable() {
            @Override
            public void run() {
                viewWidth = rlContent.getWidth();
                viewHeight = rlContent.getHeight();
                contentWidth = rlContent.getWidth();
                contentHeight = rlContent.getHeight();
                int screenWidth = DeviceUtils.getScreenWidth(PhotoHandleActivity.this);
                // offsetX assumes the content is centred horizontally; offsetY is the top bar plus
                // the centring margin, e.g. 150 + 235 = 385, or just the top bar when the image
                // scrolls.
                offsetX = (screenWidth - contentWidth) / 2;
                offsetY = (imageHeight > availableHeight) ? rlTop.getHeight() : rlTop.getHeight() + (availableHeight - imageHeight)/2;

                // Rebuilds every saved sticker of the newly shown photo in map order.
                Set<Map.Entry<String, PhotoDress>> photoDressSet = photoStickers.get(currentIndex).entrySet();
                for (Map.Entry<String, PhotoDress> entry : photoDressSet) {
                    String key = entry.getKey();
                    PhotoDress sticker = entry.getValue();
                    PhotoHandleActivity.restoreSticker(PhotoHandleActivity.this, key, sticker);
                }
            }
        });

        hideBottomPanels();
    }


    @OnClick(R.id.dressBtn)
    void clickDressBtn() {
        // The sticker and filter panels are exclusive: opening one closes the other.
        if (rlSticker.getVisibility() == View.GONE) {
            rlSticker.setVisibility(View.VISIBLE);
            if (rlFilter.getVisibility() == View.VISIBLE) rlFilter.setVisibility(View.GONE);
        } else {
            rlSticker.setVisibility(View.GONE);
        }

        // The sticker list is created once; each sticker loaded from it is added to the current
        // photo.
        if (stickerAdapter == null) {
            stickerAdapter = new PhotoStickerList(this, this, stickerRecyclerView, new GroupPhotoPicker.PhotoListener() {
                @Override
                public void onPhotoLoaded(Boy boy, Bitmap bitmap) {
                    PhotoHandleActivity.addNewSticker(PhotoHandleActivity.this, boy, bitmap);
                }
            });
            stickerAdapter.loadPage(0);
        }
    }

    @OnClick(R.id.ll_watermark)
    void clickWatermark() {
        // Hiding removes the view and its model from the current photo and keeps the model in
        // watermarkDress; showing adds both back. With no watermark view only the flag and the
        // check mark change.
        watermarkShown = !watermarkShown;
        watermarkCheck.setVisibility(watermarkShown ? View.VISIBLE : View.INVISIBLE);
        if (watermarkShown) {
            if (watermarkView != null) {
                rlContent.addView(watermarkView);
                photoStickers.get(currentIndex).put(watermarkDress.tag, watermarkDress);
            }
        } else {
            if (watermarkView != null) {
                rlContent.removeView(watermarkView);
                watermarkDress = photoStickers.get(currentIndex).get(watermarkView.getTag());
                photoStickers.get(currentIndex).remove(watermarkView.getTag());
            }
        }
    }

    @OnClick(R.id.filterBtn)
    void clickFilterBtn() {
        if (rlFilter.getVisibility() == View.GONE) {
            // Filters are refused for images wider or taller than 4096 px.
            if (originalBitmap.getWidth() > 4096 || originalBitmap.getHeight() > 4096) {
                ErrorToaster.INSTANCE.show("你的图片也太长了");
            } else {
                rlFilter.setVisibility(View.VISIBLE);
                if (rlSticker.getVisibility() == View.VISIBLE) rlSticker.setVisibility(View.GONE);
            }
        } else {
            rlFilter.setVisibility(View.GONE);
        }
    }

    final void hideBottomPanels() {
        rlSticker.setVisibility(View.GONE);
        rlFilter.setVisibility(View.GONE);
    }


    @OnClick(R.id.rl_top)
    void clickRlTop() {
        hideBottomPanels();
    }

    @OnClick(R.id.rl_bottom)
    void clickRlBottom() {
        hideBottomPanels();
    }

    @OnClick(R.id.pictureRl)
    void clickRlContent() {
        hideBottomPanels();

        // Tapping the photo background also clears the sticker selection.
        if (selectedView != null) {
            selectedView.setCheck(false);
            selectedView = null;
        }
    }

    @OnClick(R.id.sv)
    void clickSvOutContent() {
        hideBottomPanels();

        if (selectedView != null) {
            selectedView.setCheck(false);
            selectedView = null;
        }
    }


    @OnClick(R.id.finishBtn)
    void clickFinishBtn() {
        // Only saved models are composed, so the current photo's on-screen stickers are copied
        // into its map first.
        saveStickerStates();

        final LoadingDialog loading = LoadingDialog.showLoading(this, "", "图片处理中...", true);

        // Decoding and composing full-size photos runs off the UI thread; the results are handled
        // back on it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> composePaths = PhotoHandleActivity.composeAllPhotos(PhotoHandleActivity.this);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (composePaths.size() != photoPaths.size()) {
                            if (composePaths.size() > 0) {
                                // Unless the strip holds 6 entries, one entry is taken to be the
                                // add slot. E.g. five entries with three composed report 5 - 3 - 1
                                // = 1 dropped photo.
                                int offset = photoPaths.size() == 6 ? 0 : 1;
                                int number = photoPaths.size() - composePaths.size() - offset;
                                if (number > 0) {
                                    ErrorToaster.INSTANCE.show("悄悄取消了" + number + "张有问题的图");
                                }
                            } else {
                                ErrorToaster.INSTANCE.show("图片不存在哦");
                                finish();
                            }
                        }

                        loading.dismiss();

                        Intent intent = new Intent(PhotoHandleActivity.this, PhotoPublishActivity.class);
                        intent.putExtra("PHOTO_PATH_LIST", composePaths);
                        // Coming from the publish screen, the paths go back as the activity result
                        // and through an EventBus event; otherwise the publish screen is started
                        // with them.
                        if (fromPublishActivity) {
                            setResult(Activity.RESULT_OK, intent);
                            EventBus.getDefault().post(new PhotoPickEvent(composePaths));
                        } else {
                            startActivity(intent);
                        }
                        finish();
                    }
                });

            }
        }).start();
    }

    private void saveStickerStates() {
        LinkedHashMap<String, PhotoDress> stickers;
        for (int j = 0; j < rlContent.getChildCount(); j++) {
            // Child 0 is the photo itself; each later child is a sticker view whose tag must have
            // a model in the current map.
            if (j > 0) {
                PhotoDressView selectedView = (PhotoDressView) rlContent.getChildAt(j);
                stickers = photoStickers.get(currentIndex);
                PhotoDress sticker = stickers.get(selectedView.getTag());
                sticker.rotation = selectedView.getRotation();
                sticker.scale = selectedView.getScaleX();
                sticker.deleteScale = selectedView.ivDelete.getScaleX();
                sticker.centerX = selectedView.centerX;
                sticker.centerY = selectedView.centerY;
                RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) selectedView.getLayoutParams();
                sticker.marginLeft = rp.leftMargin;
                sticker.marginTop = rp.topMargin;
                sticker.marginRight = rp.rightMargin;
                sticker.marginBottom = rp.bottomMargin;
                sticker.totalLength = selectedView.totalLength;
                // The content size at save time is the reference frame composeImage uses to map
                // view positions onto bitmap pixels.
                sticker.screenWidth = contentWidth;
                sticker.screenHeight = contentHeight;
            }
        }
    }

    private String composeImage(int filterIndex, String path, LinkedHashMap<String, PhotoDress> stickerList) {

        // Decodes the photo at full resolution, unlike the density-scaled copy shown on screen,
        // and corrects its orientation.
        String filePath = Uri.parse(path).getPath();
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        int rotation = BitmapRotateUtils.readRotationDegree(filePath);
        if (rotation != 0) {
            bitmap = BitmapRotateUtils.rotateBitmap(bitmap, rotation);
        }
        // Scaling by 1.0 makes a same-size copy, which the filter then processes.
        Bitmap originalBitmap = ImageFilters.applyFilter(Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * 1.0f),
                (int) (bitmap.getHeight() * 1.0f), false), filterIndex, this);


        //create a bitmap object
        Bitmap image = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
        Bitmap icon;
        //create a canvas object
        Canvas canvas = new Canvas(image);
        // Base layer: the filtered photo drawn onto a blank bitmap of the same size and config.
        canvas.drawBitmap(originalBitmap, 0, 0, null);
        for (Map.Entry<String, PhotoDress> entry : stickerList.entrySet()) {
            PhotoDress sticker = entry.getValue();

            // The watermark icon comes from the drawable; other stickers use the bitmap kept in
            // their model.
            if (sticker.isWatermark) {
                icon = BitmapFactory.decodeResource(getResources(), R.drawable.photo_handle_watermark_icon);
            } else {
                icon = sticker.bitmap;
            }

            if (icon != null) {
                if (sticker.isWatermark) {
                    // The displayed size is recomputed as the photo fitted to the view width
                    // (landscape or square) or height (portrait); e.g. viewWidth 1080 and a
                    // 4000x3000 photo give 1080x810.
                    if (originalBitmap.getWidth() >= originalBitmap.getHeight()) {
                        sticker.screenWidth = viewWidth;
                        sticker.screenHeight = (int) ((float) viewWidth / originalBitmap.getWidth() * originalBitmap.getHeight());
                    } else {
                        sticker.screenHeight = viewHeight;
                        sticker.screenWidth = (int) ((float) viewHeight / originalBitmap.getHeight() * originalBitmap.getWidth());
                    }

                    int left = sticker.marginLeft;
                    int top = sticker.marginTop;

                    // An unplaced watermark (margins 0, 0) or one whose top lies beyond the
                    // displayed height is put in the bottom-right corner of the displayed area;
                    // this reads watermarkView's size, so a restored watermark view must exist.
                    if ((left == 0 && top == 0) || (Math.abs(top) > sticker.screenHeight)) {
                        int startX = sticker.screenWidth  - watermarkView.getWidth();
                        int startY = sticker.screenHeight  - watermarkView.getHeight();
                        sticker.centerX = startX + (watermarkView.getWidth() / 2);
                        sticker.centerY = (watermarkView.getHeight() / 2) + startY;
                    }

                    //Watermark logo
                    icon = Bitmap.createScaledBitmap(icon,
                            (int) (originalBitmap.getWidth() * ((float) watermarkBitmap.getWidth() / sticker.screenWidth)),
                            (int) (originalBitmap.getHeight() * ((float) watermarkBitmap.getHeight() / sticker.screenHeight)), false);
                    Matrix matrix = new Matrix();
                    matrix.setRotate(sticker.rotation);
                    Bitmap stickerImage = Bitmap.createBitmap(icon, 0, 0, icon.getWidth(), icon.getHeight(), matrix, false);

                    // The icon sits to the left of the text start with a 2dp gap, vertically
                    // centred on the saved centre.
                    canvas.drawBitmap(stickerImage,
                            originalBitmap.getWidth() * ((float) (sticker.centerX - watermarkView.totalLength / 2) / sticker.screenWidth)
                                    - stickerImage.getWidth() - DensityUtils.dpToPx(this, 2f),
                            originalBitmap.getHeight() * ((float) sticker.centerY / sticker.screenHeight) - stickerImage.getHeight() / 2,
                            null);

                    //Watermark text
                    Paint paint = new Paint();
                    paint.setColor(getResources().getColor(R.color.light_black));
                    paint.setStrokeWidth(4.0f);
                    paint.setAntiAlias(true);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setTextSize(stickerImage.getHeight());
                    canvas.drawText(username,
                            originalBitmap.getWidth() * ((float) (sticker.centerX - watermarkView.totalLength / 2) / sticker.screenWidth),
                            originalBitmap.getHeight() * ((float) sticker.centerY / sticker.screenHeight) + stickerImage.getHeight() / 2 - 2f,
                            paint);

                    paint.setColor(getResources().getColor(R.color.white));
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawText(username,
                            originalBitmap.getWidth() * ((float) (sticker.centerX - watermarkView.totalLength / 2) / sticker.screenWidth),
                            originalBitmap.getHeight() * ((float) sticker.centerY / sticker.screenHeight) + stickerImage.getHeight() / 2 - 2f,
                            paint);

                } else {
                    // Size on screen (model size times scale) is mapped to photo pixels: width 200
                    // at scale 1.5 on a 1080 px display of a 4000 px photo gives about 1111 px.
                    icon = Bitmap.createScaledBitmap(icon,
                            (int) (originalBitmap.getWidth() * (sticker.width * sticker.scale / sticker.screenWidth)),
                            (int) (originalBitmap.getHeight() * (sticker.height * sticker.scale / sticker.screenHeight)), false);

                    Matrix matrix = new Matrix();
                    matrix.setRotate(sticker.rotation);
                    // Rotation enlarges the bitmap's bounds, so the drawing below offsets by half
                    // the rotated size to keep the saved centre.
                    Bitmap stickerImage = Bitmap.createBitmap(icon, 0, 0, icon.getWidth(), icon.getHeight(), matrix, false);
                    canvas.drawBitmap(stickerImage,
                            originalBitmap.getWidth() * ((float) sticker.centerX / sticker.screenWidth) - stickerImage.getWidth() / 2,
                            originalBitmap.getHeight() * ((float) sticker.centerY / sticker.screenHeight) - stickerImage.getHeight() / 2,
                            null);
                }
            }
        }

        if (!originalBitmap.isRecycled()) {
            originalBitmap.recycle();
        }

        String outputFileName = "photoHandle" + System.currentTimeMillis() + ".webp";
        // Saved as WebP at quality 80 under a time-based name, and the path returned through
        // IconTypeResolver.FILE.wrap.
        return IconTypeResolver.FILE.wrap(BitmapBlurrer.saveWebp(image, outputFileName, 80));
    }

    @Override
    public final void onFilterClick(int index) {
        // Stores the choice for the photo on screen and re-filters its unfiltered base.
        filterIndexes.set(currentIndex, index);
        Bitmap newBitmap = ImageFilters.applyFilter(originalBitmap, index, this);
        ivContent.setImageBitmap(newBitmap);
        finishBtn.setBackgroundResource(R.drawable.lj_icon_wancheng);
    }

    @OnClick(R.id.leftButton)
    void clickLeftBtn() {
        // Leaving asks for confirmation unless the user came from the publish screen.
        if (!fromPublishActivity) {

            TipsDialogUtils.showMiddleDialog(this, getResources().getString(R.string.photo_cancel_text), new TipsDialogUtils.ConfirmListener() {
                @Override
                public void onConfirm() {
                    onLeavePage();
                    finish();
                    PhotoHandleActivity.this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                }
            }, null);

        } else {
            onLeavePage();
            finish();
            PhotoHandleActivity.this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }
    }

    @Override
    public void onBackPressed() {
        if (!fromPublishActivity) {
            BaseTipsDialog dialog = new BaseTipsDialog(this, R.style.DialogTheme);
            dialog.listener = new BaseTipsDialog.ButtonClickListener() {
                @Override
                public void onButtonClick(String buttonName) {
                    // Only the button reported as "rightButton" leaves the screen; any other
                    // button just closes the dialog.
                    if (buttonName.equals("rightButton")) {
                        PhotoHandleActivity.super.onBackPressed();
                    }
                }
            };
            dialog.show();
            dialog.setEmojiMessage(R.drawable.dialog_emoji_cancel_star, getResources().getString(R.string.photo_cancel_text));
            dialog.setButtons(2, "取消","确定");

        } else {
            super.onBackPressed();
        }
    }

    /**
     * Restores a saved sticker (or the watermark) onto the content area of the current photo.
     */
    static void restoreSticker(PhotoHandleActivity activity, String key, PhotoDress sticker) {
        Bitmap bitmap;
        // Ordinary stickers are decoded from the image cache by their key; the watermark comes
        // from the drawable.
        if (!sticker.isWatermark) {
            bitmap = BitmapFactory.decodeFile(ImageCache.getUri(sticker.image).toString());
        } else {
            bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.photo_handle_watermark_icon);
        }
        // A sticker whose bitmap cannot be decoded gets no view, but its model stays in the map.
        if (bitmap != null) {
            PhotoDressView photoDressView = new PhotoDressView(activity);
            // The watermark view starts invisible and marks the watermark as shown; its position
            // is set later by the posted runnable.
            if (sticker.isWatermark) {
                activity.watermarkShown = true;
                activity.watermarkCheck.setVisibility(View.VISIBLE);
                photoDressView.setUserName(activity.username);
                activity.watermarkView = photoDressView;
                photoDressView.setVisibility(View.INVISIBLE);
            }

            photoDressView.setClipChildren(false);
            photoDressView.setClipToPadding(false);
            photoDressView.setTag(key);
            photoDressView.setClickable(true);

            photoDressView.setOnTouchListener(new PhotoHandleRestoredStickerDragTouchListener(activity, photoDressView, key));
            // The watermark gets no rotate handler.
            if (!sticker.isWatermark) {
                photoDressView.ivRotate.setOnTouchListener(new PhotoHandleRestoredStickerRotateTouchListener(activity, photoDressView));
            }
            photoDressView.setOnClickListener(new PhotoHandleRestoredStickerSelectClickListener(activity, photoDressView, key));
            photoDressView.ivDelete.setOnClickListener(new PhotoHandleRestoredStickerDeleteClickListener(activity, photoDressView, sticker));

            activity.rlContent.addView(photoDressView);

            // Uses the saved model size, the size that scale 1 stands for.
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, sticker.width, sticker.height, false);
            photoDressView.ivPicture.setImageBitmap(resizedBitmap);

            // Saved margins, scale, rotation, centre and totalLength are put back; both handles
            // get deleteScale because rotateStickerOnTouch gives them the same counter-scale.
            if (!sticker.isWatermark) {
                int left = sticker.marginLeft;
                int top = sticker.marginTop;
                int right = sticker.marginRight;
                int bottom = sticker.marginBottom;
                ((RelativeLayout.LayoutParams) photoDressView.getLayoutParams()).setMargins(left, top, right, bottom);

                photoDressView.setScaleX(sticker.scale);
                photoDressView.setScaleY(sticker.scale);
                photoDressView.ivDelete.setScaleX(sticker.deleteScale);
                photoDressView.ivDelete.setScaleY(sticker.deleteScale);
                photoDressView.ivRotate.setScaleX(sticker.deleteScale);
                photoDressView.ivRotate.setScaleY(sticker.deleteScale);
                photoDressView.setRotation(sticker.rotation);
                photoDressView.centerX = sticker.centerX;
                photoDressView.centerY = sticker.centerY;
                photoDressView.totalLength = sticker.totalLength;

            } else {
                Boy boy = new Boy();
                boy.image = "";
                boy.width = resizedBitmap.getWidth();
                boy.height = resizedBitmap.getHeight();
                // Placement of the watermark is queued to run later on the UI thread, after the
                // view added above has had a chance to lay out.
                photoDressView.post(new PhotoHandleWatermarkPlacementRunnable(activity, sticker, photoDressView));
            }
        }
    }
}
