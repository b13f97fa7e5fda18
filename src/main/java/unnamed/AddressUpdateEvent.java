package unnamed;

/**
 * Posted on the EventBus after the user's postal address has been saved.
 */
public class AddressUpdateEvent {
}
