package unnamed;

/** EventBus event: the open game/activity web page should reload itself. */
public class WebReloadEvent {
}
