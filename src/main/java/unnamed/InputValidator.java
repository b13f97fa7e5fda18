package unnamed;

/**
 * The string helpers under the name some callers use.
 */
public class InputValidator extends StringUtils {
}
