package unnamed;

/**
 * Single no-argument action to run.
 */
public interface Callback2 {
    public void execute();
}
