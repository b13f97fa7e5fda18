/*
 * Anything reportable supplies the two values that ReportHelper posts.
 */
package unnamed;

/**
 * A thing the user can report: the report names its type and id.
 */
public interface Reportable {
    String getReportType();

    String getReportId();
}
