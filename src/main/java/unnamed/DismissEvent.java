package unnamed;

/**
 * Posted on the EventBus when the photo picker's album dialog has closed.
 */
public class DismissEvent {
}
