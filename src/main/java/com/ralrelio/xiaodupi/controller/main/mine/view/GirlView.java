/*
 * Draws a dressed figure as a stack of CanvasLayer objects under rootLayer, sized from the screen
 * height in a 945 by 1620 design space. Default hair, shirt, pants and eye pieces come from
 * hard-coded placements, optionally replaced by a wardrobe JSON from shared preferences, and their
 * images arrive through ImageLoader. Worn outfits come from per-piece files that are read,
 * byte-transformed, decoded, scaled and inserted by z order. Two counters, pendingLoads for
 * network images and pendingFiles for outfit pieces, track outstanding work; in SINGLE mode onDraw
 * snapshots the layers once both reach zero. Callers must choose a gender through setBoy or
 * changeGender before loadAll, because the default pieces are null until loadDefaultClothes runs.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.model.mine.Cloth;
import com.ralrelio.xiaodupi.model.mine.Clothes;
import com.ralrelio.xiaodupi.model.mine.DefaultClothes;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BitmapUtils;
import unnamed.ClothesManager;
import unnamed.ClothesView;
import unnamed.CanvasLayer;
import unnamed.DimensionUtils;
import unnamed.AccountManager;
import unnamed.FailReason;
import unnamed.GifDecoder;
import unnamed.ImageLoader;
import unnamed.ImageLoadingListener;
import unnamed.ImageSize;
import unnamed.Logger;
import unnamed.SharedPrefs;
import unnamed.ScreenUtils;

/**
 * 女孩子视图
 */
public class GirlView extends RelativeLayout {
    /**
     * Chosen once in the constructor from the first styled attribute; SINGLE enables the cached
     * background and resizes singleView to the overhang margins, COMPOUND draws every layer on
     * each onDraw.
     */
    private ViewType viewType;

    @BindView(R.id.single_view)
    RelativeLayout singleView;

    public enum ViewType {
        SINGLE, COMPOUND //单view效果和多view效果
    }

    /**
     * Ratio of girlWidth to the 945-unit design width; decoded outfit bitmaps are multiplied by
     * it, e.g. 929 / 945 ≈ 0.983.
     */
    private float scale;
    /**
     * Guard flags so loadHair, loadShirt and loadPants add their default layers only once, and the
     * unload methods remove them only when present.
     */
    private boolean hairLoaded, shirtLoaded, pantsLoaded;
    /**
     * Fallback pieces built by loadDefaultClothes; they stay null until setBoy or changeGender has
     * run it.
     */
    private DefaultClothes defaultHairFont, defaultHairBack, defaultShirt, defaultPants, defaultEye;
    private boolean isBoyMode;
    /**
     * Body image address from the saved wardrobe, or an empty string when none is stored.
     */
    private String bodyUrl;
    /**
     * Each list holds the clothesMap key used by one default piece, so removeClothesByTags can
     * strip exactly that piece.
     */
    private List<String> pantsTags = new ArrayList<>();
    private List<String> braTags = new ArrayList<>();
    private List<String> hairTags = new ArrayList<>();
    private List<String> eyeTags = new ArrayList<>();
    /**
     * Set by loadClothesFromJson and called by onClothesFileDone when pendingFiles falls to zero.
     */
    private OnCompleteListener loadCompleteListener;

    /**
     * Owner id of the outfits requested by loadUserClothes; ClothesCallback compares a finished
     * download's uid with it.
     */
    public String clothesUserId;

    /**
     * Body layer tagged 400, showing a placeholder drawable first and then the downloaded body
     * bitmap.
     */
    private CanvasLayer loadingLayer;

    /**
     * Figure size in pixels; initLayout derives girlWidth from girlHeight at the 945 : 1620
     * aspect.
     */
    public int girlWidth, girlHeight;

    /**
     * Maps a clothes kind to every ClothesView added for it; the same views also live in
     * rootLayer, so removing a piece has to touch both.
     */
    private HashMap<String, List<ClothesView>> clothesMap = new HashMap<>();
    /**
     * Scratch reference to the list addClothesView is filling; each call reassigns it.
     */
    private List<ClothesView> currentClothesList;

    /**
     * Margins start at 0 and addClothesView only lowers them, so a negative value is how far some
     * layer sticks out past that side of the figure; their absolute values widen singleView and
     * the cache bitmap.
     */
    public int marginLeft = 0, marginTop = 0, marginRight = 0, marginBottom = 0;
    /**
     * Raised before each ImageLoader request and lowered in its failure, completion and cancel
     * callbacks, so onDraw's zero test waits for every image.
     */
    public int pendingLoads; //正在网络加载的图片数量
    /**
     * Raised by the number of cloth entries per outfit in loadClothes, and lowered once per file
     * through onClothesFileDone.
     */
    public int pendingFiles; //正在解析的文件数量
    /**
     * Snapshot of all layers; null means it has to be rebuilt, which loadClothes and changeGender
     * force.
     */
    private BitmapDrawable cacheDrawable;
    private Context appContext;
    /**
     * Holds every layer; addClothesView keeps its children ordered by their integer tags, with the
     * base layer tagged 0 and the body tagged 400.
     */
    CanvasLayer rootLayer;


    public GirlView(Context context) {
        this(context, null);
    }

    public GirlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GirlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A ViewGroup skips onDraw unless this flag is cleared, and all layer drawing happens
        // there.
        setWillNotDraw(false);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GirlView);
        // Attribute value 0 maps to SINGLE and 1 to COMPOUND by enum ordinal; any other value
        // throws ArrayIndexOutOfBoundsException.
        int styleId = a.getInt(0, 0);
        viewType = ViewType.values()[styleId];
        a.recycle();

        appContext = context.getApplicationContext();
        // Gender code 1 selects the boy defaults, the same test changeGender uses.
        isBoyMode = AccountManager.getInstance().getUserInfo(getContext()).gender == 1;

        rootLayer = new CanvasLayer(context);

        initLayout();
    }

    private void initLayout() {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.mine_body_view, this, true);
        ButterKnife.bind(this);


        // Layers placed at negative offsets or past the bounds must not be clipped away.
        this.setClipToPadding(false);
        this.setClipChildren(false);

        pantsTags.add("defaultpants");
        braTags.add("defaultbra");
        hairTags.add("defaulthair");
        eyeTags.add("defaulteye");

        // With no height set, the figure takes 83% of the display, e.g. 1920 px gives 1593 px and
        // then a width of 929 px (1593 / 1620 × 945).
        if (girlHeight == 0) {
            girlHeight = (int) (ScreenUtils.getDisplayHeight(appContext) * 0.83f);
        }
        // Tall screens with a navigation bar get a fixed 1134 px, 0.7 of the design height, which
        // gives a width of 661 px.
        if (girlHeight > 1620 && ScreenUtils.hasNavigationBar(appContext)) {
            girlHeight = 1134;
        }
        girlWidth = (int) (girlHeight / 1620f * 945);
        scale = girlWidth / 945f;

        // Grows singleView by the overhang margins so layers outside the figure box still fit;
        // onClothesFileDone repeats this after the margins change.
        if (viewType == ViewType.SINGLE) {
            LayoutParams params = (LayoutParams) singleView.getLayoutParams();
            params.width = girlWidth + Math.abs(marginLeft) + Math.abs(marginRight);
            params.height = girlHeight + Math.abs(marginTop) + Math.abs(marginBottom);
            params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
            singleView.setLayoutParams(params);
        }
    }

    /**
     * 画缓冲图片
     *
     * @param canvas Canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Once every load has settled, draw one more time, then freeze the result into
        // cacheDrawable. The cloth layers stay, so a later loadClothes rebuilds the cache with them.
        if (viewType == ViewType.SINGLE && pendingFiles + pendingLoads == 0 && cacheDrawable == null) {
            rootLayer.draw(canvas);
            createCacheBitmap(); //生成缓存
        }
        // Once cached, singleView paints the snapshot as its background and rootLayer is not drawn
        // again; otherwise the background is cleared so an old snapshot cannot show under the live
        // layers.
        if (viewType == ViewType.SINGLE && cacheDrawable != null) {
            singleView.setBackground(cacheDrawable);
        } else {
            singleView.setBackground(null);
            rootLayer.draw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Whatever the parent measured, the layout params are forced back to the figure size on
        // every pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        LayoutParams params = (LayoutParams) getLayoutParams();
        params.width = girlWidth;
        params.height = girlHeight;
        setLayoutParams(params);
    }

    /**
     * Changing the height drops every layer and the loaded flags, so the caller has to load the
     * body and clothes again at the new size.
     */
    public void setHeight(int heightValue) {
        this.girlHeight = heightValue;
        rootLayer.clearLayers();
        hairLoaded = false;
        shirtLoaded = false;
        pantsLoaded = false;
        initLayout();
        LayoutParams params = (LayoutParams) getLayoutParams();
        params.width = girlWidth;
        params.height = girlHeight;
        setLayoutParams(params);
    }

    /**
     * 加载默认服装
     */
    private void loadDefaultClothes() {
        //默认网络服装
        bodyUrl = "";
        //分头发前后两个层
        if (isBoyMode) {
            defaultHairFont = new DefaultClothes(R.drawable.cloth_default_hair_front_boy, 272, 235, 349, 268, 1500, "defaulthair");
            defaultHairBack = new DefaultClothes(R.drawable.transparent, 499, 235, 220, 455, 200, "defaulthair");
            defaultShirt = new DefaultClothes(R.drawable.default_tshirt_boy, 401, 375, 290, 559, 900, "defaultbra");
            defaultPants = new DefaultClothes(R.drawable.default_pants_boy, 247, 318, 371, 836, 800, "defaultpants");
            defaultEye = new DefaultClothes(0, 226, 131, 381, 384, 500, "defaulteye");
        } else {
            defaultHairFont = new DefaultClothes(R.drawable.cloth_default_hair_front, 307, 335, 341, 196, 1500, "defaulthair");
            defaultHairBack = new DefaultClothes(R.drawable.cloth_default_hair_back, 499, 235, 220, 455, 200, "defaulthair");
            defaultShirt = new DefaultClothes(R.drawable.default_tshirt, 320, 323, 321, 568, 900, "defaultbra");
            defaultPants = new DefaultClothes(R.drawable.default_pants, 257, 168, 371, 771, 800, "defaultpants");
            defaultEye = new DefaultClothes(0, 251, 156, 381, 359, 401, "defaulteye");
        }

        // Boy and girl defaults are stored under separate keys; an empty string means no saved
        // wardrobe, and the hard-coded pieces above stay.
        String defaultWardrobeJsonStr = (String) SharedPrefs.get(getContext(), isBoyMode ? "DefaultBoyWardrobeData" : "DefaultWardrobeData", "");
        if (!TextUtils.isEmpty(defaultWardrobeJsonStr)) {
            try {
                JSONObject defaultWardrobeObject = new JSONObject(defaultWardrobeJsonStr);
                bodyUrl = defaultWardrobeObject.optString("body_url");
                JSONObject DefaultClothesJSobject = defaultWardrobeObject.optJSONObject("clothes");
                if (DefaultClothesJSobject != null) {
                    JSONArray hairClothesList = DefaultClothesJSobject.optJSONArray("hair");
                    // The first hair entry replaces the front layer and the second the back layer;
                    // shorter or missing arrays leave the hard-coded piece in place.
                    if (hairClothesList != null && hairClothesList.length() > 0) {
                        defaultHairFont.setData(hairClothesList.optJSONObject(0));
                    }
                    if (hairClothesList != null && hairClothesList.length() > 1) {
                        defaultHairBack.setData(hairClothesList.optJSONObject(1));
                    }
                    JSONArray shirtClothesList = DefaultClothesJSobject.optJSONArray("shirt");
                    if (shirtClothesList != null && shirtClothesList.length() > 0) {
                        defaultShirt.setData(shirtClothesList.optJSONObject(0));
                    }
                    // Pants are read from the key pant, not pants.
                    JSONArray pantsClothesList = DefaultClothesJSobject.optJSONArray("pant");
                    if (pantsClothesList != null && pantsClothesList.length() > 0) {
                        defaultPants.setData(pantsClothesList.optJSONObject(0));
                    }
                    JSONArray eyeClothesList = DefaultClothesJSobject.optJSONArray("eye");
                    if (eyeClothesList != null && eyeClothesList.length() > 0) {
                        defaultEye.setData(eyeClothesList.optJSONObject(0));
                    }
                }
            } catch (JSONException e) {
                // A parse failure keeps whatever was set before it.
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the gender and reloads the default pieces and body image, but adds no cloth layers;
     * loadAll does that.
     */
    public void setBoy(boolean bBody) {
        isBoyMode = bBody;
        loadDefaultClothes();
        loadBodyBackground();
    }

    /**
     * 加载身体服装
     */
    private void loadBodyBackground() {
        // Created once and reused across gender switches; its tag 400 gives it a place in the z
        // ordering and lets clearCustomLayers keep it.
        if (loadingLayer == null) {
            loadingLayer = new CanvasLayer(appContext);
            loadingLayer.setTag(400);
        }

        // The base layer tagged 0 and the body layer are added on first use, or again after
        // setHeight has cleared rootLayer.
        if (!rootLayer.hasLayer(loadingLayer)) {
            CanvasLayer fullLayer = new CanvasLayer(getContext());
            fullLayer.setTag(0);
            rootLayer.addLayer(fullLayer);
            rootLayer.addLayer(loadingLayer);
        }

        loadingLayer.setRect(0, 0, girlWidth, girlHeight);
        int loadingRes = isBoyMode ? R.drawable.xz_item_renwu_boy : R.drawable.xz_item_renwu;
        loadingLayer.setResource(loadingRes);
        postInvalidate();

        // Counted before the request so no snapshot is taken while the body is still missing; each
        // terminal callback lowers it once.
        pendingLoads += 1;
        ImageLoader.loadImage(bodyUrl, new ImageSize(girlWidth, girlHeight), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                // On failure the placeholder drawable stays and only the counter drops.
                pendingLoads -= 1;
                postInvalidate();
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                pendingLoads -= 1;
                loadingLayer.setBitmap(bitmap);
                postInvalidate();
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                pendingLoads -= 1;
                postInvalidate();
            }
        });
    }

    /**
     * 切换性别：移除所有服装图层，重新加载默认服装。
     *
     * @param genderValue 1 为男孩
     */
    public void changeGender(int genderValue) {
        // The snapshot is dropped first so onDraw rebuilds it from the new layers.
        cacheDrawable = null;
        // Defaults are rebuilt only when the gender really changes, or when the body has never
        // loaded because loadingLayer is still null.
        if (loadingLayer == null || isBoyMode != (genderValue == 1)) {
            setBoy(genderValue == 1);
        }

        // Strips every cloth layer, default or worn, from rootLayer and empties the lists while
        // keeping the map keys.
        for (Map.Entry<String, List<ClothesView>> entry : clothesMap.entrySet()) {
            List<ClothesView> clothesViewList = entry.getValue();
            for (ClothesView clothesView : clothesViewList) {
                rootLayer.removeLayer(clothesView);
            }
            clothesViewList.clear();
        }
        // With the lists already empty these calls only clear flags, and loadAll needs the flags
        // false to add the default pieces again.
        unloadShirt();
        unloadHair();
        unloadPants();
        hairLoaded = false;
        shirtLoaded = false;
        pantsLoaded = false;
        loadAll();
    }

    /**
     * 加载服装文件： 动画和图片
     *
     * @param clothFilePath String
     * @param clothXIndex   float
     * @param clothYIndex   float
     * @param clothZIndex   int
     * @param clothesKind   String
     * @param wardrobeId    String
     * @param needProcess   false 时对图片做处理
     */
    private void loadClothesFile(final String clothFilePath, final float clothXIndex, final float clothYIndex,
                                 final int clothZIndex, final String clothesKind, final String wardrobeId,
                                 final boolean needProcess) {
        final ClothesView clothesView = new ClothesView(getContext());
        File file = new File(clothFilePath);
        // A missing file still counts as one finished piece, so pendingFiles can reach zero.
        if (file.exists()) {
            try {
                Bitmap bitmap;
                try {
                    FileInputStream fis = new FileInputStream(file);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int count;
                    while ((count = fis.read(buffer)) != -1) {
                        baos.write(buffer, 0, count);
                    }
                    fis.close();
                    baos.close();
                    // 异或 0x88 还原文件数据
                    byte[] decompile = baos.toByteArray();
                    byte[] result = new byte[decompile.length];

                    for (int i = 0; i < decompile.length; ++i) {
                        result[i] = (byte) (decompile[i] ^ 0x88);
                    }

                    // The .gif extension selects GifDecoder; every other name goes to
                    // BitmapFactory.
                    if (!clothFilePath.endsWith(".gif")) {
                        bitmap = BitmapFactory.decodeByteArray(result, 0, result.length);
                    } else {
                        GifDecoder gifDecoder = new GifDecoder(result);
                        bitmap = gifDecoder.decode();
                    }

                    // Pieces scale by the same ratio as the figure, e.g. a 300 × 500 bitmap at 929
                    // / 945 becomes 294 × 491; the unscaled bitmap is recycled once replaced.
                    int wid = (int) (bitmap.getWidth() * scale);
                    int hei = (int) (bitmap.getHeight() * scale);
                    if (bitmap.getWidth() != wid || bitmap.getHeight() != hei) {  //图片需要缩放
                        Bitmap stretchBitmap = Bitmap.createScaledBitmap(bitmap, wid, hei, true);
                        bitmap.recycle();
                        bitmap = stretchBitmap;
                    }
                    // loadClothesImages passes clothes.isExist as needProcess.
                    if (!needProcess && bitmap != null) {
                        bitmap = BitmapUtils.applyFilter(bitmap, true);
                    }

                    if (bitmap != null) {
                        clothesView.setBitmap(bitmap);
                        addClothesView(clothesView, clothXIndex, clothYIndex, clothZIndex,
                                clothesKind, wardrobeId, wid, hei);
                    }
                } catch (OutOfMemoryError e) {
                    Logger.log("girlView_\u5185\u5b58\u6ea2\u51fa\u5566");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reached after the inner catches whether decoding worked or not, so each existing
                // file lowers pendingFiles once.
                onClothesFileDone();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            onClothesFileDone();
        }
    }

    /**
     * Lowers pendingFiles by one. When the last file of the batch finishes, the container is
     * resized to the final margins and the listener is told.
     */
    private void onClothesFileDone() {
        pendingFiles -= 1;
        postInvalidate();
        if (pendingFiles == 0) {
            if (viewType == ViewType.SINGLE) {
                LayoutParams params = (LayoutParams) singleView.getLayoutParams();
                params.width = girlWidth + Math.abs(marginLeft) + Math.abs(marginRight);
                params.height = girlHeight + Math.abs(marginTop) + Math.abs(marginBottom);
                params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
                singleView.setLayoutParams(params);
            }
            if (loadCompleteListener != null) {
                loadCompleteListener.onComplete();
            }
        }
    }

    /**
     * 加载默认服装数据
     *
     * @param defaultClothes DefaultClothes
     */
    public void addDefaultClothes(DefaultClothes defaultClothes) {
        final ClothesView clothesView = new ClothesView(getContext());
        // Default pieces scale by height over 1620, e.g. width 341 at height 1593 draws 335 px
        // wide; positions go through addClothesView's own conversion.
        float _scale = girlHeight / 1620f;
        int wid = (int) (defaultClothes.width * _scale);
        int hei = (int) (defaultClothes.height * _scale);
        // The layer goes in with its local drawable at once so something shows before the network
        // image arrives; every default piece uses the wardrobe id defaultId.
        addClothesView(clothesView, defaultClothes.x, defaultClothes.y, defaultClothes.z, defaultClothes.kind,
                "defaultId", wid, hei);
        clothesView.setResource(defaultClothes.res);
        postInvalidate();

        // Counted like the body download; a failed download leaves the local drawable showing.
        pendingLoads += 1;
        ImageLoader.loadImage(defaultClothes.imgUrl, new ImageSize(wid, hei), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                pendingLoads -= 1;
                postInvalidate();
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                pendingLoads -= 1;
                clothesView.setBitmap(loadedImage);
                postInvalidate();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                pendingLoads -= 1;
                postInvalidate();
            }
        });
    }

    /**
     * 给View添加 tag 和位置，并更新全局的裁切区域
     *
     * @param clothesView ClothesView
     * @param index_x     float
     * @param index_y     float
     * @param zIndex      int
     * @param kind        String
     * @param wardrobeId  String
     */
    private void addClothesView(final ClothesView clothesView, float index_x, float index_y, int zIndex,
                                String kind, String wardrobeId, int drawWidth, int drawHeight) {
        // Points currentClothesList at the kind's list, creating it on first use.
        if (clothesMap.get(kind) == null) {
            currentClothesList = new ArrayList<>();
            clothesMap.put(kind, currentClothesList);
        } else {
            currentClothesList = clothesMap.get(kind);
        }

        //设置该clothesView的z_index
        clothesView.setTag(zIndex);
        clothesView.setWardrobeId(wardrobeId);

        // Design coordinates map to pixels, e.g. x 307 at girlWidth 929 gives left 301, and y 335
        // at girlHeight 1593 gives top 329.
        int left = (int) (index_x / 945f * girlWidth);
        int top = (int) (index_y / 1620f * girlHeight);
        int right = 0, bottom = 0;
        // right and bottom are the gaps to the figure's far edges and turn negative when the piece
        // overhangs; with no width they stay 0. E.g. left 301 and width 335 at girlWidth 929 leave
        // right 293, so marginRight stays 0.
        if (drawWidth > 0) {
            right = girlWidth - left - drawWidth;
            bottom = girlHeight - top - drawHeight;
        }

        clothesView.setRect(left, top, drawWidth, drawHeight);

        // Margins only move down, recording the largest overhang on each side over all pieces
        // added; removing a piece does not raise them.
        if (left < marginLeft) {
            marginLeft = left;
        }
        if (top < marginTop) {
            marginTop = top;
        }
        if (right < marginRight) {
            marginRight = right;
        }
        if (bottom < marginBottom) {
            marginBottom = bottom;
        }

        //按 z_index 插入到对应层级
        for (int i = rootLayer.getLayerCount() - 1; i >= 0; i--) {
            Object lvTag = rootLayer.getLayer(i).getTag();
            if (i == rootLayer.getLayerCount() - 1) {
                if (lvTag.equals("root") || (Integer) lvTag < zIndex) {
                    rootLayer.addLayer(clothesView);
                    break;
                }
            } else if (i == 0 || zIndex > (Integer) lvTag) {
                rootLayer.addLayer(clothesView, i + 1);
                break;
            }
        }

        // Recorded in the map even when rootLayer had no layers and the loop added nothing.
        currentClothesList.add(clothesView);
    }


    /**
     * 统一加载全部衣服
     */
    public void loadAll() {
        // The eye layer has no loaded flag, so each call adds another one; the other three are
        // skipped when already present.
        loadHair();
        loadShirt();
        loadPants();
        addDefaultClothes(defaultEye);
    }

    public void loadHair() {
        if (!hairLoaded) {
            hairLoaded = true;
            // Back hair is added before the front, but their z values decide the stacking unless
            // they are equal.
            addDefaultClothes(defaultHairBack);
            addDefaultClothes(defaultHairFont);
        }
    }

    public void loadShirt() {
        if (!shirtLoaded) {
            shirtLoaded = true;
            addDefaultClothes(defaultShirt);
        }
    }

    public void loadPants() {
        if (!pantsLoaded) {
            pantsLoaded = true;
            addDefaultClothes(defaultPants);
        }
    }

    /**
     * 移除服装资源
     *
     * @param clothesTagList List
     */
    public void removeClothesByTags(List<String> clothesTagList) {
        // A null list is ignored, keys with no entry are skipped, and emptied lists stay in the
        // map.
        if (clothesTagList != null) {
            for (String tag : clothesTagList) {
                if (clothesMap.get(tag) != null) {
                    List<ClothesView> clothesViewList = clothesMap.get(tag);
                    for (int i = 0; i < clothesViewList.size(); i++) {
                        rootLayer.removeLayer(clothesViewList.get(i));
                    }
                    clothesMap.get(tag).clear();
                }
            }
        }
    }

    public void unloadHair() {
        if (hairLoaded) {
            hairLoaded = false;
            removeClothesByTags(hairTags);
        }
    }

    public void unloadShirt() {
        if (shirtLoaded) {
            shirtLoaded = false;
            removeClothesByTags(braTags);
        }
    }

    public void unloadPants() {
        if (pantsLoaded) {
            pantsLoaded = false;
            removeClothesByTags(pantsTags);
        }
    }

    public void unloadEye() {
        removeClothesByTags(eyeTags);
    }

    /**
     * Takes every view with this wardrobe id out of rootLayer; in each list the last match found
     * is also removed from that list.
     */
    public void removeClothesByWardrobeId(String wardrobeId) {
        for (Map.Entry<String, List<ClothesView>> entry : clothesMap.entrySet()) {
            List<ClothesView> clothesViewList = entry.getValue();
            ClothesView removeView = null;
            for (int i = 0; i < clothesViewList.size(); i++) {
                ClothesView clothesView = clothesViewList.get(i);
                if (clothesView.getWardrobeId().equals(wardrobeId)) {
                    rootLayer.removeLayer(clothesView);
                    removeView = clothesView;
                }
            }
            if (removeView != null) {
                clothesViewList.remove(removeView);
            }
        }
    }

    /**
     * 卸下被遮挡的默认服装，再加载服装图片
     *
     * @param clothes Clothes
     */
    private void unloadCovered(Clothes clothes) {
        // Each cover flag removes the matching default piece before the outfit's own pieces load,
        // so the two are not drawn together.
        if (clothes.isCoverHead) {
            unloadHair();
        }
        if (clothes.isCoverBody) {
            unloadShirt();
        }
        if (clothes.isCoverLeg) {
            unloadPants();
        }

        loadClothesImages(clothes);
    }

    /**
     * 单件服装加载
     *
     * @param clothes Clothes
     */
    public void loadClothes(Clothes clothes) {
        // Counting the pieces before either branch keeps pendingFiles above zero until every
        // piece, local or downloaded, reports back. E.g. outfits of 3 and 2 pieces raise it to 5,
        // and the listener fires after the fifth onClothesFileDone.
        cacheDrawable = null;
        pendingFiles += clothes.clothList.size();
        // A downloaded outfit loads at once; otherwise ClothesCallback continues when
        // ClothesManager reports it ready.
        if (ClothesManager.getInstance().isDownloaded(getContext(), clothes)) {
            unloadCovered(clothes);
        } else {
            ClothesManager.getInstance().load(getContext(), new ClothesCallback(this), null, clothes, false);
        }
    }

    /**
     * 循环遍历加载下载下来的数据
     *
     * @param clothes Clothes
     */
    public void loadClothesImages(Clothes clothes) {
        List<Cloth> clothList = clothes.clothList;
        for (int i = 0; i < clothList.size(); ++i) {
            Cloth cloth = clothList.get(i);
            // Pieces are read from the app's files/clothes/<outfit name>/<piece name>, and the
            // outfit folder's modified time is set to now for each piece.
            String filePath = "/data/data/" + appContext.getPackageName() + "/files/clothes/" + clothes.name + "/" + cloth.name;
                    new File("/data/data/" + appContext.getPackageName() + "/files/clothes/" + clothes.name).setLastModified(System.currentTimeMillis());
            loadClothesFile(filePath, cloth.x, cloth.y, cloth.z, clothes.kind, clothes.wardrobeId, clothes.isExist);
        }
    }

    /**
     * 有穿别人的衣服，需要userId标识
     *
     * @param clothesArray JSONArray
     * @param userId       String
     */
    public void loadUserClothes(JSONArray clothesArray, String userId) {
        if (clothesArray != null) {
            Logger.log(userId + ": " + clothesArray.toString());
        }
        // Stored before loading so ClothesCallback can compare download owners with the latest
        // requested user.
        clothesUserId = userId;
        if (clothesArray != null) {
            for (int i = 0; i < clothesArray.length(); i++) {
                JSONObject clothesDic = clothesArray.optJSONObject(i);
                Clothes clothes = null;
                try {
                    clothes = new Clothes(clothesDic);
                    clothes.setClothesUserId(userId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Entries that fail to parse are skipped and add nothing to pendingFiles.
                if (clothes != null) {
                    loadClothes(clothes);
                }
            }
        }
    }

    public void loadClothesFromJson(JSONArray clothesJSONArray, OnCompleteListener onCompleteListener) {
        // Replaces any earlier listener; with an empty array nothing loads and the listener is not
        // called from here.
        loadCompleteListener = onCompleteListener;
        for (int i = 0; i < clothesJSONArray.length(); i++) {
            JSONObject clothesDic = clothesJSONArray.optJSONObject(i);
            Clothes clothes = null;
            try {
                clothes = new Clothes(clothesDic);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (clothes != null) {
                loadClothes(clothes);
            }
        }
    }

    /**
     * 根据页面类型设置 GirlView 的外边距
     *
     * @param typeName typeName
     */
    public void layoutByType(String typeName) {
        int leftMargin = 0;
        int topMargin = 0;

        if (typeName.equals("type_chest")) {
            // Centres the figure in the width left after a 90 dp strip, e.g. a 1080 px screen, a
            // 270 px strip and a 661 px figure give (1080 - 270 - 661) / 2 = 74; vertically it is
            // centred below the status bar.
            leftMargin += (ScreenUtils.getScreenWidth(getContext()) - DimensionUtils.dpToPx(getContext(), 90f) - girlWidth) / 2;

            topMargin = (ScreenUtils.getScreenHeight(getContext()) - ScreenUtils.getStatusBarHeight(getContext()) - girlHeight) / 2;
        } else if (typeName.equals("type_mine")) {
            leftMargin = 0;
            topMargin = 0;
        } else if (typeName.equals("type_other")) {
            leftMargin = (ScreenUtils.getScreenWidth(getContext()) - girlWidth) / 2;
            // With a navigation bar, 80% of the screen height is used for centring; without one
            // the figure sits at the top. On API 17 and lower a negative result is clamped to 0.
            if (ScreenUtils.hasNavigationBar(getContext())) {
                //有虚拟按键的手机
                topMargin = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.8) - ScreenUtils.getStatusBarHeight(getContext()) - girlHeight;
                topMargin /= 2;
                if (android.os.Build.VERSION.SDK_INT <= 17 && topMargin < 0) {
                    topMargin = 0;
                }
            } else {
                topMargin = 0;
            }
        } else if (typeName.equals("type_Rate_mine")) {
            leftMargin = (ScreenUtils.getScreenWidth(getContext()) - girlWidth) / 2;
            topMargin = (ScreenUtils.getScreenHeight(getContext()) - ScreenUtils.getStatusBarHeight(getContext()) - girlHeight) / 2;
            if (ScreenUtils.hasNavigationBar(getContext())) {
            }
        } else if (typeName.equals("type_cosplay_new")) {
            leftMargin = (ScreenUtils.getScreenWidth(getContext()) - girlWidth) / 2;
            if (ScreenUtils.hasNavigationBar(getContext())) {
                //有虚拟按键的手机
                topMargin = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.8) - ScreenUtils.getStatusBarHeight(getContext()) - girlHeight;
                topMargin /= 2;
                if (android.os.Build.VERSION.SDK_INT <= 17 && topMargin < 0) {
                    topMargin = 0;
                }
            } else {
                topMargin = 0;
            }
        }

        // Unknown type names fall through with both margins 0, and right and bottom margins are
        // always reset to 0.
        LayoutParams params = (LayoutParams) getLayoutParams();
        params.setMargins(leftMargin, topMargin, 0, 0);
        setLayoutParams(params);
    }

    public void clearCustomLayers() {
        // Iterates from the top down so removing a layer does not shift the ones still to visit.
        // Only the base (tag 0) and body (tag 400) layers survive; clothesMap and the loaded flags
        // are left as they are.
        for (int j = rootLayer.getLayerCount() - 1; j >= 0; --j) {
            CanvasLayer layer = rootLayer.getLayer(j);
            if ((Integer) layer.getTag() != 0 && (Integer) layer.getTag() != 400) {
                rootLayer.removeLayer(layer);
                AccountManager.recycleLayer(layer);
            }
        }
    }

    /**
     * 获取身体宽度
     *
     * @return int
     */
    public int getGirlViewWidth() {
        return girlWidth;
    }


    public boolean isBoy() {
        return isBoyMode;
    }

    public interface OnCompleteListener {
        void onComplete();
    }

    public Bitmap getCacheBitmap() {
        // Builds the snapshot on demand, even while loads are pending, so it may lack pieces still
        // downloading.
        if (cacheDrawable == null) {
            createCacheBitmap();
        }
        return cacheDrawable.getBitmap();
    }

    /**
     * 生成缓存
     */
    public void createCacheBitmap() {
        // The bitmap is the figure plus each side's overhang, and layers are drawn shifted by the
        // left and top overhang so negative positions land inside. E.g. marginLeft -20 and
        // marginTop -10 give a bitmap 20 px wider and 10 px taller, drawn 20 px right and 10 px
        // down.
        Bitmap cacheBitmap = Bitmap.createBitmap(girlWidth + Math.abs(marginLeft) + Math.abs(marginRight),
                girlHeight + Math.abs(marginTop) + Math.abs(marginBottom),
                Bitmap.Config.ARGB_8888);
        Canvas cacheCanvas = new Canvas(cacheBitmap);

        rootLayer.draw(cacheCanvas, Math.abs(marginLeft), Math.abs(marginTop));
        cacheDrawable = new BitmapDrawable(cacheBitmap);
    }

    // Static ------------------------------------------------------------
    static class ClothesCallback implements ClothesManager.ClothesListener {
        /**
         * Weak, so a pending download does not keep a detached view alive; callbacks after it is
         * collected do nothing.
         */
        private final WeakReference<GirlView> viewRef;

        public ClothesCallback(GirlView girlViewInstance) {
            viewRef = new WeakReference<>(girlViewInstance);
        }

        @Override
        public void onClothesReady(Clothes clothes) {
            if (viewRef.get() != null) {
                // Outfits without a uid load directly. An owned outfit loads only if its uid still
                // matches clothesUserId; otherwise each of its pieces is marked done without
                // drawing, which keeps pendingFiles balanced.
                if (clothes.uid != null && viewRef.get() != null && !clothes.uid.equals("")) {
                    if (clothes.uid.equals(viewRef.get().clothesUserId)) {
                        viewRef.get().unloadCovered(clothes);
                    } else {
                        for (int i = 0; i < clothes.clothList.size(); i++) {
                            viewRef.get().onClothesFileDone();
                        }
                    }
                } else{
                    viewRef.get().unloadCovered(clothes);
                }
            }
        }
    }
}
