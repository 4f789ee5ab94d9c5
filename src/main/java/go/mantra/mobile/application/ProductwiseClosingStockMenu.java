/*
 * Offers three tappable layouts, each opening one stock screen: sound opens
 * ProductWiseClosingStock, empty opens ProductwiseclosingStockEmptyActivity, and defective opens
 * ProductwiseclosingstockDefectiveActivity. The toolbar back arrow calls onBackPressed, which this
 * class overrides to go to MainActivity instead of the previous screen, so both back paths end
 * there. The bottom navigation's home item also opens MainActivity, but without the flags or
 * finish call that the back override uses.
 */
package go.mantra.mobile.application;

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

public class ProductwiseClosingStockMenu extends AppCompatActivity {

    /**
     * Each layout is its own click target; a missing ID in the layout would make
     * setOnClickListener below throw.
     */
    LinearLayout laytsound, laydefective, layempty;
    BottomNavigationView bottomNavigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_wise_closing_stock_menu);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_topbusinessovervieww);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Goes through the override at the end of the class, so the arrow and the device
                // back button behave the same.
                onBackPressed();
            }
        });
        laytsound = (LinearLayout) findViewById(R.id.laytsound);
        layempty = (LinearLayout) findViewById(R.id.layempty);
        laydefective = (LinearLayout) findViewById(R.id.laydefective);

        laytsound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started on top of this menu, so backing out of that screen returns here.
                Intent intent = new Intent(ProductwiseClosingStockMenu.this, ProductWiseClosingStock.class);
                startActivity(intent);
            }
        });

        layempty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ProductwiseClosingStockMenu.this, ProductwiseclosingStockEmptyActivity.class);
                startActivity(intent);
            }
        });

        laydefective.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ProductwiseClosingStockMenu.this, ProductwiseclosingstockDefectiveActivity.class);
                startActivity(intent);
            }
        });

        bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_navigationbusinessovervieww);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                // Only the home item does anything, and returning false leaves it shown as
                // unselected.
                if (item.getItemId() == R.id.home) {

                    Intent intent = new Intent(ProductwiseClosingStockMenu.this, MainActivity.class);
                    startActivity(intent);
                }
                return false;
            }
        });


    }

    @Override
    public void onBackPressed() {
        Intent in1 = new Intent(this, MainActivity.class);
        // With CLEAR_TOP, if MainActivity is already in this task, the activities above it are
        // closed instead of another copy being stacked.
        in1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in1);
        // Finishing removes this menu even when MainActivity was not already in the back stack.
        finish();
    }
}
