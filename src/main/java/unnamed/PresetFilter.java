/*
 * Builds each preset's ColorMatrix in two steps: a saturation change, then a per-channel scale
 * plus one offset added to red, green and blue, with alpha unchanged. The subclasses only fix the
 * five numbers.
 */
package unnamed;

import android.content.Context;
import android.graphics.ColorMatrix;

/**
 * A colour preset of the photo editor's filter list (ImageFilters): the colour matrix that
 * ImageFilterChain applies. The presets are 2 淡雅 (soft, lighter), 3 胶片 (warm film), 4 黑白
 * (black and white), 5 优雅 (soft rosy) and 6 日系 (bright and cool).
 */
public class PresetFilter {
    public final ColorMatrix colorMatrix = new ColorMatrix();

    public PresetFilter(Context context, float saturation, float scaleR, float scaleG, float scaleB, float offset) {
        colorMatrix.setSaturation(saturation);
        ColorMatrix tone = new ColorMatrix(new float[]{
                scaleR, 0, 0, 0, offset,
                0, scaleG, 0, 0, offset,
                0, 0, scaleB, 0, offset,
                0, 0, 0, 1, 0});
        // postConcat applies tone after the saturation step. Example: in SecondPresetFilter,
        // saturation 0.7 leaves a grey pixel of 100 at 100, and then the offset 18 makes it 118.
        // FourthPresetFilter's saturation of 0 alone gives plain greyscale.
        colorMatrix.postConcat(tone);
    }
}

class SecondPresetFilter extends PresetFilter {
    SecondPresetFilter(Context context) {
        super(context, 0.7f, 1.0f, 1.0f, 1.0f, 18f);
    }
}

class ThirdPresetFilter extends PresetFilter {
    ThirdPresetFilter(Context context) {
        super(context, 0.85f, 1.12f, 1.0f, 0.85f, -8f);
    }
}

class FourthPresetFilter extends PresetFilter {
    FourthPresetFilter(Context context) {
        super(context, 0f, 1.0f, 1.0f, 1.0f, 0f);
    }
}

class FifthPresetFilter extends PresetFilter {
    FifthPresetFilter(Context context) {
        super(context, 0.9f, 1.08f, 0.98f, 1.02f, 10f);
    }
}

class SixthPresetFilter extends PresetFilter {
    SixthPresetFilter(Context context) {
        super(context, 0.8f, 0.95f, 1.02f, 1.1f, 22f);
    }
}
