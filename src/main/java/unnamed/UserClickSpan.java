/*
 * Clickable span tied to a user id and a type. It only colours its text; clicking does nothing
 * unless a subclass overrides onClick.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class UserClickSpan extends ClickableSpan
{
    private final int textColor;
    public int type;
    public long userId;
    
    public UserClickSpan(final long userId, final int type) {
        this.textColor = -1;
        this.type = -1;
        this.userId = userId;
        // The type set here replaces the -1 assigned just above.
        this.type = type;
    }
    
    @Override
    public void onClick(final View view) {
    }
    
    @Override
    public void updateDrawState(final TextPaint textPaint) {
        // super is not called, so the default link colour and underline of ClickableSpan are not
        // applied. Only this fixed colour is.
        textPaint.setColor(Color.parseColor("#FF5DB5F4"));
    }
}
