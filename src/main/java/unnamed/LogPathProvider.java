/*
 * One method, taking a time in ms and returning path strings.
 */
package unnamed;

import java.util.List;

/**
 * Names the log files written on the day that a time (ms) falls on.
 */
public interface LogPathProvider {
    List<String> getLogPaths(long time);
}
