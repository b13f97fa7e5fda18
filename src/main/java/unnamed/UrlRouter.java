/*
 * Routes links inside the app. http and https URLs open in the in-app web activity with an
 * optional source. URLs that UrlActivity recognizes go out as an implicit VIEW intent. Anything
 * else shows a toast. It also starts a chat screen and splits query strings.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ralrelio.xiaodupi.controller.main.chat.friend.IMChatActivity;
import com.ralrelio.xiaodupi.controller.main.school.LevelWebActivity;
import com.ralrelio.xiaodupi.utils.url.UrlActivity;

import java.util.HashMap;
import java.util.Map;

public class UrlRouter {
    public static void openUrl(Context context, String url, String source) {
        // Scheme matching is case-sensitive, and a URL without a scheme yields null, so both skip
        // the web activity branch.
        String scheme = Uri.parse(url).getScheme();
        if (scheme != null && (scheme.equals("http") || scheme.equals("https"))) {
            Intent intent = new Intent(context, LevelWebActivity.class);
            intent.putExtra("WebUrl", url);
            if (!TextUtils.isEmpty(source)) {
                // The source extra is added only when non-empty, so an absent extra and an empty
                // source look the same to the activity.
                intent.putExtra("WebSource", source);
            }
            context.startActivity(intent);
        } else if (UrlActivity.isXdpUrl(url)) {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } else {
            context.getApplicationContext();
            ToastUtils.INSTANCE.show("(\u256d\uffe33\uffe3)\u256d\u2661  \u5f53\u524d\u7248\u672c\u4e0d\u652f\u6301\u6b64\u529f\u80fd\n\u5feb\u53bb\u66f4\u65b0\u5427~\u66f4\u591a\u597d\u73a9\u529f\u80fd\u7b49\u4f60\u5462\uff01");
        }
    }

    public static void open(Context context, String url) {
        openUrl(context, url, null);
    }

    public static void openChat(Context context, int convType, String targetId) {
        Intent intent = new Intent(context, IMChatActivity.class);
        intent.putExtra("convType", convType);
        intent.putExtra("targetId", targetId);
        context.startActivity(intent);
    }

    /**
     * No URL decoding is done, and later duplicate keys overwrite earlier ones. For example,
     * "x?id=5&flag&k=v=w#top" gives id=5 and k=v. "flag" is dropped for lacking '=', and "v=w#top"
     * loses everything after the second '='. A value that runs to the end keeps any fragment, as
     * "x?id=5#top" gives id=5#top.
     */
    public static Map<String, String> parseUrlParams(String url) {
        Map<String, String> params = new HashMap<>();
        int index = url.indexOf("?");
        if (index != -1) {
            for (String rawParam : url.substring(index + 1).split("&")) {
                String[] rawParams = rawParam.split("=");
                if (rawParams.length > 1) {
                    params.put(rawParams[0], rawParams[1]);
                }
            }
        }
        return params;
    }
}
