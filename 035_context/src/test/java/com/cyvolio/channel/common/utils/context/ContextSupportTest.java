/*
 * Checks that a value set through ContextSupport belongs only to the thread that set it.
 */
package com.cyvolio.channel.common.utils.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.concurrent.Executors;

import org.junit.Test;

public class ContextSupportTest {

    @Test
    public void valueIsTheThreadsOwn() throws Exception {
        ContextSupport.setContext("order-1");
        // Setting null must not erase the earlier value, as the next assertion requires.
        ContextSupport.setContext(null);
        assertEquals("order-1", ContextSupport.getContext(String.class));
        // A new pool thread has nothing set, so it reads null.
        assertNull(Executors.newSingleThreadExecutor().submit(() -> ContextSupport.getContext(String.class)).get());
    }
}
