/*
 * Serves one image body from a local JDK HttpServer and checks ImageCache around it. Before any
 * fetch, nothing is cached. fetchFile downloads the body to a file, and getFile and getUri return
 * that file afterwards. A path the server does not serve gives null, and nothing is cached for it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Image files by url: looked up without a download, fetched once, a failed fetch gives none. */
@RunWith(RobolectricTestRunner.class)
public class ImageCacheTest {
    @Test
    public void aFetchedImageIsFoundAfterwardsAndAFailedFetchGivesNone() throws Exception {
        // The shared application context is set before any ImageCache call.
        AppInitializer.appContext = RuntimeEnvironment.getApplication();
        // Port 0 lets the system pick a free port; it is read back when the base url is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/a.png", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                byte[] body = "png".getBytes("UTF-8");
                // The content length is the body's three bytes, sent before the body is written.
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            String url = base + "/a.png";
            // The cached lookup never downloads, so before fetchFile it must give null.
            assertNull(ImageCache.getCachedFile(url));
            File file = ImageCache.fetchFile(url);
            assertNotNull(file);
            assertEquals("png", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
            assertEquals(file, ImageCache.getFile(url));
            // getUri is expected to read as the plain absolute path, with no scheme in front.
            assertEquals(file.getAbsolutePath(), ImageCache.getUri(url).toString());
            // /missing.png has no context, so the server answers 404. The fetch yields null and
            // leaves no cached file.
            assertNull(ImageCache.fetchFile(base + "/missing.png"));
            assertNull(ImageCache.getCachedFile(base + "/missing.png"));
        } finally {
            // stop(0) stops the server at once. It sits in finally so a failing assertion does not
            // leave the port bound.
            server.stop(0);
        }
    }
}
