/*
 * Hand-encodes StringTable and QualifiedNameTable wire bytes, parses them and checks how
 * NameResolverImpl resolves indices; a second test checks BinaryVersion. qualifiedName encodes one
 * entry, field wraps bytes as a length-delimited field and message joins fields into one stream.
 */
package app.metadata2

import java.io.ByteArrayOutputStream
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.QualifiedNameTable
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.StringTable
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class NameResolverImplTest {

    @Test
    fun joinsPackagePartsWithSlashesAndClassPartsWithDots() {
        // String indices 0 to 4 hold kotlin, collections, Map, Entry and Local, in that order.
        val strings = StringTable.PARSER.parseFrom(
            message(listOf("kotlin", "collections", "Map", "Entry", "Local").map { field(1, it.toByteArray()) }),
            ExtensionRegistryLite.newInstance()
        )
        // kinds: 0 = CLASS, 1 = PACKAGE, 2 = LOCAL; a name without parent has parent -1
        val names = QualifiedNameTable.PARSER.parseFrom(
            message(listOf(
                qualifiedName(parent = null, shortName = 0, kind = 1),
                qualifiedName(parent = 0, shortName = 1, kind = 1),
                qualifiedName(parent = 1, shortName = 2, kind = 0),
                qualifiedName(parent = 2, shortName = 3, kind = 0),
                qualifiedName(parent = 2, shortName = 4, kind = 2)
            ).map { field(1, it) }),
            ExtensionRegistryLite.newInstance()
        )

        val resolver = NameResolverImpl(strings, names)

        assertEquals("Map", resolver.getString(2))
        // Entry 3 is Entry, child of class Map (2), child of packages collections (1) and kotlin
        // (0): packages join with slashes, the class part with a dot.
        assertEquals("kotlin/collections/Map.Entry", resolver.getQualifiedClassName(3))
        assertFalse(resolver.isLocalClassName(3))
        assertTrue(resolver.isLocalClassName(4))
    }

    @Test
    fun binaryVersionComparesMajorMinorPatch() {
        val version = object : BinaryVersion(1, 4, 2) {}

        assertTrue(version.isAtLeast(1, 4, 0))
        // Minor 4 is below 5, so 1.5.0 fails.
        assertFalse(version.isAtLeast(1, 5, 0))
        assertEquals("1.4.2", version.toString())
    }

    /**
     * Fields 1, 2 and 3 are varints with tags 0x08, 0x10 and 0x18; each value is one byte, so this
     * holds only for values 0 to 127.
     */
    private fun qualifiedName(parent: Int?, shortName: Int, kind: Int): ByteArray {
        val out = ByteArrayOutputStream()
        if (parent != null) out.write(byteArrayOf(0x08, parent.toByte()))
        out.write(byteArrayOf(0x10, shortName.toByte(), 0x18, kind.toByte()))
        return out.toByteArray()
    }

    /** A length-delimited field (wire type 2) of a protobuf message. */
    private fun field(number: Int, bytes: ByteArray): ByteArray =
        byteArrayOf((number shl 3 or 2).toByte(), bytes.size.toByte()) + bytes

    private fun message(fields: List<ByteArray>) = fields.fold(ByteArray(0)) { acc, f -> acc + f }.inputStream()
}
