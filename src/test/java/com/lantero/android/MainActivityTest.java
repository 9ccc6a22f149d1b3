/*
 * Drives MainActivity under Robolectric and calls its plugins through the web view's
 * PluginManager, then checks what they report back. Each test starts a fresh activity in launch.
 * The shared callback collects every plugin result as text, so assertions can compare the exact
 * sequence and count. The Social tests follow plugins.exec through the shown dialog to the intents
 * that MainActivity starts.
 */
package com.lantero.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginManager;
import org.apache.cordova.PluginResult;
import org.apache.cordova.engine.SystemWebView;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final List<String> results = new ArrayList<>();
    /**
     * Records each result as its status followed by its message, for example 1 7, so a plugin that
     * sends no answer leaves the list untouched.
     */
    private final CallbackContext callback = new CallbackContext("test", null) {
        @Override
        public void sendPluginResult(PluginResult result) {
            results.add(result.getStatus() + " " + result.getStrMessage());
        }
    };
    private MainActivity activity;
    private PluginManager plugins;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Reaches the plugin manager through the activity's web view, so the tests call the same
        // plugin instances the page would.
        plugins = ((SystemWebView) activity.findViewById(100)).getCordovaWebView().getPluginManager();
    }

    @Test
    public void versionNumberAnswersFromTheManifest() throws Exception {
        CordovaPlugin version = plugins.getPlugin("VersionNumber");
        for (String action : new String[] {"getVersionNumber", "getBuildNumber", "getDisplayName", "getBundleId"}) {
            assertTrue(version.execute(action, new JSONArray(), callback));
        }
        assertEquals(List.of("1 1.2.0", "1 7", "1 Lantero", "1 com.lantero.android"), results);
        // An unknown action returns false and sends no result, which the unchanged size of four
        // confirms.
        assertFalse(version.execute("getNothing", new JSONArray(), callback));
        assertEquals(4, results.size());
    }

    @Test
    public void pauseAppSendsTheTaskBackWithoutAnswer() throws Exception {
        assertTrue(plugins.getPlugin("VersionNumber").execute("pauseApp", new JSONArray(), callback));
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertTrue(results.isEmpty());
    }

    @Test
    public void socialSharesTheTappedItem() {
        // Passes four entries in the arguments array, the fourth empty; the three-entry case below
        // shows no dialog.
        plugins.exec("Social", "share", "Social1", "[\"Hi there\",\"http://x.io/a\",\"Body\",\"\"]");
        // Runs pending main-looper work so the dialog is showing before the latest one is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Share via ...", shadowOf(dialog).getTitle());
        assertEquals(4, shadowOf(dialog).getItems().length);
        // Item 2 is Twitter: the space in Hi there encodes as %20 and the link as
        // http%3A%2F%2Fx.io%2Fa.
        shadowOf(dialog).clickOnItem(2);
        assertEquals("https://twitter.com/intent/tweet?text=Hi%20there&url=http%3A%2F%2Fx.io%2Fa",
                shadowOf(activity).getNextStartedActivity().getDataString());

        DialogFragment share = (DialogFragment) activity.getFragmentManager().findFragmentByTag("ShareDialog");
        // Calls the listener directly on the same fragment to cover the remaining branches without
        // tapping again.
        activity.onDialogClick(share, 0);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals("mailto:", mail.getDataString());
        assertEquals("Hi there", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Body", mail.getStringExtra(Intent.EXTRA_TEXT));
        activity.onDialogClick(share, 1);
        assertEquals("https://www.facebook.com/sharer/sharer.php?u=http%3A%2F%2Fx.io%2Fa",
                shadowOf(activity).getNextStartedActivity().getDataString());
        activity.onDialogClick(share, 3);
        // The chooser wraps the real send intent in EXTRA_INTENT, so its type and text are read
        // from there.
        Intent other = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", other.getType());
        assertEquals("Hi there http://x.io/a", other.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void socialWithFewerThanFourEntriesShowsNoDialog() {
        plugins.exec("Social", "share", "Social2", "[\"Hi there\",\"http://x.io/a\",\"Body\"]");
        shadowOf(Looper.getMainLooper()).idle();
        // With only three entries nothing is shown, so there is no latest dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
