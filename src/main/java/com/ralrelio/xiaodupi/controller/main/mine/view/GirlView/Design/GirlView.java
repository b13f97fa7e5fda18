/*
 * Draws a dressed figure: a body image with default hair, shirt, pants and eyes, plus clothing
 * pieces read from downloaded files and stacked by z value, all placed in a 945 by 1620 reference
 * space scaled to the screen. The constructor picks one of two modes: design mode keeps every
 * layer as a node under layerCanvas and paints them in onDraw, optionally through one cached
 * bitmap, while the other mode adds ImageViews to mineBodyView. Clothes arrive through
 * setClothesList or addClothes and are downloaded first when needed. applyCover then hides the
 * defaults they cover, and loadClothesFile decodes and places each piece. clothesLayers records
 * every layer by category for the clear and remove methods, and pendingLoads counts outstanding
 * pieces so the finished listener fires when it reaches zero.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view.GirlView.Design;
import unnamed.ImageUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.model.mine.Cloth;
import com.ralrelio.xiaodupi.model.mine.Clothes;
import com.ralrelio.xiaodupi.model.mine.DefaultClothes;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnimateNode;
import unnamed.BitmapBlurrer;
import unnamed.ClothesArchiveDownloader;
import unnamed.DensityUtils;
import unnamed.DeviceUtils;
import unnamed.DrawableLoadCallback;
import unnamed.BitmapLoadCallback;
import unnamed.ImageLoader;
import unnamed.ImageRequestBuilder;
import unnamed.ImageSizeUtil;
import unnamed.AppLogger;
import unnamed.MemoryUtil;
import unnamed.SimpleCallback;
import unnamed.PreferenceUtils;
import unnamed.R;
import unnamed.TitledView;
import unnamed.UserManager;
import pl.droidsonroids.gif.GifDrawable;

/**
 * 小杜派形象view
 */
public class GirlView extends RelativeLayout {

    /**
     * Called when pendingLoads drops to 0 after the counted clothing files have been processed,
     * from onClothesFileDone in design mode or from loadClothesFile otherwise.
     */
    public interface OnFinishedListener {
        public void onFinished();
    }

    /**
     * Holds the body and clothing ImageViews when not in design mode; addClothesView keeps its
     * children ordered by the z value stored in each view's tag.
     */
    @BindView(R.id.mine_body_view)
    RelativeLayout mineBodyView;
    /**
     * In design mode with the SINGLE layout, sized to the body plus the overhang margins and given
     * the cached figure bitmap as its background.
     */
    @BindView(R.id.single_view)
    RelativeLayout singleView;

    /**
     * Layout choices read from the type attribute: index 0 gives SINGLE and index 1 gives MULTI.
     * SINGLE lets onDraw cache the finished figure as one bitmap, while MULTI redraws the layer
     * tree on every frame.
     */
    public static final class LayoutType {
        public static final int SINGLE = 1;
        public static final int MULTI = 2;
        private static final int[] valueArray = {SINGLE, MULTI};

        protected LayoutType() {
        }

        /**
         * Returns a copy of the table, so a caller cannot change the index-to-type mapping the
         * constructor relies on.
         */
        public static int[] cloneValues() {
            return valueArray.clone();
        }
    }

    private Context appContext;//上下文
    public boolean isBoy;//是否是boy
    /**
     * Equal to bodyWidth divided by 945; loadClothesFile multiplies decoded bitmap sizes by it.
     */
    private float scale;//缩放比例
    /**
     * Holds an AnimateNode in design mode and an ImageView otherwise; loadBodyView and setBoy cast
     * it to the type that matches designMode.
     */
    private Object bodyView;//底图view
    /**
     * Clothing files still to process. Design mode raises it in addClothes and lowers it in
     * onClothesFileDone. The other mode raises it in the listener form of setClothesList and
     * lowers it at the end of loadClothesFile.
     */
    public int pendingLoads;
    public int bodyWidth;//人体宽度
    public int bodyHeight;//人体图高度
    private String bodyUrl;//底图路径

    /**
     * Each flag tells whether that default layer is present. A load method adds the layer only
     * while its flag is false, and a clear method removes it only while its flag is true.
     */
    private boolean hairLoaded;
    private boolean shirtLoaded;
    private boolean pantsLoaded;

    private DefaultClothes hairFrontClothes;//头发前
    private DefaultClothes hairBackClothes;//头发后
    private DefaultClothes shirtClothes;//衬衫
    private DefaultClothes pantsClothes;//裤子
    private DefaultClothes eyeClothes;//眼睛

    /**
     * Category keys passed to clearLayers by clearPants, clearShirt, clearHair and clearEyes; they
     * equal the kind strings given to the defaults in initDefaultClothes, so those calls target
     * the default layers.
     */
    private List<String> pantsCoverIds = new ArrayList<String>();
    private List<String> braCoverIds = new ArrayList<String>();
    private List<String> hairCoverIds = new ArrayList<String>();
    private List<String> eyeCoverIds = new ArrayList<String>();

    /**
     * The category list most recently fetched or created in addTitledView or addClothesView, used
     * only while the new layer is being recorded.
     */
    private List<Object> currentLayers;

    public String userId;
    /**
     * Design-mode image requests still outstanding; onDraw builds the cache only while this plus
     * pendingLoads is 0.
     */
    public int loadingCount;
    private OnFinishedListener loadedListener; //服装加载完毕监听回调

    /**
     * Every added layer, keyed by category (the clothes kind); the clear and remove methods look
     * up here which nodes or views to take out of layerCanvas or mineBodyView.
     */
    private HashMap<String, List<Object>> clothesLayers = new HashMap<String, List<Object>>();

    /**
     * Download callback that holds the view only weakly; addClothes hands one to
     * ClothesArchiveDownloader when the archive is not yet on disk.
     */
    static final class WeakClothesCallback implements ClothesArchiveDownloader.ClothesCallback {

        private final WeakReference<GirlView> viewRef;

        public WeakClothesCallback(GirlView stickerView) {
            viewRef = new WeakReference<GirlView>(stickerView);
        }

        @Override
        public final void onDownloaded(Clothes clothes) {
            // The weak reference keeps a pending download from holding the view alive. The clothes
            // are applied only when they have no uid, an empty uid, or the uid of the user
            // currently shown. Another user's files, which design mode counted, are marked done.
            if (viewRef.get() != null) {
                if ((clothes.uid == null || viewRef.get() == null
                        || clothes.uid.equals("")
                        || clothes.uid.equals(viewRef.get().userId))) {
                    viewRef.get().applyCover(clothes);
                } else if (viewRef.get().designMode) {
                    for (int i = 0; i < clothes.clothList.size(); i++) {
                        viewRef.get().onClothesFileDone();
                    }
                }
            }
        }
    }

    /**
     * The lowest left, top, right and bottom offsets any layer has had against the body box, so
     * each is 0 or negative; they size singleView and the cache bitmap so layers sticking out stay
     * visible. Within this class they are only ever lowered.
     */
    public int marginLeft = 0;
    public int marginTop = 0;
    public int marginRight = 0;
    public int marginBottom = 0;

    /**
     * True when layers are painted through layerCanvas in onDraw, false when child ImageViews are
     * used; set only in the constructor.
     */
    private boolean designMode;
    private int viewType;
    /**
     * Bitmap of the finished figure for the SINGLE layout; setGender and addClothes set it to null
     * so onDraw builds it again.
     */
    private BitmapDrawable cacheDrawable;


    public GirlView(Context context) {
        this(context, null);
    }

    public GirlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GirlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Default for the mode: true only on SDK 19 or older with at most 1024 MB of RAM. The
        // girlViewDesign attribute read below overrides it.
        designMode = (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT
                        && MemoryUtil.getTotalMemoryMb() <= 1024);

        AppLogger.info("system info, SDK version is " + Build.VERSION.SDK_INT + "， Android 5.0 SDK version为" + 21);
        AppLogger.info("system info, total RAM is " + MemoryUtil.getTotalMemoryMb() +" M, 1G 为 " + 1024 + "M ");
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GirlView);

        designMode = a.getBoolean(R.styleable.GirlView_girlViewDesign, designMode);
        if (designMode) {
            // A ViewGroup skips onDraw by default, and design mode paints its layers there, so
            // drawing has to be switched on.
            setWillNotDraw(false);
            int typeInt = a.getInt(R.styleable.GirlView_type, 0);
            // The attribute must be 0 or 1, since any other value falls outside the two-entry
            // table and throws.
            viewType = LayoutType.cloneValues()[typeInt];

            appContext = context.getApplicationContext();

            // Gender 1 means boy, the same test setGender applies.
            isBoy = UserManager.INSTANCE.getUser(getContext()).gender == 1;

            // Root of the layer tree drawn in onDraw; loadBodyView and addTitledView insert
            // children into it.
            this.layerCanvas = new AnimateNode(context);

            // Design mode only sizes the body here. The base node, body and default clothes are
            // added when setGender runs, and addTitledView needs those nodes present to insert
            // anything.
            initViews();
        } else {
            this.appContext = context.getApplicationContext();

            isBoy = UserManager.INSTANCE.getUser(getContext()).gender == 1;
            initViews();
        }
        a.recycle();
    }

    /**
     * 获取GirlView的宽度
     */
    public int getGirlViewWidth() {
        return bodyWidth;
    }

    /**
     * 初始化view
     */
    private void initViews() {
        // Both branches size the body the same way; only the non-design branch then builds the
        // defaults and starts loading the body and default clothes.
        if (designMode) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.mine_body_view, this, true);
            ButterKnife.bind(this);
            setClipToPadding(false);
            setClipChildren(false);

            pantsCoverIds.add("defaultpants");
            braCoverIds.add("defaultbra");
            hairCoverIds.add("defaulthair");
            eyeCoverIds.add("defaulteye");

            //人体的大小
            if (bodyHeight == 0) {
                // Example: a display height of 1920 gives 1593, then bodyWidth = 1593 / 1620 * 945
                // = 929 and scale = 929 / 945, about 0.983.
                bodyHeight = (int) (DeviceUtils.getDisplayHeight(appContext) * 0.83f);
            }
            // On long screens a height above 1620 is capped at 1134, which gives a width of 1134 /
            // 1620 * 945 = 661.
            if (bodyHeight > 1620 && DeviceUtils.isLongScreen(appContext)) {
                bodyHeight = 1134;
            }
            bodyWidth = (int) (bodyHeight / 1620.0f * 945.0f);

            // Keeps the 945:1620 aspect when the width would exceed the screen. A height of 1660
            // gives a width of 968, so on a 720-wide screen the width becomes 720 and the height
            // 720 / 945 * 1620 = 1234.
            if (bodyWidth > DeviceUtils.getScreenWidth(appContext)) {
                bodyWidth = DeviceUtils.getScreenWidth(appContext);
                bodyHeight = (int) (bodyWidth / 945.0f * 1620.0f);
            }
            scale = bodyWidth / 945.0f;

            if (viewType == LayoutType.SINGLE) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) singleView.getLayoutParams();
                // Grows singleView by the overhang on every side and shifts it by the
                // zero-or-negative margins, so layers beyond the body box still fall inside it;
                // onClothesFileDone repeats this once every counted file has been placed.
                lp.width = bodyWidth + Math.abs(marginLeft) + Math.abs(marginRight);
                lp.height = bodyHeight + Math.abs(marginTop) + Math.abs(marginBottom);
                lp.setMargins(marginLeft, marginTop, marginRight, marginBottom);
                singleView.setLayoutParams(lp);
            }
        } else {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.mine_body_view_protogenesis, this, true);
            ButterKnife.bind(this);

            pantsCoverIds.add("defaultpants");
            braCoverIds.add("defaultbra");
            hairCoverIds.add("defaulthair");
            eyeCoverIds.add("defaulteye");

            //人体的大小
            if (bodyHeight == 0) {
                bodyHeight = (int) (DeviceUtils.getDisplayHeight(appContext) * 0.83f);
            }
            if (bodyHeight > 1620 && DeviceUtils.isLongScreen(appContext)) {
                bodyHeight = 1134;
            }
            bodyWidth = (int) (bodyHeight / 1620.0f * 945.0f);
            if (bodyWidth > DeviceUtils.getScreenWidth(appContext)) {
                bodyWidth = DeviceUtils.getScreenWidth(appContext);
                bodyHeight = (int) (bodyWidth / 945.0f * 1620.0f);
            }
            scale = bodyWidth / 945.0f;

            //初始化默认的模特服装
            initDefaultClothes();

            //加载人体&服装
            loadBodyView();
            loadAll();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (designMode) {
            if (viewType == LayoutType.SINGLE) {
                // Waits until no clothing file or image request is outstanding, so the cache
                // captures the complete figure.
                if (pendingLoads + loadingCount == 0) {
                    if (cacheDrawable == null) {
                        // The cache does not exist yet, so this frame is drawn live before the
                        // cache is built.
                        this.layerCanvas.draw(canvas);

                        buildCacheBitmap();
                        if (designMode) {
                            // The clothing layers stay in layerCanvas, so a later addClothes
                            // rebuilds the cache with them.
                        } else {
                            for (int i = mineBodyView.getChildCount() - 1; i >= 0; i--) {
                                View view = mineBodyView.getChildAt(i);
                                mineBodyView.removeView(view);
                                if (view instanceof ImageView) {
                                    ImageSizeUtil.recycleBitmap((ImageView) view);
                                }
                            }
                        }
                    }
                }
            }


            // Once cached, the SINGLE layout shows the bitmap as singleView's background instead
            // of drawing each node; MULTI draws the layer tree directly each time, and so does
            // SINGLE before the cache exists.
            if (viewType == LayoutType.SINGLE && cacheDrawable != null) {
                singleView.setBackground(cacheDrawable);
            } else {
                singleView.setBackground(null);

                this.layerCanvas.draw(canvas);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (designMode) {
            // Forces this view's own layout params to the computed body size in design mode,
            // whatever size the parent asked for.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
            lp.width = bodyWidth;
            lp.height = bodyHeight;
            setLayoutParams(lp);
        }
    }

    /**
     * 设置View的高度
     *
     * @param height 高度
     */
    public void setHeight(int height) {
        // Empties the layer tree and resets the loaded flags, then reruns initViews so bodyWidth,
        // bodyHeight and scale follow the new height before the layout params are updated.
        if (designMode) {
            bodyHeight = height;
            this.layerCanvas.children.clear();
            hairLoaded = false;
            shirtLoaded = false;
            pantsLoaded = false;

            initViews();

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
            lp.width = bodyWidth;
            lp.height = bodyHeight;
            setLayoutParams(lp);
        } else {
            // Removes every child and inflates again; initViews then rebuilds the defaults and
            // reloads the body and default clothes at the new size.
            bodyHeight = height;
            removeAllViews();
            hairLoaded = false;
            shirtLoaded = false;
            pantsLoaded = false;
            initViews();
        }
    }

    /**
     * 初始化默认服饰数据
     */
    private void initDefaultClothes() {
        // Starts empty; only stored wardrobe data below gives the body an image URL.
        bodyUrl = "";
        //默认男、女的服饰数据
        if (isBoy) {
            hairFrontClothes = new DefaultClothes(R.mipmap.cloth_default_hair_front_boy, 272, 235, 349, 268,
                    1500, "defaulthair");
            hairBackClothes = new DefaultClothes(R.mipmap.transparent, 499, 235, 220, 455,
                    200, "defaulthair");
            shirtClothes = new DefaultClothes(R.mipmap.default_tshirt_boy, 401, 375, 290, 559,
                    900, "defaultbra");
            pantsClothes = new DefaultClothes(R.mipmap.default_pants_boy, 247, 318, 371, 836,
                    800, "defaultpants");
            eyeClothes = new DefaultClothes(0, 226, 131, 381, 384,
                    500, "defaulteye");
        } else {
            hairFrontClothes = new DefaultClothes(R.mipmap.cloth_default_hair_front, 307, 335, 341, 196,
                    1500, "defaulthair");
            hairBackClothes = new DefaultClothes(R.mipmap.cloth_default_hair_back, 499, 235, 220, 455,
                    200, "defaulthair");
            shirtClothes = new DefaultClothes(R.mipmap.default_tshirt, 320, 323, 321, 568,
                    900, "defaultbra");
            pantsClothes = new DefaultClothes(R.mipmap.default_pants, 257, 168, 371, 771,
                    800, "defaultpants");
            eyeClothes = new DefaultClothes(0, 251, 156, 381, 359,
                    401, "defaulteye");
        }

        //修改服饰数据
        String wardrobeData = PreferenceUtils.get(this.getContext(),
                                                           isBoy ? "DefaultBoyWardrobeData" : "DefaultWardrobeData", "");
        // Stored JSON overrides the built-in values: body_url for the body, hair[0] for the front
        // hair, hair[1] for the back hair, and the first entry of shirt, pant and eye. A missing
        // array or entry keeps the built-in value.
        if (!TextUtils.isEmpty(wardrobeData)) {
            try {
                JSONObject wardrobeJson = new JSONObject(wardrobeData);
                bodyUrl = wardrobeJson.optString("body_url");

                JSONObject clothesJson = wardrobeJson.optJSONObject("clothes");
                if (clothesJson != null) {
                    JSONArray hairData = clothesJson.optJSONArray("hair");
                    if (hairData != null && hairData.length() > 0) {
                        hairFrontClothes.setData(hairData.optJSONObject(0));
                    }
                    if (hairData != null && hairData.length() > 1) {
                        hairBackClothes.setData(hairData.optJSONObject(1));
                    }
                    JSONArray shirtData = clothesJson.optJSONArray("shirt");
                    if (shirtData != null && shirtData.length() > 0) {
                        shirtClothes.setData(shirtData.optJSONObject(0));
                    }
                    JSONArray pantData = clothesJson.optJSONArray("pant");
                    if (pantData != null && pantData.length() > 0) {
                        pantsClothes.setData(pantData.optJSONObject(0));
                    }
                    JSONArray eyeData = clothesJson.optJSONArray("eye");
                    if (eyeData != null && eyeData.length() > 0) {
                        eyeClothes.setData(eyeData.optJSONObject(0));
                    }
                }
            } catch (JSONException e) {
                // Text that is not valid JSON leaves the built-in defaults in place.
                e.printStackTrace();
            }
        }
    }

    /**
     * Layer tree for design mode: child 0 is a base node tagged 0, and every other node's tag is
     * its z value, kept in ascending order by addTitledView.
     */
    AnimateNode layerCanvas;

    /**
     * 设置girlView的性别
     *
     * @param isBoy 是否是男孩，否则为女孩
     */
    private void setBoy(boolean isBoy) {
        // Design mode falls through to loadBodyView below, which reuses the existing body node and
        // loads the new gender's image into it.
        if (designMode) {
            this.isBoy = isBoy;
            initDefaultClothes();
        } else {
            this.isBoy = isBoy;

            //初始化Default服饰
            initDefaultClothes();

            // When the body ImageView already exists, only its placeholder image is swapped and
            // bodyUrl is reloaded into it. The early return keeps loadBodyView from adding a
            // second body view.
            if (bodyView != null) {
                ((ImageView) bodyView).setImageResource(isBoy ? R.mipmap.xz_item_renwu_boy : R.mipmap.xz_item_renwu);
                ImageRequestBuilder request = ImageUtils.with(this.getContext())
                        .load(bodyUrl)
                        .setLoadCallback(new DrawableLoadCallback() {
                            @Override
                            public final void onStart() {

                            }

                            @Override
                            public final void onLoaded(Object result, String url) {
                                Drawable drawable = (Drawable) result;
                                ((ImageView) bodyView).setImageDrawable(drawable);
                            }
                        })
                        .setSize(bodyWidth, bodyHeight);
                request.bitmapConfig = Bitmap.Config.ARGB_8888;
                request.load();

                return;
            }
        }

        //加载人体视图
        loadBodyView();
    }

    /**
     * 加载人体视图
     */
    private void loadBodyView() {
        if (designMode) {
            // Created once and tagged 400, so clothing with a z above 400 is inserted in front of
            // the body and lower z values behind it.
            if (bodyView == null) {
                bodyView = new AnimateNode(appContext);
                ((AnimateNode) bodyView).tag = 400;
            }
            // On the first insertion a tag-0 base node goes in before the body, so index 0 holds
            // the lowest tag; addTitledView inserts at i + 1 and so never below it.
            if (!this.layerCanvas.children.contains((AnimateNode) bodyView)) {
                AnimateNode layer = new AnimateNode(this.getContext());
                layer.tag = 0;
                this.layerCanvas.addChild(layer);
                this.layerCanvas.addChild((AnimateNode) bodyView);
            }
            ((AnimateNode) bodyView).setBounds(0.0f, 0.0f, (float) bodyWidth, (float) bodyHeight);
            int defaultDrawable = isBoy ? R.mipmap.xz_item_renwu_boy : R.mipmap.xz_item_renwu;
            ((AnimateNode) bodyView).setImageResource(defaultDrawable);

            GirlView.this.postInvalidate();

            // Counted before the request starts; the callbacks lower it so onDraw waits for the
            // body image before caching.
            ++loadingCount;
            ImageRequestBuilder request = ImageUtils.with(this.getContext())
                    .load(bodyUrl)
                    .asBitmap()
                    .setLoadCallback(new BitmapLoadCallback() {
                        @Override
                        public final void onStart() {
                            --loadingCount;
                            GirlView.this.postInvalidate();
                        }

                        @Override
                        public final void onLoaded(Object result, String url) {
                            Bitmap bitmap = (Bitmap) result;
                            --loadingCount;

                            ((AnimateNode) bodyView).setBitmap(bitmap);

                            GirlView.this.postInvalidate();
                        }
                    })
                    .setSize(bodyWidth, bodyHeight);
            request.bitmapConfig = Bitmap.Config.ARGB_8888;
            request.load();

        } else {
            // Non-design mode creates a fresh ImageView on each call and tags it 400 under the key
            // addClothesView reads, so clothing is ordered around it by z.
            bodyView = new ImageView(this.getContext());
            ((ImageView) bodyView).setImageResource(isBoy ? R.mipmap.xz_item_renwu_boy : R.mipmap.xz_item_renwu);
            ImageRequestBuilder request = ImageUtils.with(this.getContext())
                    .load(bodyUrl)
                    .setLoadCallback(new DrawableLoadCallback() {

                        @Override
                        public final void onStart() {
                        }

                        @Override
                        public final void onLoaded(Object result, String url) {
                            Drawable drawable = (Drawable) result;
                            ((ImageView) bodyView).setImageDrawable(drawable);
                        }
                    })
                    .setSize(bodyWidth, bodyHeight);
            request.bitmapConfig = Bitmap.Config.ARGB_8888;
            request.load();

            ((ImageView) bodyView).setTag(R.id.image_tag_glide, 400);
            mineBodyView.addView((ImageView) bodyView);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ((ImageView) bodyView).getLayoutParams();
            lp.width = bodyWidth;
            lp.height = bodyHeight;
            ((ImageView) bodyView).setLayoutParams(lp);
        }
    }

    /**
     * @param gender 1：男，否则为女
     */
    public final void setGender(int gender) {
        // Design mode drops the cached bitmap and rebuilds the body only when it is missing or the
        // gender changes. It then removes every layer in clothesLayers, downloaded clothing
        // included, and adds the defaults again, so clothing has to be added again afterwards.
        if (designMode) {
            cacheDrawable = null;

            if (bodyView != null && isBoy == (gender == 1)) {
            } else {
                setBoy(gender == 1);
            }

            Iterator iterator = clothesLayers.entrySet().iterator();
            Map.Entry entry = null;
            while (iterator.hasNext()) {
                entry = (Map.Entry) iterator.next();
                List list = (List) entry.getValue();
                Iterator iterator2 = list.iterator();
                AnimateNode view = null;
                while (iterator2.hasNext()) {
                    view = (AnimateNode) iterator2.next();
                    this.layerCanvas.removeChild(view);
                }
                list.clear();
            }
            // The lists are already empty at this point; together with the assignments below these
            // calls leave every loaded flag false, so loadAll adds each default again.
            this.clearShirt();
            this.clearHair();
            this.clearPants();

            this.hairLoaded = false;
            this.shirtLoaded = false;
            this.pantsLoaded = false;
            loadAll();
        } else {
            // Non-design mode rebuilds the body only on an actual gender change, then clears and
            // reloads every layer the same way.
            if (isBoy != (gender == 1)) {
                setBoy(gender == 1);
            }
            Set set = clothesLayers.entrySet();
            Iterator iterator = set.iterator();

            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                List<Object> list = (List<Object>) entry.getValue();
                Iterator iterator2 = list.iterator();
                while (iterator2.hasNext()) {
                    ClothesImageView imageView = (ClothesImageView) iterator2.next();
                    mineBodyView.removeView(imageView);
                }
                list.clear();
            }

            clearShirt();
            clearHair();
            clearPants();
            hairLoaded = false;
            shirtLoaded = false;
            pantsLoaded = false;
            loadAll();
        }
    }

    /**
     * 加载服装文件
     *
     * @param path        文件路径
     * @param x           x坐标
     * @param y           y坐标
     * @param z           z坐标
     * @param category    分类
     * @param clothesId   服装ID
     * @param isDownloaded 是否已经下载
     */
    private void loadClothesFile(String path, float x, float y, int z, String category, String clothesId, boolean isDownloaded) {
        // Both branches read the whole file into memory, apply the same byte-by-byte XOR, and
        // decode the result as the first GIF frame or a still image scaled by scale. When
        // isDownloaded is false, a still bitmap is turned to grayscale before it is placed.
        if (designMode) {
            TitledView imgView = new TitledView(this.getContext());
            File file = new File(path);
            if (file.exists()) {
                try {
                    try {
                        FileInputStream inputStream = new FileInputStream(file);
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];

                        int len;
                        // Copies the file through a 1 KB buffer until read returns -1 at end of
                        // file.
                        while ((len = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, len);
                        }

                        inputStream.close();
                        outputStream.close();
                        byte[] data = outputStream.toByteArray();
                        byte[] data2 = new byte[data.length];

                        //解密：逐字节异或0x88
                        for (int i = 0; i < data.length; ++i) {
                            data2[i] = (byte) (data[i] ^ 136);
                        }

                        Bitmap bitmap;
                        if (path.endsWith(".gif")) {
                            GifDrawable gifDrawable = new GifDrawable(data2);
                            // Design mode keeps only the first GIF frame, as a still bitmap.
                            bitmap = gifDrawable.seekToFrameAndGet(0);
                        } else {
                            bitmap = BitmapFactory.decodeByteArray(data2, 0, data2.length);
                        }

                        // Example: at scale 0.983, a 300 by 600 source becomes 294 by 589, and the
                        // unscaled source is recycled once the copy exists.
                        int bmpWidth = (int) (scale * bitmap.getWidth());
                        int bmpHeight = (int) (scale * bitmap.getHeight());
                        if (bitmap.getWidth() != bmpWidth || bitmap.getHeight() != bmpHeight) {
                            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bmpWidth, bmpHeight, true);
                            bitmap.recycle();
                            bitmap = scaledBitmap;
                        }

                        // The isExist flag of the clothes arrives here as isDownloaded.
                        if (!isDownloaded && bitmap != null) {
                            bitmap = BitmapBlurrer.toGrayscale(bitmap, true);
                        }

                        if (bitmap != null) {
                            imgView.setBitmap(bitmap);
                            // The scaled size is passed on so addTitledView can work out the right
                            // and bottom overhangs.
                            this.addTitledView(imgView, x, y, z, category, clothesId, bmpWidth, bmpHeight);
                        }
                    } catch (OutOfMemoryError e) {
                        AppLogger.info("girlView_内存溢出啦");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // This decrement runs even after an OutOfMemoryError or a file that does not
                    // decode, so the count still reaches 0 when a bitmap could not be built.
                    onClothesFileDone();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            ClothesImageView imgView = new ClothesImageView(this.getContext());
            File file = new File(path);

            try {
                try {
                    FileInputStream inputStream = new FileInputStream(file);
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];

                    int len;
                    while ((len = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, len);
                    }

                    inputStream.close();
                    outputStream.close();
                    byte[] data = outputStream.toByteArray();
                    byte[] data2 = new byte[data.length];

                    //解密：逐字节异或0x88
                    for (int i = 0; i < data.length; ++i) {
                        data2[i] = (byte) (data[i] ^ 136);
                    }

                    if (path.endsWith(".gif")) {
                        GifDrawable gifDrawable = new GifDrawable(data2);
                        Bitmap firstFrameBmp = gifDrawable.seekToFrameAndGet(0);
                        // The GIF stays animated as a drawable: its first frame only sizes the
                        // bounds, and a loop count of 0 makes it repeat without end.
                        int gifWidth = (int) (scale * firstFrameBmp.getWidth());
                        int gifHeight = (int) (scale * firstFrameBmp.getHeight());
                        gifDrawable.setLoopCount(0);
                        gifDrawable.setBounds(0, 0, gifWidth, gifHeight);
                        imgView.setImageDrawable(gifDrawable);
                        addClothesView(imgView, x, y, z, category, clothesId, gifWidth, gifHeight);
                    } else {
                        Bitmap bitmap = BitmapFactory.decodeByteArray(data2, 0, data2.length);
                        int bmpWidth = (int) (scale * bitmap.getWidth());
                        int bmpHeight = (int) (scale * bitmap.getHeight());
                        if (bitmap.getWidth() != bmpWidth || bitmap.getHeight() != bmpHeight) {
                            // Unlike the design branch, this scaling uses no bitmap filtering.
                            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bmpWidth, bmpHeight, false);
                            bitmap.recycle();
                            bitmap = scaledBitmap;
                        }

                        if (!isDownloaded && bitmap != null) {
                            bitmap = BitmapBlurrer.toGrayscale(bitmap, true);
                        }

                        if (bitmap != null) {
                            if (path.endsWith(".gif")) {
                                ImageRequestBuilder request = ImageUtils.with(this.getContext())
                                        .load(path).setSize(bodyWidth, bodyHeight);
                                request.bitmapConfig = Bitmap.Config.ARGB_8888;
                                request.into(imgView);
                            } else {
                                imgView.setImageBitmap(bitmap);
                            }

                            addClothesView(imgView, x, y, z, category, clothesId, bmpWidth, bmpHeight);
                        }
                    }
                } catch (OutOfMemoryError e) {
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs after a decode failure too, so a bad file still counts toward 0 and the
                // listener fires once the last counted file is done.
                --pendingLoads;
                if (pendingLoads == 0 && loadedListener != null) {
                    loadedListener.onFinished();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lowers pendingLoads by one for a design-mode cloth file. When the last file finishes,
     * singleView is resized to the final margins and the listener is told.
     */
    private void onClothesFileDone() {
        --pendingLoads;
        postInvalidate();
        // By now every counted piece has been placed, so singleView is sized with the final
        // overhang margins.
        if (pendingLoads == 0) {
            if (viewType == GirlView.LayoutType.SINGLE) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) singleView.getLayoutParams();
                lp.width = bodyWidth + Math.abs(marginLeft) + Math.abs(marginRight);
                lp.height = bodyHeight + Math.abs(marginTop) + Math.abs(marginBottom);
                lp.setMargins(marginLeft, marginTop, marginRight, marginBottom);
                singleView.setLayoutParams(lp);
            }

            if (loadedListener != null) {
                loadedListener.onFinished();
            }
        }
    }

    /**
     * Adds one default garment as a layer scaled from the 1620-high reference space, showing its
     * bundled resource at once and replacing it with the image from imgUrl when that loads.
     * Example: ratio 1593 / 1620 is about 0.983, so a reference width of 341 becomes 335.
     */
    private void addDefaultClothes(final DefaultClothes defaultClothes) {
        if (designMode) {
            final TitledView imgView = new TitledView(this.getContext());
            float ratio = bodyHeight / 1620.0f;
            int width = (int) (ratio * defaultClothes.width);
            int height = (int) (ratio * defaultClothes.height);

            // Inserting before the image arrives gives the layer its z position right away,
            // showing the bundled resource.
            addTitledView(imgView, defaultClothes.x, defaultClothes.y, defaultClothes.z, defaultClothes.kind,
                          "defaultId", width, height);

            imgView.setImageResource(defaultClothes.res);

            GirlView.this.postInvalidate();

            ++loadingCount;
            boolean isGif = false;
            // The URL is cut at the first question mark before the .gif check, so a query string
            // does not hide the extension.
            if (!TextUtils.isEmpty(defaultClothes.imgUrl)) {
                String[] arr = defaultClothes.imgUrl.split("[?]");
                if (arr.length > 0) {
                    isGif = arr[0].endsWith(".gif");
                }
            }

            if (isGif) {
                ImageLoader.with(this.getContext())
                        .load(defaultClothes.imgUrl)
                        .setLoadCallback(new DrawableLoadCallback() {
                            @Override
                            public final void onStart() {
                                --loadingCount;
                                GirlView.this.postInvalidate();
                            }

                            @Override
                            public final void onLoaded(Object result, String url) {
                                Drawable drawable = (Drawable) result;
                                Bitmap bitmap = null;
                                if (drawable instanceof GifDrawable) {
                                    bitmap = ((GifDrawable) drawable).seekToFrameAndGet(0);
                                } else {
                                    // A drawable that is not a GIF is drawn at its intrinsic size
                                    // onto a new ARGB bitmap.
                                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                                                                 drawable.getIntrinsicHeight(),
                                                                 Bitmap.Config.ARGB_8888);
                                    Canvas canvas = new Canvas(bitmap);
                                    drawable.draw(canvas);
                                }
                                --loadingCount;
                                imgView.setBitmap(bitmap);

                                GirlView.this.postInvalidate();
                            }
                        }).load();
            } else {
                ImageRequestBuilder request = ImageUtils.with(this.getContext())
                        .load(defaultClothes.imgUrl)
                        .asBitmap()
                        .setLoadCallback(new BitmapLoadCallback() {
                            @Override
                            public final void onStart() {
                                --loadingCount;
                                GirlView.this.postInvalidate();
                            }

                            @Override
                            public final void onLoaded(Object result, String url) {
                                Bitmap bitmap = (Bitmap) result;
                                --loadingCount;
                                imgView.setBitmap(bitmap);

                                GirlView.this.postInvalidate();
                            }
                        })
                        .setSize(width, height);
                request.bitmapConfig = Bitmap.Config.ARGB_8888;
                request.load();
            }
        } else {
            // Non-design mode loads imgUrl into a ClothesImageView with the bundled resource as
            // placeholder; the callback's onReady sets that resource on the view.
            final ClothesImageView clothesView = new ClothesImageView(this.getContext());
            float ratio = bodyHeight / 1620.0f;
            int width = (int) (ratio * defaultClothes.width);
            int height = (int) (ratio * defaultClothes.height);

            ImageRequestBuilder request = ImageUtils.with(this.getContext()).load(defaultClothes.imgUrl);
            request.placeholderRes = defaultClothes.res;
            ImageRequestBuilder sizedRequest = request
                    .setSize(width, height)
                    .setCallback(new SimpleCallback() {
                        @Override
                        public final void onReady() {
                            clothesView.setImageResource(defaultClothes.res);
                        }
                    });
            sizedRequest.bitmapConfig = Bitmap.Config.ARGB_8888;
            sizedRequest.into(clothesView);

            // With width and height 0, addClothesView leaves the right and bottom margins at 0 and
            // creates zero-sized params, so the real size is written into the params right after.
            addClothesView(clothesView, defaultClothes.x, defaultClothes.y, defaultClothes.z, defaultClothes.kind,
                           "defaultId", 0, 0);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) clothesView.getLayoutParams();
            lp.width = width;
            lp.height = height;
            clothesView.setLayoutParams(lp);
        }
    }

    /**
     * Records the node under its category, converts x and y from the 945 by 1620 space to pixels,
     * sets its bounds, lowers the overhang margins where it sticks out, and inserts it by z.
     * Example: x 307 and y 335 on a 929 by 1593 body become 301 and 329.
     */
    private void addTitledView(TitledView imgView, float x, float y, int z, String category, String clothesId, int width, int height) {
        if (clothesLayers.get(category) == null) {
            currentLayers = new ArrayList<Object>();
            clothesLayers.put(category, currentLayers);
        } else {
            currentLayers = clothesLayers.get(category);
        }

        imgView.tag = z;
        imgView.text = clothesId;
        x = (int) (x / 945.0f * bodyWidth);
        y = (int) (bodyHeight * (y / 1620.0f));

        int right = 0;
        int bottom = 0;
        // Overhangs are computed only when a size is given. With width 335 at x 301, the right
        // overhang is 929 - 301 - 335 = 293, and it turns negative only when the layer passes the
        // body's right edge.
        if (width > 0) {
            right = bodyWidth - (int) x - width;
            bottom = bodyHeight - (int) y - height;
        }

        imgView.setBounds(x, y, width, height);

        if (x < marginLeft) {
            marginLeft = (int) x;
        }
        if (y < marginTop) {
            marginTop = (int) y;
        }
        if (right < marginRight) {
            marginRight = right;
        }
        if (bottom < marginBottom) {
            marginBottom = bottom;
        }

        //按z值插入到对应的图层位置
        for (int i = this.layerCanvas.getChildCount() - 1; i >= 0; --i) {
            // Walking down from the top node with tags [0, 400], z 200 moves past 400 to index 0
            // and goes in at index 1, giving [0, 200, 400]. Then z 1500 goes straight on top, and
            // z 900 stops at tag 400 and lands at index 3. A new node whose z equals an existing
            // tag ends up beneath that node.
            AnimateNode node = this.layerCanvas.getChild(i);
            Object tag = node.tag;
            if (i == this.layerCanvas.getChildCount() - 1) {
                if (tag.equals((Object) "root")) {
                    this.layerCanvas.addChild(imgView);
                    break;
                }
                if (((Integer) tag).intValue() < z) {
                    this.layerCanvas.addChild(imgView);
                    break;
                }
            } else if (i == 0 || z > (Integer) tag) {
                this.layerCanvas.addChild(imgView, i + 1);
                break;
            }
        }
        currentLayers.add(imgView);
    }

    /**
     * Non-design counterpart of addTitledView: it stores z under the image_tag_glide key, puts the
     * converted position into the view's margins, and inserts the view into mineBodyView so the
     * children's tags stay in ascending z order.
     */
    private void addClothesView(ClothesImageView imgView, float x, float y, int z, String category, String clothesId, int width, int height) {
        if (clothesLayers.get(category) == null) {
            currentLayers = new ArrayList<Object>();
            clothesLayers.put(category, currentLayers);
        } else {
            currentLayers = clothesLayers.get(category);
        }

        imgView.setTag(R.id.image_tag_glide, z);
        imgView.setClothesId(clothesId);
        x = (int) (x / 945.0f * bodyWidth);
        y = (int) (bodyHeight * (y / 1620.0f));

        int bottom;
        int right;

        if (width > 0) {
            right = bodyWidth - (int) x - width;
            bottom = bodyHeight - (int) y - height;
        } else {
            right = 0;
            bottom = 0;
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.setMargins((int) x, (int) y, right, bottom);

        if (x < marginLeft) {
            marginLeft = (int) x;
        }
        if (y < marginTop) {
            marginTop = (int) y;
        }
        if (right < marginRight) {
            marginRight = right;
        }
        if (bottom < marginBottom) {
            marginBottom = bottom;
        }

        //按z值插入到对应的图层位置
        for (int i = mineBodyView.getChildCount() - 1; i >= 0; --i) {
            View child = mineBodyView.getChildAt(i);

            Object tag = child.getTag(R.id.image_tag_glide);
            if (i == mineBodyView.getChildCount() - 1) {
                if (tag.equals((Object) "root")) {
                    mineBodyView.addView(imgView, layoutParams);
                    break;
                }
                if (((Integer) tag).intValue() < z) {
                    mineBodyView.addView(imgView, layoutParams);
                    break;
                }
                // The only layer so far lies above this one: this one goes under it.
                if (i == 0) {
                    mineBodyView.addView(imgView, 0, layoutParams);
                    break;
                }
            } else if (i == 0 || z > (Integer) tag) {
                mineBodyView.addView(imgView, i + 1, layoutParams);
                break;
            }
        }
        currentLayers.add(imgView);
    }

    /**
     * Hair, shirt and pants are added only when their flags say they are missing, while the eye
     * layer has no flag and is added on every call.
     */
    private void loadAll() {
        loadHair();
        loadShirt();
        loadPants();
        addDefaultClothes(eyeClothes);
    }

    /**
     * 加载头发
     */
    public final void loadHair() {
        if (!hairLoaded) {
            hairLoaded = true;
            this.addDefaultClothes(this.hairBackClothes);
            this.addDefaultClothes(this.hairFrontClothes);
        }
    }

    /**
     * 加载短袖
     */
    public final void loadShirt() {
        if (!shirtLoaded) {
            shirtLoaded = true;
            this.addDefaultClothes(this.shirtClothes);
        }
    }

    /**
     * 加载裤子
     */
    public final void loadPants() {
        if (!pantsLoaded) {
            pantsLoaded = true;
            this.addDefaultClothes(this.pantsClothes);
        }
    }

    /**
     * Removes every layer stored under each given category from layerCanvas or mineBodyView and
     * empties that category's list; a null list or a category with no entry is skipped.
     */
    public final void clearLayers(List<String> clothesIds) {
        if (designMode) {
            if (clothesIds != null) {
                for (String id : clothesIds) {
                    if (clothesLayers.get(id) != null) {
                        List<Object> list = clothesLayers.get(id);
                        for (int i = 0; i < list.size(); ++i) {
                            AnimateNode node = (AnimateNode) list.get(i);
                            this.layerCanvas.removeChild(node);
                        }
                        clothesLayers.get(id).clear();
                    }
                }
            }
        } else {
            if (clothesIds != null) {
                for (String id : clothesIds) {
                    if (clothesLayers.get(id) != null) {
                        List<Object> view = clothesLayers.get(id);
                        for (int i = 0; i < view.size(); ++i) {
                            mineBodyView.removeView((ImageView) view.get(i));
                        }
                        clothesLayers.get(id).clear();
                    }
                }
            }
        }
    }

    /**
     * 清除头发
     */
    public final void clearHair() {
        if (hairLoaded) {
            hairLoaded = false;
            this.clearLayers(this.hairCoverIds);
        }
    }

    /**
     * 清除短袖
     */
    public final void clearShirt() {
        if (shirtLoaded) {
            shirtLoaded = false;
            this.clearLayers(this.braCoverIds);
        }
    }

    /**
     * 清除裤子
     */
    public final void clearPants() {
        if (pantsLoaded) {
            pantsLoaded = false;
            this.clearLayers(this.pantsCoverIds);
        }
    }

    /**
     * 清除眼睛
     */
    public final void clearEyes() {
        // The eyes have no loaded flag, so their layers are removed on every call and come back
        // only when loadAll runs.
        this.clearLayers(this.eyeCoverIds);
    }

    /**
     * 清除服装
     */
    public final void removeClothesById(String clothesId) {
        // Searches all categories and removes each layer whose id matches. All default layers
        // share the id defaultId, while loaded clothing carries its wardrobeId.
        if (designMode) {
            Iterator<Map.Entry<String, List<Object>>> iterator = clothesLayers.entrySet().iterator();
            Map.Entry<String, List<Object>> entry = null;
            while (iterator.hasNext()) {
                entry = iterator.next();
                List list = (List) entry.getValue();
                TitledView node = null;
                for (int j = 0; j < list.size(); ++j) {
                    TitledView child = (TitledView) list.get(j);
                    if (child.text.equals(clothesId)) {
                        this.layerCanvas.removeChild(child);
                        node = child;
                    }
                }
                if (node != null) {
                    list.remove(node);
                }
            }
        } else {
            Iterator<Map.Entry<String, List<Object>>> iterator = clothesLayers.entrySet().iterator();
            Map.Entry<String, List<Object>> entry = null;
            while (iterator.hasNext()) {
                entry = iterator.next();
                List<Object> list = entry.getValue();
                ClothesImageView view = null;
                for (int j = 0; j < list.size(); ++j) {
                    ClothesImageView imageView = (ClothesImageView) list.get(j);
                    if (imageView.getClothesId().equals(clothesId)) {
                        mineBodyView.removeView(imageView);
                        view = imageView;
                    }
                }
                if (view != null) {
                    list.remove(view);
                }
            }
        }
    }

    /**
     * Hides the default garments these clothes cover before their files are loaded; a clear call
     * does nothing when that default is already gone.
     */
    private void applyCover(Clothes clothes) {
        if (clothes.isCoverHead) {
            clearHair();
        }
        if (clothes.isCoverBody) {
            clearShirt();
        }
        if (clothes.isCoverLeg) {
            clearPants();
        }

        loadClothesFiles(clothes);
    }

    /**
     * 加载装扮
     */
    public final void addClothes(Clothes clothes) {
        // The pieces are counted before loading starts because the download may finish in a later
        // callback, and the count has to cover every file before the first one takes it toward 0.
        if (designMode) {
            cacheDrawable = null;
            pendingLoads += clothes.clothList.size();
            if (ClothesArchiveDownloader.getInstance().isDownloaded(getContext(), clothes)) {
                applyCover(clothes);
            } else {
                ClothesArchiveDownloader.getInstance().download(getContext(), new WeakClothesCallback(this), null, clothes, false);
            }
        } else {
            // Non-design mode does not count pieces here; only the listener form of setClothesList
            // does.
            if (ClothesArchiveDownloader.getInstance().isDownloaded(getContext(), clothes)) {
                applyCover(clothes);
            } else {
                ClothesArchiveDownloader.getInstance().download(getContext(), new WeakClothesCallback(this), null, clothes, false);
            }
        }
    }

    /**
     * 加载服装列表
     */
    public final void loadClothesFiles(Clothes clothes) {
        List<Cloth> arrayList = clothes.clothList;
        for (int i = 0; i < arrayList.size(); ++i) {
            Cloth clothDetail = arrayList.get(i);
            // Each piece is read from the app's files directory under clothes/<clothes
            // name>/<piece name>, and the outfit folder's last-modified time is set to the current
            // time.
            String filePath = "/data/data/" + this.appContext.getPackageName() + "/files/clothes/" + clothes.name + "/" + clothDetail.name;
            File folderFile = new File("/data/data/" + this.appContext.getPackageName() + "/files/clothes/" + clothes.name);
            folderFile.setLastModified(System.currentTimeMillis());
            // Every piece of one outfit shares its kind as category and its wardrobeId as id, so
            // removeClothesById takes out the whole outfit.
            loadClothesFile(filePath, clothDetail.x, clothDetail.y, clothDetail.z, clothes.kind, clothes.wardrobeId, clothes.isExist);
        }
    }

    /**
     * 创建model对象，并加载
     *
     * @param wardrobeJsons JSON数组对象
     * @param uid           用户ID
     */
    public final void setClothesList(JSONArray wardrobeJsons, String uid) {
        if (wardrobeJsons != null) {
            AppLogger.info(uid + ": " + wardrobeJsons.toString());
        }
        // Set before any item is added, so WeakClothesCallback can compare each finished download
        // with the user currently shown.
        this.userId = uid;

        if (wardrobeJsons != null) {
            for (int i = 0; i < wardrobeJsons.length(); ++i) {
                JSONObject wardrobeJson = wardrobeJsons.optJSONObject(i);
                Clothes clothes = null;

                try {
                    clothes = new Clothes(wardrobeJson);
                    // Tags each item with uid; an item whose JSON cannot be parsed is skipped, and
                    // this form sets no finished listener.
                    clothes.setClothesUserId(uid);
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }

                addClothes(clothes);
            }
        }
    }

    /**
     * 创建model对象，并加载
     *
     * @param wardrobeJsons JSON数组对象
     */
    public final void setClothesList(JSONArray wardrobeJsons, OnFinishedListener loadedListener) {
        // wardrobeJsons must not be null here. Design mode counts pending files inside addClothes,
        // and the other mode counts them below before calling addClothes; items are not tagged
        // with a user id in this form.
        this.loadedListener = loadedListener;
        if (designMode) {
            for (int i = 0; i < wardrobeJsons.length(); ++i) {
                JSONObject wardrobeJson = wardrobeJsons.optJSONObject(i);
                Clothes clothes = null;
                try {
                    clothes = new Clothes(wardrobeJson);
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }
                addClothes(clothes);
            }
        } else {
            for (int i = 0; i < wardrobeJsons.length(); ++i) {
                JSONObject wardrobeJson = wardrobeJsons.optJSONObject(i);
                Clothes clothes = null;

                try {
                    clothes = new Clothes(wardrobeJson);
                    pendingLoads += clothes.clothList.size();//listener加载计数
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }

                addClothes(clothes);
            }
        }
    }

    /**
     * 根据类型设置Margin位置
     */
    public final void layoutForType(String type) {
        // These locals shadow the overhang fields of the same name, which therefore stay
        // untouched. An unrecognised type gives margins of 0 and 0.
        int marginLeft = 0;
        int marginTop = 0;

        // Example for type_chest: a 1080-wide screen, 90 dp equal to 270 px and a 661-wide body
        // give a left margin of (1080 - 270 - 661) / 2 = 74.
        if (type.equals("type_chest")) {
            //胸卡
            marginLeft = (DeviceUtils.getScreenWidth(this.getContext()) - DensityUtils.dp2px(this.getContext(), 90.0f)
                    - bodyWidth) / 2;
            marginTop = (DeviceUtils.getScreenHeight(this.getContext()) - DeviceUtils.getStatusBarHeight(
                    this.getContext()) - bodyHeight) / 2;
        } else if (type.equals("type_mine")) {
            //个人中心
            marginLeft = 0;
            marginTop = 0;
        } else if (type.equals("type_other")) {
            //第三人页面
            marginLeft = (DeviceUtils.getScreenWidth(this.getContext()) - bodyWidth) / 2;
            // On long screens the figure is centered vertically in 80% of the screen height less
            // the status bar; on API 17 and lower a negative result is clamped to 0.
            if (DeviceUtils.isLongScreen(this.getContext())) {
                marginTop = ((int) (DeviceUtils.getScreenHeight(this.getContext()) * 0.8) - DeviceUtils.getStatusBarHeight(
                        this.getContext()) - bodyHeight) / 2;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (marginTop < 0) {
                        marginTop = 0;
                    }
                }
            } else {
                marginTop = 0;
            }
        } else if (type.equals("type_Rate_mine")) {
            // Centers the figure in both directions, using the screen height less the status bar.
            marginLeft = (DeviceUtils.getScreenWidth(this.getContext()) - bodyWidth) / 2;
            marginTop = (DeviceUtils.getScreenHeight(this.getContext()) - DeviceUtils.getStatusBarHeight(
                    this.getContext()) - bodyHeight) / 2;
            if (DeviceUtils.isLongScreen(this.getContext())) {
            } else {
            }
        } else if (type.equals("type_cosplay_new")) {
            marginLeft = (DeviceUtils.getScreenWidth(this.getContext()) - bodyWidth) / 2;
            if (DeviceUtils.isLongScreen(this.getContext())) {
                marginTop = ((int) (DeviceUtils.getScreenHeight(this.getContext()) * 0.8) - DeviceUtils.getStatusBarHeight(
                        this.getContext()) - bodyHeight) / 2;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (marginTop < 0) {
                        marginTop = 0;
                    }
                }
            } else {
                marginTop = 0;
            }
        }
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) this.getLayoutParams();
        // Only the left and top margins are applied; the right and bottom margins are set to 0.
        param.setMargins(marginLeft, marginTop, 0, 0);
        this.setLayoutParams(param);
    }

    /**
     * Builds the cache on demand, so this works even before onDraw has cached anything.
     */
    public Bitmap getCacheBitmap() {
        if (this.cacheDrawable == null) {
            buildCacheBitmap();
        }
        return this.cacheDrawable.getBitmap();
    }

    /**
     * Sizes the bitmap to the body plus every overhang and draws the layer tree shifted by the
     * left and top overhangs, so layers sticking out on those sides are kept. Example: a 929 by
     * 1593 body with margins of left -20, top -30, right -10 and bottom 0 gives a 959 by 1623
     * bitmap drawn at (20, 30).
     */
    private void buildCacheBitmap() {
        Bitmap cacheBitmap = Bitmap
                .createBitmap(bodyWidth + Math.abs(marginLeft) + Math.abs(marginRight),
                              bodyHeight + Math.abs(marginTop) + Math.abs(marginBottom),
                              Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cacheBitmap);
        layerCanvas.drawAt(canvas, Math.abs(marginLeft), Math.abs(marginTop));

        cacheDrawable = new BitmapDrawable(cacheBitmap);
    }
}
