package unnamed;

import java.util.Locale;

/**
 * The kinds of uri an image or emoticon icon is given by ("file://", "assets://", "drawable://",
 * "http://", ...), with the wrapping of a path into a uri and back. Scheme is the enum; Kind and
 * Location (and FileSource.EmoticonKind, IconTypeResolver.IconType) are the other names the code
 * gives the same constants.
 */
public class ResourceType {

    public static final Scheme HTTP = Scheme.HTTP;
    public static final Scheme HTTPS = Scheme.HTTPS;
    public static final Scheme FILE = Scheme.FILE;
    public static final Scheme CONTENT = Scheme.CONTENT;
    public static final Scheme ASSETS = Scheme.ASSETS;
    public static final Scheme DRAWABLE = Scheme.DRAWABLE;
    public static final Scheme UNKNOWN = Scheme.UNKNOWN;

    public static Scheme ofUri(String uri) {
        return Scheme.ofUri(uri);
    }

    public static Scheme typeOf(String uri) {
        return Scheme.ofUri(uri);
    }

    public static Scheme kindOf(String uri) {
        return Scheme.ofUri(uri);
    }

    public enum Scheme {
        /**
         * UNKNOWN has an empty name, so its prefix is "://"; ofUri skips it, so it is never
         * matched by prefix.
         */
        HTTP("http"), HTTPS("https"), FILE("file"), CONTENT("content"), ASSETS("assets"), DRAWABLE("drawable"), UNKNOWN("");

        /** The scheme name, which for DRAWABLE is also the resource type name. */
        public final String typeName;
        public final String uriPrefix;

        Scheme(String typeName) {
            this.typeName = typeName;
            this.uriPrefix = typeName + "://";
        }

        public static Scheme ofUri(String uri) {
            if (uri != null) {
                for (Scheme scheme : values()) {
                    if (scheme != UNKNOWN && scheme.belongsTo(uri)) {
                        return scheme;
                    }
                }
            }
            return UNKNOWN;
        }

        private boolean belongsTo(String uri) {
            // Locale.US keeps the lowercasing the same in locales with special casing rules, such
            // as the Turkish dotted i.
            return uri.toLowerCase(Locale.US).startsWith(uriPrefix);
        }

        /** "path" -> "scheme://path". */
        public String wrap(String path) {
            return uriPrefix + path;
        }

        public String toUriString(String path) {
            return wrap(path);
        }

        public String getUri(String path) {
            return wrap(path);
        }

        public String resolve(String path) {
            return wrap(path);
        }

        public String withPrefix(String path) {
            return wrap(path);
        }

        /** "scheme://path" -> "path"; a uri of another scheme is returned as it is. */
        public String stripScheme(String uri) {
            return uri != null && belongsTo(uri) ? uri.substring(uriPrefix.length()) : uri;
        }

        public String toLocalPath(String uri) {
            return stripScheme(uri);
        }

        public String toFilePath(String uri) {
            return stripScheme(uri);
        }
    }

    public static final class Kind extends ResourceType {
    }

    public static final class Location extends ResourceType {
    }
}
