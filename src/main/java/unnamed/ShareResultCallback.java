/*
 * Receives the CrowdFundingResult of a share, set through ShareBuilder.setResultCallback.
 */
package unnamed;

public interface ShareResultCallback {
    void onResult(CrowdFundingResult result);
}
