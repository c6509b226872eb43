/*
 * Tests sign-in, score submission and the leaderboard. installPlayServices makes Play services
 * available, and addGoogleAccount lets the client's connect succeed; without an account, the
 * connection fails with an add-account screen as its resolution. The leaderboard intent is
 * expected to carry the submitted score, so a test checks submitScore by opening the leaderboard.
 */
package com.veltatro.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import com.google.android.gms.games.Games;
import com.veltatro.defensebattlexmas.GameTest;
import com.veltatro.defensebattlexmas.MainActivity;
import com.veltatro.defensebattlexmas.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class ScoreUtilityTest extends GameTest {

    @Test
    public void submitsTheGamesScoreExceptZero() {
        // Both are set up before start, so the client connects during start and the player is
        // already signed in.
        installPlayServices();
        addGoogleAccount();
        final MainActivity activity = start();

        // A score of 0 is expected not to be submitted, so the leaderboard intent carries no score
        // extra.
        System.setProperty("game.score", "0");
        ScoreUtility.submitScore();
        ScoreUtility.showLeaderboard();
        IntentForResult leaderboard = shadowOf(activity).getNextStartedActivityForResult();
        // Request code 1 marks the leaderboard screen; the sign-in screen is expected to use a
        // different code.
        assertEquals(1, leaderboard.requestCode);
        assertEquals(Games.Leaderboards.ACTION_SHOW_LEADERBOARD, leaderboard.intent.getAction());
        assertEquals(activity.getString(R.string.leaderboard_high_scores),
                leaderboard.intent.getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));
        assertFalse(leaderboard.intent.hasExtra(Games.Leaderboards.EXTRA_SCORE));

        System.setProperty("game.score", "1200");
        ScoreUtility.submitScore();
        ScoreUtility.showLeaderboard();
        leaderboard = shadowOf(activity).getNextStartedActivityForResult();
        // The default 0 would show up here if the extra were missing.
        assertEquals(1200L, leaderboard.intent.getLongExtra(Games.Leaderboards.EXTRA_SCORE, 0));
    }

    @Test
    public void signInAsksForAnAccountThenOpensTheLeaderboard() {
        installPlayServices();
        final MainActivity activity = start();
        // No sign-in screen is expected until the user asks for the leaderboard, because
        // GameHelper resolves a failed connection only after a user-started sign-in.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        ScoreUtility.showLeaderboard();
        // Showing the leaderboard while signed out is expected to start sign-in. Its connect
        // answers on the looper, and the failure then opens the add-account screen.
        idle(0);
        final IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_ADD_ACCOUNT, signIn.intent.getAction());
        assertNotEquals(1, signIn.requestCode);

        // The account is added before the result comes back, so the connect that a RESULT_OK
        // result starts finds it. receiveResult looks up the request code the intent was started
        // with.
        addGoogleAccount();
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, null);
        idle(0);
        ScoreUtility.showLeaderboard();
        assertEquals(1, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void cancelledSignInLeavesThePlayerSignedOut() {
        installPlayServices();
        final MainActivity activity = start();
        ScoreUtility.showLeaderboard();
        idle(0);
        final IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();

        addGoogleAccount();
        // RESULT_CANCELED makes GameHelper give up without connecting again, so the account added
        // just before is never looked at.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        idle(0);
        assertFalse(ScoreUtility.getGameHelper().isSignedIn());
        System.setProperty("game.score", "1200");
        // Submitting while signed out must not throw; the test asserts nothing else here.
        ScoreUtility.submitScore();
    }

    @Test
    public void signInFollowsTheActivitysStartAndStop() {
        installPlayServices();
        addGoogleAccount();
        final ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(ScoreUtility.getGameHelper().isSignedIn());

        // disconnect clears the connected flag at once, while the reconnect on start only answers
        // once the looper runs.
        controller.stop();
        assertFalse(ScoreUtility.getGameHelper().isSignedIn());
        controller.start();
        idle(0);
        assertTrue(ScoreUtility.getGameHelper().isSignedIn());
    }

    @Test
    public void withoutPlayServicesNothingHappens() {
        addGoogleAccount();
        System.setProperty("game.score", "1200");
        final MainActivity activity = start();

        // Without the Play services package, no GameHelper is expected, and submitting or showing
        // must do nothing rather than fail.
        assertNull(ScoreUtility.getGameHelper());
        ScoreUtility.submitScore();
        ScoreUtility.showLeaderboard();
        idle(0);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    private static void installPlayServices() {
        final PackageInfo playServices = new PackageInfo();
        // Only the package name matters, since the availability check looks the package up by
        // name.
        playServices.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
    }

    private static void addGoogleAccount() {
        // com.google is the account type the client counts when connecting.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
                .addAccount(new Account("player@example.com", "com.google"));
    }
}
