package unnamed;

/**
 * The screen helpers under the name some callers use.
 */
public class NavBarUtils extends ScreenUtils {
}
