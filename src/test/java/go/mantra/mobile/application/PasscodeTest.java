package go.mantra.mobile.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import in.arjsna.passcodeview.PassCodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Setting and entering the passcode from the launcher, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PasscodeTest extends AppTest {

    private static PasscodeActivity launch() {
        return Robolectric.buildActivity(PasscodeActivity.class).setup().get();
    }

    private static Fragment shown(PasscodeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Presses the keypad's digit keys one after the other. */
    private static void type(PasscodeActivity activity, String digits) {
        PassCodeView view = activity.findViewById(R.id.pass_code_view);
        for (char digit : digits.toCharArray()) key(view, String.valueOf(digit)).performClick();
    }

    private static View key(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && ((Button) child).getText().toString().equals(label)) return child;
            if (child instanceof ViewGroup && key((ViewGroup) child, label) != null) return key((ViewGroup) child, label);
        }
        return null;
    }

    private static void savePasscode(String passcode) {
        context().getSharedPreferences("AuthDetailpasscode", Context.MODE_PRIVATE).edit().putString("PassCode", passcode).commit();
    }

    @Test
    public void settingAPasscodeSavesItAndOpensHome() {
        context().getSharedPreferences("projectdetails", Context.MODE_PRIVATE).edit()
                .putString("SPUserCode", "U2").putString("SPEmailAddress", "manager@agency.example").commit();
        PasscodeActivity activity = launch();
        assertTrue(shown(activity) instanceof MainFragment);

        type(activity, "1357");

        assertEquals("Passcode set successfully", alertText());
        assertEquals("1357", context().getSharedPreferences("AuthDetailpasscode", Context.MODE_PRIVATE).getString("PassCode", null));
        confirmAlert();
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void settingAPasscodeForAnUnknownUserShowsTheServersMessage() {
        context().getSharedPreferences("projectdetails", Context.MODE_PRIVATE).edit().putString("SPUserCode", "U9").commit();
        PasscodeActivity activity = launch();

        type(activity, "1357");

        assertEquals("Invalid User", alertText());
        assertTrue(!context().getSharedPreferences("AuthDetailpasscode", Context.MODE_PRIVATE).contains("PassCode"));
    }

    @Test
    public void leavingBeforeThePasscodeIsSetClosesTheWaitQuietly() {
        context().getSharedPreferences("projectdetails", Context.MODE_PRIVATE).edit()
                .putString("SPUserCode", "U2").putString("SPEmailAddress", "manager@agency.example").commit();
        ActivityController<PasscodeActivity> controller = Robolectric.buildActivity(PasscodeActivity.class).setup();
        type(controller.get(), "1357");
        Dialog wait = ShadowDialog.getLatestDialog();
        controller.pause().stop().destroy();
        waitUntil(() -> !wait.isShowing());
    }

    @Test
    public void theRightPasscodeOpensHome() {
        savePasscode("2468");
        PasscodeActivity activity = launch();
        assertTrue(shown(activity) instanceof MainFragment1);

        type(activity, "2468");

        waitUntil(() -> activity.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void aWrongPasscodeShowsTheServersMessage() {
        savePasscode("2468");
        PasscodeActivity activity = launch();

        type(activity, "1111");

        assertEquals("Invalid Passcode", alertText());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aPasscodeCheckThatCannotReachTheServerClosesTheWait() {
        savePasscode("2468");
        PasscodeActivity activity = launch();
        withoutBackend(() -> {
            type(activity, "2468");
            Dialog wait = ShadowDialog.getLatestDialog();
            waitUntil(() -> "Data can not load".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(!wait.isShowing());
        });
        assertTrue(!activity.isFinishing());
    }
}
