/*
 * Shows one delivery person's orders for a single day as map markers, together with a delivered
 * and undelivered tally. The day comes from the "datesummery" intent extra, which is written into
 * the date TextView on create, or from a date picker that rewrites that TextView.
 * GetMapInformation reads the TextView, sends a GET request with Basic auth and hands the JSON to
 * JSON_PARSE_DATA_AFTER_WEBCALL, which plots markers and updates the tally. onMapReady stores the
 * map and starts the first load; every response handler draws on mGoogleMap, so the map must be
 * ready before a response is handled. Tapping a marker opens a dialog with the marker's title
 * text.
 */
package go.mantra.mobile.application;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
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
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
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

public class ViewOnMapDelBoyWiseSummery extends AppCompatActivity implements OnMapReadyCallback,LocationListener,GoogleMap.OnMarkerClickListener {

    RecyclerView.Adapter recyclerViewadapter;
    RecyclerView.LayoutManager recyclerViewlayoutManager;
    ProgressBar progressBar;
    TextView Txt_Displaydate,Txt_Totalorders;
    /**
     * Per-record scratch fields, overwritten on each pass of the parse loop, so only the current
     * record's values are held at any time.
     */
    String String_Dist_Code,String_DelBoyName,String_DelStatus, String_RefillAmount,String_Refillquantity1,String_Date, String_Datee, undeliveredorders, deliveredorders,String_Dist_Codee, String_ConsumerName, String_Latitude, String_Longitude, String_ConNo,Status_Code,Message,delboycode, datesummery,RefillAmount;
    Double String_Refillquantity;

    /**
     * Running tallies of delivered and undelivered records for the current response, printed into
     * Txt_Totalorders.
     */
    int deliveredcount=0;
    int udeliveredcount=0;
    String toformattedDate = "";
    SupportMapFragment mapFrag;
    BottomNavigationView bottomNavigationView;
    GoogleMap mGoogleMap;
    /**
     * Coordinates of the records plotted so far in the current response, in order; used to detect
     * a record that lands on the same point as the one before it.
     */
    ArrayList<LatLng> locationData;
    private static final String TAG = "";
    Date Fdate, Tdate;
    /**
     * Seed values for the date picker; month is zero-based, as in Calendar.
     */
    private int day, month, year;
    String FromDate, ToDate, Date;
    String BaseUrlMain;
    int delcount=0, cur = 0, count=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_view_on_map_del_boy_wise_summery);

        progressBar = (ProgressBar)findViewById(R.id.progress_barviewonmap);

        // delcode becomes the DManCode query parameter, and datesummery becomes the first text of
        // the date view, which is also the date sent to the server.
        delboycode = getIntent().getStringExtra("delcode");
        datesummery = getIntent().getStringExtra("datesummery");
        Txt_Totalorders = (TextView)findViewById(R.id.totalorders);

        SharedPreferences sharedPrefe = getSharedPreferences("projectdetails", Context.MODE_PRIVATE);
        // Falls back to a single space when no distributor code is stored, and that value is sent
        // as DistCode unchanged.
        String_Dist_Code = sharedPrefe.getString("SPDistributorCode", " ");

        mapFrag = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.currentmap);
        // The map arrives later through onMapReady, which also starts the first data load.
        mapFrag.getMapAsync(this);



        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        // Only warns; the load is still attempted from onMapReady, and a failure there is reported
        // by the Volley error listener.
        if (netInfo == null || !netInfo.isConnectedOrConnecting()) {
            Toast.makeText(ViewOnMapDelBoyWiseSummery.this, "Check Your Internet Connection", Toast.LENGTH_LONG).show();
        }

        bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_navigationviewonmap);
        bottomNavigationView
                .setOnNavigationItemSelectedListener(
                        new BottomNavigationView.OnNavigationItemSelectedListener() {
                            @Override
                            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                                if (item.getItemId() == R.id.home) {

                                    Intent intent = new Intent(ViewOnMapDelBoyWiseSummery.this, MainActivity.class);
                                    startActivity(intent);

                                }

                                // Returning false leaves the tapped item unselected in the bar.
                                return false;
                            }
                        });



        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_topviewonmap);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });


        Txt_Displaydate = (TextView) findViewById(R.id.viewonmapDate);
        // Txt_Displaydate is looked up before this point because getCurrentDate writes the intent
        // date into it.
        getRegDate();
        getCurrentDate();
        setCurrentDateOnView();
        getCurrentDate();
        // Makes the calendar icon open the date picker.
        addListenerOnButton();

    }

    private void setCurrentDateOnView1() {

        // On a pick, the chosen day becomes both ends of the range, the date view is rewritten and
        // the data reloads.
        DatePickerDialog.OnDateSetListener mDateListener =  new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {


                SimpleDateFormat dateformat = new SimpleDateFormat("dd-MM-yyyy");

                DateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");

                // Builds an unpadded day-month-year string with the month shifted up from the
                // picker's zero-based value. For example, day 5 and monthOfYear 2 give "5-3-" plus
                // the year; the dd-MM-yyyy parse accepts single digits, and formatter then renders
                // "05-Mar-" plus the year, with the month name taken from the default locale.
                String date = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;


                day = dayOfMonth;
                month = monthOfYear;
                // Zero-pads day and month, so 5 and 3 become "05/03/" followed by the year.
                FromDate = (dayOfMonth <= 9 ? "0" + dayOfMonth : dayOfMonth) + "/" + ((monthOfYear + 1) <= 9 ? "0" + (monthOfYear + 1) : (monthOfYear + 1)) + "/" + year;
                Log.i("Date", "From" + FromDate);
                Date myDate = null;
                try {
                    myDate = dateformat.parse(date);
                    Fdate = myDate;

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // If parsing fails, toformattedDate keeps its last value, so the view and the
                // request reuse the previous date.
                if (myDate != null) {
                    toformattedDate = formatter.format(myDate);
                }

                ToDate = FromDate;

                Tdate = Fdate;

                Log.i("formatedDate", toformattedDate);
                Log.i("date", dayOfMonth + "/" + monthOfYear + "/" + year);

                // The view text is what GetMapInformation sends, so it has to be set before that
                // call.
                Txt_Displaydate.setText(toformattedDate);
                progressBar.setVisibility(View.VISIBLE);
                GetMapInformation();

            }
        };


        // The dialog is built from year, month and day as they stand at this moment. The try block
        // below then resets those fields to today for the next opening and caps selection at the
        // current time.
        DatePickerDialog mDatePicker = new DatePickerDialog(ViewOnMapDelBoyWiseSummery.this,android.R.style.Theme_Material_Light_Dialog, mDateListener, year, month, day);

        try {
            Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
            mDatePicker.getDatePicker().setMaxDate(c.getTimeInMillis());
        } catch (Exception e) {
        }
        mDatePicker.show();
    }

    /**
     * The pattern holds year, month, day, minutes and seconds, with no hour field; the string is
     * only returned to the caller.
     */
    private String getRegDate() {
        Date date1 = getCurrentDateTime("yyyyMMddmmss");

        SimpleDateFormat dateformat = new SimpleDateFormat("yyyyMMddmmss");

        String dateText = dateformat.format(date1);

        return dateText;
    }

    private void setCurrentDateOnView() {
        // Seeds year, month and day with today's values for the picker.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        Calendar c = Calendar.getInstance();
        c.set(year, month, day);
        DateFormat df = DateFormat.getDateInstance();
        df.format(c.getTime());
    }

    public String getCurrentDate() {
        Date date1 = getCurrentDateTime("dd-MMM-yyyy");

        SimpleDateFormat dateformat = new SimpleDateFormat("dd-MMM-yyyy");

        String dateText = dateformat.format(date1);

        // Writes the intent's datesummery into the view rather than dateText, so the view starts
        // on the date the caller passed.
        Txt_Displaydate.setText(datesummery);

        return dateText;
    }

    /**
     * Formats now and parses the result back, which drops every field the pattern lacks;
     * "dd-MMM-yyyy" therefore yields midnight of today. If parsing fails, it returns null.
     */
    private static Date getCurrentDateTime(String format) {

        SimpleDateFormat formatter = new SimpleDateFormat(format);
        String strDate = formatter.format(Calendar.getInstance().getTime());

        java.util.Date date = null;
        try {
            date = formatter.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    private void addListenerOnButton() {

        ImageView calender1 = (ImageView) findViewById(R.id.imagefromdateviewonmap);

        calender1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCurrentDateOnView1();
            }
        });
    }

    public void GetMapInformation() {

        // Picks the base URL from the stored Servermode value; any value other than the three
        // named modes, including the default "0", uses the fallback host.
        SharedPreferences sharedPref = getSharedPreferences("AuthDetail", Context.MODE_PRIVATE);
        String Server_value_main = sharedPref.getString("Servermode", "0");

        if (Server_value_main.equals("Demo")) {
            BaseUrlMain = "http://demo-api.example/api/";
        } else if (Server_value_main.equals("Staging")) {
            BaseUrlMain = "http://staging-api.example/api/";
        } else if (Server_value_main.equals("Production")) {
            BaseUrlMain = "http://api.example/api/";
        } else {
            BaseUrlMain = "http://default-api.example/api/";

        }

        String MyURLPath;

        // The text shown in the date view is sent as both FromDate and ToDate, and ConsNo is left
        // empty.
        String_Date = Txt_Displaydate.getText().toString();

        MyURLPath = "OrderManagement/GetRefillDelAndUnDel?DistCode=" + String_Dist_Code+ "&DManCode=" + delboycode+ "&FromDate=" + String_Date+ "&ToDate=" + String_Date + "&ConsNo=";

        // Creating the request
        StringRequest stringRequest = new StringRequest(Request.Method.GET, BaseUrlMain + MyURLPath,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                         // Clears all earlier markers and starts a fresh locationData, so the
                         // duplicate check sees only points from this response.
                         progressBar.setVisibility(View.GONE);
                        mGoogleMap.clear();
                        Log.i("activationresponse", response + "");
                        locationData = new ArrayList<LatLng>();
                        try {
                            JSON_PARSE_DATA_AFTER_WEBCALL(response);

                        } catch (JSONException | NumberFormatException e) {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(ViewOnMapDelBoyWiseSummery.this, "Data Not Available", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }

                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Handles network failures, replies outside the 2xx range and the 20-second
                // timeout.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(ViewOnMapDelBoyWiseSummery.this, "Data can not load", Toast.LENGTH_SHORT).show();

            }

        }) {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                // The user:password pair is ASCII-encoded and then Base64-encoded with NO_WRAP, so
                // no newline ends up in the Authorization header.
                String creds = String.format("%s:%s", "API_USERNAME", "API_PASSWORD");

                String auth = "Basic " + Base64.encodeToString(creds.getBytes(Charsets.US_ASCII), android.util.Base64.NO_WRAP);


                params.put("Content-Type", "application/json");

                params.put("Authorization", auth);

                return params;
            }
        };


        // add it to the RequestQueue
        RequestQueue requestQueue = Volley.newRequestQueue(ViewOnMapDelBoyWiseSummery.this);
        // Each call creates a fresh queue. Caching is off so every reload reaches the server, with
        // a 20000 ms timeout and zero retries.
        stringRequest.setShouldCache(false);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);

    }

    public void JSON_PARSE_DATA_AFTER_WEBCALL(String response) throws JSONException {

        // Expects an object holding StatusCode and Message, plus a Data array when the status is
        // "1"; a missing key throws JSONException.
        JSONObject jsonObject = new JSONObject(response);

        Status_Code = jsonObject.getString("StatusCode");
        Message = jsonObject.getString("Message");

        if (Status_Code.equals("1")) {
            count = count+1;

            JSONArray jsonArray = jsonObject.getJSONArray("Data");

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jo = jsonArray.getJSONObject(i);

                String_ConsumerName = jo.getString("ConsName");
                String_Dist_Codee = jo.getString("DistCode");
                // getDouble throws JSONException if RefillQuantity is absent or not numeric.
                String_Refillquantity = jo.getDouble("RefillQuantity");
                String_ConNo = jo.getString("ConsNo");
                String_RefillAmount = jo.getString("RefillAmount");
                String_Latitude = jo.getString("Latitude");
                String_Longitude = jo.getString("Longitude");
                String_DelBoyName = jo.getString("DManName");
                String_DelStatus = jo.getString("DelStatus");
                // Size before this record may be added; the duplicate loop below uses it to
                // compare only the newest entry with the one before.
                int located = locationData.size();


                // Wraps the double's exact value rounded to 16 significant digits, so 2.0 prints
                // as "2".
                BigDecimal refill = new BigDecimal(String_Refillquantity, MathContext.DECIMAL64);
                String_Refillquantity1 = String.valueOf(refill);


                // "0.0" becomes "0.00", and other amounts get exactly two decimals: "125.5"
                // becomes "125.50", and an amount below one has no leading zero, so "0.5" becomes
                // ".50".
                if(String_RefillAmount.equals("0.0"))
                {
                    RefillAmount = "0.00";
                }
                else
                {
                    DecimalFormat df = new DecimalFormat(".00");
                    RefillAmount = df.format(Double.valueOf(String_RefillAmount));
                }


                // The order of checks matters. A record whose Latitude is "null" or "0.0" is only
                // counted: undelivered when DelStatus is "UN", delivered otherwise, and it gets no
                // marker. Only records with any other latitude are plotted, red for "UN" and green
                // for any other status. Longitude is not checked.
                if(String_Latitude.equals("null") && String_DelStatus.equals("UN"))
                {
                    udeliveredcount++;
                }
                else if(String_Latitude.equals("0.0") && String_DelStatus.equals("UN"))
                {
                    udeliveredcount++;
                }
                else if (String_Latitude.equals("null"))
                {

                    deliveredcount++;
                }
                else if (String_Latitude.equals("0.0"))
{
    deliveredcount++;
}
                else if(String_DelStatus.equals("UN"))
                {
                    LatLng orderLocation = new LatLng(Double.valueOf(String_Latitude), Double.valueOf(String_Longitude));
                    locationData.add(orderLocation);
                    udeliveredcount++;

                    mGoogleMap.addMarker(new MarkerOptions()
                            .position(new LatLng(Double.valueOf(String_Latitude), Double.valueOf(String_Longitude)))
                            .title("Consumer No - " + String_ConNo + "\n\nConsumer Name - " + String_ConsumerName + "\n\nDelivery Boy - " + String_DelBoyName + "\n\nRefill Amount - " + RefillAmount+ "\n\nRefill Quantity - " + String_Refillquantity1
                            )
                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));

                    // The camera follows each plotted marker, so after the loop it rests on the
                    // last one at zoom 9.
                    mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(String_Latitude), Double.valueOf(String_Longitude)), 9));
                    mGoogleMap.setOnMarkerClickListener(this);
                }
                else             {

                    LatLng orderLocation = new LatLng(Double.valueOf(String_Latitude), Double.valueOf(String_Longitude));
                    locationData.add(orderLocation);
                    deliveredcount++;
                    mGoogleMap.addMarker(new MarkerOptions()
                            .position(new LatLng(Double.valueOf(String_Latitude), Double.valueOf(String_Longitude)))
                            .title("Consumer No - " + String_ConNo + "\n\nConsumer Name - " + String_ConsumerName + "\n\nDelivery Boy - " + String_DelBoyName + "\n\nRefill Amount - " + RefillAmount+ "\n\nRefill Quantity - " + String_Refillquantity1
                            )
                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));

                    mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(String_Latitude), Double.valueOf(String_Longitude)), 9));
                    mGoogleMap.setOnMarkerClickListener(this);


                }



                // Add an offset marker where this order's location coincides with the one before
                int loopsize = locationData.size() - 1;

                // Runs at most once. When this record was plotted, loopsize equals located and j
                // is located - 1, so the previous entry is compared with the new one; when the
                // record was not plotted or is the first, the range is empty. For example, located
                // 3 gives j = 2, which compares entries 2 and 3.
                for (int j = Math.max(0, located - 1); j < loopsize; j++) {

                    if (locationData.get(j).equals(locationData.get(j + 1))) {
                        // The offset grows with the record index i, so repeated points spread out
                        // diagonally; i = 3 adds 3/5760, about 0.00052, to both latitude and
                        // longitude, while the original marker stays in place.
                        double mulamount1 = (double) i / 5760;
                        double Latitudenum = Double.valueOf(String_Latitude);
                        double Longitudenum = Double.valueOf(String_Longitude);

                        double mLatitudemul = Latitudenum + mulamount1;
                        double mLongitudemul = Longitudenum + mulamount1;



                        mGoogleMap.addMarker(new MarkerOptions()
                                .position(new LatLng(mLatitudemul, mLongitudemul))
                                .title("Consumer No - " + String_ConNo + "\n\nConsumer Name - " + String_ConsumerName + "\n\nDelivery Boy - " + String_DelBoyName + "\n\nRefill Amount - " + RefillAmount+ "\n\nRefill Quantity - " + String_Refillquantity1
                                )
                                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));

                        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLatitudemul, mLongitudemul), 13));
                        mGoogleMap.setOnMarkerClickListener(this);
                    }
                }

            }

            // The tally shows D/ for delivered and U/ for undelivered, e.g. "Total Orders =
            // D/4,U/2".
            Txt_Totalorders.setText("Total Orders = D/"+deliveredcount+",U/"+udeliveredcount);

            // Zeroed only on this path, after a status "1" summary is shown; the other branches
            // print the counters as they stand.
            deliveredcount=0;
            udeliveredcount=0;

        } else if (Status_Code.equals("0")) {
            // A status other than "1" clears the map and shows the server's Message in an error
            // dialog.
            mGoogleMap.clear();
            new SweetAlertDialog(ViewOnMapDelBoyWiseSummery.this, SweetAlertDialog.ERROR_TYPE)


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
            Txt_Totalorders.setText("Total Orders = D/"+deliveredcount+",U/"+udeliveredcount);
        } else {
            mGoogleMap.clear();
            new SweetAlertDialog(ViewOnMapDelBoyWiseSummery.this, SweetAlertDialog.ERROR_TYPE)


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

            Txt_Totalorders.setText("Total Orders = D/"+deliveredcount+",U/"+udeliveredcount);
        }



    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onMapReady(final GoogleMap mGoogleMap) {

        // Stored before the load below because every response handler draws on this field.
        this.mGoogleMap = mGoogleMap;

        this.mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        this.mGoogleMap.getUiSettings().setCompassEnabled(true);

        this.mGoogleMap.getUiSettings().setAllGesturesEnabled(true);

        // Starts at a fixed point at zoom 5 and then animates to zoom 18; markers from the load
        // below move the camera again.
        this.mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(12.860910, 74.846850), 5));

        mGoogleMap.animateCamera(CameraUpdateFactory.zoomTo(18));

        mGoogleMap.getUiSettings().setZoomControlsEnabled(true);

        mGoogleMap.getUiSettings().setRotateGesturesEnabled(true);
        mGoogleMap.getUiSettings().setScrollGesturesEnabled(true);
        mGoogleMap.getUiSettings().setTiltGesturesEnabled(true);
        mGoogleMap.setOnMarkerClickListener(this);
        // First data load, for the date taken from the intent.
        GetMapInformation();

    }

    @Override
    public boolean onMarkerClick(final Marker marker) {

        marker.hideInfoWindow();

        AlertDialog.Builder builder = new AlertDialog.Builder(ViewOnMapDelBoyWiseSummery.this);

        // The title's "\n\n" separators put each field in its own paragraph of the dialog.
        builder.setMessage(marker.getTitle());

        builder.setCancelable(true);

        builder.setPositiveButton(
                "Ok",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

                        marker.hideInfoWindow();

                        dialog.cancel();

                    }

                });

        AlertDialog alert = builder.create();

        alert.show();


        // Returning false lets the map also apply its default marker-click handling.
        return false;
    }

}
