/*
 * Fetches a distributor's consumer counts by connection category and shows them as text and as a
 * pie chart of percentages. onCreate sets up the toolbar and bottom navigation, reads the
 * distributor code from the "projectdetails" preferences, binds the views and then calls
 * AdvancedetailsDbc. AdvancedetailsDbc picks a base URL from the "Servermode" preference and sends
 * one authenticated GET through Volley. The success listener passes the body to
 * JSON_PARSE_DATA_AFTER_WEBCALL, which fills the text views and builds the chart. Views, progress
 * bar and distributor code are shared fields that must be set before the request starts, because
 * the callbacks read them.
 */
package go.mantra.mobile.application;

import android.content.Context;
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
import com.android.volley.RetryPolicy;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvanceDetails extends AppCompatActivity {
    /**
     * Maps each pie label to its two-decimal percentage string, keyed the same as the chart
     * labels; each response row writes all eight keys again, so later rows overwrite earlier
     * values.
     */
    HashMap<String, String> categoryToAmount = new HashMap<String, String>();
    /**
     * Preference values are set in onCreate; the detail strings are set per row by
     * JSON_PARSE_DATA_AFTER_WEBCALL and shown exactly as received.
     */
    String String_Agency_Name, String_DelBoy_FullName, String_Image_Name, String_Dist_Code, String_Staff_Code,
            String_DBCDetail, String_SBCDetail, String_MultipleDetail, String_ConsumerCount, String_Community_KitchenDetail,
            String_Reticulated, String_SBC_UjjwalaDetail, String_DBC_UjjwalaDetail, String_SBC_Kerosene_Free_HaryanaDetail,
            String_DBCCount, String_SBCCount, String_Other;

    /**
     * Show the raw count strings per category; the nine views the parser writes are all bound in
     * onCreate before the request is sent.
     */
    TextView Txt_Totalconsumers,
            Txt_Sbcconsumers, Txt_Dbcconsumers, Txt_Multipleconsumers, Txt_other,
            Txt_Community_Kitchan_Consumers, Txt_Reticulated_Consumers,
            Txt_SBC_Ujjwala_Consumers, Txt_DBC_Ujjwala_Consumers, Txt_SBC_Kerosene_Free_Consumers;

    /**
     * Read from the top-level response; Status_Code chooses between drawing data and showing
     * Message in a dialog.
     */
    String Status_Code, Message;
    ProgressBar progressBar;
    PieChart pieChart;
    BottomNavigationView bottomNavigationView;

    /**
     * Numeric forms of the count strings; TotalConsumer is the divisor for every percentage.
     */
    Double TotalConsumer, SBCConsumer, DBCConsumer, MultipleConsumer, CommunityKitchenConsumer,
            ReticulatedConsumer, SBCUjjwalaConsumer, DBCUjjwalaConsumer, SBCKeroseneFreeConsumer;

    /**
     * Chosen again on every call to AdvancedetailsDbc from the "Servermode" preference.
     */
    String BaseUrlMain;
    TextView advancebtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any findViewById call, otherwise every lookup below returns null.
        setContentView(R.layout.activity_advance_details);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar_topdbcadvancedetails);
        setSupportActionBar(myToolbar);
        // Valid only after setSupportActionBar, which makes the toolbar the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        myToolbar.setTitleTextColor(Color.WHITE);
        // The toolbar's up arrow behaves like the system back button.
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_navigationdbcadvancedetails);
        // Only the home item does anything, opening MainActivity; returning false leaves the
        // tapped item unselected in the bar.
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                if (item.getItemId() == R.id.home) {
                    Intent intent = new Intent(AdvanceDetails.this, MainActivity.class);
                    startActivity(intent);
                }

                return false;
            }
        });

        // The connectivity check only warns; the request is still sent, and its failure reaches
        // the error listener.
        final ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        if (!(netInfo != null && netInfo.isConnectedOrConnecting())) {
            Toast.makeText(this, getResources().getString(R.string.CheckYourInternetConnection), Toast.LENGTH_LONG).show();
        }

        // Missing keys fall back to a single space, so with no stored code the request carries a
        // space as DistCode.
        SharedPreferences pref = getSharedPreferences("projectdetails", Context.MODE_PRIVATE);
        String_Agency_Name = pref.getString("SPAgency_Name", " ");
        String_DelBoy_FullName = pref.getString("SPDelBoy_FullName", " ");
        String_Image_Name = pref.getString("SPImage_Name", " ");
        String_Dist_Code = pref.getString("SPDistributorCode", " ");
        String_Staff_Code = pref.getString("SPStaffCode", " ");

        pieChart = (PieChart) findViewById(R.id.dbcchart);

        Txt_Totalconsumers = (TextView) findViewById(R.id.txttotalconsumersdbcadvancedetails);
        Txt_Sbcconsumers = (TextView) findViewById(R.id.txtsbcconsumersadvancedetails);
        Txt_Dbcconsumers = (TextView) findViewById(R.id.txtdbcconsumersadvancedetails);
        Txt_Multipleconsumers = (TextView) findViewById(R.id.txtmultipleconsumersadvancedetails);
        Txt_Community_Kitchan_Consumers = (TextView) findViewById(R.id.txtckc);
        Txt_Reticulated_Consumers = (TextView) findViewById(R.id.txtdbcrc);
        Txt_SBC_Ujjwala_Consumers = (TextView) findViewById(R.id.txtdbcsuc);
        Txt_DBC_Ujjwala_Consumers = (TextView) findViewById(R.id.txtdbcduc);
        Txt_SBC_Kerosene_Free_Consumers = (TextView) findViewById(R.id.txtdbcskfc);

        progressBar = (ProgressBar) findViewById(R.id.dbcprogress_bardbcadvancedetails);
        // Stays visible until either the success or the error listener hides it.
        progressBar.setVisibility(View.VISIBLE);
        // Called last because the request URL needs String_Dist_Code and the callbacks need the
        // views bound above.
        AdvancedetailsDbc();

    }

    public void AdvancedetailsDbc() {
        // Relative path joined to BaseUrlMain below; the distributor code read in onCreate is the
        // only query parameter.
        String Method = "Connect/GetBottleCountWiseRegister?DistCode=" + String_Dist_Code;

        SharedPreferences sharedPreferences;
        sharedPreferences = getSharedPreferences("AuthDetail", Context.MODE_PRIVATE);
        // The default "0" matches no branch, so a missing key uses the final fallback base URL, as
        // does any unrecognised value.
        String Check = sharedPreferences.getString("Servermode", "0");

        if (Check.equals("Demo")) {
            BaseUrlMain = "https://demo-api.example/api/";
        } else if (Check.equals("Staging")) {
            BaseUrlMain = "https://staging-api.example/api/";
        } else if (Check.equals("Production")) {
            BaseUrlMain = "https://production-api.example/api/";
        } else {
            BaseUrlMain = "https://default-api.example/api/";
        }

        // Volley delivers both listeners on the main thread, which lets them update views
        // directly.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, BaseUrlMain + Method, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressBar.setVisibility(View.GONE);
                Log.i("activationresponse", "" + response);

                // Both JSONException and NumberFormatException from the parser show
                // DataNotAvailable; views updated before the failing line keep their new text.
                try {
                    JSON_PARSE_DATA_AFTER_WEBCALL(response);
                } catch (JSONException | NumberFormatException e) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(AdvanceDetails.this, getResources().getString(R.string.DataNotAvailable), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Reached on network failure, timeout or an HTTP error status; the progress bar is
                // hidden so it never spins forever.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(AdvanceDetails.this, getResources().getString(R.string.Datacannotload), Toast.LENGTH_SHORT).show();
                Log.i("error", "" + error.toString());

            }
        }) {

            // Volley calls getHeaders while building the request, so these headers go with every
            // attempt.
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                String credentials = "API_USERNAME:API_PASSWORD";

                // Basic scheme: the "user:password" text is encoded as US-ASCII then Base64;
                // NO_WRAP keeps the value on one line, as a header value cannot contain a line
                // break.
                String base64EncodedCredentials = "Basic " + Base64.encodeToString(credentials.getBytes(Charsets.US_ASCII), Base64.NO_WRAP);
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", base64EncodedCredentials);

                return headers;
            }
        };
        // A new queue is created on every call to this method.
        RequestQueue requestQueue = Volley.newRequestQueue(AdvanceDetails.this);
        // Disabling the cache makes each visit fetch fresh counts instead of a stored response.
        stringRequest.setShouldCache(false);
        int socketTimeout = 20000;
        // A 20 000 ms timeout with zero retries means one attempt, after which the error listener
        // runs.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        requestQueue.add(stringRequest);
    }


    /**
     * Only StatusCode "1" reads the Data array; other codes show Message in an error dialog, and a
     * missing key throws JSONException back to onResponse.
     */
    public void JSON_PARSE_DATA_AFTER_WEBCALL(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        Status_Code = jsonObject.getString("StatusCode");
        Message = jsonObject.getString("Message");

        // StatusCode is compared as text, so a numeric 1 in the JSON still matches because
        // getString returns "1".
        if (Status_Code.equals("1")) {
            JSONArray jsonArrayLogin = jsonObject.getJSONArray("Data");

            // Every element rewrites the same views and chart, so with several elements only the
            // last one stays on screen.
            for (int i = 0; i < jsonArrayLogin.length(); i++) {
                JSONObject jsonObject1 = jsonArrayLogin.getJSONObject(i);

                String_ConsumerCount = jsonObject1.getString("ConsumerCount");
                String_SBCDetail = jsonObject1.getString("SBCDetail");
                String_DBCDetail = jsonObject1.getString("DBCDetail");
                String_MultipleDetail = jsonObject1.getString("MultipleDetail");
                String_Community_KitchenDetail = jsonObject1.getString("Community_KitchenDetail");
                String_Reticulated = jsonObject1.getString("Reticulated");
                String_SBC_UjjwalaDetail = jsonObject1.getString("SBC_UjjwalaDetail");
                String_DBC_UjjwalaDetail = jsonObject1.getString("DBC_UjjwalaDetail");
                String_SBC_Kerosene_Free_HaryanaDetail = jsonObject1.getString("SBC_Kerosene_Free_HaryanaDetail");

                Txt_Totalconsumers.setText(String_ConsumerCount);
                Txt_Sbcconsumers.setText(String_SBCDetail);
                Txt_Dbcconsumers.setText(String_DBCDetail);
                Txt_Multipleconsumers.setText(String_MultipleDetail);
                Txt_Community_Kitchan_Consumers.setText(String_Community_KitchenDetail);
                Txt_Reticulated_Consumers.setText(String_Reticulated);
                Txt_SBC_Ujjwala_Consumers.setText(String_SBC_UjjwalaDetail);
                Txt_DBC_Ujjwala_Consumers.setText(String_DBC_UjjwalaDetail);
                Txt_SBC_Kerosene_Free_Consumers.setText(String_SBC_Kerosene_Free_HaryanaDetail);

                // Only the exact text "0.0" hides the chart; any other text, such as "0", leaves
                // it visible.
                if (String_ConsumerCount.equals("0.0")) {
                    pieChart.setVisibility(View.GONE);
                } else {
                    pieChart.setVisibility(View.VISIBLE);
                }

                // Every count field must be numeric text. Double.valueOf throws
                // NumberFormatException, which the catch in onResponse handles with JSONException.
                TotalConsumer = Double.valueOf(String_ConsumerCount);
                SBCConsumer = Double.valueOf(String_SBCDetail);
                DBCConsumer = Double.valueOf(String_DBCDetail);
                MultipleConsumer = Double.valueOf(String_MultipleDetail);
                CommunityKitchenConsumer = Double.valueOf(String_Community_KitchenDetail);
                ReticulatedConsumer = Double.valueOf(String_Reticulated);
                SBCUjjwalaConsumer = Double.valueOf(String_SBC_UjjwalaDetail);
                DBCUjjwalaConsumer = Double.valueOf(String_DBC_UjjwalaDetail);
                SBCKeroseneFreeConsumer = Double.valueOf(String_SBC_Kerosene_Free_HaryanaDetail);

                // Locale.US keeps a '.' decimal separator so Float.valueOf below can parse the result
                String SBCPercent = String.format(Locale.US, "%.2f", ((SBCConsumer / TotalConsumer) * 100));
                // Each share is the count divided by TotalConsumer times 100, rounded to two
                // decimals: 30 DBC out of 200 gives 15.0, formatted as "15.00".
                String DBCPercent = String.format(Locale.US, "%.2f", ((DBCConsumer / TotalConsumer) * 100));
                String MultiplePercent = String.format(Locale.US, "%.2f", ((MultipleConsumer / TotalConsumer) * 100));
                String CommunityKitchenPercent = String.format(Locale.US, "%.2f", ((CommunityKitchenConsumer / TotalConsumer) * 100));
                String ReticulatedPercent = String.format(Locale.US, "%.2f", ((ReticulatedConsumer / TotalConsumer) * 100));
                String SBCUjjwalaPercent = String.format(Locale.US, "%.2f", ((SBCUjjwalaConsumer / TotalConsumer) * 100));
                String DBCUjjwalaPercent = String.format(Locale.US, "%.2f", ((DBCUjjwalaConsumer / TotalConsumer) * 100));
                String SBCKeroseneFreePercent = String.format(Locale.US, "%.2f", ((SBCKeroseneFreeConsumer / TotalConsumer) * 100));

                // Keys are identical to the chart labels below, so a label and its percentage can
                // be matched by text.
                categoryToAmount.put("% SBC Consumers", SBCPercent);
                categoryToAmount.put("% DBC Consumers", DBCPercent);
                categoryToAmount.put("% Multiple Consumers", MultiplePercent);
                categoryToAmount.put("% Community Kitchan Consumers", CommunityKitchenPercent);
                categoryToAmount.put("% Reticulated Consumers", ReticulatedPercent);
                categoryToAmount.put("% SBC Ujjwala Consumers", SBCUjjwalaPercent);
                categoryToAmount.put("% DBC Ujjwala Consumers", DBCUjjwalaPercent);
                categoryToAmount.put("% SBC Kerosene Free Consumers", SBCKeroseneFreePercent);

                // Parses the formatted strings back, so slices carry the already rounded values:
                // "15.00" becomes 15.0f.
                float SBCSlice = Float.valueOf(SBCPercent);
                float DBCSlice = Float.valueOf(DBCPercent);
                float MultipleSlice = Float.valueOf(MultiplePercent);
                float CommunityKitchenSlice = Float.valueOf(CommunityKitchenPercent);
                float ReticulatedSlice = Float.valueOf(ReticulatedPercent);
                float SBCUjjwalaSlice = Float.valueOf(SBCUjjwalaPercent);
                float DBCUjjwalaSlice = Float.valueOf(DBCUjjwalaPercent);
                float SBCKeroseneFreeSlice = Float.valueOf(SBCKeroseneFreePercent);

                // The second Entry argument is the x-index; entry i must line up with label i in
                // the list below.
                ArrayList<Entry> entries = new ArrayList<>();

                entries.add(new Entry(SBCSlice, 0));
                entries.add(new Entry(DBCSlice, 1));
                entries.add(new Entry(MultipleSlice, 2));
                entries.add(new Entry(CommunityKitchenSlice, 3));
                entries.add(new Entry(ReticulatedSlice, 4));
                entries.add(new Entry(SBCUjjwalaSlice, 5));
                entries.add(new Entry(DBCUjjwalaSlice, 6));
                entries.add(new Entry(SBCKeroseneFreeSlice, 7));

                // Empty label so no dataset name is drawn.
                PieDataSet set = new PieDataSet(entries, "");
                ArrayList<String> labels = new ArrayList<>();
                labels.add("% SBC Consumers");
                labels.add("% DBC Consumers");
                labels.add("% Multiple Consumers");
                labels.add("% Community Kitchan Consumers");
                labels.add("% Reticulated Consumers");
                labels.add("% SBC Ujjwala Consumers");
                labels.add("% DBC Ujjwala Consumers");
                labels.add("% SBC Kerosene Free Consumers");

                // Labels are paired with entries by index, so both lists must keep the same order
                // and the same eight items.
                PieData piedata = new PieData(labels, set);
                // Slice colours come from a fixed library template rather than per-category
                // choices.
                set.setColors(ColorTemplate.VORDIPLOM_COLORS);
                pieChart.setDescription("Description");
                pieChart.setData(piedata);
                // Legend hidden, so category names appear only through the chart labels.
                pieChart.getLegend().setEnabled(false);
                // This empty description replaces the one set above, so the chart shows no
                // description text.
                pieChart.setDescription("");
                // The slices animate in along the Y axis over 6000 ms after the data is set.
                pieChart.animateY(6000);
            }
        } else if (Status_Code.equals("0")) {
            // Status "0": shows the server's Message; confirming only hides the dialog and leaves
            // the screen unchanged.
            new SweetAlertDialog(AdvanceDetails.this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("")
                    .setContentText(Message)
                    .setConfirmText("OK")
                    .showCancelButton(true)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.hide();
                        }
                    })
                    .show();
        } else {
            // Any other status gets the same dialog with the server's Message.
            new SweetAlertDialog(AdvanceDetails.this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("")
                    .setContentText(Message)
                    .setConfirmText("OK")
                    .showCancelButton(true)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.hide();
                        }
                    })
                    .show();
        }
    }
}
