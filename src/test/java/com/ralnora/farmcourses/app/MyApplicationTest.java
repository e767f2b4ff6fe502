/*
 * Exercises the application singleton's sign-in state. Setting a user id makes isLogin true, and a
 * later id change resets the expert flag. clearUserInfo returns the name to empty and the user id
 * to zero.
 */
package com.ralnora.farmcourses.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void theAppKeepsTheSignedInUserUntilItIsCleared() {
        // Robolectric creates the application before the test runs, so getInstance must return
        // that same object.
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getInstance());
        MyApplication app = MyApplication.getInstance();
        assertFalse(app.isLogin());

        // The name is set last, yet isLogin is already expected to hold from the id alone.
        app.setUserId(42);
        app.setIsExpert(true);
        app.setUserName("Li");
        assertTrue(app.isLogin());
        assertTrue(app.isExpert());

        app.setUserId(7);
        assertFalse("a new user id clears the expert flag", app.isExpert());

        app.clearUserInfo();
        assertFalse(app.isLogin());
        assertEquals("", app.getUserName());
        assertEquals(0, app.getNGUserId());
    }
}
