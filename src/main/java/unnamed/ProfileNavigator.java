package unnamed;

/**
 * Opens user pages; the name some callers use.
 */
public class ProfileNavigator extends UserNavigator {
}
