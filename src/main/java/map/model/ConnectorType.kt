/*
 * Connector filter criteria, each with a string key; lookups use constant names.
 */
package map.model

enum class ConnectorType(val key: String) : FilterCriterion {
    TYPE2("IEC_62196_T2"),
    CCS("IEC_62196_T2_COMBO"),
    CHAdeMO("CHADEMO"),
}
