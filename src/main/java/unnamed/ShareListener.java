/*
 * Told when a share target is picked and when sharing to it ends.
 */
package unnamed;

public interface ShareListener {
  void onShareTypeClicked(ShareType shareType);

  void onShareEnd(ShareType shareType);
}
