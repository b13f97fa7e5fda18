package unnamed;

/**
 * The soft keyboard helpers under the name some callers use.
 */
public class SoftKeyboard extends KeyboardUtil {
}
