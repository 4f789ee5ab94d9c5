/*
 * Shows, for one chosen date, each delivery person's delivered and undelivered order counts and
 * total payment, as a list and as a pie chart. On start the screen writes today's date into
 * Txt_Displaydate and then calls DeliveryBoyWiseSummery, which reads that same text back as the
 * date to request. Picking a date in the dialog rewrites the text and repeats the request.
 * JSON_PARSE_DATA_AFTER_WEBCALL then rebuilds the shared list, the name-to-count map and the
 * chart. The count field records whether a chart has already been added, so the next response
 * removes the old chart first.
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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryBoyWiseSummaryActivity extends AppCompatActivity {

    String FromDate,ToDate,Date;
    String distributorcode,String_Date,String_date,String_Dist_Code;
    RecyclerView.Adapter recyclerViewadapter;
    RecyclerView.LayoutManager recyclerViewlayoutManager;
    RecyclerView recyclerView;
    private int year, month, day;
    private TextView tvDisplayDate;
    String String_Datee;
    String delboycode;
    Double deliverdorders,undeliveredorders;
    String deliverdorders1,undeliveredorders1;
    TextView Txt_Displaydate;
    CategorySeries distributionSeries ;
    String name;
    LinearLayout layout;
    Timer myTimer;
    Date Fdate,Tdate;
    DefaultRenderer defaultRenderer;
    String totalcashcollected;
    String Status_Code,Message;
    Button refresh;
    ImageView iarefresha;
    List<GetDataAdapter> GetDataAdapter1;
    String BaseUrlMain ;
    String toformattedDate = "";
    BottomNavigationView bottomNavigationView;

    HashMap<String, String> categoryToAmount = new HashMap<String, String>();
    ProgressBar progressBar;
    RequestQueue requestQueue;
    ArrayList<String> names;

    int delcount = 0;
    int cur=0;
    int count=0;
    private GraphicalView mChartView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deliveryboywise_summery);
        ConnectivityManager cm =
                (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        // The connection state only decides whether a warning toast is shown; the summary request
        // below is still sent either way.
        if(isConnected)
        {


        }else{

            Toast.makeText(this,getResources().getString(R.string.CheckYourInternetConnection),Toast.LENGTH_LONG).show();

        }
        // bottom navigation initialization
        bottomNavigationView = findViewById(R.id.bottom_navigationdeliveryboywisesummery);
        bottomNavigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.home:
                                Intent intent = new Intent(DeliveryBoyWiseSummaryActivity.this, MainActivity.class);
                                startActivity(intent);
                                break;
                        }
                        // Returning false leaves the tapped item unhighlighted; only the home item
                        // starts a new screen, and other items do nothing.
                        return false;
                    }
                });



        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar_topdeliveryboywisesummery);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });

        SharedPreferences sharedPreferencesCode = getSharedPreferences("projectdetails", MODE_PRIVATE);
        // A single space is stored when no distributor code was saved, and it is sent as the
        // DistCode value as it stands.
        String_Dist_Code = sharedPreferencesCode.getString("SPDistributorCode", " ");

        GetDataAdapter1 = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView1);
        progressBar=(ProgressBar) findViewById(R.id.progress_bar);


        recyclerView.setHasFixedSize(true);


        recyclerViewlayoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(recyclerViewlayoutManager);


        ImageView graph = (ImageView)findViewById(R.id.piechart);

        graph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent graph = new Intent(DeliveryBoyWiseSummaryActivity.this,DelBoyWiseSummeryPiechartActivity.class);
                // String_Date holds the date text that the last request sent, so the chart screen
                // receives the date currently shown in the list.
                graph.putExtra("piechartdate",String_Date);
                startActivity(graph);

            }
        });


        layout=(LinearLayout)findViewById(R.id.chart);
        Txt_Displaydate=(TextView) findViewById(R.id.Date);


        getRegDate();
        this.getCurrentDate();
        setCurrentDateOnView();
        this.getCurrentDate();
        // This must run after getCurrentDate, because the request takes its date from the text
        // that getCurrentDate writes into Txt_Displaydate.
        DeliveryBoyWiseSummery();



        addListenerOnButton();


    }

    /**
     * The dialog is built with the current year, month and day fields, and those fields are reset
     * to today only after it is built. onDateSet then overwrites day and month, but not the year
     * field, because its year parameter shadows the field. So a later opening starts on the last
     * picked day and month in the current year.
     */
    private void setCurrentDateOnView1() {
        DatePickerDialog dialog =  new DatePickerDialog(this, android.R.style.Theme_Material_Light_Dialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                DateFormat formatterr = new SimpleDateFormat("dd-MMM-yyyy");


                // monthOfYear is zero-based, so it is increased by one. For example, day 5 and
                // month index 2 give the text "5-3-" plus the year, and FromDate "05/03/" plus the
                // year. Lenient parsing of the "dd-MM-yyyy" pattern accepts the single digits.
                String dateInString = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                day = dayOfMonth;
                month = monthOfYear;
                FromDate = ((dayOfMonth <= 9) ? "0" + dayOfMonth:dayOfMonth) +"/"+((monthOfYear + 1 <= 9) ? "0" + (monthOfYear + 1):(monthOfYear + 1))
                        + "/" + year;

                Log.i("Date","From"+FromDate);

                Date date = null;
                try {
                    date = formatter.parse(dateInString);
                    Fdate = date;

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // If parsing fails, toformattedDate keeps its previous value, so the label and the
                // next request reuse the last good date.
                if (date != null) {
                    toformattedDate = formatterr.format(date);
                }

                // Only single-day summaries are requested, so the end of the range is always the
                // same as the start.
                ToDate=FromDate;
                Tdate=Fdate;

                Log.i("formatedDate",toformattedDate);
                Log.i("date", dayOfMonth + "/"
                        + monthOfYear + "/" + year);
                Txt_Displaydate
                        .setText(toformattedDate);




                // The label is set before this call on purpose, because DeliveryBoyWiseSummery
                // reads the date to query from Txt_Displaydate.
                progressBar.setVisibility(View.VISIBLE);
                DeliveryBoyWiseSummery();

            }
        },year, month, day);
        try{
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);


            // Future days cannot be picked. Any failure while setting the limit is ignored, and
            // the dialog is still shown.
            dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        }
        catch (Exception e){

        }

        dialog.show();
    }



    /**
     * Formats the current time with the pattern, using a Date that getCurrentDateTime has already
     * cut down to the fields in that same pattern.
     */
    private String getRegDate() {



        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyyMMddmmss");
        String String_Datee = simpleDateFormat2.format(getCurrentDateTime("yyyyMMddmmss"));

        return String_Datee;
    }

    /**
     * Sets the year, month and day fields to today; the date dialog uses these fields as its first
     * selection.
     */
    private void setCurrentDateOnView() {

        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        Calendar calendarr = Calendar.getInstance();

        calendarr.set(year, month, day);
        final DateFormat m_df = DateFormat.getDateInstance();
        m_df.format(calendarr.getTime());


    }

    /**
     * Writes today's date in "dd-MMM-yyyy" form into the label that every request reads its date
     * from. The local String_Date hides the field of the same name, so the field is not changed
     * here.
     */
    public String getCurrentDate() {


        SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("dd-MMM-yyyy");
        String String_Date = simpleDateFormat3.format(getCurrentDateTime("dd-MMM-yyyy"));

        Txt_Displaydate.setText(String_Date);



        return String_Date;
    }


    /**
     * Formatting and then parsing with the same pattern drops every field the pattern lacks. For
     * example, "dd-MMM-yyyy" gives midnight of the current day. Returns null if the parse fails.
     */
    private static Date getCurrentDateTime(String format) {
        final SimpleDateFormat sdf2 = new SimpleDateFormat(format);
        Date currentLocalTime = Calendar.getInstance().getTime();
        Date date = null;
        try {
            date = sdf2.parse(sdf2.format(currentLocalTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


    /**
     * The calendar icon opens the date dialog; a confirmed pick triggers a new request.
     */
    private void addListenerOnButton() {


        ImageView imageButton =  (ImageView) findViewById(R.id.imagefromdatedeliveryboywisesummery);

        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Perform action on click

                setCurrentDateOnView1();
            }
        });

    }

    /**
     * Chooses the base URL from the saved server mode. The default "0" and any unknown value fall
     * through to the last branch.
     */
    public void DeliveryBoyWiseSummery(){
        SharedPreferences sharedPreferencess =getSharedPreferences("AuthDetail", MODE_PRIVATE);
        String servermode = sharedPreferencess.getString("Servermode","0");


        if(servermode.equals("Demo"))
        {

            // web Services Url Main API
            BaseUrlMain     =      "https://api.demo.example/api/";
        }

        else if(servermode.equals("Staging"))
        {
            BaseUrlMain     =      "https://api.staging.example/api/";


        }

        else if(servermode.equals("Production"))
        {
            BaseUrlMain     =      "https://api.production.example/api/";


        }else{
            BaseUrlMain     =       "https://api.default.example/api/";


        }

        // The label text is sent as both FromDate and ToDate, and DManCode is left empty, so the
        // server gets a one-day query with no single delivery person chosen.
        String_Date=Txt_Displaydate.getText().toString();

        String UrlmainApplication = BaseUrlMain + "Dashboard/GetRefillTransSummaryDManWise?DistCode="+String_Dist_Code+"&FromDate="+String_Date+"&ToDate="+String_Date+"&DManCode=";



        StringRequest stringRequest = new StringRequest(Request.Method.GET, UrlmainApplication, new Response.Listener<String>() {
            @Override
            public void onResponse(String ServerResponse) {
                // The spinner is hidden before parsing, so it also stays hidden when the parser
                // throws.
                progressBar.setVisibility(View.GONE);

                Log.i("activationresponse", "" + ServerResponse);
                try {
                    JSON_PARSE_DATA_AFTER_WEBCALL(ServerResponse);
                } catch (JSONException | NumberFormatException e) {

                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(DeliveryBoyWiseSummaryActivity.this, getResources().getString(R.string.DataNotAvailable), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                progressBar.setVisibility(View.GONE);

                Toast.makeText(DeliveryBoyWiseSummaryActivity.this, getResources().getString(R.string.Datacannotload), Toast.LENGTH_SHORT).show();

                Log.i("error",""+volleyError.toString());
            }
        })

        {
            // Builds a Basic Authorization header from the fixed user and password pair. NO_WRAP
            // keeps the Base64 text on one line, as a header value requires.
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public Map<String, String> getHeaders() throws AuthFailureError {

                final String credentials = "API_USERNAME" + ":" + "API_PASSWORD";
                String auth = "Basic "
                        + Base64.encodeToString(credentials.getBytes(Charsets.US_ASCII), Base64.NO_WRAP);
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json");
                params.put("Authorization", auth);
                return params;
            }
        };
        // A new Volley queue is created on every call, rather than reusing one queue.
        RequestQueue requestQueue = Volley.newRequestQueue(DeliveryBoyWiseSummaryActivity.this);


        // Caching is turned off, so each date change reaches the server. The policy allows one
        // attempt of up to 20000 ms with zero retries, after which the error listener runs.
        stringRequest.setShouldCache(false);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(stringRequest);
    }

    /**
     * Parses the summary response and fills categoryToAmount and GetDataAdapter1. On StatusCode
     * "1" it draws the pie chart and sets a new list adapter. Any other code clears the list and
     * shows the server's Message in an error dialog.
     */
    public void JSON_PARSE_DATA_AFTER_WEBCALL(String jsonresponse) throws JSONException {
        categoryToAmount.clear();

        // drop the previous chart before a new one is drawn
        if(count>0) {
            try {

                layout.removeAllViews();
                mChartView.repaint();
            } catch (Exception g) {
                GetDataAdapter1.clear();



                g.printStackTrace();
            }
        }
        JSONObject obj = new JSONObject(jsonresponse);
        // getString throws JSONException when a key is absent, and the caller turns that into a
        // toast.
        Status_Code = obj.getString("StatusCode");
        Message = obj.getString("Message");

        if(Status_Code.equals("1")){
            // count grows only on a successful response, which is when a chart view is added to
            // the layout.
            count++;

            JSONArray jsonArray = obj.getJSONArray("Data");
            GetDataAdapter1.clear();
            for (int i = 0; i < jsonArray.length(); i++) {

                GetDataAdapter GetDataAdapter2 = new GetDataAdapter();

                JSONObject json = jsonArray.getJSONObject(i);
                 name = json.getString("DManName");

                deliverdorders = json.getDouble("TotalDeliveredCount");
                undeliveredorders = json.getDouble("UnDeliveredCount");

                // The double is turned into text through BigDecimal, so whole counts lose their
                // fraction. For example, 12.0 becomes "12" and 2.5 stays "2.5". These strings are
                // later parsed back into numbers for the chart.
                BigDecimal valueBigDecimaldelivered = new BigDecimal(deliverdorders, MathContext.DECIMAL64);
                BigDecimal valueBigDecimalundelivered = new BigDecimal(undeliveredorders, MathContext.DECIMAL64);

                deliverdorders1 = String.valueOf(valueBigDecimaldelivered);
                undeliveredorders1 = String.valueOf(valueBigDecimalundelivered);
                totalcashcollected = json.getString("TotalPayment");
                // Only the exact text "0.0" maps to "0.00". Other values use the ".00" pattern,
                // which has no required integer digit: "1250.5" gives "1250.50", "0.5" gives
                // ".50", and "0" gives ".00". The decimal separator follows the device locale.
                if(totalcashcollected .equals("0.0"))
                {
                    GetDataAdapter2.setTotalCashcollected("0.00");
                }
                else{
                    DecimalFormat decim = new DecimalFormat(".00");
                    double d = Double.valueOf(totalcashcollected);
                    GetDataAdapter2.setTotalCashcollected(decim.format(d));

                }


                delboycode = json.getString("DManCode");
                String_date = json.getString("LastUpdateDateTime");

                // LastUpdateDateTime is expected to hold a date and a time separated by a space;
                // only the date part is shown in the row.
                String arr[] = String_date.split(" ");

                String datesummery = arr[0];
                String timesummery = arr[1];


                // The map is keyed by name, so two rows with the same name keep only the later
                // count. The chart then has one slice per distinct name, while the list keeps
                // every row.
                categoryToAmount.put(name,deliverdorders1);

                GetDataAdapter2.setName(name);
                GetDataAdapter2.setDeliveredOrders(deliverdorders1);
                GetDataAdapter2.setUndeliveredOrders(undeliveredorders1);
                GetDataAdapter2.setDelBoyCode(delboycode);
                GetDataAdapter2.setDatesummery(datesummery);

                //Adding the above object in the array list
                GetDataAdapter1.add(GetDataAdapter2);


            }

            // Holds 120 colours in repeating groups of six. Slice renderer j takes entry j.
            int[] array_of_colors = new int[]{
                    Color.BLUE, Color.MAGENTA, Color.GREEN, Color.CYAN, Color.RED, Color.YELLOW,
                    Color.CYAN, Color.MAGENTA, Color.GREEN, Color.BLUE, Color.RED, Color.YELLOW,
                    Color.BLUE, Color.MAGENTA, Color.GREEN, Color.CYAN, Color.RED, Color.YELLOW,
                    Color.CYAN, Color.MAGENTA, Color.GREEN, Color.CYAN, Color.RED, Color.YELLOW,
                    Color.BLUE, Color.MAGENTA, Color.GREEN, Color.CYAN, Color.RED, Color.YELLOW,
                    Color.BLUE, Color.MAGENTA, Color.GREEN, Color.CYAN, Color.RED, Color.YELLOW,
                    Color.BLUE, Color.MAGENTA, Color.GREEN, Color.CYAN, Color.RED, Color.YELLOW,
                    Color.BLUE, Color.MAGENTA, Color.GREEN, Color.CYAN, Color.RED, Color.YELLOW,
                    Color.BLUE, Color.MAGENTA, Color.GREEN, Color.CYAN, Color.RED, Color.YELLOW,
                    Color.BLUE, Color.MAGENTA, Color.GREEN, Color.CYAN, Color.RED, Color.YELLOW,
                    Color.BLUE, Color.MAGENTA, Color.GREEN, Color.CYAN, Color.RED, Color.YELLOW,
                    Color.BLUE, Color.MAGENTA, Color.GREEN, Color.CYAN, Color.RED, Color.YELLOW,
                    Color.BLUE, Color.MAGENTA, Color.GREEN, Color.CYAN, Color.RED, Color.YELLOW,
                    Color.BLUE, Color.MAGENTA, Color.GREEN, Color.CYAN, Color.RED, Color.YELLOW,
                    Color.BLUE, Color.MAGENTA, Color.GREEN, Color.CYAN, Color.RED, Color.YELLOW,
                    Color.BLUE, Color.MAGENTA, Color.GREEN, Color.CYAN, Color.RED, Color.YELLOW,
                    Color.BLUE, Color.MAGENTA, Color.GREEN, Color.CYAN, Color.RED, Color.YELLOW,
                    Color.BLUE, Color.MAGENTA, Color.GREEN, Color.CYAN, Color.RED, Color.YELLOW,
                    Color.BLUE, Color.MAGENTA, Color.GREEN, Color.CYAN, Color.RED, Color.YELLOW,
                    Color.BLUE, Color.MAGENTA, Color.GREEN, Color.CYAN, Color.RED, Color.YELLOW};
            // The blank title keeps the pie without a visible heading.
            distributionSeries = new CategorySeries(" ");

                // HashMap iteration order is not defined, so slice order, and with it each slice's
                // colour, need not follow the order of the list.
                for (Map.Entry<String, String> s : categoryToAmount.entrySet())
                {

                    distributionSeries.add(s.getKey(), Double.parseDouble(s.getValue()));
                }
                defaultRenderer = new DefaultRenderer();
                // One renderer is added per map entry, so the number of renderers matches the
                // number of slices added above.
                for (int j = 0; j < categoryToAmount.size(); j++) {

                    SimpleSeriesRenderer renderer = new SimpleSeriesRenderer();
                    renderer.setColor(array_of_colors[j]);
                    renderer.setDisplayChartValues(true);

                    defaultRenderer.addSeriesRenderer(renderer);
                }


                defaultRenderer.setShowLegend(false);
                defaultRenderer.setBackgroundColor(45454545);
                defaultRenderer.setLabelsColor(Color.BLACK);
                defaultRenderer.setLabelsTextSize(25);
                defaultRenderer.setDisplayValues(true);
                // The chart is built from the series and renderer filled above, and it is added to
                // the layout that the next successful response clears.
                mChartView = ChartFactory.getPieChartView(DeliveryBoyWiseSummaryActivity.this, distributionSeries, defaultRenderer);

                defaultRenderer.setClickEnabled(true);
                defaultRenderer.setSelectableBuffer(10);
                layout.addView(mChartView);
                mChartView.repaint();
                layout.refreshDrawableState();
                // A new adapter wraps the refilled list on every success, instead of notifying the
                // old one.
                recyclerViewadapter = new RecyclerViewAdapter(GetDataAdapter1, DeliveryBoyWiseSummaryActivity.this);


                recyclerView.setAdapter(recyclerViewadapter);
        }

        else if(Status_Code.equals("0")){
            // The old adapter, if any, is notified so the cleared list is shown empty under the
            // error dialog.
            GetDataAdapter1.clear();
            if (recyclerViewadapter != null) recyclerViewadapter.notifyDataSetChanged();
            new SweetAlertDialog(DeliveryBoyWiseSummaryActivity.this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("")
                    .setContentText(Message)
                    .setConfirmText("OK")
                    .showCancelButton(true)

                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {

                            sweetAlertDialog.dismiss();



                        }

                    })

                    .show();
        }
        else
        {
            // Any status other than "1" or "0" is handled in the same way as "0".
            GetDataAdapter1.clear();
            if (recyclerViewadapter != null) recyclerViewadapter.notifyDataSetChanged();
            new SweetAlertDialog(DeliveryBoyWiseSummaryActivity.this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("")
                    .setContentText(Message)
                    .setConfirmText("OK")
                    .showCancelButton(true)

                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {

                            sweetAlertDialog.dismiss();



                        }

                    })

                    .show();
        }

    }








}
