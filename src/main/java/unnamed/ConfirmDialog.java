/*
 * Adds no behaviour: the two nested interfaces only rename ConfirmListener and can be passed
 * wherever it is expected.
 */
package unnamed;

/**
 * The app's dialogs under the name some callers use, with their names for the confirm listener.
 */
public class ConfirmDialog extends TipsDialogUtils {

    public interface ConfirmCallback extends ConfirmListener {
    }

    public interface OnConfirmListener extends ConfirmListener {
    }
}
