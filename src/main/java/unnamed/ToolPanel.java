/*
 * Dialog that builds its whole view once, in the constructor, from the groups passed in. The view
 * is a vertical list inside a scroll view, with a title for each group followed by one button for
 * each of its tools.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

/**
 * The debug tool panel: each group's title with a button for each of its tools. A tap hands the
 * button and the panel to the tool.
 */
public final class ToolPanel extends Dialog {
    public ToolPanel(Context context, List<ToolGroup> groups) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (ToolGroup group : groups) {
            TextView title = new TextView(context);
            title.setText(group.titleRes);
            list.addView(title);
            for (final ToolItem tool : group.tools) {
                Button button = new Button(context);
                // The label is the simple name of the tool's class, so an anonymous subclass gets
                // a blank button.
                button.setText(tool.getClass().getSimpleName());
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passing ToolPanel.this gives the tool the dialog that holds the tapped
                        // button.
                        tool.onClick(view, ToolPanel.this);
                    }
                });
                list.addView(button);
            }
        }
        // The scroll view lets a long list of groups fit inside the dialog.
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        setContentView(scroll);
    }
}
