/*
 * Marker view for the application-list request, adding nothing to ContextAware.
 */
package unnamed;

public interface AssociationApplyView extends ContextAware {
}
