/*
 * Holds a price scheme as a currency string and its list of tariff elements.
 */
package ev.charging

data class Tariff(
    val currency: String,
    val elements: List<TariffElement>
) {
    override fun toString(): String {
        return "EVTariff(currency=$currency, elements=$elements)"
    }
}
