/*
 * Footer view that inflates the summary footer layout into itself and binds it with ButterKnife.
 * It has only a Context constructor, which is why the view-constructor lint check is suppressed.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

@SuppressLint({"ViewConstructor"})
public final class SummaryFooterView extends RelativeLayout {
    public SummaryFooterView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_summary_footer, this);
        ButterKnife.bind(this);
    }
}
