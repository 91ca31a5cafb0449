/*
 * Final class with no fields, constructors or methods declared.
 */
package typeutil;

final public class TypeKindSwitchMap {

}
