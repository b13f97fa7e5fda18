/*
 * Holds the state a pull-to-refresh frame reads while dragging. onPressDown records the finger,
 * each onMove turns finger travel into header travel, and setCurrentPos stores the result while
 * keeping the previous position. The state checks compare those two positions with zero and with
 * the refresh offset. onRelease ends the touch, and onPressDown must come before onMove so that
 * lastY is set.
 */
package unnamed;

/**
 * Position of a PtrFrameLayout's header: how far it is pulled down (0 = the start, header hidden), the finger's last y and
 * the pull resistance (finger travel / header travel).
 */
public class PtrIndicator {
    private int currentPos;
    private int lastPos;
    private int headerHeight;
    private float lastY;
    private boolean underTouch;
    private float resistance = 1.7f;
    private float ratioOfHeaderHeightToRefresh = 1.2f;

    public int getCurrentPosY() {
        return currentPos;
    }

    public int getLastPosY() {
        return lastPos;
    }

    /**
     * The old position is kept so the hasJust checks can see zero being crossed between two
     * consecutive updates.
     */
    public void setCurrentPos(int pos) {
        lastPos = currentPos;
        currentPos = pos;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    public void setHeaderHeight(int height) {
        headerHeight = height;
    }

    public void setResistance(float resistance) {
        this.resistance = resistance;
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        ratioOfHeaderHeightToRefresh = ratio;
    }

    /** The pull past which a release starts the refresh. */
    public int getOffsetToRefresh() {
        // Example: a 100 px header at the default ratio 1.2 gives 120 px; the cast truncates any
        // fraction.
        return (int) (headerHeight * ratioOfHeaderHeightToRefresh);
    }

    public boolean isOverOffsetToRefresh() {
        return currentPos >= getOffsetToRefresh();
    }

    public boolean isInStartPosition() {
        return currentPos == 0;
    }

    public boolean hasLeftStartPosition() {
        return currentPos > 0;
    }

    public boolean hasJustLeftStartPosition() {
        return lastPos == 0 && currentPos > 0;
    }

    public boolean hasJustBackToStartPosition() {
        return lastPos != 0 && currentPos == 0;
    }

    public boolean isUnderTouch() {
        return underTouch;
    }

    public void onPressDown(float y) {
        underTouch = true;
        lastY = y;
    }

    /** Returns the header travel for a finger move to y: the finger's travel divided by the resistance. */
    public float onMove(float y) {
        // Example: with resistance 1.7, a 34 px finger move gives 20 px, and the value is negative
        // when the finger goes up. lastY moves on every call, so each call measures only from the
        // previous event.
        float offset = (y - lastY) / resistance;
        lastY = y;
        return offset;
    }

    public void onRelease() {
        underTouch = false;
    }
}
