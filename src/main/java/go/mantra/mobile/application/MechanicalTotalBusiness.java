/*
 * Offers a dashboard with two tappable panels: one opens MechanicalBusiness, the daily business
 * summary, and the other opens MandatoryInspection. The toolbar's up arrow performs the normal
 * back action, and the bottom bar's home item opens MainActivity.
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

public class MechanicalTotalBusiness extends AppCompatActivity {
  LinearLayout laymechanicalbusiness, laymendatoryinspections;
  BottomNavigationView bottomNavigationView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_mechanical_total_business);
    //get toolbar
    Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar_topmechanicalbusinessdashboard);
    setSupportActionBar(toolbar);
    //set toolbar
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
     toolbar.setTitleTextColor(Color.WHITE);
    // The up arrow closes this screen with the plain back behaviour and sends no result or intent.
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        MechanicalTotalBusiness.super.onBackPressed();
      }
    });
    //get bottom navigation bar and set button to it
    bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_navigationmechanicalbusinessdashboard);
    bottomNavigationView.setOnNavigationItemSelectedListener(
        new BottomNavigationView.OnNavigationItemSelectedListener() {
          @Override
          public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Only the home item reacts; returning false keeps the bar from marking it selected,
            // so the bar looks unchanged after the tap.
            if (item.getItemId() == R.id.home) {
              Intent intent = new Intent(MechanicalTotalBusiness.this, MainActivity.class);
              startActivity(intent);
            }
            return false;
          }
        });
    laymechanicalbusiness = (LinearLayout) findViewById(R.id.laymechanicalbusinessdashboard);
    laymendatoryinspections = (LinearLayout) findViewById(R.id.laymendatoryinspectiondashboard);
    // Each tap starts a new MechanicalBusiness with no extras; that screen reads its codes from
    // shared preferences itself.
    laymechanicalbusiness.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(MechanicalTotalBusiness.this, MechanicalBusiness.class);
        startActivity(intent);

      }
    });
    // Starts MandatoryInspection with no extras, the same way as the business panel.
    laymendatoryinspections.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(MechanicalTotalBusiness.this, MandatoryInspection.class);
        startActivity(intent);
      }
    });
  }
}
