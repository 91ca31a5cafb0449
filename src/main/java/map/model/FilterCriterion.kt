package map.model

/**
 * A property a map marker can be filtered on (location type, charger property, connector type).
 */
interface FilterCriterion
