/*
 * Pairs a price-component type string with its price, printed under the EVTariffPriceComponent
 * name.
 */
package ev.charging

data class TariffPriceComponent(
    val type: String,
    val price: Double
) {
    override fun toString(): String {
        return "EVTariffPriceComponent(type=$type, price=$price)"
    }
}
