/*
 * Builds the popup that shows an association's extra options from layout_association_more. It
 * keeps the root layout and bottom spacer so callers can fill or adjust them, and sizes the window
 * to wrap its measured content. It is focusable and closes on outside touches. A selection is
 * reported through itemClickListener, which MoreItemClickListener reads.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.Space;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * 社团更多选项弹窗
 */
@SuppressWarnings("ALL")
public final class AssociationMorePopup extends PopupWindow {

    public View contentView;
    public Context context;
    /**
     * Stays null until a caller sets it; MoreItemClickListener neither reports a selection nor
     * dismisses while it is null.
     */
    public OnItemSelectedListener itemClickListener;
    public LinearLayout rootLayout;
    Space spaceBottom;

    public AssociationMorePopup(Context context) {
        super(context);
        this.context = context;
        // Inflated with no parent, so the root's layout params from the XML are not applied.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_association_more, null);
        Space spaceBottom = (Space) contentView.findViewById(R.id.space_bottom);
        this.spaceBottom = spaceBottom;
        LinearLayout rootLayout = (LinearLayout) contentView.findViewById(R.id.ll_root);
        this.rootLayout = rootLayout;
        // Measuring up front makes the content's measured width and height available before the
        // popup is shown.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A non-null background is what lets outside touches and the back key dismiss the window
        // on older Android versions.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
    }

    public interface OnItemSelectedListener {
        public void onSelected(String item);
    }
}
