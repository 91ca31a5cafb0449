package ev.charging

/**
 * One element of a charging tariff: its price components.
 */
data class TariffElement(
    val prices: List<TariffPriceComponent>
)
