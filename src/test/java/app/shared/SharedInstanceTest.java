/*
 * Checks that SharedInstance is a single object whose load() gives null and whose wrap() returns
 * the very action passed in.
 */
package app.shared;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import rx.functions.Action0;

public class SharedInstanceTest {

    @Test
    public void keepsTheDefaultSchedulerAndHandsActionsOnUnchanged() {
        Action0 action = () -> { };

        assertSame(SharedInstance.getInstance(), SharedInstance.getInstance());
        assertNull(SharedInstance.getInstance().load());
        assertSame(action, SharedInstance.getInstance().wrap(action));
    }
}
