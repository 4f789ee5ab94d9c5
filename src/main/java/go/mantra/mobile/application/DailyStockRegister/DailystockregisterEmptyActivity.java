/*
 * Shows a distributor's daily stock register for a from/to date range as a list. On start it fills
 * both date labels with today, reads the distributor code from shared preferences and sends a GET
 * to the stock service; tapping either calendar icon opens a date picker that rewrites one label
 * and queries again. The request reads only the two labels' text, so whatever they show is what
 * gets fetched. Replies are parsed into GetDataAdapter rows in one shared list, shown by a
 * DailyStockEmptyAdapter built at the end of each parse; server, network and parse failures clear
 * that list and show a dialog or toast.
 */
package go.mantra.mobile.application.DailyStockRegister;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import go.mantra.mobile.application.GetDataAdapter;
import go.mantra.mobile.application.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailystockregisterEmptyActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    RecyclerView.LayoutManager recyclerViewlayoutManager;
    RecyclerView.Adapter recyclerViewadapter;
    ProgressBar progressBar;
    TextView toolbar_title;
    TextView tvDisplayDate;
    TextView tvDisplayDate1;
    String distributorcode;
    ImageView fromdate;
    ImageView todate;
    /**
     * Picker state: setCurrentDateOnView sets these to today, and each new date picker opens on
     * the values they hold when it is built.
     */
    private int year;
    private int month;
    private int day;
    String datee;
    String datee1;
    String Message, Status_Code;
    /**
     * The one row list behind the adapter; every response clears and refills this same instance,
     * so the adapter sees new rows without being handed a new list.
     */
    List<GetDataAdapter> GetDataAdapter1;
    String String_Datee, String_Dist_Code, String_itemname, String_openingbalance, String_stockin, String_stockout,
            String_imbalplus, String_imbalminus, String_closingbalance, String_date;
    BottomNavigationView bottomNavigationView;
    ProgressDialog progressDialog;
    String pricecode, calat, calong, delboy, productname, closingstock, cadate;
    String FromDate, ToDate;
    Date Fdate, Tdate;
    // which date the picker edits: 1 = from date, 2 = to date
    int cur = 0;
    Timer myTimer;
    String toformattedDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daily_stock_register_sound);
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_dailystockregistre);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
        toolbar_title.setText(getResources().getString(R.string.DailyStockRegisterempty));
        // The distributor code goes into the request query; if no value is stored, the fallback
        // single space is sent as the code.
        SharedPreferences sharedPreferences = getSharedPreferences("projectdetails", Context.MODE_PRIVATE);
        distributorcode = sharedPreferences.getString("SPDistributorCode", " ");
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
        // Only warns; the request below is still queued and reports its own failure through the
        // error listener.
        if (!isConnected) {
            Toast.makeText(DailystockregisterEmptyActivity.this, getResources().getString(R.string.CheckYourInternetConnection), Toast.LENGTH_LONG).show();
        }

        // The label views must be found before getCurrentDate, which writes today's date into both
        // of them.
        tvDisplayDate = (TextView) findViewById(R.id.txtfromdatedsr);
        tvDisplayDate1 = (TextView) findViewById(R.id.txttodatedsr);
        fromdate = (ImageView) findViewById(R.id.imagefromdatedsr);
        todate = (ImageView) findViewById(R.id.imagetodatedsr);
        getRegDate();

        getCurrentDate();
        setCurrentDateOnView();
        getCurrentDate();


        // The query is queued before the list, recycler and progress bar below are assigned; this
        // works because Volley delivers the reply later on the main thread, after onCreate has
        // returned.
        JSON_DATA_WEB_CALL();


        fromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cur = 1;
                // Both icons open the same picker; cur, set just before, tells the callback which
                // label to rewrite.
                setCurrentDateOnView1();
            }
        });
        todate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cur = 2;
                setCurrentDateOnView1();
            }
        });
        GetDataAdapter1 = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewdailystock);
        progressBar = (ProgressBar) findViewById(R.id.progress_bardsr);
        recyclerView.setHasFixedSize(true);
        recyclerViewlayoutManager = new LinearLayoutManager(DailystockregisterEmptyActivity.this);
        recyclerView.setLayoutManager(recyclerViewlayoutManager);

    }


    /**
     * Opens a date picker limited to today or earlier; on a pick it formats the date like the
     * labels' default text, writes it into the label chosen by cur and fetches again.
     */
    private void setCurrentDateOnView1() {

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, android.R.style.Theme_Material_Light_Dialog,
                new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {


                        DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                        DateFormat formatter1 = new SimpleDateFormat("dd-MMM-yyyy");
                        // Unpadded text such as 5-3 plus the year for day 5 and month index 2; the
                        // month from the picker is zero based, hence the +1.
                        String dateText = selectedDay + "-" + (selectedMonth + 1) + "-" + selectedYear;
                        day = selectedDay;
                        month = selectedMonth;
                        // Zero-padded form of the same pick, e.g. 05/03 plus the year; it is kept
                        // in FromDate but the request reads the label text instead.
                        String selectedDate = (selectedDay <= 9 ? "0" + selectedDay : selectedDay) + "/" + ((selectedMonth + 1) <= 9 ? "0" + (selectedMonth + 1) : (selectedMonth + 1)) + "/" + selectedYear;
                        FromDate = selectedDate;
                        Date d1 = null;
                        Log.i("Date", "From" + FromDate);
                        try {

                            // A lenient SimpleDateFormat accepts the single-digit day and month of
                            // dateText even though the pattern shows two digits.
                            d1 = formatter.parse(dateText);
                            Fdate = d1;
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // If parsing failed, toformattedDate keeps the previous pick's text and
                        // that is what the label shows.
                        if (d1 != null) {
                            toformattedDate = formatter1.format(d1);
                        }
                        // Both range fields end up equal to the picked date whichever icon was
                        // tapped.
                        ToDate = FromDate;
                        Tdate = Fdate;
                        Log.i("formatedDate", toformattedDate);

                        Log.i("date", "" + selectedDay + "/" + selectedMonth + "/" + selectedYear);
                        if (cur == 1) {
                            tvDisplayDate.setText(toformattedDate);
                            // The refetch reads both labels, so changing one end keeps the other
                            // end as it was.
                            JSON_DATA_WEB_CALL();
                        } else if (cur == 2) {
                            tvDisplayDate1.setText(toformattedDate);
                            JSON_DATA_WEB_CALL();
                        }
                    }
                }, year, month, day);


        // These run after the dialog was built, so they only affect the next picker, which will
        // then open on today; setMaxDate stops future dates from being picked.
        try {
            Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
            datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
        } catch (Exception ex) {
        }
        datePickerDialog.show();

    }

    /**
     * Builds a stamp from now in the pattern year, month, day, then minutes (mm) and seconds.
     */
    private String getRegDate() {
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyyMMddmmss");
        Date date = getCurrentDateTime("yyyyMMddmmss");
        String strDate = sdf.format(date);
        return strDate;
    }

    /**
     * Resets year, month and day to today so the first picker opens there.
     */
    private void setCurrentDateOnView() {

        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, day);
        DateFormat format1 = DateFormat.getDateInstance();
        String formatted = format1.format(cal.getTime());

    }

    /**
     * Writes today's date, e.g. day, three-letter month and year joined by dashes, into both
     * labels, making the first query cover today alone.
     */
    public String getCurrentDate() {
        SimpleDateFormat sdf = new SimpleDateFormat(
                "dd-MMM-yyyy");
        Date date = getCurrentDateTime("dd-MMM-yyyy");
        String strDate = sdf.format(date);
        String[] parts = strDate.split("-");
        String dayPart = parts[0];
        String monthPart = parts[1];
        // Parsing the year to int and back leaves a four-digit year unchanged; a non-numeric third
        // part would throw NumberFormatException.
        int yearNumber = Integer.parseInt(parts[2]);
        String yearPart = String.valueOf(yearNumber);
        tvDisplayDate.setText(dayPart + "-" + monthPart + "-" + yearPart);
        tvDisplayDate1.setText(strDate);
        return strDate;
    }

    /**
     * Formats now with the pattern and parses it back, so the Date keeps only the pattern's
     * fields; for dd-MMM-yyyy that means today at midnight. Returns null if the parse fails.
     */
    private static Date getCurrentDateTime(String strDateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat);
        Date date = null;
        try {
            date = sdf.parse(sdf.format(Calendar
                    .getInstance().getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


    /**
     * Sends the stock query for the two labels' current text and hands the reply to
     * JSON_PARSE_DATA_AFTER_WEBCALL on the main thread.
     */
    public void JSON_DATA_WEB_CALL() {
        datee = tvDisplayDate.getText().toString();
        datee1 = tvDisplayDate1.getText().toString();
        // The query sends the distributor code, an empty ItemCode and both label texts as they
        // stand, in the dd-MMM-yyyy form the labels use.
        String ServerUrl = "Stock/" + "GetItemDailyStockRegister?DistCode=" + distributorcode + "&ItemCode=&FromDate=" + datee + "&ToDate=" + datee1;
        String FINAL_JSON_URL = "http://stock-service.example/api/" + ServerUrl;

        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                FINAL_JSON_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("activationresponse", "" + response);
                        // Hidden before parsing so a parse error cannot leave the spinner showing.
                        progressBar.setVisibility(View.GONE);
                        try {
                            JSON_PARSE_DATA_AFTER_WEBCALL(response);
                        } catch (JSONException e) {

                            // recyclerViewadapter stays null until a parse reaches its last lines,
                            // so a first response that fails partway leaves rows and no adapter.
                            if (GetDataAdapter1.size() > 0) {
                                GetDataAdapter1.clear();
                                if (recyclerViewadapter != null) recyclerViewadapter.notifyDataSetChanged();
                            }
                            Toast.makeText(DailystockregisterEmptyActivity.this, getResources().getString(R.string.DataNotAvailable), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // A network or timeout failure drops the rows shown before, so old data is
                        // not shown for the new range.
                        if (GetDataAdapter1.size() > 0) {
                            GetDataAdapter1.clear();
                            recyclerViewadapter.notifyDataSetChanged();
                        }
                        progressBar.setVisibility(View.INVISIBLE);
                        Toast.makeText(DailystockregisterEmptyActivity.this, getResources().getString(R.string.Datacannotload), Toast.LENGTH_SHORT).show();
                        Log.i("error", "" + error.toString());
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        // A new request queue is made on each call rather than shared between calls.
        RequestQueue requestQueue = Volley.newRequestQueue(DailystockregisterEmptyActivity.this);
        stringRequest.setShouldCache(false);
        // Waits up to 20000 ms with zero retries, so a timeout goes straight to the error listener
        // and the toast.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Reads StatusCode and Message; a missing key or malformed body throws JSONException, which
     * the response listener catches.
     */
    public void JSON_PARSE_DATA_AFTER_WEBCALL(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        Status_Code = jsonObject.getString("StatusCode");
        Message = jsonObject.getString("Message");
        // StatusCode is compared as the text 1 or 0; any other value takes the last branch.
        if (Status_Code.equals("1")) {

            JSONObject jsonObject2 = jsonObject.getJSONObject("Data");

            // Rows come from Data.Table1; an empty array leaves the list empty without any
            // message.
            JSONArray jsonArray = jsonObject2.getJSONArray("Table1");
            if (GetDataAdapter1.size() > 0) {
                GetDataAdapter1.clear();
                recyclerViewadapter.notifyDataSetChanged();
            }

            // Each array element becomes one row with eight string fields copied by key; one
            // missing key throws and stops the loop, keeping the rows added so far.
            for (int i = 0; i < jsonArray.length(); i++) {
                GetDataAdapter GetDataAdapter2 = new GetDataAdapter();
                JSONObject json = jsonArray.getJSONObject(i);
                String_itemname = json.getString("ItemName");
                String_openingbalance = json.getString("OpeningBal");
                String_stockin = json.getString("StockIn");
                String_stockout = json.getString("StockOut");
                String_imbalplus = json.getString("ImbalPlus");
                String_imbalminus = json.getString("ImbalMinus");
                String_closingbalance = json.getString("ClosingBal");
                String_date = json.getString("Date");

                GetDataAdapter2.setItemname(String_itemname);
                GetDataAdapter2.setOpeningbalance(String_openingbalance);
                GetDataAdapter2.setStockin(String_stockin);
                GetDataAdapter2.setStockout(String_stockout);
                GetDataAdapter2.setImbalplus(String_imbalplus);
                GetDataAdapter2.setImbalminus(String_imbalminus);
                GetDataAdapter2.setClosingbalance(String_closingbalance);
                GetDataAdapter2.setDailystockdate(String_date);
                GetDataAdapter1.add(GetDataAdapter2);
            }

        } else if (Status_Code.equals("0")) {

            if (GetDataAdapter1.size() > 0) {
                GetDataAdapter1.clear();
                recyclerViewadapter.notifyDataSetChanged();
            }

            final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(DailystockregisterEmptyActivity.this, SweetAlertDialog.ERROR_TYPE);
            sweetAlertDialog.setTitleText("");
            sweetAlertDialog.setContentText(Message);
            sweetAlertDialog.setConfirmText("OK");
            sweetAlertDialog.showCancelButton(true);
            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    // hide() keeps the dialog object instead of dismissing it; each failed reply
                    // builds a new one.
                    sweetAlertDialog.hide();
                }
            });
            sweetAlertDialog.show();

        } else {
            if (GetDataAdapter1.size() > 0) {
                GetDataAdapter1.clear();
                recyclerViewadapter.notifyDataSetChanged();
            }
            final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(DailystockregisterEmptyActivity.this, SweetAlertDialog.ERROR_TYPE);
            sweetAlertDialog.setTitleText("");
            sweetAlertDialog.setContentText(Message);
            sweetAlertDialog.setConfirmText("OK");
            sweetAlertDialog.showCancelButton(true);
            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sweetAlertDialog.hide();
                }
            });
            sweetAlertDialog.show();

        }

        // Runs after every branch that did not throw, so a new adapter over the shared list is
        // attached after every completed parse, even one that found no rows.
        recyclerViewadapter = new DailyStockEmptyAdapter(GetDataAdapter1, DailystockregisterEmptyActivity.this);
        recyclerView.setAdapter(recyclerViewadapter);
    }
}
