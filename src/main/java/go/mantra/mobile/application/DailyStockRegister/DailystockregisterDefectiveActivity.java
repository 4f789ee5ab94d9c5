/*
 * Shows a daily stock register of defective items for one distributor over a from–to date range,
 * fetched from a web service and listed in a RecyclerView. onCreate fills both date labels with
 * today and sends the first request. Tapping either calendar icon opens a date picker; the chosen
 * date is written into the matching label and a new request goes out. Each request reads its range
 * back from the two labels, so the label text, in dd-MMM-yyyy form, is the state that picking and
 * fetching share. Responses become GetDataAdapter rows in one list that a freshly built adapter
 * displays, and failures clear that list and show a toast or alert.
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

public class DailystockregisterDefectiveActivity extends AppCompatActivity {

       /**
        * tvDisplayDate holds the from date and tvDisplayDate1 the to date; their text is exactly
        * what the request sends, so anything written there becomes the query range.
        */
       TextView tvDisplayDate,toolbar_title,tvDisplayDate1;
       ImageView todate,fromdate;
       /**
        * Seed for the date picker; month is zero-based as in Calendar, so January is 0.
        */
       private int year;
       private int month;
       private int day;

       Date Fdate, Tdate;

       String FromDate, ToDate;
       /**
        * Which label the next picked date goes to: 1 for the from label, 2 for the to label; it
        * stays 0 until an icon is tapped.
        */
       int cur=0;
       Timer myTimer;
       String Status_Code,Message,distributorcode,datee,datee1,delboy,String_Dist_Code,calat,calong,productname,String_date,String_imbalminus,String_stockin,String_itemname,String_imbalplus,cadate,String_Datee,closingstock,String_stockout,pricecode,String_openingbalance,String_closingbalance;
       String toformattedDate="";

       RecyclerView recyclerView;
       RecyclerView.LayoutManager recyclerViewlayoutManager;
       RecyclerView.Adapter recyclerViewadapter;
       BottomNavigationView bottomNavigationView;
       /**
        * Rows on screen; every new adapter wraps this same list object, so clearing it and
        * notifying the current adapter empties the display.
        */
       List<GetDataAdapter> GetDataAdapter1;
       ProgressDialog progressDialog;
       ProgressBar progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daily_stock_register_sound);
        final ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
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
        toolbar_title.setText("Daily Stock Register (Defective)");
        SharedPreferences shared = getSharedPreferences("projectdetails", MODE_PRIVATE);
        // Falls back to a single space when no code is stored, and that value goes into the
        // request unchanged.
        distributorcode = (shared.getString("SPDistributorCode", " "));

        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = activeNetInfo != null && activeNetInfo.isConnectedOrConnecting();
        // Only warns; the screen still loads and the request below is still sent, ending in the
        // error toast if it fails.
        if (!isConnected) {
            Toast.makeText(DailystockregisterDefectiveActivity.this, getResources().getString(R.string.CheckYourInternetConnection), Toast.LENGTH_LONG).show();
        }

        tvDisplayDate = (TextView) findViewById(R.id.txtfromdatedsr);
        tvDisplayDate1 = (TextView) findViewById(R.id.txttodatedsr);
        fromdate=(ImageView)findViewById(R.id.imagefromdatedsr);
        todate=(ImageView)findViewById(R.id.imagetodatedsr);

        getRegDate();
        // get the current date
        getCurrentDate();

        // Loads year, month and day with today so the first picker opens on today.
        setCurrentDateOnView();
        getCurrentDate();
        // Sent while onCreate is still running, before the list, progress bar and RecyclerView
        // below are assigned; Volley delivers callbacks on the main thread, so they run only after
        // onCreate returns and find those fields set.
        JSON_DATA_WEB_CALL();

        fromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cur must be set before the dialog opens, because onDateSet reads it to choose
                // the label.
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

        GetDataAdapter1 = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewdailystock);
        progressBar=(ProgressBar)findViewById(R.id.progress_bardsr);
        recyclerView.setHasFixedSize(true);
        recyclerViewlayoutManager = new LinearLayoutManager(DailystockregisterDefectiveActivity.this);
        recyclerView.setLayoutManager(recyclerViewlayoutManager);
    }

    private void setCurrentDateOnView1() {
        // The dialog opens on the year, month and day fields as they stand when it is built here.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,android.R.style.Theme_Material_Light_Dialog,new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int selectedYear,
                                  int selectedMonth, int selectedDay) {
                DateFormat fromFormat = new SimpleDateFormat("dd-MM-yyyy");
                DateFormat toFormat = new SimpleDateFormat("dd-MMM-yyyy");
                Date date = null;
                // Unpadded day-month-year: day 5 and zero-based month 2 give "5-3-" followed by
                // the year; the numeric dd-MM-yyyy parse below still accepts the single digits.
                String selectedDate=selectedDay+"-"+(selectedMonth+1)+"-"+selectedYear;
                day = selectedDay;
                month = selectedMonth;
                // The same pick zero-padded and slash-separated, so day 5 and month index 2 give
                // "05/03/" followed by the year.
                FromDate=new StringBuilder().append(selectedDay<=9 ? "0" + selectedDay:selectedDay ).append("/").append
                        (selectedMonth+1<=9?"0"+(selectedMonth+1):selectedMonth+1).append("/").append(selectedYear).toString();
                Log.i("Date", "From" + FromDate);
                try {
                    date = fromFormat.parse(selectedDate);
                    Fdate = date;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // If parsing failed, toformattedDate keeps its previous value ("" at first), and
                // that older text is what goes into the label.
                if(date!=null) {
                    // Day 5 and month index 2 become "05-Mar-" plus the year in an English locale,
                    // the same shape getCurrentDate writes, so both labels always hold one format.
                    toformattedDate = toFormat.format(date);
                }
                ToDate=FromDate;
                Tdate=Fdate;
                Log.i("formatedDate", toformattedDate);
                Log.i("date", selectedDay + "/" + selectedMonth + "/" + selectedYear);
                // Only the label chosen by cur changes; the request then sends both labels, so the
                // other end of the range stays as it was.
                if(cur==1) {
                    tvDisplayDate.setText(toformattedDate);
                    JSON_DATA_WEB_CALL();
                }
                else if(cur==2) {
                    tvDisplayDate1.setText(toformattedDate);
                    JSON_DATA_WEB_CALL();
                }



            }
        }, year, month, day);
        // These values seed the next dialog, not the one already built above; capping the maximum
        // date at the current moment stops future days from being picked.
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
        // Formats the current time with the year-month-day-minute-second pattern after the round
        // trip through getCurrentDateTime, which drops any field the pattern lacks.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddmmss");
        Date date = getCurrentDateTime("yyyyMMddmmss");
        String regDate = dateFormat.format(date);
        return regDate;
    }

    private void setCurrentDateOnView() {
        // Fills year, month and day from today's calendar so the first picker opens on today.
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, day);
        DateFormat.getDateInstance().format(cal.getTime());
    }

    public String getCurrentDate() {
        // The date comes back truncated to midnight by getCurrentDateTime, so only day, month
        // abbreviation and year matter here.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        Date date = getCurrentDateTime("dd-MMM-yyyy");

        String regDate = dateFormat.format(date);
        // Splits into day, month abbreviation and year, e.g. "07", "Jan" and the year; the year
        // passes through an int and back, which leaves a four-digit year unchanged, so the from
        // label gets the same text as the to label.
        String[] Dates = regDate.split("-");

        int yearNumber = 0;
        String main_month = "";
        String main_day = Dates[0];

        main_month = Dates[1];
        yearNumber = Integer.parseInt(Dates[2]);
        String yearText = String.valueOf(yearNumber);
        tvDisplayDate.setText(main_day +"-"+(main_month)+"-"+ yearText);
        tvDisplayDate1.setText(regDate);
        return regDate;
    }


    /**
     * Formats now with the given pattern and parses it back, so the result keeps only that
     * pattern's fields: with dd-MMM-yyyy the time of day becomes midnight. A parse failure returns
     * null, which the callers then pass straight to format.
     */
    private static Date getCurrentDateTime(String DATE_TIME) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_TIME);
        Calendar calobj = Calendar.getInstance();
        Date date = null;
        try {
            date = dateFormat.parse(dateFormat.format(calobj.getTime()));
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return date;

    }

    public void JSON_DATA_WEB_CALL() {
        datee = tvDisplayDate.getText().toString();
        datee1 = tvDisplayDate1.getText().toString();
        // Both dates go into the query string exactly as the labels show them, without URL
        // encoding, and ItemCode is left empty so no single item is selected.
        String cancel_url = "Stock/GetItemDailyStockRegister" +"?DistCode="+distributorcode+"&ItemCode="+""+"&FromDate="+datee+"&ToDate="+datee1;
        String URLt = "http://stockservice.example/api/" + cancel_url;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URLt, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("activationresponse", "" + response);
                // Hidden before parsing, so it disappears whether the body parses or not.
                progressBar.setVisibility(View.GONE);
                try {
                    JSON_PARSE_DATA_AFTER_WEBCALL(response);

                } catch (JSONException e) {
                    // A JSONException covers both a malformed body and a missing key; rows a
                    // partly finished parse loop left behind are cleared, and the adapter check is
                    // needed because no adapter exists until a parse has reached its end.
                    if (GetDataAdapter1.size() > 0) {
                        GetDataAdapter1.clear();
                        if (recyclerViewadapter != null) recyclerViewadapter.notifyDataSetChanged();
                    }
                    Toast.makeText(DailystockregisterDefectiveActivity.this, getResources().getString(R.string.DataNotAvailable), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
            },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // A non-empty list means a parse already finished and set the adapter:
                        // rows are added only in the parse loop, and rows from a parse that fails
                        // midway are cleared by the success listener.
                        if (GetDataAdapter1.size() > 0) {
                            GetDataAdapter1.clear();
                            recyclerViewadapter.notifyDataSetChanged();
                        }
                        progressBar.setVisibility(View.INVISIBLE);
                        Toast.makeText(DailystockregisterDefectiveActivity.this,getResources().getString(R.string.Datacannotload), Toast.LENGTH_SHORT).show();
                        Log.i("error", "" + volleyError.toString());

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {

                // Creating Map String Params.
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };

        // A new queue is created for every call rather than shared across calls.
        RequestQueue requestQueue = Volley.newRequestQueue(DailystockregisterDefectiveActivity.this);
        stringRequest.setShouldCache(false);
        // Twenty-second timeout and zero retries, so each request makes one attempt; together with
        // caching turned off, every date change reaches the server.
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(
                        20000,
                        0,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);

    }

    /**
     * Expects StatusCode and Message at the top level; getString throws JSONException when either
     * is missing, which the caller turns into the DataNotAvailable toast.
     */
    public void JSON_PARSE_DATA_AFTER_WEBCALL(String response) throws JSONException {

        JSONObject jsonObject = new JSONObject(response);

        JSONObject jsonObjecttable;

        Status_Code = jsonObject.getString("StatusCode");
        Message = jsonObject.getString("Message");
        // StatusCode is compared as a string: "1" loads rows, while "0" and every other value
        // clear the list and show the server's Message.
        if (Status_Code.equals("1")) {

            jsonObjecttable = jsonObject.getJSONObject("Data");
            // Rows are read only from the Table2 array inside Data; other entries in Data are
            // ignored.
            JSONArray jsonArray = jsonObjecttable.getJSONArray("Table2");
            // Drops the previous range's rows so the new result replaces rather than appends.
            if (GetDataAdapter1.size() > 0) {
                GetDataAdapter1.clear();
                recyclerViewadapter.notifyDataSetChanged();

            }
            // One row per array element; all seven keys must be present, since a missing one
            // throws and stops the loop partway.
            for (int i = 0; i < jsonArray.length(); i++) {
                GetDataAdapter GetDataAdapter2 = new GetDataAdapter();
                JSONObject json = jsonArray.getJSONObject(i);

                String_itemname = json.getString("ItemName");
                String_openingbalance = json.getString("OpeningBal");
                String_stockout = json.getString("StockOut");
                String_imbalplus = json.getString("ImbalPlus");
                String_imbalminus = json.getString("ImbalMinus");
                String_closingbalance = json.getString("ClosingBal");
                String_date = json.getString("Date");

                GetDataAdapter2.setItemname(String_itemname);
                GetDataAdapter2.setOpeningbalance(String_openingbalance);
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
            // Shows the server's Message as an error dialog; its confirm button only hides the
            // dialog.
            new SweetAlertDialog(DailystockregisterDefectiveActivity.this, SweetAlertDialog.ERROR_TYPE)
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
        } else {
            // Handled the same way as status "0": clear any old rows and show Message.
            if (GetDataAdapter1.size() > 0) {
                GetDataAdapter1.clear();
                recyclerViewadapter.notifyDataSetChanged();

            }
            new SweetAlertDialog(DailystockregisterDefectiveActivity.this, SweetAlertDialog.ERROR_TYPE)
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

        // Runs for every status that reaches this point, so after an error status the empty list
        // is displayed and old rows vanish from the screen.
        recyclerViewadapter = new DailyStockDefectiveAdapter(GetDataAdapter1, DailystockregisterDefectiveActivity.this);
        recyclerView.setAdapter(recyclerViewadapter);

    }
}
