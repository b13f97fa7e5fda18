/*
 * A lightweight scene graph that draws bitmaps onto a Canvas without real Android views. Each node
 * holds an offset relative to its parent, a size, an optional bitmap and an ordered list of
 * children. getX/getY sum offsets up the parent chain, and updateBounds caches the absolute
 * rectangle in bounds, which both drawing and hit testing read. draw paints a node, then refreshes
 * and paints each child in list order, so later children appear on top. dispatchClick walks the
 * children in reverse, so the topmost one gets a click first.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class AnimateNode {
    /**
     * Sentinel size. When width or height equals this value and a bitmap is present, updateBounds
     * uses the bitmap's own dimension instead. It is a mutable static, so changing it affects
     * every node.
     */
    public static int autoSize = 0;

    protected Context context;
    public Object tag;
    /**
     * Only setBitmap reads this, so it must be set before the bitmap is assigned. Changing it
     * later does not mirror an image the node already holds.
     */
    public boolean flipHorizontal = false;
    public int viewId;                          // 视图ID

    /**
     * Offsets are relative to the parent; getX/getY turn them into absolute coordinates.
     */
    private float offsetX;                      // 位置X
    private float offsetY;                      // 位置Y
    private float width;                        // 宽度
    private float height;                       // 高度
    public float extraSpacing;

    public OnViewClickListener clickListener;   // 事件响应

    private AnimateNode parent;                 // 父级视图
    public List<AnimateNode> children = new ArrayList<>();

    /**
     * Set through setImageResource(int, boolean). When true, draw and drawAt render through
     * NinePatch using the bitmap's chunk.
     */
    private boolean ninePatch = false;
    /**
     * Absolute rectangle, null until the first updateBounds call. A node whose bounds are null
     * neither draws nor receives clicks.
     */
    protected RectF bounds;                     // 渲染区域
    protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect srcRect;                       // 位图区域

    protected Bitmap bitmap;                          // 缓存位图

    public AnimateNode(Context con) {
        this.context = con;
    }

    /**
     * Depth-first hit test. Children are asked from last to first, which is the reverse of draw
     * order, and the first one that consumes the click stops the search. This node tests its own
     * bounds only when no descendant handled the click. Example: if children A then B overlap at
     * the point, B is asked first and A never sees it.
     */
    public final boolean dispatchClick(float x, float y) {
        boolean clickedAny = false;

        int i = children.size() - 1;
        while (i >= 0) {
            AnimateNode child = children.get(i);

            clickedAny = child.dispatchClick(x, y);
            if (clickedAny) {
                break;
            }

            i--;
        }

        if (!clickedAny && clickListener != null && bounds != null) {
            // Coordinates are truncated to int before the test, so x = 9.9 is checked as 9.
            if (bounds.contains((int) x, (int) y)) {
                clickListener.onClick(viewId);
                clickedAny = true;
            }
        }

        return clickedAny;
    }

    // ///////////////////////////////////////////////////////////////////////////////
    // 属性设置
    // ///////////////////////////////////////////////////////////////////////////////

    public final void setBounds(float x, float y, float w, float h) {
        // Values are relative to the parent. Passing autoSize for w or h makes updateBounds take
        // the bitmap size at the moment it runs.
        offsetX = x;
        offsetY = y;
        width = w;
        height = h;

        // Only this node's bounds are rebuilt here. Children keep their cached bounds until the
        // next draw refreshes them, so a click before then tests their previous position.
        updateBounds();
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    public final void setImageResource(int iResId) {
        setImageResource(iResId, false);
    }

    /**
     * The flag is stored before decoding so it applies to the image set here.
     */
    public final void setImageResource(int iResId, boolean ninePatch) {
        this.ninePatch = ninePatch;
        // decodeResource returns null when decoding fails, and setBitmap then keeps whatever
        // bitmap was already held.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), iResId);
        setBitmap(bitmap);
    }

    public void setBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            // Mirroring builds a new bitmap through a matrix with x-scale -1. The bitmap passed in
            // is not stored.
            if (flipHorizontal) {
                Matrix flipHorizontalMatrix = new Matrix();
                flipHorizontalMatrix.preScale(-1, 1);
                this.bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), flipHorizontalMatrix, false);
            } else {
                this.bitmap = bitmap;
            }

            if (this.bitmap != null) {
                srcRect = new Rect(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight());
            }
        }
    }

    /**
     * Loading is asynchronous. onLoaded swaps the bitmap in whenever the loader finishes, and
     * bounds are not recomputed there, so an autoSize node picks up the image size on its next
     * updateBounds.
     */
    public final void setImageUrl(String url, ImageSize size, int iRetResId) {
        if (!TextUtils.isEmpty(url)) {
            ImageUtils.with(context).load(url).asBitmap()
                    .listener(new BitmapLoadCallback() {
                        @Override
                        public final void onStart() {

                        }

                        @Override
                        public final void onLoaded(Object data, String url) {
                            setBitmap((Bitmap) data);
                        }
                    }).size(size).start();
        } else if (iRetResId != -1) {
            // A null or empty url falls back to this resource id. -1 means no fallback, which is
            // what the two-argument overload passes.
            setImageResource(iRetResId, false);
        }
    }

    public final void setImageUrl(String url, ImageSize size) {
        setImageUrl(url, size, -1);
    }

    public final Paint getPaint() {
        return paint;
    }

    // ///////////////////////////////////////////////////////////////////////////////
    // 属性获取
    // ///////////////////////////////////////////////////////////////////////////////

    public final float getX() {
        // Recursive sum up to the root. For example, a root offset of 10 and a child offset of 5
        // place the child at x = 15.
        return parent != null ? (offsetX + parent.getX()) : offsetX;
    }

    public final float getY() {
        return parent != null ? (offsetY + parent.getY()) : offsetY;
    }

    /**
     * Returns the configured height, which stays at autoSize even when the bitmap gives the node a
     * real drawn height.
     */
    public float getHeight() {
        return height;
    }

    // ///////////////////////////////////////////////////////////////////////////////
    // ViewGroup模拟支持
    // ///////////////////////////////////////////////////////////////////////////////

    public void addChild(AnimateNode child) {
        // parent must be set before updateBounds so the child's bounds come out in absolute
        // coordinates.
        child.parent = this;
        children.add(child);
        child.updateBounds();
    }

    /**
     * The index sets draw order. Layer 0 draws first (bottom) and is hit-tested last. A negative
     * index clamps to 0, and an index at or past the end appends, so with 3 children layer 7
     * becomes index 3.
     */
    public final void addChild(AnimateNode child, int iLayer) {
        child.parent = this;

        if (iLayer < 0) {
            iLayer = 0;
        }

        if (iLayer < getChildCount()) {
            children.add(iLayer, child);
        } else {
            children.add(child);
        }
        child.updateBounds();
    }

    public final void removeChild(AnimateNode child) {
        try {
            children.remove(child);
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.error("XDPAnimateView移除指定View失败！");
        }
    }

    public final int getChildCount() {
        return children.size();
    }

    /**
     * An out-of-range index is logged and returns null instead of throwing, so callers must
     * null-check.
     */
    public final AnimateNode getChild(int iLayer) {
        AnimateNode child = null;

        try {
            child = children.get(iLayer);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            AppLogger.error("XDPAnimateView获取指定子View失败！");
        }

        return child;
    }

    // ///////////////////////////////////////////////////////////////////////////////
    // 视图操作
    // ///////////////////////////////////////////////////////////////////////////////

    public final void moveX(float x) {
        // The step is rounded to one decimal before it is added. For example, 2.46 becomes
        // round(24.6) / 10 = 2.5.
        float rx = Math.round(x * 10.0F) / 10.0F;
        offsetX += rx;

        float ry = Math.round(0.0F) / 10.0F;
        offsetY += ry;

        updateBounds();
    }

    /**
     * Rebuilds bounds in absolute coordinates. With offset 10, width autoSize and a 64-pixel-wide
     * bitmap, left is 10 and right is 74. Without a bitmap, an autoSize width gives a zero-width
     * rectangle.
     */
    protected void updateBounds() {
        if (bounds == null) bounds = new RectF();
        bounds.left = getX();
        bounds.top = getY();
        bounds.right = getX() + (width == autoSize && bitmap != null ? bitmap.getWidth() : width);
        bounds.bottom = getY() + (height == autoSize && bitmap != null ? bitmap.getHeight() : height);
    }

    public void draw(Canvas canvas) {
        if (canvas == null) return;
        // The filter is replaced on every call and turns on bitmap filtering and anti-aliasing for
        // everything drawn on this canvas afterwards.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));

        if (bitmap != null && !bitmap.isRecycled()
                && bounds != null && paint != null) {
            // The NinePatch is rebuilt from the chunk on each draw and used only on KITKAT or
            // later. Otherwise the bitmap is stretched into bounds.
            if (ninePatch && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                NinePatch patch = new NinePatch(bitmap, bitmap.getNinePatchChunk());
                patch.draw(canvas, bounds);
            } else {
                // A null source rectangle draws the whole bitmap scaled to fill bounds.
                canvas.drawBitmap(bitmap, null, bounds, paint);
            }
        }

        // Each child's bounds are refreshed from this node's current position first, so moving a
        // parent moves its whole subtree on the next frame.
        for (AnimateNode child : children) {
            child.updateBounds();
            child.draw(canvas);
        }
    }

    /**
     * Draws the subtree shifted by (iXPos, iYPos) without changing any stored bounds. A node with
     * no parent is drawn at its own bounds unshifted, while every descendant is shifted.
     */
    public final void drawAt(Canvas canvas, int iXPos, int iYPos) {
        if (canvas == null) return;
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));

        if (bitmap != null && !bitmap.isRecycled()
                && bounds != null && paint != null) {
            RectF oBoundary;

            if (parent != null) {
                oBoundary = new RectF(bounds);
                oBoundary.left += iXPos;
                oBoundary.top += iYPos;
                oBoundary.right += iXPos;
                oBoundary.bottom += iYPos;
            } else {
                oBoundary = new RectF(bounds);
            }


            if (ninePatch && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                NinePatch patch = new NinePatch(bitmap, bitmap.getNinePatchChunk());
                patch.draw(canvas, oBoundary);
            } else {
                canvas.drawBitmap(bitmap, null, oBoundary, paint);
            }
        }

        for (AnimateNode child : children) {
            child.updateBounds();
            child.drawAt(canvas, iXPos, iYPos);
        }
    }

    // 视图操作监听
    public interface OnViewClickListener {
        /**
         * Receives the clicked node's viewId.
         */
        public void onClick(int nViewID);
    }
}
