/*
 * applyEnvironment writes its choice only into static fields, namely ApiClient's apiHost, baseUrl
 * and secretKey plus tcpHostInfo, so each call replaces the previous settings.
 */
package unnamed;

import com.ralrelio.component.base.network.TCPHostInfo;

/**
 * The server environment: applyEnvironment(index) sets ApiClient's base URL, API host and signing
 * key and the IM host for an entry of the environment dialog (3 = production). Entries whose host
 * the app does not name (the developers' machines, the payment sandbox) use production.
 * The setting xiaodupi.host (system property) or XIAODUPI_HOST (environment), as "host[:port]",
 * points every environment at that machine instead, HTTP and IM alike.
 */
public final class HostConfig {
    private static final String[] API_HOSTS = {"test1.example", "test2.example", "workstation.example", "www.app.example"};
    private static final String RELEASE_IM_HOST = "api.release.example";
    private static final String DEBUG_IM_HOST = "api.dev.example";
    public static TCPHostInfo tcpHostInfo;

    public static void applyEnvironment(int environment) {
        // Any value outside 0..2 counts as production: 3, 7 and -1 all pick the fourth host, the
        // release IM host on port 8080 and the release keys. A value of 1 picks the second host,
        // the debug IM host and port 4321.
        boolean release = environment < 0 || environment >= 3;
        String apiHost = API_HOSTS[release ? 3 : environment];
        String imHost = release ? RELEASE_IM_HOST : DEBUG_IM_HOST;
        int imPort = release ? 8080 : 4321;
        // The system property wins over the environment variable, and an empty value counts as no
        // override.
        String override = System.getProperty("xiaodupi.host", System.getenv("XIAODUPI_HOST"));
        if (override != null && override.length() > 0) {
            apiHost = override;
            int colon = override.lastIndexOf(':');
            imHost = colon < 0 ? override : override.substring(0, colon);
            imPort = Integer.parseInt(System.getProperty("xiaodupi.imPort", "4321"));
        }
        ApiClient.apiHost = apiHost;
        ApiClient.baseUrl = "http://" + apiHost + "/";
        ApiClient.secretKey = release ? "YOUR_RELEASE_SECRET_KEY" : "YOUR_DEBUG_SECRET_KEY";
        tcpHostInfo = new TCPHostInfo(imHost, imHost, imPort, release ? "YOUR_RELEASE_APP_KEY" : "YOUR_DEBUG_APP_KEY");
    }
}
