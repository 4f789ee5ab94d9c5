/*
 * Home screen that starts a report screen when one of its rows is tapped. ROWS and SCREENS are
 * parallel arrays: the layout row at index i starts the activity class at the same index, and
 * onCreate wires each pair once.
 */
package go.mantra.mobile.application;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import go.mantra.mobile.application.DailyStockRegister.DailyStockRegisterMenu;

/**
 * Home screen: one row per report screen.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Order matters: each entry pairs with the SCREENS entry at the same index, and the loop walks
     * this array, so SCREENS must be at least as long.
     */
    static final int[] ROWS = {R.id.laytotalbusiness, R.id.laydbc, R.id.layadvancepayment,
            R.id.laytransactionhistory, R.id.laydeliveryboywisesummery, R.id.laylastthreedayssales,
            R.id.laymechanicaltotalbusiness, R.id.layproductwiseclosingstock, R.id.laydailystockregister};

    static final Class<?>[] SCREENS = {TotalBusiness.class, DBC.class, AdvancePayment.class,
            ConsumerWiseTransactionsHistory.class, DeliveryBoyWiseSummaryActivity.class, LastThreeDaysSales.class,
            MechanicalTotalBusiness.class, ProductwiseClosingStockMenu.class, DailyStockRegisterMenu.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_topmain);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);

        for (int i = 0; i < ROWS.length; i++) {
            // Copied into a final local so each listener keeps its own target class; for i = 4 the
            // delivery-boy summary row starts DeliveryBoyWiseSummaryActivity.
            final Class<?> screen = SCREENS[i];
            LinearLayout row = (LinearLayout) findViewById(ROWS[i]);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MainActivity.this, screen));
                }
            });
        }
    }
}
