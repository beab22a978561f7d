package net.elredex;

import static org.junit.Assert.assertThrows;

import net.elredex.utilities.ResourceService;

import org.junit.Test;

/** Outside Robolectric no LCApplication starts, so the service is not initialized. */
public class ServiceStartTest {

    @Test
    public void resourcesBeforeInitializeThrow() {
        assertThrows(IllegalStateException.class, ResourceService::getInstance);
    }
}
