/*
 * Shows a one-day business summary for the distributor code held in preferences: inspection
 * counts, safe and danger zone counts, payment counts, and cash, digital and total amounts, plus a
 * pie chart of cash against digital payment. onCreate reads the stored codes, writes today's date
 * into Txt_Displaydate and calls GetMechanicalBusiness. That method reads the date text back and
 * sends one GET to the dashboard endpoint, with that date as both FromDate and ToDate. The
 * response goes to JSON_PARSE_DATA_AFTER_WEBCALL, which fills the text views and the chart, or
 * shows the server Message in an error dialog. Picking a new day in the date dialog rewrites the
 * shown date and repeats the request.
 */
package go.mantra.mobile.application;

import android.app.DatePickerDialog;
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

public class MechanicalBusiness extends AppCompatActivity {
  ProgressBar progressBar;
  /**
   * Status_Code and Message hold the StatusCode and Message strings of the last parsed response;
   * Message is the text the error dialogs display.
   */
  String Status_Code, Message;
  TextView Txt_Displaydate, Txt_Noofinspdone, Txt_Safezonecount, Txt_Danzerzonecount, Txt_Surakshahousechangedcount, Txt_Digitalpaycount, Txt_Cashpaycount,
      Txt_Digitalpayment, Txt_Cashpayment, Txt_TotalAmount, Txt_PendingInspections;
  String String_NoOfInspDone, String_Safezonecount, String_Danzerzonecount, String_Surekshahousechangecount, String_Digitalpaycount, String_Cashpaycount,
      String_Digitalpayment, String_Cashpayment, String_TotalAmount, String_Pendinginspections;
  /**
   * The date dialog sets Fdate with Tdate and FromDate with ToDate to the same day, so each pair
   * always spans a single date; the request itself is built from the displayed text instead.
   */
  Date Fdate, Tdate;
  String FromDate, ToDate, String_Date, String_Datee;
  /**
   * Calendar fields that seed the date dialog; month is zero-based as in Calendar and DatePicker,
   * so January is 0.
   */
  private int year, month, day;
  static final int DATE_DIALOG_ID = 1;
  /**
   * Read once in onCreate from the projectdetails preferences, each defaulting to a single space
   * when missing; BaseUrlMain is reassigned on every request from the server mode.
   */
  String String_Agency_Name, String_DelBoy_FullName, String_Image_Name, String_Dist_Code, String_Staff_Code, BaseUrlMain;
  int cur = 0;
  BottomNavigationView bottomNavigationView;
  /**
   * Last picked date in dd-MMM-yyyy form; it stays empty until a picked date parses.
   */
  String toformattedDate = "";
  PieChart pieChart;
  /**
   * Latest raw cash and digital amount strings, keyed by their chart labels and overwritten on
   * each parsed record.
   */
  HashMap<String, String> categoryToAmount = new HashMap<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_mechanical_business);
    //get toolbar
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_topmechanicalbusiness);
    setSupportActionBar(toolbar);
    //set toolbar
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    toolbar.setTitleTextColor(Color.WHITE);
    // The up arrow runs the plain back behaviour, closing this screen and returning to whatever
    // opened it.
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        MechanicalBusiness.super.onBackPressed();
      }
    });
    //get bottom navigation bar and set button to it
    bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_navigationmechanicalbusiness);
    bottomNavigationView.setOnNavigationItemSelectedListener(
        new BottomNavigationView.OnNavigationItemSelectedListener() {
          @Override
          public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Only the home item reacts, by opening MainActivity on top of this screen; returning
            // false leaves the item unselected in the bar.
            if (item.getItemId() == R.id.home) {
              Intent intent = new Intent(MechanicalBusiness.this, MainActivity.class);
              startActivity(intent);
            }
            return false;
          }
        });
    //get network info for internet
    ConnectivityManager manager1 = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
    NetworkInfo network1 = manager1.getActiveNetworkInfo();
    // With no active network this info is null, so the null check must come first; being offline
    // only shows a toast, and the request below is still sent and ends in its error listener.
    boolean isNetwork = network1 != null && network1.isConnectedOrConnecting();
    if (isNetwork == false) {
      Toast.makeText(MechanicalBusiness.this, "Check Your Internet Connection", Toast.LENGTH_LONG).show();
    }
    // Get project details from SharedPreferences
    SharedPreferences sharedPreferences = getSharedPreferences("projectdetails", MODE_PRIVATE);
    String_Agency_Name = sharedPreferences.getString("SPAgency_Name", " ");
    String_DelBoy_FullName = sharedPreferences.getString("SPDelBoy_FullName", " ");
    String_Image_Name = sharedPreferences.getString("SPImage_Name", " ");
    String_Dist_Code = sharedPreferences.getString("SPDistributorCode", " ");
    String_Staff_Code = sharedPreferences.getString("SPStaffCode", " ");
    //set id's to view
    pieChart = (PieChart) findViewById(R.id.chartt);
    Txt_Noofinspdone = (TextView) findViewById(R.id.txtmbnoofinspectiondone);
    Txt_Safezonecount = (TextView) findViewById(R.id.txtmbsafezonecount);
    Txt_Danzerzonecount = (TextView) findViewById(R.id.txtmbdanzerzonecount);
    Txt_Surakshahousechangedcount = (TextView) findViewById(R.id.txtmbsurakshahousechangedcount);
    Txt_Digitalpaycount = (TextView) findViewById(R.id.txtmbdigitalpaycount);
    Txt_Cashpaycount = (TextView) findViewById(R.id.txtmbcashpaycount);
    Txt_Digitalpayment = (TextView) findViewById(R.id.txtmbdigitalpayment);
    Txt_Cashpayment = (TextView) findViewById(R.id.txtmbcashpayment);
    Txt_TotalAmount = (TextView) findViewById(R.id.txtmbtotalamount);
    Txt_PendingInspections = (TextView) findViewById(R.id.txtmbpendinginspections);
    Txt_Displaydate = (TextView) findViewById(R.id.txtmechanicbusinessdate);
    progressBar = (ProgressBar) findViewById(R.id.mechanicbusinessprogress_barr);
    //get date for filter
    getRegDate();
    getCurrentDate();
    setCurrentDateOnView();
    getCurrentDate();
    // The spinner stays visible until the response or error listener hides it.
    progressBar.setVisibility(View.VISIBLE);
    GetMechanicalBusiness();
    addListenerOnButton();

  }

  private void setCurrentDateOnView1() {
    DatePickerDialog datePickerDialog;
    // The dialog opens on the year, month and day fields as they stand now: today from onCreate,
    // or the day and month last picked.
    datePickerDialog = new DatePickerDialog(this, android.R.style.Theme_Material_Light_Dialog, new DatePickerDialog.OnDateSetListener() {
      @Override
      public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        DateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        DateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        // Month is 0 based so add 1
        int m = month + 1;
        // Unpadded day-month-year text for parsing; for example, day 5 with month index 2 gives m
        // = 3 and "5-3-" plus the year, and SimpleDateFormat accepts the single digits.
        String strfromdate = dayOfMonth + "-" + m + "-" + year;
        day = dayOfMonth;
        MechanicalBusiness.this.month = month;
        // Zero-padded dd/MM/yyyy form of the same day, so the example above becomes "05/03/" plus
        // the year.
        String fromdate = (dayOfMonth <= 9 ? "0" + dayOfMonth : dayOfMonth) + "/" + (m <= 9 ? "0" + m : m) + "/" + year;
        FromDate = fromdate;
        Log.i("Date", "From" + FromDate);
        Date convertedDate = null;
        try {
          convertedDate = sdf.parse(strfromdate);
          Fdate = convertedDate;
        } catch (ParseException e) {
          e.printStackTrace();
        }
        // If parsing failed, toformattedDate keeps its previous value, which is empty before any
        // successful pick, and that value is then displayed and sent.
        if (convertedDate != null) {
          toformattedDate = df.format(convertedDate);
        }
        ToDate = FromDate;
        Tdate = Fdate;
        Log.i("formatedDate", toformattedDate);
        Log.i("date", dayOfMonth + "/" + month + "/" + year);
        // The text must be set before the call below, since GetMechanicalBusiness builds its query
        // from this view.
        Txt_Displaydate.setText(toformattedDate);
        GetMechanicalBusiness();
      }
    }, year, month, day);
    try {
      Calendar c = Calendar.getInstance();
      year = c.get(Calendar.YEAR);
      month = c.get(Calendar.MONTH);
      day = c.get(Calendar.DAY_OF_MONTH);
      // Capping the picker at the current moment keeps future days out of reach.
      datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
    } catch (Exception e) {

    }
    datePickerDialog.show();
  }

  private String getRegDate() {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddmmss");
    String DateToStr = sdf.format(getCurrentDateTime("yyyyMMddmmss"));
    return DateToStr;
  }

  /**
   * Loads today's year, month and day into the fields that seed the date dialog.
   */
  private void setCurrentDateOnView() {
    final Calendar c = Calendar.getInstance();
    year = c.get(Calendar.YEAR);
    month = c.get(Calendar.MONTH);
    day = c.get(Calendar.DAY_OF_MONTH);
    Calendar c1 = Calendar.getInstance();
    c1.set(year, month, day);
    String Date = DateFormat.getDateInstance().format(c1.getTime());
  }

  /**
   * Formats today as dd-MMM-yyyy (two-digit day, short month name in the default locale,
   * four-digit year), writes it to Txt_Displaydate and returns it; this text is later sent
   * unchanged as the request date.
   */
  public String getCurrentDate() {
    SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
    String dateInString = sdf.format(getCurrentDateTime("dd-MMM-yyyy"));
    Txt_Displaydate.setText(dateInString);
    return dateInString;
  }

  /**
   * Gets the current time truncated to what req_Format can hold, by formatting it and parsing it
   * back; for dd-MMM-yyyy that is midnight of today. Returns null if the parse fails.
   */
  private static Date getCurrentDateTime(String req_Format) {
    SimpleDateFormat sdfDate = new SimpleDateFormat(req_Format);
    Date now = Calendar.getInstance().getTime();
    String strDate = sdfDate.format(now);
    Date currentDate = null;
    try {
      currentDate = sdfDate.parse(strDate);
      return currentDate;
    } catch (ParseException e) {
      e.printStackTrace();
    }

    return null;
  }

  /**
   * Wires the calendar icon to the date dialog; each tap builds and shows a new dialog.
   */
  private void addListenerOnButton() {
    ImageView imgfromdate1 = (ImageView) findViewById(R.id.imagefromdate1);
    imgfromdate1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        setCurrentDateOnView1();
      }
    });
  }
  public void GetMechanicalBusiness() {
    // The server mode is read on every call, so a change in AuthDetail applies to the next
    // request; the default "0" and any unknown value fall to the final branch.
    SharedPreferences pref = getSharedPreferences("AuthDetail", MODE_PRIVATE);
    String Server_Mode = pref.getString("Servermode", "0");
    if (Server_Mode.equals("Demo")) {
      BaseUrlMain = "https://demo.service.example/api/";
    } else if (Server_Mode.equals("Staging")) {
      BaseUrlMain = "https://sandbox.service.example/api/";
    } else if (Server_Mode.equals("Production")) {
      BaseUrlMain = "https://production.service.example/api/";
    } else {
      BaseUrlMain = "https://staging.service.example/api/";
    }
    // The date comes from the displayed text, so it is in dd-MMM-yyyy form; it goes into the query
    // without URL encoding as both ends of the range.
    String_Date = Txt_Displaydate.getText().toString();
    String InspectionsURL = "Dashboard/getbuzinessdtls?" + "DistCode=" + String_Dist_Code + "&FromDate=" + String_Date + "&ToDate=" + String_Date;
    StringRequest stringRequest = new StringRequest(Request.Method.GET, BaseUrlMain + InspectionsURL, new Response.Listener<String>() {
      @Override
      public void onResponse(String response) {
        // The spinner is hidden before parsing, so a parse failure cannot leave it showing.
        progressBar.setVisibility(View.GONE);
        Log.i("activationresponse", "" + response);
        try {
          JSON_PARSE_DATA_AFTER_WEBCALL(response);
        } catch (JSONException | NumberFormatException e) {
          progressBar.setVisibility(View.GONE);
          Toast.makeText(MechanicalBusiness.this, "Data Not Available", Toast.LENGTH_SHORT).show();
          e.printStackTrace();
        }
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(MechanicalBusiness.this, "Data can not load", Toast.LENGTH_SHORT).show();
        Log.i("error", "" + error.toString());
      }
    }) {
      // Every request sends a JSON content type and Basic authorization built from a fixed user
      // and password pair joined by a colon, Base64-encoded from US-ASCII bytes with NO_WRAP so no
      // line break ends up inside the header.
      @Override
      @RequiresApi(api = Build.VERSION_CODES.KITKAT)
      public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>();
        String creds = String.format("%s:%s", "USERNAME", "PASSWORD");
        String auth = "Basic " + Base64.encodeToString(creds.getBytes(Charsets.US_ASCII), Base64.NO_WRAP);
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", auth);
        return headers;
      }
    };
    // A fresh request queue is created on each call rather than shared across calls.
    RequestQueue requestQueue = Volley.newRequestQueue(MechanicalBusiness.this);
    stringRequest.setShouldCache(false);
    // A 20 second timeout with zero retries sends one slow or failed attempt straight to the error
    // listener; with caching off, each date is fetched again.
    stringRequest.setRetryPolicy(new DefaultRetryPolicy(
        20000,
        0,
        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    requestQueue.add(stringRequest);

  }
  /**
   * Expects an object with StatusCode, Message and, when StatusCode is "1", a Data array; a
   * missing key throws JSONException to the caller's catch. StatusCode "0" and any other value
   * both show Message in a dialog.
   */
  public void JSON_PARSE_DATA_AFTER_WEBCALL(String response) throws JSONException {
    JSONObject jsonObject = new JSONObject(response);
    Status_Code = jsonObject.getString("StatusCode");
    Message = jsonObject.getString("Message");
    if (Status_Code.equals("1")) {
      JSONArray jsonArray = jsonObject.getJSONArray("Data");
      // Each record overwrites the same views, so with several records only the last stays on
      // screen; an empty array leaves the previous values.
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
        String_NoOfInspDone = jsonObject1.getString("NoOfInspDone");
        String_Safezonecount = jsonObject1.getString("SafeZoneCount");
        String_Danzerzonecount = jsonObject1.getString("DanzerZoneCount");
        String_Surekshahousechangecount = jsonObject1.getString("SurakshaHoseChangedCount");
        String_Digitalpaycount = jsonObject1.getString("DigitalPayCount");
        String_Cashpaycount = jsonObject1.getString("CashPayCount");
        String_Digitalpayment = jsonObject1.getString("Digitalpayment");
        String_Cashpayment = jsonObject1.getString("Cashpayment");
        String_TotalAmount = jsonObject1.getString("TotalAmount");
        String_Pendinginspections = jsonObject1.getString("PendingInspections");
        Txt_Noofinspdone.setText(String_NoOfInspDone);
        Txt_Safezonecount.setText(String_Safezonecount);
        Txt_Danzerzonecount.setText(String_Danzerzonecount);
        Txt_Surakshahousechangedcount.setText(String_Surekshahousechangecount);
        Txt_Digitalpaycount.setText(String_Digitalpaycount);
        Txt_Cashpaycount.setText(String_Cashpaycount);
        // The exact text "0.0" is handled apart because the pattern ".00" has no integer digit, so
        // it would render zero as ".00" and 0.5 as ".50", while 1234.5 becomes "1234.50".
        if (String_Digitalpayment.equals("0.0")) {
          Txt_Digitalpayment.setText("0.00");
        } else {
          DecimalFormat df = new DecimalFormat(".00");
          Double amount = Double.valueOf(String_Digitalpayment);
          Txt_Digitalpayment.setText(df.format(amount));
        }
        if (String_Cashpayment.equals("0.0")) {
          Txt_Cashpayment.setText("0.00");
        } else {
          DecimalFormat df = new DecimalFormat(".00");
          Double amount = Double.valueOf(String_Cashpayment);
          Txt_Cashpayment.setText(df.format(amount));
        }
        if (String_TotalAmount.equals("0.0")) {
          Txt_TotalAmount.setText("0.00");
        } else {
          DecimalFormat df = new DecimalFormat(".00");
          Double amount = Double.valueOf(String_TotalAmount);
          Txt_TotalAmount.setText(df.format(amount));
        }
        Txt_PendingInspections.setText(String_Pendinginspections);
        // The chart is hidden only when both strings are exactly "0.0"; a zero written another way
        // still shows it.
        if( String_Cashpayment.equals("0.0") && String_Digitalpayment.equals("0.0")){
          pieChart.setVisibility(View.GONE);
        }else{
          pieChart.setVisibility(View.VISIBLE);
        }

        categoryToAmount.put("Cash Payment",String_Cashpayment);
        categoryToAmount.put("Digital Payment",String_Digitalpayment);
          // load pie chart here...
        //Add Value
        float Cashpayment = Float.valueOf(String_Cashpayment);
        float Digitalpayment = Float.valueOf(String_Digitalpayment);

        ArrayList<Entry> entry = new ArrayList<>();
        // The second Entry argument is the x index, 0 for cash and 1 for digital, matching the
        // order of the labels list below.
        entry.add(new Entry(Cashpayment, 0));
        entry.add(new Entry(Digitalpayment, 1));

        PieDataSet dataSet = new PieDataSet(entry, "");

        //Add Legend text
        ArrayList<String> labels = new ArrayList<String>();
        labels.add("Cash Payment");
        labels.add("Digital Payment");

        // PieData pairs labels with entries by index, so both lists must keep the same order.
        PieData data = new PieData(labels, dataSet);

        dataSet.setColors(ColorTemplate.VORDIPLOM_COLORS);

        pieChart.setData(data);
        // The chart replays a six second vertical animation on every refresh.
        pieChart.animateY(6000);
      }

    } else if (Status_Code.equals("0")) {

      // OK only hides the dialog; the screen keeps the values it showed before.
      new SweetAlertDialog(MechanicalBusiness.this, SweetAlertDialog.ERROR_TYPE)
          .setTitleText("")
          .setContentText(Message)
          .setConfirmText("OK")
          .showCancelButton(true)
          .setConfirmClickListener(
              new SweetAlertDialog.OnSweetClickListener() {

                @Override
                public void onClick(SweetAlertDialog sDialog) {

                  sDialog.hide();

                  }

              })
          .show();
    } else {
      new SweetAlertDialog(MechanicalBusiness.this, SweetAlertDialog.ERROR_TYPE)
          .setTitleText("")
          .setContentText(Message)
          .setConfirmText("OK")
          .showCancelButton(true)
          .setConfirmClickListener(
              new SweetAlertDialog.OnSweetClickListener() {

                @Override
                public void onClick(SweetAlertDialog sDialog) {

                  sDialog.hide();

                }

              })
          .show();
    }
  }
}
