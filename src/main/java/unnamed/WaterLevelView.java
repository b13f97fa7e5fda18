package unnamed;

/**
 * A wave-style progress view, driven by a value or a level ratio.
 */
public interface WaterLevelView {
    void setOnProgressUpdateListener(OnProgressChangeListener onProgressChangeListener);

    void setProgressValue(int value);

    void setVisibility(int visibility);

    void setWaterLevelRatio(float ratio);

    void setWaveColor(int color);

    void startWave();

    /** Stops the wave and value animations, when the view is done with. */
    void release();
}
