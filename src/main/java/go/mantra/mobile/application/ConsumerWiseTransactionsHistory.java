/*
 * Screen that fetches one consumer's refill delivery history between two dates and lists it in a
 * RecyclerView. onCreate wires the views, fills the two date labels with defaults and hooks the
 * pickers and the send button. The send button checks the consumer number, shows a progress dialog
 * and calls ConsumerWiseTranscationHistory, which sends a GET with the distributor code, consumer
 * number and the text of both date labels. Volley calls back on the main thread, where the
 * progress dialog is dismissed and JSON_PARSE_DATA_AFTER_WEBCALL turns the reply into rows or
 * shows the server message. The shared list GetDataAdapter1 and the count field carry row state
 * from one query to the next.
 */
package go.mantra.mobile.application;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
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
import android.widget.EditText;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConsumerWiseTransactionsHistory extends AppCompatActivity {

    /**
     * Created by the send button before each request and dismissed in both Volley callbacks, so a
     * request must not start without it being set.
     */
    ProgressDialog progressDialog;

    BottomNavigationView bottomNavigationView;

    JSONObject distributorcode1;
    String distributorcode;

    RecyclerView.Adapter recyclerViewadapter;

    /**
     * Numeric refill quantity of the row being parsed; refillquantity1 holds its text form shown
     * in the list.
     */
    Double refillquantity;

    ProgressBar progressBar;

    String refillquantity1;

    String punchdate;

    String name;

    String cname;

    String refillamount;

    String paymentmode;

    String delboy;

    String deliverdorders;

    String deliveryboycount;

    String undeliveredorders;

    String totalcashcollected;

    Date Fdate;

    Date Tdate;

    Button button;

    /**
     * Running total of rows ever added across queries; a value above zero is taken to mean an
     * adapter has been set, because the adapter is only created inside the row loop.
     */
    int count = 0;

    ImageView fromdate,todate,iarefresha;

    Button btnsend;

    TextView tvDisplayDate,tvDisplayDate1;

    String String_Datee;

    Button refresh;

    /**
     * Backing list of row models handed to TransactionHistoryAdapter; it is cleared and refilled
     * for each query.
     */
    List<GetDataAdapter> GetDataAdapter1;

    RecyclerView recyclerView;

    RecyclerView.LayoutManager recyclerViewlayoutManager;

    private int year;
    private int month;
    private int day;

    EditText etconsumerno;

    static final int DATE_DIALOG_ID = 1;
    static final int DATE_DIALOG_ID2 = 2;

    String ToDate;
    String FromDate;

    String conno;

    String datee;

    RequestQueue requestQueue;

    String String_Dist_Code;

    String GET_JSON_DATA_HTTP_URL = "http://blog.example/jsonData.php";

    String JSON_ID = "id";

    String JSON_CNAME = "Consumer Name";

    String JSON_REFILLQUANTITY = "Refill Quantity";

    String JSON_RAMOUNT = "Refill Amount";

    String JSON_PMODE = "Payment Mode";

    String JSON_DELBOY = "DelBoy";

    String JSON_PDATE = "PunchDate";

    String BaseUrlMain;

    String Status_Code, Message;

    /**
     * Which label the date picker writes to: 1 for the from-date label, 2 for the to-date label.
     */
    int cur = 0;

    String datee1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_history);

        SharedPreferences prefs = this.getSharedPreferences("projectdetails", Context.MODE_PRIVATE);
        // Distributor code saved under "SPDistributorCode"; when absent a single space is used and
        // sent as the DistCode parameter.
        String_Dist_Code = prefs.getString("SPDistributorCode", " ");

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // The connectivity check only shows a toast; setup continues and requests can still be
        // attempted without a network.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        if(!isConnected){
            Toast.makeText(ConsumerWiseTransactionsHistory.this, getResources().getString(R.string.CheckYourInternetConnection), Toast.LENGTH_LONG).show();
        }
        bottomNavigationView =(BottomNavigationView)findViewById(R.id.bottom_navigationtransactionhistory);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                if(item.getItemId()==R.id.home) {
                    Intent intent = new Intent(ConsumerWiseTransactionsHistory.this, MainActivity.class);
                    startActivity(intent);
                }
                // Returning false leaves the tapped item unmarked as selected; only the home item
                // starts MainActivity.
                return false;
            }
        });
        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar_toptransactionhistory);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tvDisplayDate = (TextView) findViewById(R.id.txtdatetransactionhistory);

        tvDisplayDate1 = (TextView) findViewById(R.id.txtdatetransactionhistory1);

        GetDataAdapter1 = new ArrayList<>();

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView1);

        etconsumerno =(EditText)findViewById(R.id.edtconno);

        btnsend =(Button)findViewById(R.id.btn_send);

        recyclerView.setHasFixedSize(true);

        recyclerViewlayoutManager = new LinearLayoutManager(ConsumerWiseTransactionsHistory.this);

        recyclerView.setLayoutManager(recyclerViewlayoutManager);

            fromdate = (ImageView) findViewById(R.id.imagefromdateth);

            todate = (ImageView) findViewById(R.id.imagetodateth);

            fromdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label choice must be set before the picker opens, since onDateSet reads
                    // cur to pick the TextView.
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
        btnsend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conno = etconsumerno.getText().toString().trim();
                // An empty or whitespace-only consumer number is stopped here, so no request or
                // progress dialog is created for it.
                if (conno.equalsIgnoreCase("")) {
                    new SweetAlertDialog(ConsumerWiseTransactionsHistory.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("")
                            .setContentText(getResources().getString(R.string.RequiredConsumerNumber))
                            .setConfirmText("OK")
                            .showCancelButton(true)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.hide();
                                }
                            }).show();
                }else{
                    // A new progress dialog is made per tap and stored in the field that the
                    // response and error listeners dismiss.
                    progressDialog = new ProgressDialog(ConsumerWiseTransactionsHistory.this);
                    progressDialog.setMessage(getResources().getString(R.string.Loadingpleasewait));
                    progressDialog.show();
                    ConsumerWiseTranscationHistory();
                }
            }
        });
            // getRegDate's result is not kept; getCurrentDate fills both date labels with their
            // default text, which the request later reads back.
            getRegDate();

            getCurrentDate();

            setCurrentDateOnView();

            getCurrentDate();

        }


    // open a date picker for the from/to date, limited to today
    private void setCurrentDateOnView1() {
        DatePickerDialog dpickerdialog;
        // The dialog is built from the year, month and day fields as they stand before the block
        // below resets them to today, so it opens on those earlier values.
        dpickerdialog = new DatePickerDialog(this, android.R.style.Theme_Material_Light_Dialog ,datePickerListener,year, month,day);
        //set the max date to current date
        try {
            Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month= c.get(Calendar.MONTH);
            day = c.get(Calendar.DATE);
            // Caps the picker at the current moment so a future day cannot be chosen.
            dpickerdialog.getDatePicker().setMaxDate(c.getTimeInMillis());
        } catch (Exception e) {    }
        dpickerdialog.show();
    }

    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {

            // Parses the unpadded day-month-year string built below; the to-formatter produces the
            // "dd-MMM-yyyy" text shown in the labels and sent to the server.
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
            SimpleDateFormat toformatter = new SimpleDateFormat("dd-MMM-yyyy");

            // Month from the picker is zero-based, so 1 is added; for day 7 and month index 2 this
            // gives "7-3-" followed by the year.
            String dat = selectedDay + "-" + (selectedMonth + 1) + "-" + selectedYear;
            day = selectedDay;
            month = selectedMonth ;
            // Zero-pads day and month into "dd/MM/yyyy"; for day 7 and month index 2 this yields
            // "07/03/" followed by the year.
            FromDate = (day <= 9 ? "0" + day : day)  + "/" + (selectedMonth+1 <= 9 ? "0" +((selectedMonth) + 1)  : ((selectedMonth) + 1) ) + "/" +selectedYear;
            Log.i("Date", "From" +FromDate);
            Date convertedDate = null;
            try {
                convertedDate = formatter.parse(dat);
                Fdate = convertedDate;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // If parsing failed, toformattedDate keeps its previous value and that is what the
            // label shows.
            if (convertedDate != null) {
                toformattedDate = toformatter.format(convertedDate);
            }

            // Both ToDate/Tdate are set to the same values as FromDate/Fdate here, whichever label
            // is being edited.
            ToDate = FromDate;
            Tdate = Fdate;
            Log.i("formatedDate",toformattedDate);

            // set selected date into text view
            Log.i("date",(new StringBuilder().append(selectedDay).append("/").append((selectedMonth)).append("/").append(selectedYear) ).toString());
            // Only the label chosen by cur is updated; for the example above it shows "07-Mar-"
            // plus the year. The request reads the label text, not FromDate or ToDate.
            if(cur ==1) {
                tvDisplayDate.setText(toformattedDate);
            } else if(cur == 2) {
                tvDisplayDate1.setText(toformattedDate);
            }
        }
    };

    private String getRegDate(){

        // The pattern "yyyyMMddmmss" has year, month, day, then minutes and seconds; it has no
        // hour field.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddmmss");
        Date covertdate = null;
        covertdate = getCurrentDateTime("yyyyMMddmmss");
        String date = formatter.format(covertdate);
        return date;
    }

    /**
     * Last date text produced by the picker; starts empty so the log call in onDateSet has a value
     * even before any successful parse.
     */
    String toformattedDate = "";

    private void setCurrentDateOnView() {
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        // Stores today's year, month and day in the fields that the date picker is later built
        // from.
        c.set(year, month, day);
        DateFormat.getDateInstance().format(c.getTime());


    }

    // from date defaults to the same day one year back, to date to today
    public String getCurrentDate(){

        SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
        Date covertdate = null;
        covertdate = getCurrentDateTime("dd-MMM-yyyy");
        String date = formatter.format(covertdate);

        // Splits the "dd-MMM-yyyy" text on "-" to lower only the year; the year part 2024 becomes
        // 2023 while day and month abbreviation stay as text, so the result is never checked as a
        // calendar date.
        String[] str1 = date.split("-");
        String dayPart = (str1[0]);
        String monthPart = (str1[1]);
        String yearPart = (str1[2]);
        int yearNumber= Integer.parseInt(yearPart);
        yearNumber=yearNumber-1;
        yearPart=String.valueOf(yearNumber);
        String fromDate = (dayPart+"-"+monthPart+"-"+yearPart);
        // The from label gets the shifted text and the to label gets today's text; both are read
        // back as the query range.
        tvDisplayDate.setText(fromDate);
        tvDisplayDate1.setText(date);
        return date;

    }

    /**
     * Formats now with the given pattern and parses it back, dropping any field the pattern lacks;
     * with "dd-MMM-yyyy" the time part becomes midnight. Returns null if the parse fails.
     */
    private static Date getCurrentDateTime(String dateFormat) {
        SimpleDateFormat outputFormat = new SimpleDateFormat(dateFormat);
        Date today = Calendar.getInstance().getTime();
        Date outputDate = null;
        String todayAsString = outputFormat.format(today);
        try {
            outputDate = outputFormat.parse(todayAsString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputDate;
    }


    public void ConsumerWiseTranscationHistory()
    {
        SharedPreferences settings = getSharedPreferences("AuthDetail", Context.MODE_PRIVATE);
        // The stored "Servermode" value picks the base URL; the default "0" and any unknown value
        // fall to the last branch.
        String serverMode = settings.getString("Servermode", "0");
        if (serverMode.equals("Demo")) {
            BaseUrlMain = "https://api.demo-server.example/api/";
        }else if (serverMode.equals("Staging")) {
            BaseUrlMain = "https://sandbox-api.demo-server.example/api/";
        }else if (serverMode.equals("Production")){
            BaseUrlMain = "https://api.production-server.example/api/";
        }else {
            BaseUrlMain = "https://api.default-server.example/api/";
        }

        datee  = tvDisplayDate.getText().toString();
        datee1=tvDisplayDate1.getText().toString();
        conno =etconsumerno.getText().toString().trim();
        // Only the consumer number is passed through Uri.encode so characters such as spaces or
        // "&" are escaped; the date texts from the labels are inserted as they are.
        String urlpart="OrderManagement/GetRefillDeliveryDetailsConsNoWise?DistCode="+String_Dist_Code+"&ConsNo=" + Uri.encode(conno) + "&FromDate=" + datee + "&ToDate=" + datee1 + "";

        StringRequest stringRequest = new StringRequest(Request.Method.GET, BaseUrlMain +urlpart,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("activationresponse", "" + response);
                        progressDialog.dismiss();
                        try {
                            // Parse failures, including a non-numeric refill amount, are reported
                            // as a wrong consumer number.
                            JSON_PARSE_DATA_AFTER_WEBCALL(response);
                        } catch (JSONException | NumberFormatException e) {
                            Toast.makeText(ConsumerWiseTransactionsHistory.this, getResources().getString(R.string.PleaseEnterCorrectConsumerNumber), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        Toast.makeText(ConsumerWiseTransactionsHistory.this, getResources().getString(R.string.HistoryNotAvailable), Toast.LENGTH_SHORT).show();
                    }
                })
        {

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                String auth = "API_USERNAME" + ":" + "API_PASSWORD";
                // The credentials are joined as user:password, ASCII-encoded and Base64-encoded;
                // NO_WRAP keeps the header value on one line with no trailing newline.
                auth = "Basic " + Base64.encodeToString(auth.getBytes(Charsets.US_ASCII), Base64.NO_WRAP);
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", auth);
                return headers;
            }
        };
        // A fresh request queue is created for every search rather than reusing the requestQueue
        // field.
        RequestQueue requestQueue = Volley.newRequestQueue(ConsumerWiseTransactionsHistory.this);
        stringRequest.setShouldCache(false);
        // Uses a 20-second timeout and zero retries, so a slow reply fails once instead of being
        // resent; caching is turned off so each search goes to the server.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Expects an object with string "StatusCode" and "Message"; "1" means a "Data" array of rows
     * follows, any other code shows Message in an error dialog. Missing keys throw JSONException
     * to the caller.
     */
    public void JSON_PARSE_DATA_AFTER_WEBCALL(String response) throws JSONException {

        JSONObject jsonObject = new JSONObject(response);
        Status_Code = jsonObject.getString("StatusCode");
        Message = jsonObject.getString("Message");
        if (Status_Code.equals("1")) {

            JSONArray message = jsonObject.getJSONArray("Data");
            // Old rows from an earlier search are removed before the new ones are added; the count
            // check keeps this from touching an adapter that was never created.
            if(count>0) {
                GetDataAdapter1.clear();
                recyclerViewadapter.notifyDataSetChanged();
            }
            for(int i = 0; i<message.length(); i++){
                count++;
                GetDataAdapter GetDataAdapter2 = new GetDataAdapter();
                JSONObject json = message.getJSONObject(i);

                cname =json.getString("ConsName");
                refillquantity = json.getDouble("RefillQuantity");
                refillamount=json.getString("RefillAmount");
                paymentmode=json.getString("PayMode");
                delboy=json.getString("DManName");
                punchdate=json.getString("DelDate");
                // Converts the double quantity for display through BigDecimal at 16-digit
                // precision; 14.0 becomes the text "14" because its value is exact with scale
                // zero.
                BigDecimal bd = new BigDecimal(refillquantity, MathContext.DECIMAL64);

                refillquantity1 =String.valueOf(bd);
                // Only the exact text "0.0" gets the fixed "0.00"; other values go through the
                // ".00" pattern, so 1250.5 shows as "1250.50" and 0.5 as ".50" since that pattern
                // has no required integer digit.
                if(refillamount.equals("0.0")){
                    GetDataAdapter2.setRAmount("0.00");
                }else {
                    GetDataAdapter2.setRAmount(new DecimalFormat(".00").format(Double.valueOf(refillamount)));
                }
                GetDataAdapter2.setCName(cname);
                GetDataAdapter2.setRQuantity(refillquantity1);
                GetDataAdapter2.setPMode(paymentmode);
                GetDataAdapter2.setDBoy(delboy);
                GetDataAdapter2.setPDate(punchdate);

                // Each row is appended to the shared list, then a new adapter over that list is
                // set on the RecyclerView, so the last one set holds all rows.
                GetDataAdapter1.add(GetDataAdapter2);
                recyclerViewadapter = new TransactionHistoryAdapter(GetDataAdapter1,ConsumerWiseTransactionsHistory.this);
                recyclerView.setAdapter(recyclerViewadapter);
            }
        }else if (Status_Code.equals("0")){
            // A status of "0" also clears previously shown rows before the server's message is
            // displayed.
            if(count>0) {
                GetDataAdapter1.clear();
                recyclerViewadapter.notifyDataSetChanged();
            }
            new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("")
                    .setContentText(Message)
                    .setConfirmText("OK")
                    .showCancelButton(true)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.hide();
                        }
                    }).show();
        }else {
            // Any status other than "1" or "0" is handled the same way as "0": old rows are
            // cleared and the server message is shown.
            if(count>0) {
                GetDataAdapter1.clear();
                recyclerViewadapter.notifyDataSetChanged();
            }
            new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("")
                    .setContentText(Message)
                    .setConfirmText("OK")
                    .showCancelButton(true)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.hide();
                        }
                    }).show();
        }
    }

}
