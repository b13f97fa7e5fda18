package unnamed;

/**
 * The app's dialogs under the name some callers use.
 */
public class ConfirmDialogUtils extends TipsDialogUtils {
}
