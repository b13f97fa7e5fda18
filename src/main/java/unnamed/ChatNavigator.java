package unnamed;

/**
 * Opens a chat (openChat); the name some callers use for UrlRouter.
 */
public class ChatNavigator extends UrlRouter {
}
