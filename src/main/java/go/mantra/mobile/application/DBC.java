/*
 * Shows a delivery-staff consumer breakdown screen: on open it reads the saved profile, fetches
 * counts for the stored distributor code over HTTP with Volley, and fills four count labels and a
 * two-slice pie chart. The activity's onCreate must load the distributor code from preferences
 * before calling Dbc, because Dbc builds the request URL from it. The Volley callback then passes
 * the response body to JSON_PARSE_DATA_AFTER_WEBCALL, which writes the count fields and views. The
 * progress bar is shown before the request and hidden on both success and error.
 */
package go.mantra.mobile.application;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.common.base.Charsets;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose fields hold the saved profile, the parsed counts and the chart state between the
 * network call and the parse step.
 */
public class DBC extends AppCompatActivity {
    ProgressBar progressBar;
    BottomNavigationView bottomNavigationView;
    /**
     * Count strings are kept exactly as the server sent them, so the labels show the raw text and
     * not a reformatted number.
     */
    String String_Agency_Name, String_DelBoy_FullName, String_Image_Name, String_Dist_Code, String_Staff_Code,
            String_ConsumerCount, String_SBCCount, String_DBCCount, String_Other;
    String BaseUrlMain, Status_Code, Message;
    TextView Txt_Totalconsumers, Txt_Sbcconsumers, Txt_Dbcconsumers, Txt_other,advancebtn;
    PieChart pieChart;
    Double totalConsumers, sbcConsumers, dbcConsumers;
    /**
     * Maps each pie label to its two-decimal percentage text; the keys are fixed, so each parsed
     * record replaces the previous values.
     */
    HashMap<String, String> categoryToAmount = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dbc);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_topdbc);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DBC.this.onBackPressed();
            }
        });

        bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_navigationdbc);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                if (item.getItemId() == R.id.home) {
                    Intent intent = new Intent(DBC.this, MainActivity.class);
                    startActivity(intent);
                }
                // Returning false means the bottom navigation does not mark the tapped item as
                // selected, so the bar looks the same after coming back from MainActivity.
                return false;
            }
        });
        ConnectivityManager connectivityManager = (ConnectivityManager)
                this.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = false;
        // A null NetworkInfo means there is no active network; in that case only a warning toast
        // is shown, and the request below is still sent and will report its own failure.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            isConnected = true;
        }
        if (!isConnected) {
            Toast.makeText(DBC.this,
                    getResources().getString(R.string.CheckYourInternetConnection), Toast.LENGTH_LONG).show();
        }
        // A key missing from the preferences file reads as a single space, so an unset distributor
        // code still yields a request, just with that value in the query.
        SharedPreferences ShrdPrefProject = getSharedPreferences("projectdetails", Context.MODE_PRIVATE);
        String_Agency_Name = ShrdPrefProject.getString("SPAgency_Name", " ");
        String_DelBoy_FullName = ShrdPrefProject.getString("SPDelBoy_FullName", " ");
        String_Image_Name = ShrdPrefProject.getString("SPImage_Name", " ");
        String_Dist_Code = ShrdPrefProject.getString("SPDistributorCode", " ");
        String_Staff_Code = ShrdPrefProject.getString("SPStaffCode", " ");
        pieChart = (PieChart) findViewById(R.id.dbcchart);
        Txt_Totalconsumers = (TextView) findViewById(R.id.txttotalconsumersdbc);
        Txt_Sbcconsumers = (TextView) findViewById(R.id.txtsbcconsumers);
        Txt_Dbcconsumers = (TextView) findViewById(R.id.txtdbcconsumers);
        Txt_other = (TextView) findViewById(R.id.txtother);
        //init progress_bar
        progressBar = (ProgressBar) findViewById(R.id.dbcprogress_bar);
        // The spinner is made visible before Dbc starts the request; each response path hides it
        // again.
        progressBar.setVisibility(View.VISIBLE);
        Dbc();
        advancebtn = (TextView)findViewById(R.id.advancebtndbc);
        // OR-ing in the underline flag keeps the paint flags already set on the label while adding
        // the underline.
        advancebtn.setPaintFlags(advancebtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        advancebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DBC.this,AdvanceDetails.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Picks the base URL from the saved server mode, then sends an asynchronous GET; the outcome
     * arrives later on the listeners below, never as a return value.
     */
    public void Dbc() {
        SharedPreferences ShrdPrefAuth = getSharedPreferences("AuthDetail", Context.MODE_PRIVATE);
        String serverMode = ShrdPrefAuth.getString("Servermode", "0");
        // Any mode other than the three named ones, including the default "0" when nothing is
        // saved, falls through to the last base URL.
        if (serverMode.equals("Demo")) {
            BaseUrlMain = "https://api.demo.example/api/";
        } else if (serverMode.equals("Staging")) {
            BaseUrlMain = "https://api.staging.example/api/";
        } else if (serverMode.equals("Production")) {
            BaseUrlMain = "https://api.production.example/api/";
        } else {
            BaseUrlMain = "https://203.0.113.10:8080/app/api/";
        }

        String Url_BusinessOpportunity = "EzyMantra/BussinessOpportunity?distributorcode=" + String_Dist_Code;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, BaseUrlMain + Url_BusinessOpportunity,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The spinner is hidden before parsing, so a parse failure still leaves it
                        // hidden.
                        progressBar.setVisibility(View.GONE);
                        Log.i("activationresponse", "" + response);
                        try {
                            JSON_PARSE_DATA_AFTER_WEBCALL(response);
                        } catch (JSONException | NumberFormatException e) {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(DBC.this,
                                    getResources().getString(R.string.DataNotAvailable), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(DBC.this,
                        getResources().getString(R.string.Datacannotload), Toast.LENGTH_SHORT).show();
                Log.i("error", "" + error.toString());
            }
        }) {

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                String source = "API_USER:API_PASSWORD";
                // The Authorization header is a Basic scheme value: the fixed credential string
                // encoded as US-ASCII bytes and Base64 with NO_WRAP, so no newline ends up inside
                // the header.
                String auth = "Basic " + Base64.encodeToString(source.getBytes(Charsets.US_ASCII), Base64.NO_WRAP);
                params.put("Content-Type", "application/json");
                params.put("Authorization", auth);
                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(DBC.this);

        // With caching off, each time the screen opens the counts are fetched fresh instead of
        // being served from Volley's cache.
        stringRequest.setShouldCache(false);

        // 20 s timeout, no retries
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        //Adding the string request to the queue
        requestQueue.add(stringRequest);

    }

    /**
     * Throws JSONException when a required key is missing or the body is not a JSON object; the
     * caller turns that into a toast.
     */
    public void JSON_PARSE_DATA_AFTER_WEBCALL(String response) throws JSONException {

        JSONObject jsonObject = new JSONObject(response);
        //get status code and check whether it is success or failure
        Status_Code = jsonObject.getString("StatusCode");
        Message = jsonObject.getString("Message");

        // Only a StatusCode of "1" is treated as success; any other code shows the server's
        // Message in an error dialog.
        if (Status_Code.equals("1")) {
            JSONArray jsonArray = jsonObject.getJSONArray("Data");

            // Each record overwrites the labels and the chart, so with several records the screen
            // shows the last one.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                String_ConsumerCount = jsonObject1.getString("Total Consumer Count");
                String_SBCCount = jsonObject1.getString("SBC Count");
                String_DBCCount = jsonObject1.getString("DBC Count");
                // Other is computed with BigDecimal so decimal text subtracts exactly; for example
                // total 200, SBC 120 and DBC 50 gives 200 - 170 = 30.
                String_Other = new BigDecimal(String_ConsumerCount).subtract(new BigDecimal(String_SBCCount).add(new BigDecimal(String_DBCCount))).toPlainString();

                Txt_Totalconsumers.setText(String_ConsumerCount);
                Txt_Sbcconsumers.setText(String_SBCCount);
                Txt_Dbcconsumers.setText(String_DBCCount);
                Txt_other.setText(String_Other);
                // The chart is hidden when the total is zero, and the count labels stay visible.
                if (Double.valueOf(String_ConsumerCount) == 0) {
                    pieChart.setVisibility(View.GONE);
                } else {
                    pieChart.setVisibility(View.VISIBLE);
                }

                totalConsumers = Double.valueOf(String_ConsumerCount);
                sbcConsumers = Double.valueOf(String_SBCCount);
                dbcConsumers = Double.valueOf(String_DBCCount);
                //sbc based on totalconsumers percentage
                Double percentSBC = (sbcConsumers / totalConsumers) * 100;
                // Locale.US forces a dot as the decimal separator, so Float.valueOf below can
                // parse the text; a comma locale would make it throw.
                String percentSBCChart = String.format(Locale.US, "%.2f", percentSBC);
                //dbc based on totalconsumers percentage
                double percentDBC = (dbcConsumers / totalConsumers) * 100;
                String percentDBCChart = String.format(Locale.US, "%.2f", percentDBC);
                categoryToAmount.put("% SBC Consumers", percentSBCChart);
                categoryToAmount.put("% DBC Consumers", percentDBCChart);
                // The slice values are parsed back from the two-decimal strings, so the chart
                // shows the same rounded figures as the stored map, for example 60.0 and 25.0.
                float sbcdecimal = Float.valueOf(percentSBCChart);
                float dbcdecimal = Float.valueOf(percentDBCChart);
                ArrayList<Entry> yVals1 = new ArrayList<Entry>();
                // The second Entry argument is the x index that links each value to the label at
                // the same position in xVals. Only SBC and DBC get slices; the other count has no
                // slice, so the chart is drawn from the percentages alone.
                yVals1.add(new Entry(sbcdecimal, 0));
                yVals1.add(new Entry(dbcdecimal, 1));

                PieDataSet dataSet = new PieDataSet(yVals1, "");
                ArrayList<String> xVals = new ArrayList<String>();
                xVals.add("% SBC Consumers");
                xVals.add("% DBC Consumers");

                // The label list and the data set must stay in the same order, because the chart
                // matches labels to values by index.
                PieData data = new PieData(xVals, dataSet);
                dataSet.setColors(ColorTemplate.VORDIPLOM_COLORS);
                pieChart.setDescription(getResources().getString(R.string.Description));
                pieChart.setData(data);
                // Setting new data and starting a six-second vertical animation redraws the chart
                // for each record the loop processes.
                pieChart.animateY(6000);
            }
        } else if (Status_Code.equals("0")) {
            new SweetAlertDialog(DBC.this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("")
                    .setContentText(Message)
                    .setConfirmText("OK")
                    .showCancelButton(true)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    })
                    .show();
        } else {
            // For any other status code the same error dialog is built with the server's Message
            // and a confirm button that only dismisses it.
            new SweetAlertDialog(DBC.this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("")
                    .setContentText(Message)
                    .setConfirmText("OK")
                    .showCancelButton(true)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();

                        }
                    })
                    .show();
        }
    }

}
