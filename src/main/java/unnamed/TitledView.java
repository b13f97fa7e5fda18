/*
 * An AnimateNode that carries a public text string and nothing else.
 */
package unnamed;

import android.content.Context;

public final class TitledView extends AnimateNode {
    public String text;

    public TitledView(Context context) {
        super(context);
    }
}
