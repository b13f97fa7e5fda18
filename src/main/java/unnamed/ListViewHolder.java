package unnamed;

/** Another name of PhotoItemListener (rich-text binder). */
public class ListViewHolder extends PhotoItemListener {
}
