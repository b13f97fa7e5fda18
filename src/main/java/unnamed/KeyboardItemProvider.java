/*
 * A single method, so a lambda or a method reference can serve as the provider.
 */
package unnamed;

import java.util.List;

/**
 * Gives the emoticon groups a keyboard shows (KeyboardLayout.FuncState.funcConfig).
 */
public interface KeyboardItemProvider {
    List<KeyboardItem> getItems();
}
