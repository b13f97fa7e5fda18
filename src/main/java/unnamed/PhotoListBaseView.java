package unnamed;

/** A view of the photo list screens, as its presenter sees it. */
public interface PhotoListBaseView extends ContextAware {
}
