package com.quadeza.playa;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.quadeza.playa.rest.ApiClient;
import com.quadeza.playa.rest.ApiInterface;
import com.quadeza.playa.stubs.BackendServer;
import com.quadeza.playa.utils.AppConstant;
import com.quadeza.playa.utils.LoginManager;
import com.quadeza.playa.utils.PrefUtil;
import com.quadeza.playa.utils.Utility;
import com.quadeza.playa.views.activities.AccountActivity;
import com.quadeza.playa.views.activities.NavigationDrawerActivity;
import com.quadeza.playa.views.activities.PreferencesActivity;
import com.quadeza.playa.views.activities.VideosActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Today's preferences set tab by tab, and the workout videos played in order. */
public class WorkoutTest extends AppTestBase {

    /**
     * Intensity and location sit on the first tab, workout type on the second and duration on the
     * third. The choices must survive switching away and back.
     */
    @Test
    public void picksAreSavedAndShowInPreferencesList() throws Exception {
        NavigationDrawerActivity drawer = logIn("pick@example.com", "secret1");
        PreferencesActivity prefs = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        pick(prefs, R.id.radio_group_location, "Gym");
        pick(prefs, R.id.radio_group_intensity_level, "High");
        tab(prefs, 1);
        pick(prefs, R.id.radio_group_workout_types, "Yoga");
        tab(prefs, 2);
        waitFor(() -> idle(prefs));
        assertTrue(((RadioButton) prefs.findViewById(R.id.radio_one_hour)).isChecked());
        click(prefs, R.id.radio_thirty_minutes);
        waitFor(() -> idle(prefs));

        // Choices made on other tabs are still checked when those tabs come back.
        tab(prefs, 0);
        waitFor(() -> checked(prefs, R.id.radio_group_location).equals("Gym"));
        assertEquals("High", checked(prefs, R.id.radio_group_intensity_level));
        tab(prefs, 1);
        waitFor(() -> checked(prefs, R.id.radio_group_workout_types).equals("Yoga"));

        // The rows come in this order whatever order the picks were made in.
        assertEquals(Arrays.asList("Intensity level: High", "Location: Gym", "Workout type: Yoga",
                "Duration: 30 Minutes"), listed(drawer));
    }

    @Test
    public void picksWithNothingStoredAreStillSent() throws Exception {
        NavigationDrawerActivity drawer = logIn("first@example.com", "secret1");
        // Clears what PrefUtil keeps under KEY_USER_PREFERENCE, so the activity starts with
        // nothing stored.
        PrefUtil.remove(drawer, AppConstant.KEY_USER_PREFERENCE);
        PreferencesActivity prefs = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        pick(prefs, R.id.radio_group_intensity_level, "High");
        pick(prefs, R.id.radio_group_location, "Gym");
        tab(prefs, 2);
        click(prefs, R.id.radio_thirty_minutes);
        waitFor(() -> idle(prefs));
        assertEquals(Arrays.asList("Intensity level: High", "Location: Gym", "Workout type: N/A",
                "Duration: 30 Minutes"), listed(drawer));
    }

    /**
     * The tab is loaded from the first backend, which is then replaced by a fresh instance on port
     * 8765. The new instance holds no sessions, so the app's token gets a 401 on the next save,
     * and the activity finishes and opens the login screen.
     */
    @Test
    public void refusedTokenOnSaveOpensLoginScreen() throws Exception {
        logIn("refused@example.com", "secret1");
        PreferencesActivity prefs = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        tab(prefs, 2);
        waitFor(() -> idle(prefs));
        backend.stop();
        backend = BackendServer.start(8765);
        click(prefs, R.id.radio_thirty_minutes);
        waitFor(prefs::isFinishing);
        assertEquals(AccountActivity.class.getName(), next(prefs).getComponent().getClassName());
    }

    @Test
    public void workoutPlaysVideosInOrder() throws Exception {
        logIn("video@example.com", "secret1");
        PreferencesActivity prefs = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        click(prefs, R.id.button_start_workout);
        Intent intent = next(prefs);
        assertEquals(VideosActivity.class.getName(), intent.getComponent().getClassName());
        VideosActivity videos = Robolectric.buildActivity(VideosActivity.class, intent).setup().get();
        ShadowVideoView player = shadowOf((VideoView) videos.findViewById(R.id.video_view));
        waitFor(() -> player.getVideoPath() != null);
        List<String> played = new ArrayList<>();
        // The four completions are fired by hand, and onCompletion gets null for the player, so
        // this works only while the listener does not use its argument.
        for (int i = 0; i < 4; i++) {
            played.add(player.getVideoPath());
            assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
            player.getOnCompletionListener().onCompletion(null);
        }
        assertEquals(Arrays.asList("http://localhost:8765/videos/1.mp4", "http://localhost:8765/videos/2.mp4",
                "http://localhost:8765/videos/3.mp4", "http://localhost:8765/videos/4.mp4"), played);
        // After the last completion the path stays on the fourth video.
        assertEquals("http://localhost:8765/videos/4.mp4", player.getVideoPath());
    }

    @Test
    public void offlinePickShowsNetworkErrorAndIsNotSent() throws Exception {
        logIn("offline@example.com", "secret1");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        PreferencesActivity prefs = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        tab(prefs, 2);
        click(prefs, R.id.radio_thirty_minutes);
        assertEquals(prefs.getString(R.string.error_message_network), dialogMessage());
        assertEquals(View.GONE, prefs.findViewById(R.id.loading_progress).getVisibility());

        assertEquals(204, ApiClient.getAuthorizeClient(LoginManager.getInstance().getToken())
                .create(ApiInterface.class).getUserPreferences(Utility.getCurrentDayId()).execute().code());
    }

    private static void tab(PreferencesActivity prefs, int position) {
        ((TabLayout) prefs.findViewById(R.id.tabs)).getTabAt(position).select();
        // Idles the main looper so the selected tab's content is set up before the caller looks
        // for its views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the group's buttons to load, clicks the one with the text and waits for the save. */
    private static void pick(PreferencesActivity prefs, int group, String text) throws Exception {
        RadioGroup radioGroup = prefs.findViewById(group);
        waitFor(() -> radioGroup.getChildCount() > 0);
        // Each button with matching text is clicked; if none matches, nothing is clicked and the
        // wait below returns as soon as loading is hidden.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            if (((RadioButton) radioGroup.getChildAt(i)).getText().toString().equals(text))
                radioGroup.getChildAt(i).performClick();
        }
        waitFor(() -> idle(prefs));
    }

    private static boolean idle(PreferencesActivity prefs) {
        // A hidden loading bar is taken to mean the last load or save has finished; unlike the
        // looper idle in tab, this runs no queued tasks.
        return prefs.findViewById(R.id.loading_progress).getVisibility() == View.GONE;
    }

    private static String checked(PreferencesActivity prefs, int group) {
        RadioGroup radioGroup = prefs.findViewById(group);
        // With nothing checked the id is View.NO_ID, findViewById gives null, and the result is
        // "".
        View button = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
        return button == null ? "" : ((RadioButton) button).getText().toString();
    }

    /** Opens the drawer's preferences list and returns its four rows. */
    private static List<String> listed(NavigationDrawerActivity drawer) throws Exception {
        select(drawer, R.id.nav_preferences);
        // rows reads only the children that are laid out, so it is polled until all four have
        // appeared.
        waitFor(() -> rows(drawer).size() == 4);
        return rows(drawer);
    }

    private static List<String> rows(NavigationDrawerActivity drawer) {
        RecyclerView list = drawer.findViewById(R.id.recycler_view);
        List<String> rows = new ArrayList<>();
        // list is null while another screen holds the content, which gives an empty list; each row
        // reads as "title: value", e.g. "Location: Gym".
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.text_preference_title)).getText() + ": "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.text_preference_value)).getText());
        }
        return rows;
    }
}
