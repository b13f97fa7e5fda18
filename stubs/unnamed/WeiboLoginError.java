// Stand-in for the Weibo SDK sign-in classes (the SDK and the Weibo app are not here), under the names the app code uses: a sign-in refused by Weibo, with its code and page.
package unnamed;

public class WeiboLoginError extends WeiboSdkError {
    public final int errorCode;
    public final String failingUrl;

    public WeiboLoginError(String message, int errorCode, String failingUrl) {
        super(message);
        this.errorCode = errorCode;
        this.failingUrl = failingUrl;
    }
}
