/*
 * Only a holder for EmoticonKind, an empty subclass of ResourceType.
 */
package unnamed;

/**
 * Holds the uri kinds of emoticon icons under the name EmoticonKind (= ResourceType.Scheme).
 */
public final class FileSource {

    public static final class EmoticonKind extends ResourceType {
    }
}
