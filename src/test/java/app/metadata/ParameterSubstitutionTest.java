/*
 * Builds one type parameter T bounded by Any and pairs it with an Int argument. It then checks the
 * lookup by type, the miss for an unrelated type, and the substitutor built from the pair.
 */
package app.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Collections;
import kotlin.reflect.jvm.internal.impl.builtins.DefaultBuiltIns;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.TypeParameterDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import org.junit.Test;

public class ParameterSubstitutionTest {

    @Test
    public void replacesTheTypeParameterByItsArgument() {
        DefaultBuiltIns builtIns = DefaultBuiltIns.Companion.getInstance();
        // T is not reified, is invariant and sits at index 0. NO_LOCKS storage needs no locking in
        // this single-threaded test.
        TypeParameterDescriptor t = TypeParameterDescriptorImpl.createWithDefaultBound(
                builtIns.getAny(), Annotations.Companion.getEMPTY(), false, Variance.INVARIANT,
                Name.identifier("T"), 0, LockBasedStorageManager.NO_LOCKS);
        TypeProjection intArgument = new TypeProjectionImpl(builtIns.getIntType());

        // Parameters and arguments are paired by list position, so the lists are one element each.
        ParameterSubstitution substitution = new ParameterSubstitution(
                Collections.singletonList(t), Collections.singletonList(intArgument));

        // assertSame: the stored projection object itself comes back for T's default type.
        assertSame(intArgument, substitution.get(t.getDefaultType()));
        // String is not one of the parameters, so the lookup gives null rather than a projection.
        assertNull(substitution.get(builtIns.getStringType()));
        // The substitutor replaces T by Int.
        assertEquals(builtIns.getIntType(), substitution.buildSubstitutor().substitute(t.getDefaultType(), Variance.INVARIANT));
    }
}
