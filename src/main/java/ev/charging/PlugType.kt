/*
 * Lists three named plug types plus OTHER as the catch-all, each built with a label string.
 */
package ev.charging

enum class PlugType(label: String) {
    CHADEMO("MKB_MapChargingPointPlugTypeCHAdeMOLabel"),
    TYPE_2("MKB_MapChargingPointPlugTypeType2Label"),
    CCS("MKB_MapChargingPointPlugTypeCCSLabel"),
    OTHER("")
}
