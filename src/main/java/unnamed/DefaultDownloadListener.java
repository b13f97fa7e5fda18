/*
 * Empty subclass of BaseStub, adding no behavior of its own.
 */
package unnamed;

public class DefaultDownloadListener extends BaseStub {
}
