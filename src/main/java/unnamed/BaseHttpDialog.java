package unnamed;

/**
 * The dialog-fragment base under the name some dialogs extend.
 */
public abstract class BaseHttpDialog extends BaseDialogFragment {
}
