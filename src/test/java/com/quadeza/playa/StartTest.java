/*
 * Builds AccountActivity directly and checks where it leads. With no session it shows its login
 * form. With a session stored through LoginManager, it finishes at once and starts
 * NavigationDrawerActivity.
 */
package com.quadeza.playa;

import android.content.Intent;

import com.quadeza.playa.models.AccountInfo;
import com.quadeza.playa.utils.LoginManager;
import com.quadeza.playa.views.activities.AccountActivity;
import com.quadeza.playa.views.activities.NavigationDrawerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The launcher shows the login screen, or the main screen with a stored session. */
public class StartTest extends AppTestBase {

    @Test
    public void launcherShowsLoginScreen() {
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.button_login));
        assertNotNull(activity.findViewById(R.id.edit_email));
    }

    @Test
    public void storedSessionOpensMainScreen() {
        // The session is stored directly, with no login request to the backend.
        LoginManager.getInstance().createLoginSession(new AccountInfo("A", "a@b.com", false));
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        Intent intent = next(activity);
        assertEquals(NavigationDrawerActivity.class.getName(), intent.getComponent().getClassName());
    }
}
