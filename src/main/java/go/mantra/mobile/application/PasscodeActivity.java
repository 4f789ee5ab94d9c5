/*
 * Launcher that chooses, from saved preferences, between the fragment for entering an existing
 * passcode and the one for setting a new passcode.
 */
package go.mantra.mobile.application;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

/**
 * Launcher. Shows MainFragment1 (enter the passcode) once a passcode is saved, else MainFragment
 * (set one).
 */
public class PasscodeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passcode);
        // Only on first creation; after a recreation the fragment manager restores the fragment
        // already placed, and replacing it again would discard that one.
        if (savedInstanceState == null) {
            SharedPreferences preferences = getSharedPreferences("AuthDetailpasscode", MODE_PRIVATE);
            // Only the presence of the PassCode key counts, not its value.
            Fragment fragment = preferences.contains("PassCode") ? new MainFragment1() : new MainFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }
}
