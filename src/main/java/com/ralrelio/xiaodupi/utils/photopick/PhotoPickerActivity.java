/*
 * Runs a grid-based photo picker that loads device albums, lets the user pick one, several, or a
 * photo to crop, and returns the chosen paths. Album data is loaded shortly after creation and
 * handed to PhotoAdapter, which reports taps and selection changes back here. The chosen photos
 * leave through finishWithPhotos, after an optional validity check (CheckPhotosTask) or a vertical
 * merge (MergePhotosTask) when joint mode is on. The detail screen, the camera and UCrop all
 * return through onActivityResult. In joint mode the cap becomes six photos and the camera tile is
 * removed from the merged album.
 */
package com.ralrelio.xiaodupi.utils.photopick;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.activity.BaseActivity;
import com.ralrelio.component.base.model.event.ShowGuideEvent;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.SampleApplicationLike;
import com.ralrelio.xiaodupi.controller.guide.GuideActivity;
import com.ralrelio.xiaodupi.controller.main.mine.settings.view.ShareToPostView;
import com.ralrelio.xiaodupi.controller.main.photo.ChooseExpressionActivity;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoHandleActivity;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoPublishActivity;
import com.ralrelio.xiaodupi.model.event.GuideClickEvent;
import com.ralrelio.xiaodupi.model.event.PhotoPickFinishEvent;
import com.ralrelio.xiaodupi.model.picker.Album;
import com.ralrelio.xiaodupi.model.picker.Photo;
import com.yalantis.ucrop.UCrop;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import unnamed.BitmapRotateUtils;
import unnamed.BitmapUtils;
import unnamed.DensityUtil;
import unnamed.DismissEvent;
import de.greenrobot.event.EventBus;
import unnamed.FileSource;
import unnamed.GuideUtils;
import unnamed.ImageFileUtils;
import unnamed.LoadingDialog;
import unnamed.PermissionCallback;
import unnamed.PermissionRequest;
import unnamed.PhotoAdapter;
import unnamed.PickerGroupDialog;
import unnamed.R;
import unnamed.ImageSizeUtil;
import unnamed.SettingsRedirectListener;
import unnamed.ToastUtils;

/**
 * Receives tap and selection callbacks from PhotoAdapter, album choices from PickerGroupDialog,
 * and button clicks, so the adapter and dialog never finish the screen themselves.
 */
public class PhotoPickerActivity extends BaseActivity implements PhotoAdapter.OnItemClickListener, PhotoAdapter.OnSelectionChangedListener,
        PickerGroupDialog.GroupSelectListener, View.OnClickListener {

    /**
     * Request code for PhotoPickerDetailActivity; its result carries the selection edited on that
     * screen.
     */
    public static final int REQUEST_CODE = 103;

    /**
     * Single pick: a tap finishes at once with that one photo; this is also the default when the
     * intent has no action.
     */
    public static final String ACTION_PICK = "ACTION_PICK";
    /**
     * Multiple pick: a tap opens the detail screen, and only this mode keeps the done button
     * visible.
     */
    public static final String ACTION_MULTIPLE_PICK = "ACTION_MULTIPLE_PICK";
    /**
     * Crop pick: a tapped or captured photo goes to UCrop before the screen finishes.
     */
    public static final String ACTION_CROP_PICK = "ACTION_CROP_PICK";

    /**
     * Request code for the system camera intent started by takePhoto.
     */
    private static final int REQUEST_CAMERA = 101;

    /**
     * Static, so the joint-mode choice carries over to the next picker instance; onCreate clears
     * it when the caller does not support joint mode, and resetJointMode clears it from outside.
     */
    private static boolean jointMode = false;

    private RecyclerView photoRecycler;
    private RelativeLayout titleBar;
    private Button groupBtn;
    private ImageView arrowIv;
    private Button doneBtn;
    private PhotoAdapter photoAdapter;
    private CheckBox splitJointModeBtn;
    private PickerGroupDialog albumPopup;
    private ScaleButton emotionBtn;
    private ImageView emotionDisableIv;
    private boolean selectOriginPic;
    private LoadingDialog loadingDialog;
    /**
     * Lets other screens clear the joint-mode choice that would otherwise carry over to the next
     * picker.
     */
    public static void resetJointMode() {
        jointMode = false;
    }
    /**
     * Output location handed to the camera intent; it is read again in onActivityResult, so it
     * must be set before the camera starts.
     */
    private Uri captureUri;
    /**
     * Output location for UCrop, created in startCrop and read when the crop result arrives.
     */
    private Uri cropUri;
    private boolean cropSquare = false;
    private String action;
    /**
     * Current selection cap; it is 6 in joint mode and otherwise restored from maxNumFromIntent.
     */
    private int maxNum;
    private int maxNumFromIntent;
    /**
     * When true and nothing is selected, the done button reads as a skip and finishes with an
     * empty list.
     */
    private boolean enableEmpty = false;
    /**
     * When true, the result is delivered with result code 2 instead of RESULT_OK.
     */
    private boolean continueHandle;
    private boolean fromPhoto = false;

    private boolean returnGif = false;
    private boolean customEmotion = false;
    private boolean customEmotionEnable = false;
    private boolean supportJointMode;
    private boolean supportEmotion = false;
    private boolean addEmoticons;
    private ShareToPostView shareToPostView;
    private boolean pickAvatar;
    private boolean showCamera;
    @BindView(R.id.content_rl)
    RelativeLayout contentRl;

    @BindView(R.id.check_btn)
    LinearLayout checkBtn;
    @BindView(R.id.check_iv)
    ImageView checkIV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be applied before super.onCreate and setContentView, or it would not
        // affect this window.
        boolean isFromPhotoHandle = getIntent().getBooleanExtra("isFromPhotoHandle", false);
        if (isFromPhotoHandle){
            setTheme(R.style.translucent);
        }
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_photo_picker);
        ButterKnife.bind(this);

        // A missing MAX_NUM yields 0, so any selection would exceed the cap until joint mode
        // raises it to 6.
        maxNumFromIntent = getIntent().getIntExtra("MAX_NUM", 0);
        maxNum = maxNumFromIntent;
        action = getIntent().getAction();
        // Crop defaults to a square and an empty pick is allowed unless the caller says otherwise.
        cropSquare = getIntent().getBooleanExtra("CropIsSquare", true);
        enableEmpty = getIntent().getBooleanExtra("PickEnableEmpty", true);
        continueHandle = getIntent().getBooleanExtra("CONTINUE_HANDLE", false);
        fromPhoto = getIntent().getBooleanExtra("FromPhoto", false);

        returnGif = getIntent().getBooleanExtra("ReturnGif", false);
        customEmotion = getIntent().getBooleanExtra("CustomEmotion", false);
        supportJointMode = getIntent().getBooleanExtra("EXTRA_SUPPORT_JOINT_MODE", false);
        supportEmotion = getIntent().getBooleanExtra("SupportEmotion", false);
        addEmoticons = getIntent().getBooleanExtra("EXTRA_IS_ADD_EMOTICONS", false);
        pickAvatar = getIntent().getBooleanExtra("pickAvatar", false);

        customEmotionEnable = getIntent().getBooleanExtra("CustomEmotionEnable", true);
        showCamera = getIntent().getBooleanExtra("EXTRA_SHOW_CAMERA",true);

        selectOriginPic = getIntent().getBooleanExtra("isSelectOriginPic", false);
        // INVISIBLE rather than GONE keeps the layout space of the origin-picture toggle when it
        // is not offered.
        checkBtn.setVisibility(selectOriginPic?View.VISIBLE:View.INVISIBLE);
        // Drops any joint-mode choice left from an earlier picker that did support it.
        if (!supportJointMode) {
            jointMode = false;
        }

        if (action == null) {
            action = ACTION_PICK;
        }

        titleBar = (RelativeLayout) findViewById(R.id.layout_title_bar);
        doneBtn = (Button) findViewById(R.id.done_btn);
        groupBtn = (Button) findViewById(R.id.group_btn);
        arrowIv = (ImageView) findViewById(R.id.iv_arrow);
        photoRecycler = (RecyclerView) findViewById(R.id.rv_photo);
        splitJointModeBtn = (CheckBox) findViewById(R.id.split_joint_mode_btn);
        emotionBtn = (ScaleButton) findViewById(R.id.emotion_btn);
        emotionDisableIv = (ImageView) findViewById(R.id.emotion_disable_iv);

        // The emotion button is shown only when requested; the overlay image marks it as disabled
        // when custom emotions are not enabled.
        if (supportEmotion) {
            emotionBtn.setVisibility(View.VISIBLE);
            emotionBtn.setEnabled(customEmotionEnable);
            emotionDisableIv.setVisibility(customEmotionEnable ? View.INVISIBLE : View.VISIBLE);
        } else {
            emotionBtn.setVisibility(View.INVISIBLE);
            emotionDisableIv.setVisibility(View.INVISIBLE);
        }

        // The checkbox starts from the carried-over static state, and each toggle updates both
        // this class and the adapter before the cap and the camera tile are adjusted.
        if (supportJointMode) {
            splitJointModeBtn.setChecked(jointMode);
            splitJointModeBtn.setVisibility(View.VISIBLE);
            splitJointModeBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    jointMode = isChecked;
                    photoAdapter.jointMode = isChecked;
                    if (jointMode) {
                        // Joint mode caps the selection at six photos, whatever the intent asked
                        // for.
                        maxNum = 6;
                        // deselect pictures whose aspect ratio is too long for joint mode
                        List<Integer> tooLongPositions = new ArrayList<>();
                        for (Photo photo : photoAdapter.selectedPhotos) {
                            float width = photo.getWidth();
                            float height = photo.getHeight();
                            // Drops photos whose side ratio exceeds the joint limit in either
                            // direction; for example, a 400x2000 photo has height/width 5 and is
                            // dropped if 5 is above BitmapUtils.MAX_JOINT_RATIO.
                            if (photoAdapter.jointMode && (width / height > BitmapUtils.MAX_JOINT_RATIO || height / width > BitmapUtils.MAX_JOINT_RATIO)) {
                                tooLongPositions.add(Integer.valueOf(photo.getAdapterPosition()));
                            }
                        }
                        // The count is taken before deselecting so the toast can report how many
                        // photos were removed.
                        int takeCount = tooLongPositions.size();
                        photoAdapter.deselectPositions(tooLongPositions);
                        if (takeCount > 0) {
                            ToastUtils.INSTANCE.show("悄悄取消了" + takeCount + "张太长的图");
                        }

                        // Only the merged album at index 0 can start with the camera tile (id -1),
                        // which has no place in a merge, so it is removed there.
                        if (photoAdapter.albumIndex == 0 && ImageSizeUtil.hasCamera() && photoAdapter.albums.get(0).photos.get(0).id == -1) {
                            photoAdapter.albums.get(0).photos.remove(0);
                            photoAdapter.notifyItemRemoved(0);
                        }
                    } else {
                        maxNum = maxNumFromIntent;
                        // Leaving joint mode puts the camera tile back at the head of the merged
                        // album if it is missing.
                        if (photoAdapter.albumIndex == 0 && ImageSizeUtil.hasCamera() && photoAdapter.albums.get(0).photos.get(0).id != -1) {
                            Photo camera = new Photo();
                            camera.id = -1;
                            photoAdapter.albums.get(0).photos.add(0, camera);
                        }
                    }
                    // Every cell is rebound because the joint flag changes how each tile is drawn.
                    photoAdapter.notifyItemRangeChanged(0, photoAdapter.getItemCount());
                    updateDoneButton();
                }
            });
        } else {
            splitJointModeBtn.setVisibility(View.INVISIBLE);
        }

        // The adapter is created after the checkbox listener is attached; the listener reads
        // photoAdapter only when the user toggles it, and by then it is set.
        photoAdapter = new PhotoAdapter(this, this, this, action);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        photoRecycler.setLayoutManager(layoutManager);
        photoRecycler.setAdapter(photoAdapter);
        photoRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The column is position % 3. Outer edges get 2dp and inner edges 1dp, so every
                // gap between columns totals 2dp; for example, position 4 is the middle column and
                // gets 1dp on both sides.
                int position = parent.getChildAdapterPosition(view);
                Resources resources = view.getContext().getResources();
                if (position % 3 == 0) {
                    outRect.left = resources.getDimensionPixelSize(R.dimen.standard_2dp);
                    outRect.right = resources.getDimensionPixelSize(R.dimen.standard_1dp);
                } else if (position % 3 == 1) {
                    outRect.left = resources.getDimensionPixelSize(R.dimen.standard_1dp);
                    outRect.right = resources.getDimensionPixelSize(R.dimen.standard_1dp);
                } else {
                    outRect.left = resources.getDimensionPixelSize(R.dimen.standard_1dp);
                    outRect.right = resources.getDimensionPixelSize(R.dimen.standard_2dp);
                }
                outRect.bottom = resources.getDimensionPixelSize(R.dimen.standard_2dp);
            }
        });
        photoAdapter.addEmoticons = addEmoticons;
        // Album loading runs on the main thread after a 50 ms delay, so onCreate finishes and the
        // layout appears first; until then the adapter has no albums.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // GIFs are included or left out according to the ReturnGif extra.
                ArrayList<Album> albums = ImageFileUtils.loadAlbums(PhotoPickerActivity.this.getContentResolver(), returnGif);
                Album group = new Album();
                group.name = "所有图片";
                // Builds a synthetic album that holds the photos of every album.
                for (Album album : albums) {
                    group.photos.addAll(album.photos);
                }
                Photo[] allArray = group.photos.toArray(new Photo[group.photos.size()]);
                // Sorts by Photo's natural ordering and then reverses it, so the merged album
                // lists photos in descending order of that ordering.
                Arrays.sort(allArray);
                group.photos = new ArrayList<Photo>(Arrays.asList(allArray));
                Collections.reverse(group.photos);
                // A placeholder with id -1 stands for the camera tile; other code recognises it by
                // that id.
                if (ImageSizeUtil.hasCamera() && showCamera) {
                    Photo camera = new Photo();
                    camera.id = -1;
                    group.photos.add(0, camera);
                }
                // The merged album is inserted at index 0, which every albumIndex == 0 check
                // relies on.
                albums.add(0, group);
                photoAdapter.albums = albums;
                // Restores the carried-over joint state, so the cap and camera tile match the
                // checkbox that was checked in onCreate.
                if (supportJointMode && jointMode) {
                    photoAdapter.jointMode = jointMode;
                    maxNum = 6;
                    if (ImageSizeUtil.hasCamera()) {
                        photoAdapter.albums.get(0).photos.remove(0);
                    }
                }
                photoAdapter.notifyDataSetChanged();
                updateAlbumTitle();
            }
        }, 50);
        // This runs before the albums load; it depends only on selectedPhotos and maxNum, so it
        // can set the initial button state now.
        updateDoneButton();

        if (!action.equals(ACTION_MULTIPLE_PICK)) {//支持单选模式隐藏【完成】按钮
            doneBtn.setVisibility(View.GONE);
        }
        // Registration is needed for the dismiss and guide events, and it is undone in onDestroy.
        EventBus.getDefault().register(this);

        // Picking an avatar adds a share toggle centred at the bottom; its state is returned as
        // isShareToPost.
        if (pickAvatar){
            shareToPostView = new ShareToPostView(this);
            shareToPostView.setStyle("translucence");
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.bottomMargin = DensityUtil.pxToDp(this,getResources().getDimension(R.dimen.standard_8dp));
            contentRl.addView(shareToPostView,lp);
        }

        checkGuide();
    }


    /**
     * The title shows the name of the album currently shown by the adapter, so it is refreshed
     * after loading and after each album switch.
     */
    private void updateAlbumTitle() {
        Album album = photoAdapter.albums.get(photoAdapter.albumIndex);
        groupBtn.setText(album.name);
    }

    /**
     * Three states: with a selection, the label shows count/cap, e.g. "(3/6)", and turns red when
     * the count exceeds the cap; with no selection and empty picks disallowed, the button is
     * disabled; otherwise it offers a skip.
     */
    private void updateDoneButton() {
        if (photoAdapter.selectedPhotos.size() > 0) {
            String title = jointMode ? "完成拼图" : "完成";
            doneBtn.setText(title + "(" + photoAdapter.selectedPhotos.size() + "/" + maxNum + ")");
            doneBtn.setTextColor(photoAdapter.selectedPhotos.size() > maxNum ? Color.rgb(0xff, 0, 0) : Color.rgb(0xff, 0xff, 0xff));
            doneBtn.setEnabled(true);
            // Any selection disables the emotion button by showing its overlay, and enablement is
            // then read back from that overlay.
            if (emotionBtn.getVisibility() == View.VISIBLE) {
                emotionDisableIv.setVisibility(View.VISIBLE);
            }
            emotionBtn.setEnabled(emotionDisableIv.getVisibility() == View.INVISIBLE);
            doneBtn.setBackgroundResource(R.drawable.xc_btn_wanchengpintu_kexuanze);
        } else if (!enableEmpty) {

            doneBtn.setText("完成");
            doneBtn.setEnabled(false);
            if (emotionBtn.getVisibility() == View.VISIBLE) {
                emotionDisableIv.setVisibility(View.VISIBLE);
            }
            emotionBtn.setEnabled(emotionDisableIv.getVisibility() == View.INVISIBLE);
            doneBtn.setBackgroundResource(R.drawable.xc_btn_wanchengpintu_bukexuan);

        } else {
            // Empty selection while empty picks are allowed: the button stays enabled and
            // finishWithPhotos receives an empty list.
            doneBtn.setText("跳过");
            doneBtn.setEnabled(true);
            if (customEmotionEnable) {
                emotionDisableIv.setVisibility(View.INVISIBLE);
            } else {
                emotionDisableIv.setVisibility(View.VISIBLE);
            }
            emotionBtn.setEnabled(emotionDisableIv.getVisibility() == View.INVISIBLE);
            doneBtn.setBackgroundResource(R.drawable.xc_btn_wanchengpintu_kexuanze);
        }
    }

    /**
     * Every exit that returns photos passes through here. Custom-emotion mode forwards the paths
     * to the next editing screen instead of returning a result; the activity finishes either way.
     */
    private void finishWithPhotos(ArrayList<String> selPhotos) {
        if (customEmotion) {
            // A non-empty list goes to PhotoHandleActivity for editing, and an empty one goes
            // straight to PhotoPublishActivity.
            if (selPhotos.size() > 0) {
                Intent intent = new Intent(this, PhotoHandleActivity.class);
                intent.putStringArrayListExtra("PHOTO_PATH_LIST", selPhotos);
                intent.putExtra("Is_Have_Publish_Activity",true);
                startActivityForResult(intent,105);
            }else {
                Intent intent = new Intent(this, PhotoPublishActivity.class);
                intent.putStringArrayListExtra("PHOTO_PATH_LIST", selPhotos);
                startActivityForResult(intent,105);
            }
        } else {
            Intent resultIntent = new Intent();
            resultIntent.putStringArrayListExtra("PHOTO_PATH_LIST", selPhotos);
            // The origin flag is true only when the caller offered the option and the user ticked
            // it.
            resultIntent.putExtra("isSelectOriginPic",selectOriginPic&&checkIV.isSelected()?true:false);
            if (pickAvatar && shareToPostView != null){
                resultIntent.putExtra("isShareToPost",shareToPostView.shareBtn.isSelected());
            }
            if (!continueHandle){
                setResult(RESULT_OK, resultIntent);
            }else {
                // Result code 2 tells the caller that handling should continue, as requested by
                // CONTINUE_HANDLE.
                setResult(2,resultIntent);
            }
            // Listeners that are not the direct caller also receive the chosen paths through the
            // event bus.
            EventBus.getDefault().post(new PhotoPickFinishEvent(selPhotos));
        }

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three results are handled: the detail screen's edited selection, a camera capture, and a
        // UCrop output.
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE == requestCode) {
            ArrayList<Photo> selPhotos = data.getParcelableArrayListExtra("selPhotos");
            photoAdapter.selectedPhotos.clear();
            // The LinkedHashMap keeps the detail screen's selection order and merges duplicate
            // paths into one key, while the scan below fills in the matching Photo objects from
            // the loaded albums.
            LinkedHashMap<String, Photo> map = new LinkedHashMap<>();
            for (Photo p : selPhotos) {
                map.put(p.path, null);
            }
            // A path appears in both the merged album and its own album; the last match wins, and
            // both hold the same paths.
            for (Album ad : photoAdapter.albums) {
                ArrayList<Photo> scanPhotos = ad.photos;
                for (Photo scanP : scanPhotos) {
                    if (map.containsKey(scanP.path)) {
                        map.put(scanP.path, scanP);
                    }
                }
            }
            Set<String> keys = map.keySet();
            for (String key : keys) {
                Photo p = map.get(key);
                photoAdapter.selectedPhotos.add(p);
            }
            // The whole grid is rebound because any cell's selected state may have changed.
            photoAdapter.notifyDataSetChanged();
            boolean originPicSelected = data.getBooleanExtra("isSelectOriginPic",false);
            checkIV.setSelected(originPicSelected);

            updateDoneButton();
            // RESULT_OK from the detail screen means the user confirmed there, so the done action
            // runs at once.
            if (resultCode == RESULT_OK) {
                onClick(doneBtn);
            }
        } else if (REQUEST_CAMERA == requestCode) {
            if (resultCode == RESULT_OK) {
                // A fresh camera shot counts as an original picture, so the origin flag is forced
                // on.
                selectOriginPic = true;
                checkIV.setSelected(true);
                // In crop mode the captured file goes through UCrop, and otherwise its URI is
                // returned directly.
                if (action.equals(ACTION_CROP_PICK)) {
                    startCrop(captureUri, cropSquare);
                } else {
                    ArrayList<String> selPhotos = new ArrayList<>();
                    selPhotos.add(captureUri.toString());
                    finishWithPhotos(selPhotos);
                }
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> selPhotos = new ArrayList<>();
                // cropUri was set by startCrop before UCrop ran, and UCrop wrote its output there.
                selPhotos.add(cropUri.toString());
                finishWithPhotos(selPhotos);
            }
        }
    }
    @OnClick(R.id.check_btn)
    void clickCheck(){
        // Toggles the origin-picture choice; the selected state of this view is what
        // finishWithPhotos reads.
        checkIV.setSelected(!checkIV.isSelected());
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            finish();
        } else if (v.getId() == R.id.done_btn) {
            // The count can exceed the cap, e.g. after joint mode lowers it to 6, so the limit is
            // checked again here.
            if (photoAdapter.selectedPhotos.size() > maxNum) {
                ToastUtils.INSTANCE.show("图片数量超过上限咯");
                return;
            }

            ArrayList<String> selPhotos = new ArrayList<>();
            // Joint mode with a selection merges the photos into one image; a plain selection is
            // decoded to drop unreadable files; an empty selection finishes with an empty list.
            if (jointMode && photoAdapter.selectedPhotos != null && photoAdapter.selectedPhotos.size() > 0) {

                new MergePhotosTask(this).execute();
            } else if (photoAdapter.selectedPhotos != null && photoAdapter.selectedPhotos.size() > 0) {

                new CheckPhotosTask(this).execute();
            } else {
                finishWithPhotos(selPhotos);
            }
        } else if (v.getId() == R.id.group_btn) {
            // The dialog is placed under the title bar using its height, and the arrow turns 180
            // degrees to show the list is open.
            albumPopup = new PickerGroupDialog(this, photoAdapter.albums, photoAdapter.albumIndex, this, titleBar.getHeight());
            albumPopup.show();
            ObjectAnimator anim = ObjectAnimator.ofFloat(arrowIv, "rotation", 0, 180);
            anim.setInterpolator(new LinearInterpolator());
            anim.setDuration(200);
            anim.start();
        }
    }

    /**
     * Posted through the event bus, presumably by the dialog, and rotates the arrow back to its
     * closed position.
     */
    public void onEventMainThread(DismissEvent event) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(arrowIv, "rotation", 180, 0);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(200);
        anim.start();
    }

    @Override
    public void onItemClick(int position) {
        Album album = photoAdapter.albums.get(photoAdapter.albumIndex);
        Photo p = album.photos.get(position);
        if (action.equals(ACTION_MULTIPLE_PICK)) {
            ArrayList<Photo> photos = album.photos;
            if (photos.size() > 0) {
                ArrayList<Photo> copyList = new ArrayList<>(photos);
                // The detail screen receives a list without the camera tile, so the index shifts
                // down by one; for example, tapping position 3 opens index 2.
                if (copyList.get(0).id == -1) {
                    copyList.remove(0);
                    position--;
                }

                Intent intent = new Intent(this, PhotoPickerDetailActivity.class);
                intent.putParcelableArrayListExtra("photos", copyList);
                intent.putParcelableArrayListExtra("selPhotos", new ArrayList<Photo>(photoAdapter.selectedPhotos));
                intent.putExtra("index", position);
                intent.putExtra("maxNum", maxNum);
                intent.putExtra("inJointMode", jointMode);
                intent.putExtra("isAddEmticons", addEmoticons);
                intent.putExtra("isSelectOriginPic",checkIV.isSelected());
                intent.putExtra("canSelectOriginPic", selectOriginPic);
                // The detail screen receives a copy of the selection and returns its edited
                // version under REQUEST_CODE.
                startActivityForResult(intent, REQUEST_CODE);
            }
        } else if (action.equals(ACTION_CROP_PICK)) {
            // Paths are stored as URI strings, so they are parsed before being given to UCrop.
            startCrop(Uri.parse(p.path), cropSquare);
        } else if (action.equals(ACTION_PICK)) {
            ArrayList<String> selPhotos = new ArrayList<>();
            selPhotos.add(p.path);
            finishWithPhotos(selPhotos);
        }
    }

    @Override
    public void onSelectionChanged() {
        updateDoneButton();
    }

    /**
     * Asks for camera and storage permissions together; only a full grant opens the camera, and a
     * denial shows a prompt pointing to the settings.
     */
    @Override
    public void requestCameraPermission() {
        PermissionRequest.Builder builder = PermissionRequest.builder(this)
                .permissions(Manifest.permission.CAMERA)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        builder.grantedCallback = new PermissionCallback() {
            @Override
            public void onPermissionGranted(List<String> permissions) {
                takePhoto();
            }
        };
        builder.deniedCallback = new SettingsRedirectListener(this, "摄像头或者读写SD卡权限被拒绝,请到权限中开启");
        builder.request();
    }

    private void takePhoto() {
        // The output URI is created before launching so the capture result can be found in
        // onActivityResult.
        captureUri = ImageFileUtils.createImageUri(PhotoPickerActivity.this);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        try {
            // The flag is set before leaving for the camera app and cleared again if no camera app
            // exists.
            SampleApplicationLike.isAppHidden = true;
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            SampleApplicationLike.isAppHidden = false;
            ToastUtils.INSTANCE.show(getResources().getString(R.string.error_take_picture));
        }
    }

    // PickerGroupDialog callback
    @Override
    public void onGroupSelected(int albumIndex) {
        // Switching albums keeps the camera tile consistent in the merged album: it is removed in
        // joint mode and added back outside it when a camera exists.
        albumPopup.dismiss();
        photoAdapter.albumIndex = albumIndex;
        if (albumIndex == 0) {
            if (jointMode && photoAdapter.albums.get(0).photos.get(0).id == -1) {
                photoAdapter.albums.get(0).photos.remove(0);
            }
            if (!jointMode && photoAdapter.albums.get(0).photos.get(0).id != -1 && ImageSizeUtil.hasCamera()) {
                Photo camera = new Photo();
                camera.id = -1;
                photoAdapter.albums.get(0).photos.add(0, camera);
            }
        }
        photoAdapter.notifyDataSetChanged();
        updateAlbumTitle();
    }

    @Override
    public int getMaxNum() {
        // Lets the adapter cap the number of selections with the value currently in force.
        return maxNum;
    }

    private void startCrop(Uri sourceUri, boolean cropSquare) {
        // A fresh output URI is made for each crop; square mode locks the ratio to 1:1, and
        // otherwise UCrop uses its own default.
        cropUri = ImageFileUtils.createImageUri(this);
        if (cropSquare) {
            UCrop.of(sourceUri, cropUri)
                    .withAspectRatio(1, 1)
                    .start(this);
        } else {
            UCrop.of(sourceUri, cropUri)
                    .start(this);
        }
    }

    @OnClick(R.id.emotion_btn)
    void clickEmotion() {
        // Opens the expression picker only while the disabled overlay is hidden, and closes this
        // screen behind it.
        if (emotionDisableIv.getVisibility() != View.VISIBLE) {
            startActivity(new Intent(this, ChooseExpressionActivity.class), R.anim.scale_in, R.anim.scale_out);
            finish();
        }
    }

    /**
     * Decodes each selected file off the main thread and keeps only those that decode to a bitmap,
     * so unreadable files are dropped before finishing.
     */
    final class CheckPhotosTask extends AsyncTask {
        private final WeakReference<Context> contextRef;
        private ArrayList<String> validPaths = new ArrayList<>();

        public CheckPhotosTask(Context context) {
            contextRef = new WeakReference<Context>(context);
        }

        @Override
        protected void onPreExecute() {
            // The loading dialog is stored on the activity so onPostExecute can dismiss it.
            loadingDialog = LoadingDialog.showLoading(contextRef.get(), "", "加载中...", true);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            for (Photo p : photoAdapter.selectedPhotos) {
                Uri photoUri = Uri.parse(p.path);
                // Each path is stored as a URI string, so its path part is what gets decoded from
                // the file.
                Bitmap photoBitmap = BitmapFactory.decodeFile(photoUri.getPath());
                if (photoBitmap != null) {
                    validPaths.add(p.path);
                }
            }

            // Returns a Boolean, which onPostExecute casts back; false means no photo decoded.
            return validPaths.size() > 0;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }

            if ((Boolean) o) {
                // The difference is the number of dropped files; e.g. 5 selected and 4 valid
                // reports 1.
                if (photoAdapter.selectedPhotos.size() > validPaths.size()) {
                    ToastUtils.INSTANCE.show("悄悄取消了" + (photoAdapter.selectedPhotos.size() - validPaths.size()) + "张有问题的图");
                }

                finishWithPhotos(validPaths);
            } else {
                ToastUtils.INSTANCE.show("该图有点问题，换一张吧～");
            }
        }


    }

    /**
     * Decodes, rotates and scales each selected photo, stacks them into one image, and returns a
     * single path to that image.
     */
    final class MergePhotosTask extends AsyncTask {
        private final WeakReference<Context> contextRef;
        private ArrayList<String> resultPaths;
        private List<Bitmap> bitmaps;

        public MergePhotosTask(Context context) {
            contextRef = new WeakReference<Context>(context);
            resultPaths = new ArrayList<>();
            bitmaps = new ArrayList<>();
        }

        @Override
        protected void onPreExecute() {
            loadingDialog = LoadingDialog.showLoading(contextRef.get(), "", "加载中...", true);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            for (Photo p : photoAdapter.selectedPhotos) {
                Uri photoUri = Uri.parse(p.path);
                Bitmap photoBitmap = BitmapFactory.decodeFile(photoUri.getPath());
                if (photoBitmap != null) {
                    // The rotation read from the file is applied first so each photo stands
                    // upright before stacking.
                    int degree = BitmapRotateUtils.readRotationDegree(photoUri.getPath());
                    if (degree != 0) {
                        photoBitmap = BitmapRotateUtils.rotateBitmap(photoBitmap, degree);
                    }
                    // Scaling each bitmap to the screen before combining keeps the stacked image a
                    // consistent width.
                    photoBitmap = BitmapUtils.scaleToScreen(photoBitmap, contextRef.get());
                    bitmaps.add(photoBitmap);
                }
            }

            boolean success = false;
            if (bitmaps.size() > 0) {
                // The bitmaps stack in the order of selectedPhotos, which is the selection order.
                Bitmap combine = BitmapUtils.combineVertically(bitmaps);
                // The timestamp in the name gives each merged image its own file.
                String fileName = "photoHandle" + System.currentTimeMillis() + ".webp";
                String webpPath = BitmapUtils.saveWebp(combine, fileName, 100);
                // The saved path gets the file-kind prefix so callers treat it like the other path
                // strings.
                resultPaths.add(FileSource.EmoticonKind.FILE.withPrefix(webpPath));
                success = true;
            }

            return success;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }

            if ((Boolean) o) {
                // Photos that failed to decode are counted as dropped; e.g. 4 selected and 3
                // decoded reports 1.
                if (bitmaps.size() != photoAdapter.selectedPhotos.size()) {
                    ToastUtils.INSTANCE.show("悄悄取消了" + (photoAdapter.selectedPhotos.size() - bitmaps.size()) + "张有问题的图");
                }
                finishWithPhotos(resultPaths);
            } else {
                ToastUtils.INSTANCE.show("该图有点问题，换一张吧～");
            }
        }


    }

    /***************************** guide **************************************/

    public void onEvent(ShowGuideEvent event) {
        // Guide state is stored so the later GuideClickEvent handler can check which guide is
        // showing.
        lineType = event.type;
        index = event.index;
        final boolean isForce = event.isForce;
        if (lineType.equals("picker_photo") && fromPhoto) {
            // Posting to the button's queue runs this after layout, so its on-screen rectangle is
            // measured correctly for the guide overlay.
            doneBtn.post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(PhotoPickerActivity.this, GuideActivity.class);
                    intent.putExtra("GuideLineIsForce", isForce);
                    List<Rect> rectList = new ArrayList<>();
                    rectList.add(GuideUtils.getViewRect(doneBtn));
                    intent.putParcelableArrayListExtra("GuideViewRectList", (ArrayList<Rect>) rectList);
                    intent.putExtra("GuideIndex", index);
                    intent.putExtra("GuideLineType", lineType);
                    startActivity(intent, R.anim.fade_in_dialog, R.anim.fade_out_splash);
                }
            });
        }
    }

    public void onEvent(GuideClickEvent event) {
        // Records the guide step only for the picker guide that this screen started.
        if (lineType.equals("picker_photo")) {
            recordGuide();
        }
    }
}
