/*
 * Robolectric tests that start the app's launcher activity as a device would, then drive it
 * through GameHandler messages, key events and the exit dialog, and check the toasts, dialogs and
 * shared preferences left behind. Each test starts the launcher before anything else, because
 * GameHandler only gets its handler when the activity builds its game view. gameSends posts a
 * message and runs the main looper so that handling ends before the assertions. Payments answer
 * unpaid unless EgamePay.answerNext sets the answer for the next payment alone.
 */
package org.cocos2dx.hellocpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import cn.egame.terminal.paysdk.EgamePay;
import com.tordelia.lib.GameActivity;
import com.tordelia.lib.GameHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PopDiamondTest {
    /** Starts the launcher that the manifest's MAIN/LAUNCHER entry names, as a device would. */
    static Activity startLauncher() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass fails with ClassCastException if the manifest's launcher is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup() runs create, start and resume, so onCreateView has run and GameHandler is
        // initialised.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println(activity.getTitle() + " started with "
                + ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        return activity;
    }

    static void gameSends(int what, String str) {
        GameHandler.sendMessage(what, str);
        // Without idling, the posted message would still be queued and no toast would exist yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherShowsTheGameView() throws Exception {
        Activity activity = startLauncher();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals("com.tordelia.lib.MyGLSurfaceView", content.getChildAt(0).getClass().getName());
    }

    @Test
    public void oldSavesMergeAtStart() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Each of the three old save files gets four keys, one of them "time".
        for (int i = 1; i <= 3; i++) {
            context.getSharedPreferences("samestar.save." + i, 0).edit().putString("name", "p" + i)
                    .putBoolean("sound", i == 2).putInt("score", 10 * i).putLong("time", 5L).commit();
        }
        startLauncher();
        SharedPreferences merged = context.getSharedPreferences("samestar.save.sou", 0);
        assertEquals("p3", merged.getString("gamemodel.3.name", null));
        assertTrue(merged.getBoolean("gamemodel.2.sound", false));
        assertEquals(10, merged.getInt("gamemodel.1.score", 0));
        assertFalse(merged.contains("gamemodel.1.time"));
        // Three files times three kept keys (name, sound, score) gives 9; "time" is dropped.
        assertEquals(9, merged.getAll().size());
        for (int i = 1; i <= 3; i++) {
            // The old files must be emptied, so a later start finds nothing to merge again.
            assertTrue(context.getSharedPreferences("samestar.save." + i, 0).getAll().isEmpty());
        }
    }

    @Test
    public void buyPaysTheMappedAliasAndReportsEachAnswer() throws Exception {
        startLauncher();
        EgamePay.answerNext(EgamePay.PAID);
        gameSends(1, "003");
        assertEquals("道具TOOL1支付成功", ShadowToast.getTextOfLatestToast());
        // answerNext covered only the previous payment, so this one answers unpaid, reported as
        // error code -1.
        gameSends(1, "777");
        assertEquals("道具TOOL2支付失败：错误代码：-1", ShadowToast.getTextOfLatestToast());
        EgamePay.answerNext(EgamePay.CANCELLED);
        gameSends(1, "010");
        // The game's product ids are expected to map to the aliases 003 to TOOL1, 777 to TOOL2 and
        // 010 to TOOL7.
        assertEquals("道具TOOL7支付已取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void productNineNineNineOpensMoreGamesAndPaysNothing() throws Exception {
        startLauncher();
        gameSends(1, "999");
        // Exactly one toast, the more-games text, shows that no payment result was reported.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("更多游戏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherMessagesStartNoPayment() throws Exception {
        startLauncher();
        gameSends(2, "003");
        gameSends(3, "003");
        // Only what 1 starts a payment, so messages 2 and 3 leave no toast.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void backKeyAsksTheGameThenOpensTheExitDialog() throws Exception {
        Activity activity = startLauncher();
        // A key other than back must not open the exit dialog.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Back must be consumed and must open the dialog, not finish the activity.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void exitDialogCancelKeepsTheGame() throws Exception {
        Activity activity = startLauncher();
        GameActivity.exitGame();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The negative button runs the exit callback's cancel, which should show a toast and keep
        // the activity running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("取消退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
