/*
 * Runs a doodle screen over an optional background picture and returns the drawn region as a saved
 * image. onCreate shows the bitmap whose file path arrives in the DoodleBg extra, deletes that
 * file, selects the middle brush, and connects the color strip, its sliding indicator and the
 * undo/redo buttons to DrawView. Indicator geometry can only be measured after layout, so
 * onWindowFocusChanged fills colorPickerWidth and the offsets that moveIndicator uses. Finishing
 * crops the drawing cache to the drawn bounds, widened to at least 50dp each way, saves it and
 * returns its path and crop origin; otherwise, and on cancel, it returns result code 0.
 */
package com.ralrelio.xiaodupi.controller.main.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.mine.view.ColorIndicatorView;
import com.ralrelio.xiaodupi.controller.main.mine.view.PickItemView;
import com.ralrelio.xiaodupi.controller.main.mine.view.colorpicker.LineColorPicker;
import com.ralrelio.xiaodupi.controller.main.mine.view.drawview.views.DrawView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import unnamed.R;
import unnamed.BackActivity;
import unnamed.BitmapBlurrer;
import unnamed.CaptureFormat;
import unnamed.DensityUtils;
import unnamed.FileUtil;
import unnamed.OnIndexSelectedListener;
import unnamed.OnTouchListener;

public class DoodleActivity extends BackActivity {

    @BindView(R.id.background_img)
    ImageView rootView;

    @BindView(R.id.draw_view)
    DrawView drawView;

    @BindView(R.id.undo)
    ScaleButton undoBtn;

    @BindView(R.id.redo)
    ScaleButton redoBtn;

    @BindView(R.id.paint_pick_1)
    PickItemView paintPick1;

    @BindView(R.id.paint_pick_2)
    PickItemView paintPick2;

    @BindView(R.id.paint_pick_3)
    PickItemView paintPick3;

    @BindView(R.id.paint_pick_4)
    PickItemView paintPick4;

    @BindView(R.id.paint_pick_5)
    PickItemView paintPick5;


    @BindView(R.id.color_picker)
    LineColorPicker colorPicker;

    @BindView(R.id.current_color)
    ImageView currentColor;

    @BindView(R.id.color_indicator)
    ColorIndicatorView colorIndicatorView;

    @BindView(R.id.color_picker_layout)
    RelativeLayout colorPickerLayout;

    @BindView(R.id.color_round_layout)
    RelativeLayout colorRoundLayout;


    /**
     * Twenty-one swatches in strip order; an index into this array is also the swatch position
     * used to place the indicator.
     */
    String[] colors = new String[]{
            "#ff7979", "#ffa879", "#ffc879", "#ffee79",
            "#e7ff63", "#b4ff63", "#73f063", "#54eaa8",
            "#26e8d8", "#26d3e8", "#3fb6ed", "#4d96e9",
            "#4d7de9", "#6367f3", "#9663f3", "#b863f3",
            "#ec6dff", "#ff7fd0", "#ffffff", "#b6b6b6",
            "#000000",
    };


    /**
     * Maps brush index 0 to 4 onto the stroke widths 4, 8, 12, 20 and 32 that are written to
     * DrawView.drawWidth.
     */
    private static final SparseIntArray paintSizes = new SparseIntArray();

    /**
     * Stays -1 until the first selectPaint call, so nothing is unchecked that first time.
     */
    private int currentPaintIndex = -1;

    /**
     * Index 18 is "#ffffff", so the strip starts on white.
     */
    private int defaultColorIndex = 18;

    /**
     * Zero until onWindowFocusChanged measures the strip; while it is zero, moveIndicator ignores
     * every position.
     */
    private int colorPickerWidth;

    private int indicatorOffsetX;

    private int indicatorOffsetY;

    private ArrayList<PickItemView> paintPickList = new ArrayList<>();

    static {
        paintSizes.put(0, 4);
        paintSizes.put(1, 8);
        paintSizes.put(2, 12);
        paintSizes.put(3, 20);
        paintSizes.put(4, 32);
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        this.setContentView(R.layout.activity_doodle);
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        ButterKnife.bind(this);

        Intent intent = this.getIntent();

        // The background file is removed after reading even when decoding fails, so it is read at
        // most once.
        String str = intent.getStringExtra("DoodleBg");
        if(str != null){
            Bitmap bitmap = BitmapFactory.decodeFile(str);
            if(bitmap != null){
                rootView.setImageBitmap(bitmap);
            }
            FileUtil.deleteFile(new File(str));
        }


        // The order here matches the paintSizes keys, so a list index equals a brush index.
        paintPickList.add(paintPick1);
        paintPickList.add(paintPick2);
        paintPickList.add(paintPick3);
        paintPickList.add(paintPick4);
        paintPickList.add(paintPick5);

        // Starts with brush 2, a width of 12.
        selectPaint(2);


        int[] colorInts = new int[colors.length];

        for (int i = 0; i < colorInts.length; i++) {
            colorInts[i] = Color.parseColor(colors[i]);
        }

        // A picked color updates the stroke color, the preview swatch and the indicator's image
        // together.
        colorPicker.setOnColorChangedListener(new OnIndexSelectedListener() {
            @Override
            public void onSelected(int color) {
                drawView.drawColor = color;
                currentColor.setBackgroundColor(color);
                colorIndicatorView.currentImg.setBackgroundColor(color);
            }
        });

        colorPicker.setOnTouchListener(new OnTouchListener() {
            @Override
            public void onTouch(MotionEvent event) {
                // Down, move and up each move the indicator to the finger; down and move show the
                // active state and up clears it.
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        moveIndicator(event.getX());
                        colorIndicatorView.setStatus(true);
                        break;

                    case MotionEvent.ACTION_UP:
                        moveIndicator(event.getX());
                        colorIndicatorView.setStatus(false);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        moveIndicator(event.getX());
                        colorIndicatorView.setStatus(true);
                        break;

                    default:
                        break;
                }
            }
        });

        colorPicker.setColors(colorInts);
        colorPicker.setSelectedColor(colorInts[defaultColorIndex]);
        currentColor.setBackgroundColor(colorInts[defaultColorIndex]);

        // Each drawing callback refreshes undo/redo visibility so the buttons track DrawView's
        // history while a stroke is in progress.
        drawView.setOnDrawViewListener(new DrawView.DrawListener() {

            @Override
            public void onDrawStart()
            {
                updateUndoRedoButtons();
            }

            @Override
            public void onDrawEnd()
            {
                updateUndoRedoButtons();
            }

            @Override
            public void onDrawUpdate() {
                updateUndoRedoButtons();
            }
        });
    }

    private void moveIndicator(float x) {
        // Positions at or beyond either end of the strip are ignored, which also keeps the
        // indicator in place until the width is known.
        if (x > 0 && x < colorPickerWidth) {

            RelativeLayout.LayoutParams indicatorLayoutParams = (RelativeLayout.LayoutParams) colorIndicatorView.getLayoutParams();
            // The touch x is relative to the strip, so adding indicatorOffsetX turns it into a
            // margin in the indicator's parent, centred on the finger by the half-width subtracted
            // in that offset.
            indicatorLayoutParams.leftMargin = (int) x + indicatorOffsetX;
            indicatorLayoutParams.topMargin = indicatorOffsetY;
            colorIndicatorView.setLayoutParams(indicatorLayoutParams);

        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Sizes are read here because views report their sizes only after layout; this reruns on
        // each focus change.
        colorPickerWidth = colorPicker.getWidth();
        // 计算颜色滑块相对colorPickerLayout的中心位移
        indicatorOffsetX = colorPickerLayout.getLeft() + colorRoundLayout.getLeft() - colorIndicatorView.getWidth() / 2;
        // Vertically, the indicator image is centred on colorPickerLayout's midline by subtracting
        // half its height and its top offset inside the indicator view.
        indicatorOffsetY = colorPickerLayout.getTop() + colorPickerLayout.getHeight() / 2 - colorIndicatorView.indicatorImg.getHeight() / 2 - colorIndicatorView.indicatorImg.getTop();

        // Places the indicator at the centre of the default swatch: for a 420px strip each of the
        // 21 swatches is 20px wide, so x = 20 × 18.5 = 370.
        moveIndicator((float) colorPicker.getWidth() / colors.length * (defaultColorIndex + 0.5f));

    }


    /**
     * INVISIBLE rather than GONE keeps the buttons' layout space, so surrounding views do not
     * shift as the buttons appear and disappear.
     */
    final void updateUndoRedoButtons() {

        if(!drawView.canUndo()){
            undoBtn.setVisibility(View.INVISIBLE);
        }else {
            undoBtn.setVisibility(View.VISIBLE);
        }

        if(!drawView.canRedo()){
            redoBtn.setVisibility(View.INVISIBLE);
        }else {
            redoBtn.setVisibility(View.VISIBLE);
        }
    }


    @OnClick(R.id.undo)
    void undoClick() {
        if (drawView.canUndo()) {
            // historyPosition indexes into moveHistory; undo steps it back by one, and invalidate
            // makes DrawView redraw with the new position.
            if (drawView.historyPosition >= 0 && drawView.moveHistory.size() > 0) {
                drawView.historyPosition--;
            }
            drawView.invalidate();
            updateUndoRedoButtons();
        }
    }

    @OnClick(R.id.redo)
    void redoClick() {
        if (drawView.canRedo()) {
            // Redo steps historyPosition forward only while it is within moveHistory's last index.
            if (drawView.historyPosition <= drawView.moveHistory.size() - 1) {
                drawView.historyPosition++;
            }
            drawView.invalidate();
            updateUndoRedoButtons();
        }
    }


    @OnClick(R.id.finish_btn)
    void finishDoodle(){
        int format = CaptureFormat.BITMAP;
        // refresh the drawing cache before capturing it
        drawView.setDrawingCacheEnabled(false);
        drawView.setDrawingCacheEnabled(true);
        Object capture;
        // Case 1 captures the cache as a Bitmap and case 2 as PNG bytes; the result is used below
        // as a Bitmap.
        switch (format) {
            case 1:
                capture = drawView.getDrawingCache(true);
                break;
            case 2: {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                drawView.getDrawingCache(true).compress(Bitmap.CompressFormat.PNG, 100, stream);
                capture = stream.toByteArray();
                break;
            }
            default:
                capture = null;
                break;
        }
        Bitmap bitmap = (Bitmap) capture;
        String result = null;
        // Cropping happens only when DrawView reports at least one nonzero content bound and its
        // history position is not -1; otherwise the screen closes with result code 0.
        if ((drawView.contentLeft != 0 || drawView.contentRight != 0 || drawView.contentBottom != 0 || drawView.contentTop != 0) && (drawView.historyPosition != -1)){
            float left = drawView.contentLeft;
            float right = drawView.contentRight;
            float top = drawView.contentTop;
            float bottom = drawView.contentBottom;

            final int MIN_SIZE = 50;
            //至少需要MIN_SIZE * MIN_SIZE大小的区域
            int minWidth = DensityUtils.dipToPx(getApplicationContext(), MIN_SIZE);
            int minHeight = DensityUtils.dipToPx(getApplicationContext(), MIN_SIZE);
            // Content that is too narrow is widened by half the minimum on each side; any width
            // pushed past the left edge is added to the right instead, and the right is then
            // clamped to the bitmap width. Example with a 150px minimum: left 10 and right 60 give
            // left -65, so left becomes 0 with outSpace 65, and right becomes 60 + 75 + 65 = 200.
            if (right - left < minWidth) {
                // minWidth / 2 is integer division, so an odd minimum loses half a pixel.
                float wdivide2 = minWidth / 2;
                left = left - wdivide2;
                float outSpace = 0;
                if (left < 0) {
                    outSpace = (0 - left);
                    left = 0;
                }

                right = right + wdivide2;
                right += outSpace;
                if (right > bitmap.getWidth()) {
                    right = bitmap.getWidth();
                }
            }

            // Height is widened the same way, using top and bottom against the bitmap height.
            if (bottom - top < minHeight) {
                float wdivide2 = minHeight / 2;
                top = top - wdivide2;
                float outSpace = 0;
                if (top < 0) {
                    outSpace = 0 - top;
                    top = 0;
                }
                bottom = bottom + wdivide2;
                bottom += outSpace;
                if (bottom > bitmap.getHeight()) {
                    bottom = bitmap.getHeight();
                }

            }
            Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, (int) left, (int) top, (int) (right - left), (int) (bottom - top));
            bitmap.recycle();

            result = BitmapBlurrer.saveBitmap(croppedBitmap, getApplicationContext(), System.currentTimeMillis() + "png");
            Intent intent = new Intent();
            intent.putExtra("DoodleResult", result);
            // DoodleX and DoodleY give the crop's top-left corner within the captured bitmap,
            // truncated to whole pixels.
            intent.putExtra("DoodleX", (int) left);
            intent.putExtra("DoodleY", (int) top);

            this.setResult(RESULT_OK, intent);
            // Both bitmaps are recycled once the file is written; only the saved path leaves the
            // activity.
            croppedBitmap.recycle();
            finish();
        }else {
            this.setResult(0);
            finish();
        }

    }


    @OnClick(R.id.cancel_btn)
    void cancel(){
        // This sends the same result code 0, with no data, as an empty drawing, so callers cannot
        // tell the two apart.
        this.setResult(0);
        finish();
    }


    private void selectPaint(int index){
        // Tapping the current brush again does nothing; otherwise the new item is checked before
        // the old one is unchecked.
        if (index != currentPaintIndex) {
            // An index with no paintSizes entry would give width 0, the SparseIntArray default.
            drawView.drawWidth = paintSizes.get(index);
            if (paintPickList.get(index) != null) {
                paintPickList.get(index).setChecked(true);
            }
            if (currentPaintIndex >= 0 && currentPaintIndex < paintPickList.size()) {
                if (paintPickList.get(currentPaintIndex) != null) {
                    paintPickList.get(currentPaintIndex).setChecked(false);
                }

            }
            currentPaintIndex = index;

        }

    }

    /**
     * Each tool_N button maps to brush N-1; the paint_pick views only show the checked state.
     */
    @OnClick(R.id.tool_1)
    void clickPaint1(){
        selectPaint(0);
    }

    @OnClick(R.id.tool_2)
    void clickPaint2(){
        selectPaint(1);
    }

    @OnClick(R.id.tool_3)
    void clickPaint3(){
        selectPaint(2);
    }

    @OnClick(R.id.tool_4)
    void clickPaint4(){
        selectPaint(3);
    }

    @OnClick(R.id.tool_5)
    void clickPaint5(){
        selectPaint(4);
    }
}
