/*
 * Receives the share-menu item the user picked, or a cancel.
 */
package unnamed;

public interface ShareActionListener {
  void onShareItemClick(ShareType shareType);

  void onCancel();
}
