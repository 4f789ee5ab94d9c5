/*
 * Shows a daily stock register for the saved distributor code as a list of per-item stock rows
 * between two dates the user picks. onCreate wires the toolbar, sets both date views to today and
 * fires the first request; each date pick rewrites one date view and fires the request again.
 * JSON_DATA_WEB_CALL reads the dates back from the two TextViews, so those views are the shared
 * state that carries the chosen range into the query. Each successful response goes to
 * JSON_PARSE_DATA_AFTER_WEBCALL, which refills GetDataAdapter1 and attaches a fresh
 * DailyStockSoundAdapter built on that list.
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

public class DailystockregisterSoundActivity extends AppCompatActivity {
    /**
     * Status code and message taken from the last parsed response; the message is shown in the
     * error dialog for any status other than "1".
     */
    String Message, Status_Code;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager recyclerViewlayoutManager;
    TextView toolbar_title;
    BottomNavigationView bottomNavigationView;
    /**
     * Rows shown by the list; the same list instance is cleared and refilled on every response and
     * handed to each new adapter.
     */
    List<GetDataAdapter> GetDataAdapter1;
    /**
     * Replaced by a new DailyStockSoundAdapter at the end of each parse, and stays null until the
     * first response has been parsed.
     */
    RecyclerView.Adapter recyclerViewadapter;
    ProgressBar progressBar;
    ImageView fromdate, todate;
    /**
     * FromDate and ToDate hold the picked date as dd/MM/yyyy, while toformattedDate holds the
     * dd-MMM-yyyy text shown on screen.
     */
    String ToDate, cadate, FromDate, toformattedDate = "";
    Date Tdate, Fdate;
    TextView tvDisplayDate, tvDisplayDate1;
    private int year;
    private int month;
    private int day;
    ProgressDialog progressDialog;
    Timer myTimer;
    String datee, datee1;
    String productname, calat, calong, delboy;
    /**
     * Tells the shared date-picker callback which view to update: 1 for the from-date icon, 2 for
     * the to-date icon, and 0 until either is tapped.
     */
    int cur = 0;
    String String_Datee, String_itemname, String_openingbalance, String_stockin, String_stockout, String_imbalminus, String_imbalplus, String_closingbalance, String_date, pricecode, closingstock, distributorcode, String_Dist_Code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daily_stock_register_sound);
        // Connectivity is checked once at startup; when offline only a toast is shown and the
        // request below is still sent.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_dailystockregistre);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        toolbar_title = (TextView) findViewById(R.id.toolbar_title1);
        toolbar_title.setText(getResources().getString(R.string.DailyStockRegisterSound));
        SharedPreferences sharedPreferences = getSharedPreferences("projectdetails", Context.MODE_PRIVATE);
        // Falls back to a single space when no distributor code is stored, and that value goes
        // unchanged into the query string.
        distributorcode = sharedPreferences.getString("SPDistributorCode", " ");


        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
        if (isConnected == false) {
            Toast.makeText(this, getResources().getString(R.string.CheckYourInternetConnection), Toast.LENGTH_LONG).show();

        }
        // The date views must be looked up before getCurrentDate runs, because it writes today's
        // date into both of them.
        tvDisplayDate = (TextView) findViewById(R.id.txtfromdatedsr);
        tvDisplayDate1 = (TextView) findViewById(R.id.txttodatedsr);
        fromdate = (ImageView) findViewById(R.id.imagefromdatedsr);
        todate = (ImageView) findViewById(R.id.imagetodatedsr);
        getRegDate();
        getCurrentDate();
        setCurrentDateOnView();
        getCurrentDate();

        // The first request goes out with today as both the from and the to date, since both views
        // were just set to today.
        JSON_DATA_WEB_CALL();
        fromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cur = 1;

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
        recyclerViewlayoutManager = new LinearLayoutManager(DailystockregisterSoundActivity.this);
        recyclerView.setLayoutManager(recyclerViewlayoutManager);
    }

    /**
     * Opens a date picker capped at today and, on a pick, writes the date into the view chosen by
     * cur and reloads the data.
     */
    private void setCurrentDateOnView1() {

        // The picker opens at the year, month and day fields, which setCurrentDateOnView set to
        // today and earlier picks may have changed.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, android.R.style.Theme_Material_Light_Dialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, final int year, final int month, final int day) {

                DateFormat inputFormatter = new SimpleDateFormat("dd-MM-yyyy");
                DateFormat outputFormatter = new SimpleDateFormat("dd-MMM-yyyy");
                // DatePicker months are zero-based, hence the plus one: picking day 5 at month
                // index 2 gives "5-3-" plus the year, FromDate "05/03/" plus the year, and the
                // shown text "05-Mar-" plus the year.
                String inputString = day + "-" + (month + 1) + "-" + year;
                DailystockregisterSoundActivity.this.day = day;
                DailystockregisterSoundActivity.this.month = month;
                final int mnth = month + 1;
                FromDate = new StringBuilder().append(day <= 9 ? "0" + day : day).append("/")
                        .append(mnth <= 9 ? "0" + mnth : mnth).append("/").append(year).toString();
                Log.i("Date", "From" + FromDate);
                java.util.Date date = null;
                try {
                    date = inputFormatter.parse(inputString);
                    Fdate = date;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // If parsing fails, toformattedDate keeps its previous value, so the view shows
                // the last good date.
                if (date != null) {
                    toformattedDate = outputFormatter.format(date);
                }
                // Both picks store the same date into the From and To fields; the request itself
                // reads only the two TextViews.
                ToDate = FromDate;
                Tdate = Fdate;
                Log.i("formatedDate", toformattedDate);
                Log.i("date", day + "/" + month + "/" + year);
                // Only the view picked by cur changes, so the other end of the range keeps its
                // earlier value in the next request.
                if (cur == 1) {
                    tvDisplayDate.setText(toformattedDate);
                    JSON_DATA_WEB_CALL();

                } else if (cur == 2) {
                    tvDisplayDate1.setText(toformattedDate);
                    JSON_DATA_WEB_CALL();

                }
            }
        }, year, month, day);
        // These fields are refreshed after the dialog is built, so they only affect later dialogs;
        // setMaxDate stops dates after the current moment from being chosen.
        try {
            Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
            datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
        } catch (Exception e) {
        }

        datePickerDialog.show();
    }

    private String getRegDate() {
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyyMMddmmss");
        // Formats the current time with a pattern that has minutes but no hours, after
        // getCurrentDateTime has rounded it down to that pattern.
        String currentDateandTime = sdf.format(getCurrentDateTime("yyyyMMddmmss"));
        return currentDateandTime;
    }

    private void setCurrentDateOnView() {


        // Stores today's year, month index and day in the fields that set where the date picker
        // first opens.
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        DateFormat dateFormat = DateFormat.getDateInstance();
        dateFormat.format(calendar.getTime());

    }

    /*FOR CURRENT DATE*/
    public String getCurrentDate() {
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("dd-MMM-yyyy");

        // Gives today as dd-MMM-yyyy; the year part is parsed to an int and back, which drops any
        // leading zeros before it goes into the from-date view.
        String currentDateandTime = sdf.format(getCurrentDateTime("dd-MMM-yyyy"));
        String[] separated = currentDateandTime.split("-");
        String yearText = String.valueOf(Integer.parseInt(separated[2]));
        tvDisplayDate.setText(separated[0] + "-" + separated[1] + "-" + yearText);
        tvDisplayDate1.setText(currentDateandTime);
        return currentDateandTime;
    }

    /**
     * Rounds the current time down to the fields present in the pattern by formatting it and
     * parsing it back, so "dd-MMM-yyyy" gives midnight of today; a parse failure returns null.
     */
    private static java.util.Date getCurrentDateTime(String datetimeformat) {
        java.text.SimpleDateFormat format =
                new java.text.SimpleDateFormat(datetimeformat);
        try {
            java.util.Date dateTime =
                    format.parse(
                            format.format(Calendar.getInstance().getTime()));
            return dateTime;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a GET request for the stock register between the two shown dates and sends it through
     * Volley; the result is handled asynchronously by the listeners below.
     */
    public void JSON_DATA_WEB_CALL() {
        // The dates are sent in the dd-MMM-yyyy form shown on screen, and ItemCode is left empty
        // in the query.
        datee = tvDisplayDate.getText().toString();
        datee1 = tvDisplayDate1.getText().toString();

        String URL = "Stock/GetItemDailyStockRegister?DistCode="
                + distributorcode
                + "&ItemCode=&FromDate=" + datee + "&ToDate=" + datee1;


        String FINAL_JSON_URL = "http://stockservice.example/api/" + URL;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, FINAL_JSON_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("activationresponse", "" + response);
                        progressBar.setVisibility(View.GONE);
                        // A malformed body or a missing StatusCode, Message, Data or Table key
                        // throws JSONException here, which empties the list and shows the
                        // data-not-available toast.
                        try {
                            JSON_PARSE_DATA_AFTER_WEBCALL(response);
                        } catch (JSONException e) {
                            if (GetDataAdapter1.size() > 0) {
                                GetDataAdapter1.clear();
                                if (recyclerViewadapter != null) recyclerViewadapter.notifyDataSetChanged();
                            }
                            Toast.makeText(DailystockregisterSoundActivity.this, getResources().getString(R.string.DataNotAvailable), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (GetDataAdapter1.size() > 0) {
                            GetDataAdapter1.clear();
                            recyclerViewadapter.notifyDataSetChanged();
                        }
                        progressBar.setVisibility(View.INVISIBLE);
                        Toast.makeText(DailystockregisterSoundActivity.this, getResources().getString(R.string.Datacannotload), Toast.LENGTH_SHORT).show();
                        Log.i("error", "" + error.toString());
                    }
                }) {
            // The params map is empty; with a GET request every value travels in the URL built
            // above.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }

        };
        // A new request queue is created on each call rather than one shared queue.
        RequestQueue requestQueue = Volley.newRequestQueue(DailystockregisterSoundActivity.this);
        stringRequest.setShouldCache(false);
        // Timeout of 20000 ms with zero retries, so a slow or failed call reaches the error
        // listener once, with no repeat request.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding the StringRequest object into requestQueue.
        requestQueue.add(stringRequest);
    }

    /**
     * Throws JSONException on any missing key; the caller catches it. Every status branch ends by
     * rebinding the list to a new adapter.
     */
    public void JSON_PARSE_DATA_AFTER_WEBCALL(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        Status_Code = jsonObject.getString("StatusCode");
        Message = jsonObject.getString("Message");
        // Only status "1" fills the list; "0" and any other value empty it and show the server
        // message in a dialog.
        if (Status_Code.equals("1")) {
            JSONArray jSONarray = null;
            jSONarray = jsonObject.getJSONObject("Data").getJSONArray("Table");
            // Old rows are removed before new ones are added, so repeated requests replace the
            // list and never append to it.
            if (GetDataAdapter1.size() > 0) {
                GetDataAdapter1.clear();
                recyclerViewadapter.notifyDataSetChanged();
            }
            for (int i = 0; i < jSONarray.length(); i++) {
                GetDataAdapter GetDataAdapter2 = new GetDataAdapter();
                JSONObject jsonObject2 = jSONarray.getJSONObject(i);

                // Every field is read as a string, so numeric balances reach the row objects
                // exactly as the server wrote them.
                String_itemname = jsonObject2.getString("ItemName");
                String_openingbalance = jsonObject2.getString("OpeningBal");
                String_stockin = jsonObject2.getString("StockIn");
                String_stockout = jsonObject2.getString("StockOut");
                String_imbalplus = jsonObject2.getString("ImbalPlus");
                String_imbalminus = jsonObject2.getString("ImbalMinus");
                String_closingbalance = jsonObject2.getString("ClosingBal");
                String_date = jsonObject2.getString("Date");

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
            new SweetAlertDialog(DailystockregisterSoundActivity.this, SweetAlertDialog.ERROR_TYPE)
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
            if (GetDataAdapter1.size() > 0) {
                GetDataAdapter1.clear();
                recyclerViewadapter.notifyDataSetChanged();
            }
            new SweetAlertDialog(DailystockregisterSoundActivity.this, SweetAlertDialog.ERROR_TYPE)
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
        // The adapter is rebuilt and reattached after every branch, which is how new or emptied
        // rows reach the screen.
        recyclerViewadapter = new DailyStockSoundAdapter(GetDataAdapter1, DailystockregisterSoundActivity.this);
        recyclerView.setAdapter(recyclerViewadapter);
    }
}
