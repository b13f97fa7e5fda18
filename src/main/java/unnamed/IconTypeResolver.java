/*
 * Adds no members: IconTypeResolver and its nested IconType both inherit everything from
 * ResourceType.
 */
package unnamed;

/**
 * The uri kinds of icons and photos (= ResourceType.Scheme), also under the name IconType.
 */
public class IconTypeResolver extends ResourceType {

    public static final class IconType extends ResourceType {
    }
}
