/*
 * Pairs a power value with the plug groups that make up a charging point's connectors.
 */
package ev.charging

data class ConnectorDetail(
    val power: Double,
    val plugGroups: List<PlugGroup>
) {
    override fun toString(): String {
        return "EVConnectorDetail(power=$power, plugGroups=$plugGroups)"
    }
}
