/*
 * Shows a distributor's digital payment summary for a date range as a list. On creation it reads
 * the distributor code from preferences, fills the from and to labels with a default one-year
 * range, and requests the summary from a web service through Volley. Either calendar icon opens a
 * date picker that stops at today, and the picked date is written to the matching label before the
 * request is sent again. The request takes its range from the label text. Its JSON reply is turned
 * into GetDataAdapter rows, which a new AdvancepaymentAdapter shows in the RecyclerView.
 */
package go.mantra.mobile.application;

import android.app.DatePickerDialog;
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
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
import com.google.common.base.Charsets;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import java.text.DateFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvancePayment extends AppCompatActivity {
    BottomNavigationView bottomNavigationView;
    RecyclerView.Adapter recyclerViewadapter;
    RecyclerView.LayoutManager recyclerViewlayoutManager;
    RecyclerView recyclerView;
    List<GetDataAdapter> GetDataAdapter1;
    ProgressBar progressBar;
    /**
     * Scratch fields that JSON_PARSE_DATA_AFTER_WEBCALL overwrites for each row it walks, so after
     * parsing they hold only the last row's values.
     */
    String BaseUrlMain,String_Datee,String_Distcode,String_Paydate,part1,part2,String_Pendingpaycount,String_Closedpaycount,String_Refilldelapp,String_Xpressgaspaycount,String_Inspectionapp,String_Ioclpaycount;
    /**
     * Status_Code and Message hold the last reply's StatusCode and Message, and datee and datee1
     * hold the label text last sent as FromDate and ToDate.
     */
    String String_Dist_Code,Message,Status_Code,datee,datee1;
    ImageView fromdate, todate;
    /**
     * FromDate and ToDate are set together by the date picker in dd/MM/yyyy form. toformattedDate
     * holds the dd-MMM-yyyy text last written to a label and keeps its old value when parsing
     * fails.
     */
    String FromDate,ToDate,toformattedDate= "";
    Date Fdate,Tdate;
    private TextView tvDisplayDate;
    private TextView tvDisplayDate1;

    /**
     * The date picker's position; month is 0-based, as in Calendar.
     */
    private  int year;
    private  int month;
    private  int day;
    /**
     * Says which label the next picked date goes to: 1 for the from label, 2 for the to label, and
     * 0 before any icon has been tapped.
     */
    int cur=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_patment);
        SharedPreferences prefss = getSharedPreferences("projectdetails", Context.MODE_PRIVATE);
        // A missing code becomes a single space, which is still sent as DistCode.
        String_Dist_Code = prefss.getString("SPDistributorCode", " ");

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        // This only warns. Setup and the first request go ahead without a connection, and that
        // request then ends in its error toast.
        if (!isConnected) {

            Toast.makeText(this, getResources().getString(R.string.CheckYourInternetConnection), Toast.LENGTH_LONG).show();
        }

        // get reference to views
        bottomNavigationView = findViewById(R.id.bottom_navigationadvancepayment);

        bottomNavigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                                if (item.getItemId() == R.id.home) {
                                    Intent intent = new Intent(AdvancePayment.this, MainActivity.class);
                                    startActivity(intent);
                                }

                        // Returning false leaves the tapped item unselected in the bar.
                        return false;
                    }
                });


        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar_topadvancepayment);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        myToolbar.setTitleTextColor(Color.WHITE);
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finish this activity. Return to previous one
                onBackPressed();
            }
        });

        // The row list is shared with each adapter created in JSON_PARSE_DATA_AFTER_WEBCALL, which
        // clears and refills it there.
        GetDataAdapter1 = new ArrayList<>();

        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewadvancepayment);
        progressBar = (ProgressBar) findViewById(R.id.progress_baradvancepayment);

        recyclerView.setHasFixedSize(true);
        recyclerViewlayoutManager = new LinearLayoutManager(AdvancePayment.this);

        tvDisplayDate = (TextView) findViewById(R.id.txtfromdateadvancepayment);
        tvDisplayDate1 = (TextView) findViewById(R.id.txttodateadvancepayment);



        recyclerView.setLayoutManager(recyclerViewlayoutManager);
        // getCurrentDate must fill both date labels before GetDigitalPaymentSummary runs, because
        // the request reads its range from the label text.
        getRegDate();
        getCurrentDate();

        // Sets the year, month and day fields to today, and the date picker uses them as its
        // starting position.
        setCurrentDateOnView();
        getCurrentDate();
        GetDigitalPaymentSummary();

        fromdate = findViewById(R.id.imagefromdateadp);
        todate = findViewById(R.id.imagetodateadp);

        fromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cur=1;
                setCurrentDateOnView1();

            }
        });

        todate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cur=2;
                setCurrentDateOnView1();

            }
        });
    }

    private void setCurrentDateOnView1() {

        // The dialog opens at the year, month and day the fields hold at this point. The try block
        // below resets them to today only after construction, and onDateSet then overwrites day
        // and month. So later pickers open on the last picked day and month in the current year.
        DatePickerDialog alert = new DatePickerDialog(this, android.R.style.Theme_Material_Light_Dialog, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker arg0, int year, int monthOfYear, int day)
            {
                SimpleDateFormat dateformater = new SimpleDateFormat("dd-MM-yyyy");

                SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
                // monthOfYear is 0-based, so day 5 with monthOfYear 2 gives dateText 5-3 followed
                // by the year. dd-MM-yyyy parses that, and dd-MMM-yyyy formats it as 05-Mar plus
                // the year in an English locale.
                int monthtxt=monthOfYear+1;
                String dateText=day+"-"+monthtxt+"-"+year;

                AdvancePayment.this.day=day;
                AdvancePayment.this.month=monthOfYear;

                // Zero-pads day and month, so day 5 and month 3 become 05/03/ followed by the
                // year.
                FromDate = (day <= 9 ? "0" + day : day) +"/"+ (monthtxt <= 9 ? "0" + monthtxt : monthtxt) + "/"+ (year);
                Log.i("Date","From"+FromDate);
                Date date = null;
                try {
                    date = dateformater.parse(dateText);
                    Fdate=date;
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // If parsing failed, toformattedDate keeps its previous value, which is empty on
                // the first pick, and that text still goes to the label.
                if (date != null) {
                    toformattedDate = formatter.format(date);

                }
                ToDate=FromDate;
                Tdate=Fdate;
                Log.i("formatedDate",toformattedDate);
                Log.i("date",day+"/"+monthOfYear+"/"+year);

                // The label must be updated before GetDigitalPaymentSummary, because the request takes
                // its dates from the label text.
                if(cur==1){
                tvDisplayDate.setText(toformattedDate);
                    GetDigitalPaymentSummary();
                }else if (cur==2){
                    tvDisplayDate1.setText(toformattedDate);
                    GetDigitalPaymentSummary();
                }
            }
        },year, month,day);

        try {
            Calendar calendar = Calendar.getInstance();

            year=calendar.get(Calendar.YEAR);
            month=calendar.get(Calendar.MONTH);
            day= calendar.get(Calendar.DAY_OF_MONTH);
            // Stops dates after today from being picked. Any exception in this block is ignored
            // and the dialog still shows.
            alert.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        }catch (Exception e ){

        }
        alert.show();
    }

    private String getRegDate(){
        Format formatter = new SimpleDateFormat("yyyyMMddmmss");
        return formatter.format(getCurrentDateTime("yyyyMMddmmss"));
    }

    private void setCurrentDateOnView() {
        final Calendar calendar = Calendar.getInstance();
        year=calendar.get(Calendar.YEAR);
        month=calendar.get(Calendar.MONTH);
        day= calendar.get(Calendar.DAY_OF_MONTH);

        Calendar cal = Calendar.getInstance();

        cal.set(year, month, day);

        DateFormat dateFormat = SimpleDateFormat.getDateInstance();

        dateFormat.format(cal.getTime());


    }
    /**
     * Writes today's dd-MMM-yyyy text to the to label and the same day and month with the year
     * lowered by one to the from label, then returns today's text, which the calls in onCreate
     * ignore. Splitting on '-' yields the day, month name and year in that order.
     */
    public String getCurrentDate() {

        Format formatter = new SimpleDateFormat("dd-MMM-yyyy");
        String currentDate = formatter.format(getCurrentDateTime("dd-MMM-yyyy"));
        String parts[] = currentDate.split("-");
        String part1Day = parts[0];
        String part2Month = parts[1];
        String part3Year = parts[2];

        // the from date defaults to the same day one year back
        String part3Year1 = String.valueOf(Integer.parseInt(part3Year)-1);
        tvDisplayDate.setText(part1Day+"-"+part2Month+"-"+part3Year1);
        tvDisplayDate1.setText(currentDate);
        return currentDate;
    }

    /**
     * Formats the current time with formatStr and parses it back, which drops every field the
     * pattern does not carry. With dd-MMM-yyyy the result is midnight today. Returns null if
     * parsing fails.
     */
    private static Date getCurrentDateTime(String formatStr) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(formatStr);
        String formDateTime = dateFormat.format(Calendar.getInstance()
                .getTime());
        try {
            return dateFormat.parse(formDateTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
    public void GetDigitalPaymentSummary() {
        SharedPreferences pref1 = getSharedPreferences("AuthDetail", Context.MODE_PRIVATE);
        // Any value other than the three named modes, including the default 0 when nothing is
        // stored, selects the last base URL.
        String serverMode = pref1.getString("Servermode", "0");
        if(serverMode.equals("Demo")){
            BaseUrlMain="https://api.demo.example/api/";
        }else if(serverMode.equals("Staging")){
            BaseUrlMain="https://sandbox-api.demo.example/api/";
        }else if (serverMode.equals("Production")){
            BaseUrlMain="https://api.production.example/api/";
        }else {
            BaseUrlMain="https://api.live.example/api/";
        }

        // The label text goes into the query unchanged, in dd-MMM-yyyy form.
        datee=tvDisplayDate.getText().toString();
        datee1=tvDisplayDate1.getText().toString();
        String url_Final =  "Payments/GetDigitalPaymentSummary?DistCode=" + String_Dist_Code + "&FromDate=" + datee + "&ToDate=" + datee1;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, BaseUrlMain+url_Final,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("activationresponse",""+response);
                        // The bar is hidden on both success and error, so it stops once the single
                        // attempt ends.
                        progressBar.setVisibility(View.GONE);

                        try {
                            // A JSONException from a malformed reply or a missing key lands here
                            // and shows the not-available toast.
                            JSON_PARSE_DATA_AFTER_WEBCALL(response);
                        } catch (JSONException e) {

                            e.printStackTrace();
                            Toast.makeText(AdvancePayment.this, getResources().getString(R.string.AdvancePaymentStatusNotAvailable), Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(AdvancePayment.this, getResources().getString(R.string.RecordNotFound) , Toast.LENGTH_LONG).show();

                    }
                }

        ) {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // Builds Basic authentication from a fixed user name and password. NO_WRAP keeps
                // the Base64 value on one line, so the header has no trailing line break.
                String creds = String.format("%s:%s","<username>","<password>");
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(Charsets.US_ASCII), Base64.NO_WRAP);
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", auth);
                return headers;
            }
        };

        // A new queue is created on every call, so each date change starts its own queue.
        RequestQueue requestQueue = Volley.newRequestQueue(this);

        stringRequest.setShouldCache(false);

        // With caching off, zero retries and a 20000 ms timeout, each call reaches the server
        // once, and a timeout goes straight to the error listener.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);


    }
    /**
     * Reads StatusCode and Message. On 1 it rebuilds the shared row list from Data; on any other
     * value it empties the list and shows Message in an error dialog. Either way it then installs
     * a new adapter over the list, so an error reply clears the rows on screen. A missing key or
     * malformed JSON throws before the adapter is replaced, which leaves the previous adapter in
     * place.
     */
    public void JSON_PARSE_DATA_AFTER_WEBCALL(String response) throws JSONException {

        JSONObject jsonObject1 = new JSONObject(response);

        Status_Code = jsonObject1.getString("StatusCode");
        Message = jsonObject1.getString("Message");
        if (Status_Code.equals("1")) {


                JSONArray jsonArray = jsonObject1.getJSONArray("Data");

                // The list is cleared first so rows from an earlier range do not remain, and an
                // empty Data array leaves it empty.
                GetDataAdapter1.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    GetDataAdapter GetDataAdapter2 = new GetDataAdapter();

                    JSONObject json = null;
                    json = jsonArray.getJSONObject(i);
                    String_Distcode = json.getString("DistCode");
                    String_Paydate = json.getString("PayDate");
                    // PayDate must contain a space, and only the part before the first space is
                    // shown. With no space, parts1[1] throws ArrayIndexOutOfBoundsException, which
                    // the JSONException handler in onResponse does not catch.
                    String[] parts1 = String_Paydate.split(" ");
                    part1 = parts1[0];
                   part2=parts1[1];
                    String_Pendingpaycount = json.getString("PendingPayCount");
                    String_Closedpaycount = json.getString("ClosedPayCount");
                    String_Refilldelapp=json.getString("RefillDelApp");
                    String_Inspectionapp=json.getString("InspectionApp");
                    String_Ioclpaycount=json.getString("IOCLPayCount");
                    String_Xpressgaspaycount=json.getString("XpressGasPayCount");


                    GetDataAdapter2.setDistcode(String_Distcode);

                    GetDataAdapter2.setPaydate(part1);

                    GetDataAdapter2.setPendingpaycount(String_Pendingpaycount);
                    GetDataAdapter2.setClosedpaycount(String_Closedpaycount);
                    GetDataAdapter2.setRefilldelapp(String_Refilldelapp);
                    GetDataAdapter2.setInspectionapp(String_Inspectionapp);
                    GetDataAdapter2.setIoclpaycount(String_Ioclpaycount);
                    GetDataAdapter2.setXpressgaspaycount(String_Xpressgaspaycount);

                    GetDataAdapter1.add(GetDataAdapter2);


                }

        }else if (Status_Code.equals("0")) {
            // Status 0 and any other status take the same path: the rows are emptied and the
            // server's Message is shown in a dialog whose confirm button hides it.
            GetDataAdapter1.clear();
            SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
            pDialog.setTitleText("")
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
        }else {

            GetDataAdapter1.clear();
            SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
            pDialog.setTitleText("")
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

        // A new adapter is set on each reply instead of notifying the old one, and it holds
        // GetDataAdapter1 itself rather than a copy.
        recyclerViewadapter = new AdvancepaymentAdapter(GetDataAdapter1, this);

        recyclerView.setAdapter(recyclerViewadapter);




    }
}
