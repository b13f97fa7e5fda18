/*
 * All of a stroke's paths share one colour and width; paths starts empty and the drawing code adds
 * to it.
 */
package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * One stroke of a DrawView: its path(s), drawn in one colour and width.
 */
public class DrawMove {
    public List<Path> paths = new ArrayList<>();
    public int color;
    public float width;

    public DrawMove(int color, float width) {
        this.color = color;
        this.width = width;
    }
}
