/*
 * Loads one day's delivery-boy summary from the backend and draws each delivery boy's delivered
 * count as a pie slice. onCreate reads the distributor code from preferences and the day from the
 * intent, finds the chart and progress bar, then calls DeliveryBoyWiseSummery. That method picks
 * the base URL from the saved server mode and queues a Volley GET. The response listener hides the
 * progress bar and hands the body to JSON_PARSE_DATA_AFTER_WEBCALL, which either fills the chart
 * or hides it and shows the server's Message.
 */
package go.mantra.mobile.application;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pie chart of the delivered orders of each delivery boy on the day passed as "piechartdate".
 */
public class DelBoyWiseSummeryPiechartActivity extends AppCompatActivity {

    /**
     * Shared between onCreate, the request and the parse; Status_Code and Message hold the values
     * of the last parsed response.
     */
    String String_Dist_Code, String_Date, BaseUrlMain, Status_Code, Message;
    PieChart pieChart;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_del_boy_wise_summery_piechart);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_topdelboywisesummerypiechart);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Falls back to a single space when no distributor code has been saved, so the URL still
        // carries a DistCode value.
        String_Dist_Code = getSharedPreferences("projectdetails", MODE_PRIVATE).getString("SPDistributorCode", " ");
        // Null when the starting intent lacks piechartdate; string concatenation then writes the
        // text null into the URL's date parameters.
        String_Date = getIntent().getStringExtra("piechartdate");
        pieChart = (PieChart) findViewById(R.id.delboywisesummerypiechart);
        progressBar = (ProgressBar) findViewById(R.id.progress_barpiechart);
        // Runs only after pieChart and progressBar are assigned, because the response callbacks
        // use both.
        DeliveryBoyWiseSummery();
    }

    public void DeliveryBoyWiseSummery() {
        // An unset mode reads as "0", which matches none of the named modes and so selects the
        // default base URL.
        String servermode = getSharedPreferences("AuthDetail", MODE_PRIVATE).getString("Servermode", "0");
        if (servermode.equals("Demo")) {
            BaseUrlMain = "https://api.demo.example/api/";
        } else if (servermode.equals("Staging")) {
            BaseUrlMain = "https://api.staging.example/api/";
        } else if (servermode.equals("Production")) {
            BaseUrlMain = "https://api.production.example/api/";
        } else {
            BaseUrlMain = "https://api.default.example/api/";
        }
        // The same day goes into FromDate and ToDate, so the request covers exactly that one day;
        // DManCode is sent with no value.
        String url = BaseUrlMain + "Dashboard/GetRefillTransSummaryDManWise?DistCode=" + String_Dist_Code + "&FromDate=" + String_Date + "&ToDate=" + String_Date + "&DManCode=";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Hidden on success here and on failure in the error listener, so the spinner
                // never stays up once Volley answers.
                progressBar.setVisibility(View.GONE);
                try {
                    JSON_PARSE_DATA_AFTER_WEBCALL(response);
                } catch (JSONException e) {
                    Toast.makeText(DelBoyWiseSummeryPiechartActivity.this, getResources().getString(R.string.DataNotAvailable), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors, timeouts and non-success HTTP statuses arrive here instead of
                // onResponse.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(DelBoyWiseSummeryPiechartActivity.this, getResources().getString(R.string.Datacannotload), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                String auth = "API_USERNAME" + ":" + "API_PASSWORD";
                params.put("Content-Type", "application/json");
                // Basic authentication: user and password joined by a colon, taken as ASCII bytes
                // and Base64-encoded with NO_WRAP so the header value carries no newline.
                params.put("Authorization", "Basic " + Base64.encodeToString(auth.getBytes(Charsets.US_ASCII), Base64.NO_WRAP));
                return params;
            }
        };
        // Skips Volley's cache, so each opening fetches fresh figures.
        stringRequest.setShouldCache(false);
        // A 20000 ms timeout with zero retries: a slow server produces one error after about 20
        // seconds rather than repeated requests.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Builds a new request queue on each call; Volley runs both listeners on the main thread,
        // where the views may be touched.
        Volley.newRequestQueue(this).add(stringRequest);
    }

    /** StatusCode "1" draws one slice per delivery boy; any other code shows Message. */
    public void JSON_PARSE_DATA_AFTER_WEBCALL(String response) throws JSONException {
        // Every getString, getJSONArray and getDouble below throws JSONException on a missing key,
        // and onResponse turns that into a toast.
        JSONObject jsonObject = new JSONObject(response);
        Status_Code = jsonObject.getString("StatusCode");
        Message = jsonObject.getString("Message");
        if (Status_Code.equals("1")) {
            JSONArray jsonArray = jsonObject.getJSONArray("Data");
            ArrayList<Entry> entries = new ArrayList<>();
            ArrayList<String> names = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                // The entry's value is the delivered count and its x index is the row position,
                // which ties it to the label at the same index in names; a row Ravi Kumar with
                // TotalDeliveredCount 2 at position 0 becomes a slice of 2.0 labelled Ravi Kumar.
                entries.add(new Entry((float) json.getDouble("TotalDeliveredCount"), i));
                names.add(json.getString("DManName"));
            }
            // An empty Data array yields a data set with no entries and so a chart with no slices.
            PieDataSet dataSet = new PieDataSet(entries, "");
            dataSet.setColors(ColorTemplate.JOYFUL_COLORS);
            pieChart.setData(new PieData(names, dataSet));
            pieChart.setDescription("");
            // Animates the slices in along the Y axis over 6000 ms.
            pieChart.animateY(6000);
        } else {
            // On any status other than "1" the chart is hidden rather than left empty, and the
            // server's Message is shown in the dialog instead.
            pieChart.setVisibility(View.GONE);
            new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("")
                    .setContentText(Message)
                    .setConfirmText("OK")
                    .showCancelButton(true)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // Confirming only hides the dialog; the screen stays open with the
                            // chart hidden.
                            sDialog.hide();
                        }
                    })
                    .show();
        }
    }
}
