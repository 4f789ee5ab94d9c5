/*
 * Shows one distributor's business summary for a single day: delivery counts, payment totals,
 * bookings and a pie chart of cash against digital payments. onCreate reads the distributor code
 * from preferences, writes today's date into the date text view and sends the first request.
 * Tapping the calendar icon opens a date picker capped at today; the picked day is written to that
 * same text view and another request goes out. The Volley response is parsed by
 * JSON_PARSE_DATA_AFTER_WEBCALL, which fills the text views and builds the chart. A network error,
 * a parse failure or a non-"1" status code ends in a toast or an error dialog instead.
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
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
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
import java.math.MathContext;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TotalBusiness extends AppCompatActivity {

    BottomNavigationView bottomNavigationView;

    /**
     * Filled from each parsed response; Txt_Displaydate also holds the date text that the request
     * sends.
     */
    TextView Txt_Displaydate, Txt_Totalpayments, Txt_Refilldelivered,
            Txt_Carddelivery, Txt_Undeliveryattemts, Txt_Pendingdelivery, Txt_Onfieldboys,
            Txt_Newcards, Txt_Appbookings, Txt_Advancepayments,Txt_Dac,
            Txt_Cashpayment, Txt_Digitalpayment, Txt_Distributorcode;

    /**
     * Hold the values last parsed from the response as display strings. Each element of the Data
     * array rewrites them, so only the last element's values remain.
     */
    String String_Onfieldboys, String_Newcards, String_Appbookings, String_Advancepayments,
            String_Totalpayments, String_Cashpayment, String_Digitalpayment,
            String_Refilldelivered, String_Dac, String_Carddelivery,
            String_Undeliveryattemts, String_Pendingdelivery,Status_Code,
            String_Agency_Name, String_DelBoy_FullName, String_Image_Name, String_Date, Message,String_Distributorcode,
            String_Dist_Code, String_Datee, BaseUrlMain, String_Staff_Code;
    /**
     * Set only when a day is picked, and always to the same day, since Tdate copies Fdate.
     */
    Date Fdate,Tdate;

    PieChart pieChart;
    LinearLayout Lintotalbusiness;
    ProgressBar progressBar;

    static final int DATE_DIALOG_ID = 1;
    /**
     * Seed the date picker. month is Calendar's zero-based index, so January is 0.
     */
    private int year, month, day;

    int cur = 0;

    /**
     * FromDate and ToDate use dd/MM/yyyy and are always equal. toformattedDate is the dd-MMM-yyyy
     * text shown on screen.
     */
    String FromDate,ToDate, toformattedDate = "";

    /**
     * Maps the two chart labels to the raw payment strings from the latest response, replacing the
     * earlier entries on every parse.
     */
    HashMap<String, String> categoryToAmount = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_business);

        Toolbar toptotalbusiness = (Toolbar) findViewById(R.id.toolbar_toptotalbusiness);
        setSupportActionBar(toptotalbusiness);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toptotalbusiness.setTitleTextColor(Color.WHITE);

        toptotalbusiness.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_navigationtotalbusiness);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Only the home item reacts, by starting MainActivity. Returning false leaves the
                // tapped item unselected.
                if (item.getItemId() == R.id.home) {
                    Intent home = new Intent(TotalBusiness.this, MainActivity.class);
                    startActivity(home);
                }
                return false;
            }
        });

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // The check only warns; onCreate goes on and sends the request anyway, and the error
        // listener then reports the failure.
        if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
            Toast.makeText(TotalBusiness.this, getResources().getString(R.string.CheckYourInternetConnection), Toast.LENGTH_LONG).show();
        }

        // Each value falls back to a single space when absent. String_Dist_Code is later placed in
        // the request URL as DistCode.
        SharedPreferences sharedPreferences = getSharedPreferences("projectdetails", MODE_PRIVATE);
        String_Agency_Name = sharedPreferences.getString("SPAgency_Name", " ");
        String_DelBoy_FullName = sharedPreferences.getString("SPDelBoy_FullName", " ");
        String_Image_Name = sharedPreferences.getString("SPImage_Name", " ");
        String_Dist_Code = sharedPreferences.getString("SPDistributorCode", " ");
        String_Staff_Code = sharedPreferences.getString("SPStaffCode", " ");

        pieChart = (PieChart) findViewById(R.id.chartt);
        Txt_Distributorcode = (TextView) findViewById(R.id.txtdistributorcode);
        Txt_Refilldelivered = (TextView) findViewById(R.id.txtrefilldelivered);
        Txt_Dac = (TextView) findViewById(R.id.txtdac);
        Txt_Carddelivery = (TextView) findViewById(R.id.txtcarddelivery);
        Txt_Undeliveryattemts = (TextView) findViewById(R.id.txtundeliveredattempts);
        Txt_Pendingdelivery = (TextView) findViewById(R.id.txtpendingdelivery);

        Txt_Cashpayment = (TextView) findViewById(R.id.txtcashpayment);
        Txt_Digitalpayment = (TextView) findViewById(R.id.txtdigitalpayment);
        Txt_Totalpayments = (TextView) findViewById(R.id.txttotalpayments);
        Txt_Advancepayments = (TextView) findViewById(R.id.txtadvancepayments);

        Txt_Appbookings = (TextView) findViewById(R.id.txtappbookings);
        Txt_Newcards = (TextView) findViewById(R.id.txtnewcards);
        Txt_Onfieldboys = (TextView) findViewById(R.id.txtonfieldboys);

        Txt_Displaydate = (TextView) findViewById(R.id.txttotalbusinessdate);

        progressBar = (ProgressBar) findViewById(R.id.totalbusinessprogress_barr);

        Lintotalbusiness = (LinearLayout) findViewById(R.id.totalbusinesslinlayout);

        getRegDate();
        // Puts today's date in Txt_Displaydate, which GetRefillTransSummary reads, so this must
        // run before the request below.
        getCurrentDate();
        setCurrentDateOnView();
        getCurrentDate();
        // The progress bar stays visible until the success or error listener hides it.
        progressBar.setVisibility(View.VISIBLE);
        GetRefillTransSummary();
        addListenerOnButton();
    }

    /**
     * Opens the date picker and, once a day is chosen, reformats it, updates the on-screen date
     * and reloads the summary for that single day.
     */
    private void setCurrentDateOnView1() {

        // The dialog starts on the year, month and day held in the fields at the moment it is
        // built. onDateSet stores the picked day there, so the next dialog opens on the last day
        // picked, unless that dialog was cancelled after the fields were reset to today below.
        final DatePickerDialog datepicker = new DatePickerDialog(this, android.R.style.Theme_Material_Light_Dialog,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                        DateFormat inputDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                        DateFormat outputDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                        Date date = null;
                        String inputDateStr = null;
                        day = selectedDay;
                        month = selectedMonth;
                        year = selectedYear;
                        // DatePicker months are zero-based. Picking the 5th of the third month
                        // gives selectedMonth 2, monthNumber 3 and inputDateStr starting "5-3-".
                        int monthNumber = selectedMonth + 1;
                        inputDateStr = "" + day + "-" + monthNumber + "-" + selectedYear + "";
                        // Pads day and month to two digits, so the same pick gives FromDate
                        // starting "05/03/".
                        FromDate = ""+ (day <= 9 ? "0" + day : day) + "/" + (monthNumber <= 9 ? "0" + monthNumber : monthNumber) + "/"+ selectedYear;
                        Log.i("Date", "From" + FromDate);
                        try {
                            // On a ParseException, date stays null, Fdate keeps its old value and
                            // toformattedDate keeps its previous text.
                            date = inputDateFormat.parse(inputDateStr);
                            Fdate = date;
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (date != null) {
                            toformattedDate = outputDateFormat.format(date);
                        }
                        ToDate = FromDate;
                        Tdate = Fdate;
                        Log.i("formatedDate", toformattedDate);
                        Log.i("date", selectedDay + "/" + selectedMonth + "/" + selectedYear);
                        Txt_Displaydate.setText(toformattedDate);
                        progressBar.setVisibility(View.VISIBLE);
                        GetRefillTransSummary();
                    }
                }, year, month, day);
        // These assignments run after the dialog has been built, so they do not change the date it
        // opens on. They reset the fields to today and supply the cap below.
        try {
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            // Days after the current moment cannot be picked, so no request is sent for a future
            // day.
            datepicker.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        } catch (Exception ex) {
        }
        datepicker.show();
    }

    /**
     * Formats the current moment with the pattern yyyyMMddmmss after a round trip through
     * getCurrentDateTime, and returns the resulting digit string.
     */
    private String getRegDate() {
        String mydate = "";
        SimpleDateFormat datetime = new SimpleDateFormat("yyyyMMddmmss");
        Date date1 = getCurrentDateTime("yyyyMMddmmss");
        mydate = datetime.format(date1);
        return mydate;
    }

    /** Current Date **/
    private void setCurrentDateOnView() {
        final Calendar cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);
        Calendar c = Calendar.getInstance();
        c.set(year, month, day);
        DateFormat df = DateFormat.getDateInstance();
        df.format(c.getTime());
    }

    /**
     * Writes today's date as a two-digit day, short month name and four-digit year, joined by
     * hyphens, into Txt_Displaydate and returns the same text. The month name follows the default
     * locale.
     */
    public String getCurrentDate() {

        String mydate = "";
        SimpleDateFormat datetime = new SimpleDateFormat("dd-MMM-yyyy");
        Date date1 = getCurrentDateTime("dd-MMM-yyyy");

        mydate = datetime.format(date1);

        Txt_Displaydate.setText(mydate);

        return mydate;
    }

    /**
     * Formats the current time with the given pattern and parses it back, which drops every field
     * the pattern lacks. With dd-MMM-yyyy the result is midnight at the start of today. It returns
     * null if the parse fails.
     */
    private static Date getCurrentDateTime(String dateFormat) {
        SimpleDateFormat df = new SimpleDateFormat(dateFormat);
        Date date = null;
        try {
            date = df.parse(df.format(Calendar.getInstance().getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Wires the calendar icon to the date picker; each tap builds a new dialog.
     */
    private void addListenerOnButton() {

        ImageView fromdate = (ImageView) findViewById(R.id.imagefromdate1);
        fromdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setCurrentDateOnView1();
            }
        });
    }

    /**
     * Builds and queues one GET request for the summary of the day shown on screen. The listeners
     * hide the progress bar and hand the body to JSON_PARSE_DATA_AFTER_WEBCALL.
     */
    public void GetRefillTransSummary() {
        SharedPreferences sharedPreferences = getSharedPreferences("AuthDetail", MODE_PRIVATE);
        // The server mode comes from the AuthDetail preferences and selects the base URL. Any
        // value other than the three named modes, including the default "0", falls to the last
        // branch.
        String Sp_Servermode = sharedPreferences.getString("Servermode", "0");
        if (Sp_Servermode.equals("Demo")) {
            BaseUrlMain = "https://api-demo.example/api/";//(Demo)
        } else if (Sp_Servermode.equals("Staging")) {
            BaseUrlMain = "https://sandbox-api.example/api/";//(Staging)
        } else if (Sp_Servermode.equals("Production")) {
            BaseUrlMain = "https://api-prod.example/api/";//(Production)
        } else {
            BaseUrlMain = "https://api-default.example/api/";
        }
        // The request reads its date from the text on screen, not from FromDate or ToDate, so
        // every path that changes the day must set Txt_Displaydate before calling
        // GetRefillTransSummary. The same dd-MMM-yyyy text goes in as both FromDate and ToDate, so
        // each call covers a single day.
        String_Date = Txt_Displaydate.getText().toString();
        // DistCode comes from the projectdetails preferences. The date text is appended as it
        // stands, so the server receives a value in dd-MMM-yyyy form.
        String WebResUrl = "Dashboard/GetRefillTransSummary?DistCode=" + String_Dist_Code+"&FromDate="+String_Date+"&ToDate="+String_Date;
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, BaseUrlMain + WebResUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The bar is hidden on every response, before parsing, so a failed parse
                        // still clears it.
                        progressBar.setVisibility(View.GONE);
                        Log.i("activationresponse", "" + response);
                        try {
                            JSON_PARSE_DATA_AFTER_WEBCALL(response);

                        } catch (JSONException | NumberFormatException e) {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(TotalBusiness.this, getResources().getString(R.string.DataNotAvailable), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Reached on a timeout, a connection failure or an HTTP error status; no data on
                // screen is changed.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(TotalBusiness.this, getResources().getString(R.string.Datacannotload), Toast.LENGTH_SHORT).show();
                Log.i("error", "" + error.toString());
            }
        }) {

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Creating Map String Params.
                Map<String, String> params = new HashMap<String, String>();
                String authString = "USERNAME" + ":" + "PASSWORD";
                String authStringEnc = android.util.Base64.encodeToString(authString.getBytes(Charsets.US_ASCII), Base64.NO_WRAP);
                // Adding All values to Params.
                params.put("Content-Type", "application/json");
                params.put("Authorization", "Basic " + authStringEnc);
                return params;
            }
        };

        // A new request queue is created on every call rather than one being shared across calls.
        RequestQueue requestQueue = Volley.newRequestQueue(TotalBusiness.this);
        stringRequest.setShouldCache(false);
        // The request waits 20000 ms and, with zero retries, is tried only once, so the backoff
        // multiplier has no effect.
        DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(defaultRetryPolicy);
        requestQueue.add(stringRequest);


    }

    /**
     * Turns the response body into screen content according to StatusCode. A missing StatusCode,
     * Message or Data key, or any non-numeric count, throws a JSONException to the caller.
     */
    public void JSON_PARSE_DATA_AFTER_WEBCALL(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        Status_Code = jsonObject.getString("StatusCode");
        Message = jsonObject.getString("Message");
        // Only the exact string "1" counts as success; the layout is shown before the array is
        // read.
        if (Status_Code.equals("1")) {
            Lintotalbusiness.setVisibility(View.VISIBLE);
            JSONArray jsonArray = jsonObject.getJSONArray("Data");
            // Every element overwrites the same views and the chart, so the last element is what
            // stays on screen. An empty array leaves the layout visible with the previous values.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);

                // BigDecimal built from the double and rounded to 16 significant digits. A whole
                // count such as 7.0 prints as "7", without a decimal point.
                String_Distributorcode = String.valueOf(new BigDecimal(json.getDouble("DistCode"), MathContext.DECIMAL64));

                BigDecimal TotalDeliveredCount = new BigDecimal(json.getDouble("TotalDeliveredCount"), MathContext.DECIMAL64);
                String_Refilldelivered = String.valueOf(TotalDeliveredCount);

                BigDecimal DACDeliveredCount = new BigDecimal(json.getDouble("DACDeliveredCount"), MathContext.DECIMAL64);
                String_Dac = String.valueOf(DACDeliveredCount);

                BigDecimal CardDeliveredCount = new BigDecimal(json.getDouble("CardDeliveredCount"), MathContext.DECIMAL64);
                String_Carddelivery = String.valueOf(CardDeliveredCount);

                BigDecimal UnDeliveredCount = new BigDecimal(json.getDouble("UnDeliveredCount"), MathContext.DECIMAL64);
                String_Undeliveryattemts = String.valueOf(UnDeliveredCount);

                BigDecimal PendingCashMemo = new BigDecimal(json.getDouble("PendingCashMemo"), MathContext.DECIMAL64);
                String_Pendingdelivery = String.valueOf(PendingCashMemo);

                // Payments are kept as the raw strings from getString, so a JSON number arrives in
                // Java's text form, for example "0.0" or "1234.5".
                String_Cashpayment = json.getString("CashPayment");
                String_Digitalpayment = json.getString("DigitalPayment");
                String_Totalpayments = json.getString("TotalPayment");
                String_Advancepayments = json.getString("AdvancePayments");

                BigDecimal AppBookings = new BigDecimal(json.getDouble("AppBookings"), MathContext.DECIMAL64);
                String_Appbookings = String.valueOf(AppBookings);

                BigDecimal NewCards = new BigDecimal(json.getDouble("NewCards"), MathContext.DECIMAL64);
                String_Newcards = String.valueOf(NewCards);

                BigDecimal OnfieldDMan = new BigDecimal(json.getDouble("OnfieldDMan"), MathContext.DECIMAL64);
                String_Onfieldboys = String.valueOf(OnfieldDMan);

                Txt_Distributorcode.setText(String_Distributorcode);
                Txt_Refilldelivered.setText(String_Refilldelivered);
                Txt_Dac.setText(String_Dac);
                Txt_Carddelivery.setText(String_Carddelivery);
                Txt_Undeliveryattemts.setText(String_Undeliveryattemts);
                Txt_Pendingdelivery.setText(String_Pendingdelivery);

                // Only the exact text "0.0" takes this shortcut. Another spelling of zero, such as
                // "0", goes through DecimalFormat and also ends as "0.00".
                if (String_Cashpayment.equals("0.0")){
                    Txt_Cashpayment.setText("0.00");
                }else {
                    // The "0.00" pattern keeps exactly two decimals and a leading zero: 1234.5
                    // shows as "1234.50" and 0.5 as "0.50".
                    DecimalFormat f1 = new DecimalFormat("0.00");
                    Double damount = Double.valueOf(String_Cashpayment);
                    String amount = f1.format(damount);
                    Txt_Cashpayment.setText(amount);
                }

                if (String_Digitalpayment.equals("0.0")){
                    Txt_Digitalpayment.setText("0.00");
                }else {
                    DecimalFormat f2 = new DecimalFormat("0.00");
                    Double damount = Double.valueOf(String_Digitalpayment);
                    String amount = f2.format(damount);
                    Txt_Digitalpayment.setText(amount);
                }

                if (String_Totalpayments.equals("0.0")){
                    Txt_Totalpayments.setText("0.00");
                }else {
                    DecimalFormat f3 = new DecimalFormat("0.00");
                    Double damount = Double.valueOf(String_Totalpayments);
                    String amount = f3.format(damount);
                    Txt_Totalpayments.setText(amount);
                }

                if (String_Advancepayments.equals("0.0")){
                    Txt_Advancepayments.setText("0.00");
                }else {
                    DecimalFormat f4 = new DecimalFormat("0.00");
                    Double damount = Double.valueOf(String_Advancepayments);
                    String amount = f4.format(damount);
                    Txt_Advancepayments.setText(amount);
                }

                Txt_Appbookings.setText(String_Appbookings);
                Txt_Newcards.setText(String_Newcards);
                Txt_Onfieldboys.setText(String_Onfieldboys);

                // The chart is hidden only when both strings are exactly "0.0". Any other pair,
                // even one that is zero in value, shows it.
                if (String_Cashpayment.equals("0.0")&&String_Digitalpayment.equals("0.0")){
                    pieChart.setVisibility(View.GONE);
                }else{
                    pieChart.setVisibility(View.VISIBLE);
                }

                // These entries are rewritten on each element and each response, so the map always
                // holds the most recent pair.
                categoryToAmount.put("Cash Payment", String_Cashpayment);
                categoryToAmount.put("Digital Payment", String_Digitalpayment);

                // Float.valueOf throws NumberFormatException on non-numeric text, which the
                // response listener catches.
                float cashAmount = Float.valueOf(String_Cashpayment);
                float digitalAmount = Float.valueOf(String_Digitalpayment);

                ArrayList<Entry> yvalues = new ArrayList<Entry>();
                // The second Entry argument is the x index; 0 and 1 must match the order of the
                // labels added to xVals below.
                yvalues.add(new Entry(cashAmount, 0));
                yvalues.add(new Entry(digitalAmount, 1));

                PieDataSet dataSet = new PieDataSet(yvalues, "");

                ArrayList<String> xVals = new ArrayList<String>();
                xVals.add("Cash Payment");
                xVals.add("Digital Payment");

                // PieData pairs each label with the entry at the same index, so cash is slice 0
                // and digital is slice 1.
                PieData data = new PieData(xVals, dataSet);

                // Slices take their colours from the VORDIPLOM template in order.
                dataSet.setColors(ColorTemplate.VORDIPLOM_COLORS);

                pieChart.setData(data);
                // Animates the slices over 6000 ms, and each new response restarts the animation.
                pieChart.animateY(6000);

            }
        }
        else if (Status_Code.equals("0")) {
            pieChart.setVisibility(View.GONE);
            Lintotalbusiness.setVisibility(View.GONE);
            new SweetAlertDialog(TotalBusiness.this, SweetAlertDialog.ERROR_TYPE).setTitleText("").setContentText(Message)
                    .setConfirmText("OK").showCancelButton(true)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // Confirming only hides the dialog; the screen stays empty until
                            // another day is picked.
                            sDialog.hide();
                        }
                    }).show();
        } else {
            pieChart.setVisibility(View.GONE);
            Lintotalbusiness.setVisibility(View.GONE);
            new SweetAlertDialog(TotalBusiness.this, SweetAlertDialog.ERROR_TYPE).setTitleText("").setContentText(Message)
                    .setConfirmText("OK").showCancelButton(true)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.hide();
                        }
                    }).show();
        }
    }

}
