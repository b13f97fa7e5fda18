/*
 * Overrides get only to pass the call unchanged to BaseHttpClient, keeping the raw Map and Class
 * types it uses.
 */
package unnamed;

import java.util.Map;

/**
 * A plain GET to an outside JSON API (the Weibo API): the JSON reply goes to callback as it
 * comes, without the app server's envelope and signing.
 */
public final class SimpleHttpClient extends BaseHttpClient {

    @Override
    @SuppressWarnings("unchecked")
    public void get(String url, Map params, Class responseClass) {
        super.get(url, params, responseClass);
    }
}
