/*
 * Shows one distributor's mandatory inspection counts as four text values and a three-slice pie
 * chart. onCreate sets up the toolbar and bottom navigation, reads the distributor and staff
 * details saved in the "projectdetails" preferences, shows a progress bar and then calls
 * MandatoryInspection. That method picks a base address from the "Servermode" preference and sends
 * a Volley GET request. Volley delivers the reply to JSON_PARSE_DATA_AFTER_WEBCALL on the main
 * thread, which fills the views or shows the server message in an error dialog. String_Dist_Code
 * must be read before the request is built, because it forms the query.
 */
package go.mantra.mobile.application;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomNavigationView;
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
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.common.base.Charsets;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
Activity  for Mandatory Inspection Details
 */

public class MandatoryInspection extends AppCompatActivity {
    BottomNavigationView bottomNavigationView;
    /**
     * Filled from preferences in onCreate. A missing key leaves a single space, which then goes
     * into the request query unchanged.
     */
    String String_Dist_Code,String_Staff_Code ;
    String String_Agency_Name,String_DelBoy_FullName,String_Image_Name;
    /**
     * Status_Code and Message hold the last parsed response. BaseUrlMain is chosen again on every
     * MandatoryInspection call.
     */
    String Status_Code,Message,BaseUrlMain;
    PieChart pieChart;
    TextView Txt_TotalconsumersMInspection,Txt_PendingMInspection,Txt_MInspectiondonefromfirstapril,Txt_MInspectionNotRequired;
    /**
     * Raw text values from the last element of the response Data array. Three of them are also
     * parsed as floats for the chart.
     */
    String String_Totalconsumers,String_PendigCount,String_Inspectfromapril,String_Notrequired,String_Required;
    /**
     * Maps each slice label to its raw count text. The same three keys are put on every parse, so
     * earlier values are overwritten.
     */
    HashMap<String,String> categoryToAmount = new HashMap<>();
    /**
     * Shown in onCreate and hidden by both the success and the error callback.
     */
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mandatory_inspection);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_topmandatoryinspection);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);
        // The up arrow behaves the same as the back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_navigationmendatoryinspection);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.home:
                        Intent intent = new Intent(MandatoryInspection.this, MainActivity.class);
                        startActivity(intent);
                        break;
                }
                // Returning false leaves the tapped item unselected. Only the home item has an
                // action, which starts MainActivity on top of this screen.
                return false;
            }
        });


        // Check the internet connection of the device and show a toast when it is not connected.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
        // Only a warning: the request below is still sent, and a failure then reaches the Volley
        // error listener.
        if (!isConnected) {
            Toast.makeText(MandatoryInspection.this, "Check Your Internet Connection", Toast.LENGTH_LONG).show();
        }


        SharedPreferences sharedPreferences = getSharedPreferences("projectdetails", MODE_PRIVATE);
        String_Agency_Name = sharedPreferences.getString("SPAgency_Name", " ");
        String_DelBoy_FullName= sharedPreferences.getString("SPDelBoy_FullName", " ");
        String_Image_Name = sharedPreferences.getString("SPImage_Name", " ");
        String_Dist_Code = sharedPreferences.getString("SPDistributorCode", " ");
        String_Staff_Code = sharedPreferences.getString("SPStaffCode", " ");
        // Mapping the id to the graph
        pieChart=(PieChart)findViewById(R.id.mandatoryinspectionchart);

        // Txt for MandatoryInspection
        Txt_TotalconsumersMInspection = (TextView)findViewById(R.id.txttotalconsumers);
        Txt_PendingMInspection = (TextView)findViewById(R.id.txtpminspec);
        Txt_MInspectiondonefromfirstapril = (TextView)findViewById(R.id.txtmidonefromfirstapril);
        Txt_MInspectionNotRequired = (TextView)findViewById(R.id.txtminotdue);
        progressBar = (ProgressBar)findViewById(R.id.mandatoryinspection_progressbar);
        // Stays visible until a Volley callback hides it.
        progressBar.setVisibility(View.VISIBLE);

        // Method to load the Mandatory Inspection details
        MandatoryInspection();

    }
    // Method  to load the Data by using the Volley
    public void MandatoryInspection(){

        SharedPreferences pref = getSharedPreferences("AuthDetail", MODE_PRIVATE);
        // Any value other than Demo, Staging or Production, including the default "0", falls
        // through to the last branch.
        String serverMode = pref.getString("Servermode","0");

        // According To Sever Mode
        if (serverMode.equals("Demo")) {
            BaseUrlMain = "https://api.demo.example/api/";
        } else if (serverMode.equals("Staging")){
            BaseUrlMain = "https://sandbox.staging.example/api/";
        } else if (serverMode.equals("Production")){
            BaseUrlMain = "https://api.production.example/api/";
        } else {
            BaseUrlMain =  "https://local.staging.example/api/";
        }


        // The distributor code is appended without URL encoding, so it must already be loaded by
        // onCreate when this runs.
        String MandatoryInspectionService = "Dashboard/getmandatoryinspection?DistCode=" + String_Dist_Code;
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                BaseUrlMain+MandatoryInspectionService,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Hidden before parsing, so the spinner is gone even when the parse
                        // throws.
                        progressBar.setVisibility(View.GONE);
                        Log.i("activationresponse",""+response);
                        try {
                            JSON_PARSE_DATA_AFTER_WEBCALL(response);
                        } catch (JSONException | NumberFormatException e) {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(MandatoryInspection.this, "Data Not Available", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(MandatoryInspection.this,"Data can not load",Toast.LENGTH_SHORT).show();
                Log.i("error",""+error.toString());

            }
        }) {

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                String creds = "API_USERNAME:API_PASSWORD";
                // The user:password pair is turned into US-ASCII bytes and then Base64-encoded.
                // NO_WRAP keeps a line break out of the header value.
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(Charsets.US_ASCII), Base64.NO_WRAP);
                params.put("Content-Type", "application/json");
                params.put("Authorization", auth);
                return params;
            }
        };
        //Creating a Request Queue
        RequestQueue requestQueue = Volley.newRequestQueue(MandatoryInspection.this);
        stringRequest.setShouldCache(false);
        // 20000 ms timeout and zero retries, so a slow server fails once after twenty seconds.
        // With no retries, the backoff multiplier has no effect.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //Adding request to the queue
        requestQueue.add(stringRequest);

    }
    /**
     * Called only from the success listener on the main thread, so it may touch views directly.
     * StatusCode is compared as text: "1" fills the screen, and any other value shows Message in
     * an error dialog. The "0" branch and the final branch behave the same.
     */
    public void JSON_PARSE_DATA_AFTER_WEBCALL(String response)throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        // StatusCode and Message
        Status_Code = jsonObject.getString("StatusCode");
        Message = jsonObject.getString("Message");
        if (Status_Code.equals("1")) {
            JSONArray jsonArray = jsonObject.getJSONArray("Data");
            // Each element overwrites the same fields, views and chart, so with several elements
            // only the last one remains. An empty array leaves the screen as it was.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonobject = jsonArray.getJSONObject(i);
                // To get the mandatory inspection data from the API
                String_Totalconsumers = jsonobject.getString("TotalconsumerCount");
                String_PendigCount = jsonobject.getString("PendingCount");
                String_Inspectfromapril = jsonobject.getString("InspectionFromApril");
                String_Notrequired = jsonobject.getString("NotRequired");
                String_Required = jsonobject.getString("Required");



                Txt_TotalconsumersMInspection.setText(String_Totalconsumers);
                Txt_PendingMInspection.setText(String_PendigCount);
                Txt_MInspectiondonefromfirstapril.setText(String_Inspectfromapril);
                Txt_MInspectionNotRequired.setText(String_Notrequired);


                // This is an exact text match: a total of "0.0" hides the chart, while "0" or
                // "0.00" would leave it visible.
                if (String_Totalconsumers.equals("0.0")) {
                    pieChart.setVisibility(View.GONE);
                } else {
                    pieChart.setVisibility(View.VISIBLE);
                }
                categoryToAmount.put("Pending Mand.Inspection", String_PendigCount);
                categoryToAmount.put("Mand.Inspection", String_Inspectfromapril);
                categoryToAmount.put("Mendatory Inspection Not Due", String_Notrequired);


                // Any non-numeric text here throws NumberFormatException, which the catch in
                // onResponse handles.
                float Pendingmandaory = Float.valueOf(String_PendigCount);
                float MendatoryInspection = Float.valueOf(String_Inspectfromapril) ;
                float MendatoryInspectionNotRequired = Float.valueOf(String_Notrequired);

                ArrayList<Entry> PieEntryarray = new ArrayList<>();
                // The second Entry argument is the x index that links each value to the label at
                // the same position in categories. For example, a PendingCount of 12 at index 0
                // appears under "Pending Mandatory Inspection".
                PieEntryarray.add(new Entry(Pendingmandaory, 0));
                PieEntryarray.add(new Entry(MendatoryInspection, 1));
                PieEntryarray.add(new Entry(MendatoryInspectionNotRequired, 2));

                PieDataSet pieDataSet = new PieDataSet(PieEntryarray, "");
                ArrayList<String> categories = new ArrayList<>();
                categories.add("Pending Mandatory Inspection");
                categories.add("Mendatory Inspection");
                categories.add("Mendatory Inspection Not Due");
                // PieData pairs labels with entries by index, so this list must stay in the same
                // order as the entries.
                PieData pieData = new PieData(categories, pieDataSet);
                pieDataSet.setColors(ColorTemplate.JOYFUL_COLORS);
                pieChart.setDescription("Description");
                pieChart.setData(pieData);
                Legend legend = pieChart.getLegend();
                legend.setEnabled(false);
                // Clears the description set just above, so no description text is drawn.
                pieChart.setDescription("");
                // Replays a six-second vertical animation every time a response is parsed.
                pieChart.animateY(6000);
            }

        } else if (Status_Code.equals("0")) {
            new SweetAlertDialog(MandatoryInspection.this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("")
                    .setContentText(Message)
                    .setConfirmText("OK")
                    .showCancelButton(true)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // Only closes the dialog; the screen keeps whatever it showed before.
                            sDialog.hide();

                        }
                    })
                    .show();
        } else {
            new SweetAlertDialog(MandatoryInspection.this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("")
                    .setContentText(Message)
                    .setConfirmText("OK")
                    .showCancelButton(true)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.hide();

                        }
                    })
                    .show();
        }
    }
}
