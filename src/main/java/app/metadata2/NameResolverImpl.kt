/*
 * Resolves qualified-name indices against protobuf string and qualified-name tables. collectNames
 * follows each entry's parent link up to -1 and sorts the short names into package parts and class
 * parts, marking any LOCAL entry. getQualifiedClassName joins these as "pkg/sub/Outer.Inner", and
 * isLocalClassName returns only the local mark.
 */
package app.metadata2

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.QualifiedNameTable
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.StringTable
import java.util.LinkedList

class NameResolverImpl(
    private val strings: StringTable,
    private val qualifiedNames: QualifiedNameTable
) : NameResolver {

    private fun collectNames(index: Int): Triple<List<String>, List<String>, Boolean> {
        val packageNames = LinkedList<String>()
        val classNames = LinkedList<String>()
        var local = false

        var current = index
        // The walk starts at the innermost name, and addFirst puts the outermost name first. For
        // example, package a with child b, class C and then D yields packages [a, b] and classes
        // [C, D].
        while (current != -1) {
            val proto = qualifiedNames.getQualifiedName(current)
            val string = strings.getString(proto.getShortName())

            // A null kind throws here. A LOCAL entry counts as a class part and also marks the
            // whole name as local.
            when (proto.kind!!) {
                QualifiedNameTable.QualifiedName.Kind.CLASS -> classNames.addFirst(string)
                QualifiedNameTable.QualifiedName.Kind.PACKAGE -> packageNames.addFirst(string)
                QualifiedNameTable.QualifiedName.Kind.LOCAL -> {
                    classNames.addFirst(string)
                    local = true
                }
                else -> {
                    // Ignored.
                }
            }

            current = proto.getParentQualifiedName()
        }

        return Triple(packageNames, classNames, local)
    }

    override fun getQualifiedClassName(index: Int): String {
        val (packageNames, classNames) = collectNames(index)
        val className = classNames.joinToString(".")
        // The trailing slash is added only when package parts exist, so a name with no package
        // gives the bare class path, for example "C.D".
        val packageName = if (packageNames.isNotEmpty()) {
            packageNames.joinToString("/") + "/"
        } else {
            ""
        }
        return "$packageName$className"
    }

    override fun isLocalClassName(index: Int): Boolean = collectNames(index).third

    override fun getString(index: Int): String = strings.getString(index)
}
