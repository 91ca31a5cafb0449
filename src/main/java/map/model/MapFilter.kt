/*
 * Holds selected filter criteria and power bounds, and splits the criteria into per-group arrays
 * by testing each known constant against showProperties.
 */
package map.model

data class MapFilter(
    val showProperties: List<FilterCriterion>,
    val minPower: Double,
    val maxPower: Double,
    val minPowerIndex: Int,
    val maxPowerIndex: Int
) {
    companion object

    /**
     * Appends only selected properties, so each getter's output follows its own call order rather
     * than showProperties order, and is empty when nothing in its group is selected.
     */
    private fun addPowerProperty(result: MutableList<ChargerProperty>, property: ChargerProperty) {
        if (showProperties.contains(property)) {
            result.add(property)
        }
    }

    private fun addConnectorType(result: MutableList<ConnectorType>, connectorType: ConnectorType) {
        if (showProperties.contains(connectorType)) {
            result.add(connectorType)
        }
    }

    fun getPublicProperties(): Array<ChargerProperty> {
        val result = mutableListOf<ChargerProperty>()
        addPowerProperty(result, ChargerProperty.PUBLIC)
        addPowerProperty(result, ChargerProperty.SEMI_PUBLIC)
        return result.toTypedArray()
    }

    fun getAvailableProperties(): Array<ChargerProperty> {
        val result = mutableListOf<ChargerProperty>()
        addPowerProperty(result, ChargerProperty.AVAILABLE)
        return result.toTypedArray()
    }

    fun getFastOrRegularProperties(): Array<ChargerProperty> {
        val result = mutableListOf<ChargerProperty>()
        addPowerProperty(result, ChargerProperty.FAST)
        addPowerProperty(result, ChargerProperty.REGULAR)
        return result.toTypedArray()
    }

    /**
     * Connectors come back as CHAdeMO, CCS, TYPE2, whatever their order in showProperties.
     */
    fun getConnectors(): Array<ConnectorType> {
        val result = mutableListOf<ConnectorType>()
        addConnectorType(result, ConnectorType.CHAdeMO)
        addConnectorType(result, ConnectorType.CCS)
        addConnectorType(result, ConnectorType.TYPE2)
        return result.toTypedArray()
    }

    /**
     * Returns the bounds unchanged; nothing checks that minPower is at most maxPower.
     */
    fun getPowerRange(): Pair<Double, Double> {
        return Pair(minPower, maxPower)
    }
}
