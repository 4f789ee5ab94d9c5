/*
 * Serves as the daily stock register's hub screen. onCreate routes the toolbar's up arrow through
 * onBackPressed, wires three tiles to the sound, empty and defective register activities, and lets
 * the bottom navigation's home item open MainActivity. Back is overridden so leaving this screen
 * lands on a fresh MainActivity task.
 */
package go.mantra.mobile.application.DailyStockRegister;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import go.mantra.mobile.application.MainActivity;
import go.mantra.mobile.application.R;

public class DailyStockRegisterMenu extends AppCompatActivity {

    LinearLayout laytsound, laydefective, layempty;
    BottomNavigationView bottomNavigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daily_stock_menu);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar_topbusinessovervieww);
        setSupportActionBar(toolbar);
        // This must follow setSupportActionBar, otherwise getSupportActionBar returns null and
        // this call throws.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routing the up arrow through onBackPressed gives it the same task-clearing
                // behaviour as the system back key.
                onBackPressed();
            }
        });



        laytsound = (LinearLayout)findViewById(R.id.laydailystocksound);
        layempty = (LinearLayout)findViewById(R.id.laydailystockempty);
        laydefective = (LinearLayout)findViewById(R.id.laydailystockdefective);


        laytsound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tiles start their activities with no flags, so the normal back stack keeps
                // this menu beneath them.
                Intent intent = new Intent(DailyStockRegisterMenu.this, DailystockregisterSoundActivity.class);
                startActivity(intent);


            }
        });

        layempty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(DailyStockRegisterMenu.this, DailystockregisterEmptyActivity.class);
                startActivity(intent);

            }
        });

        laydefective.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(DailyStockRegisterMenu.this, DailystockregisterDefectiveActivity.class);
                startActivity(intent);

                }
        });

        bottomNavigationView = (BottomNavigationView)findViewById(R.id.bottom_navigationbusinessovervieww);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                // Only the home item is handled. It starts MainActivity without flags, so this
                // menu stays on the back stack beneath it.
                if(item.getItemId() == R.id.home){

                    Intent intent = new Intent(DailyStockRegisterMenu.this, MainActivity.class);
                    startActivity(intent);

                }

                // Returning false tells BottomNavigationView not to mark the tapped item as
                // selected.
                return false;
            }
        });
    }
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(DailyStockRegisterMenu.this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK empties the current task before MainActivity starts, so back
        // from MainActivity cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // super.onBackPressed is never called, so finish is what ends this instance.
        finish();
    }

}
