package unnamed;

/** Another name of PhotoItemListener (rich-text binder). */
public class PhotoItemListeners extends PhotoItemListener {
}
