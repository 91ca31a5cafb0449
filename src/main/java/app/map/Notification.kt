/*
 * Pairs a nullable message text with a warning flag that defaults to true, and bases equality,
 * hashing and the text form on both fields.
 */
package app.map

class Notification(val value: String?, val isWarning: Boolean = true) {
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Notification) return false
        
        if (value != other.value) return false
        return isWarning == other.isWarning
    }
    
    override fun hashCode(): Int {
        var result = value?.hashCode() ?: 0
        result = 31 * result + if (isWarning) 1 else 0
        return result
    }
    
    override fun toString() = "Notification(value=$value, isWarning=$isWarning)"
}
