/*
 * A text view drawn like a note: it sets a note-frame background and padding that is wider on the
 * left. onDraw adds a column of circle images along the left edge, one per itemHeight of view
 * height, centred vertically.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

/**
 * 类描述：便签效果的文字框
 */
public class NoteStyleTextView extends XDPTextView {

    private Bitmap circleBitmap;
    private Paint paint;
    private int itemHeight;
    private int leftMargin;

    public NoteStyleTextView(Context context) {

        this(context, null);
    }

    public NoteStyleTextView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public NoteStyleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        circleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zt_image_yuanquan);
        paint = new Paint();

        itemHeight = (int) getResources().getDimension(R.dimen.standard_25dp);
        leftMargin = (int) getResources().getDimension(R.dimen.standard_10dp);

        setBackgroundResource(R.drawable.zt_image_zhihekuang1);

        int padding = (int) getResources().getDimension(R.dimen.standard_16dp);
        setPadding((int) getResources().getDimension(R.dimen.standard_30dp), padding, padding, padding);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division drops the remainder. A 100 px view with a 25 px step and a 10 px circle
        // draws 4 circles with topMargin = (100 - 3*25 - 10) / 2 = 7, so they sit at y 7, 32, 57
        // and 82. A view shorter than one step draws none.
        int bitmapCount = (getHeight()) / itemHeight;
        int topMargin = (getHeight() - (bitmapCount - 1) * itemHeight - circleBitmap.getHeight()) / 2;
        for (int i = 0; i < bitmapCount; i++) {
            canvas.drawBitmap(circleBitmap, leftMargin, i * itemHeight + topMargin, paint);
        }
    }
}
