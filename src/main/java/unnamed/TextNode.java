/*
 * A node that draws one line of text over whatever the base class draws. Its bounds come from a
 * fixed estimate of textSize per character rather than measured glyphs, and addChild(AnimateNode)
 * ignores children.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

public final class TextNode extends AnimateNode {

    private String text;
    private float textSize;

    public TextNode(Context con) {
        super(con);
        getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
    }

    public final void setText(String text, float textSize) {
        // setText must run before the node is added to a parent or drawn, because updateBounds and
        // getTextWidth read text.length().
        this.text = text;
        this.textSize = textSize;

        getPaint().setTextSize(textSize);
        updateBounds();
    }

    public final float getTextWidth() {
        // Width estimate only: 5 characters at size 20 give 100, whatever the real glyph widths
        // are.
        return text.length() * textSize;
    }

    @Override
    public final float getHeight() {
        return textSize;
    }

    @Override
    public final void addChild(AnimateNode child) {
    }

    @Override
    protected final void updateBounds() {
        if (bounds == null) bounds = new RectF();
        bounds.left = getX();
        bounds.top = getY();
        bounds.right = getX() + textSize * text.length();
        bounds.bottom = getY() + textSize;
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);

        if (!TextUtils.isEmpty(text)) {
            // drawText takes a baseline y, so the text is placed at top plus textSize to sit
            // roughly inside bounds.
            canvas.drawText(text, getX(), getY() + getHeight(), getPaint());
        }
    }
}
