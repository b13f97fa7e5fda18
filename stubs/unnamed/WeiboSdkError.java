// Stand-in for the Weibo SDK sign-in classes (the SDK and the Weibo app are not here), under the names the app code uses: a failed sign-in.
package unnamed;

public class WeiboSdkError extends RuntimeException {
    public WeiboSdkError(String message) {
        super(message);
    }
}
