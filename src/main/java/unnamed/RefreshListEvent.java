package unnamed;

/** EventBus event: the commodity list should be loaded again from the server. */
public class RefreshListEvent {
}
