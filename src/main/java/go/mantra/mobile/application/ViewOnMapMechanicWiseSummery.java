/*
 * Shows on a Google Map the inspections one mechanic recorded on a single day, fetched from a
 * remote summary service. onCreate reads the mechanic code and display date from the launching
 * intent and the distributor code from shared preferences, and onMapReady then makes the first
 * fetch. GetMapInformation builds the query from the date text shown on screen, and its response
 * handler clears the map and passes the body to JSON_PARSE_DATA_AFTER_WEBCALL, which redraws the
 * markers and the inspection count. Picking a date through the calendar icon rewrites that date
 * text and repeats the fetch, and tapping a marker opens its details in a dialog.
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

/**
 * Serves as the map callback, the location listener and the marker click listener, so all map
 * events land in this one object.
 */
public class ViewOnMapMechanicWiseSummery extends AppCompatActivity implements OnMapReadyCallback,LocationListener,GoogleMap.OnMarkerClickListener {

    private static final String TAG = "" ;
    GoogleMap mGoogleMap;
    SupportMapFragment mapFrag;
    /**
     * Hold the fields of the record most recently parsed; each loop pass overwrites them, so after
     * parsing they describe only the last record.
     */
    String Status_Code,Message,String_ConNo,String_ConsumerName,String_AreaName,String_InspectionDate,String_RefillAmount,String_DelBoyName;
    String String_Latitude;
    String String_Longitude;
    ProgressBar progressBar;
    String BaseUrlMain;
    int deliveredcount=0;
    int udeliveredcount=0;
    TextView Txt_Displaydate;
    String passedmechaniccode,mechaniccode,datesummery;
    /**
     * Seeded with today by setCurrentDateOnView and passed as the picker's starting date;
     * onDateSet overwrites day and month but not year, so a later picker opens on the last picked
     * day and month in the current year.
     */
    private int year;
    private int month;
    private int day;
    String String_Date,Date,FromDate,ToDate,String_Refillquantity,String_Dist_Code,String_Dist_Codee,String_Datee;
    Date Fdate,Tdate;
    /**
     * Text of the last successfully parsed pick in dd-MMM-yyyy form, e.g. 05-Mar-2023; the month
     * abbreviation follows the default locale.
     */
    String toformattedDate="";
    ArrayList<LatLng> locationData;
    String deliveredorders,undeliveredorders;
    TextView Txt_Noofinspection;
    int noinspectiondone=0;
    int delcount=0;
    int cur=0;
    BottomNavigationView bottomNavigationView;

    RecyclerView.Adapter recyclerViewadapter;


    RecyclerView.LayoutManager recyclerViewlayoutManager;
    int count=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_on_map_mechanic_wise_summery);
        progressBar =(ProgressBar)findViewById(R.id.progress_barviewonmapmechanicwise);
        // The code goes through BigDecimal, so leading zeros are dropped ("00123" becomes "123")
        // and values beyond 16 significant digits are rounded; a missing or non-numeric extra
        // throws here and the activity does not start.
        passedmechaniccode=getIntent().getStringExtra("mechaniccode");
        mechaniccode = String.valueOf(new BigDecimal(passedmechaniccode, MathContext.DECIMAL64));
        // This date becomes the displayed text, and that text is the date sent in the first query.
        datesummery=getIntent().getStringExtra("mechanicdate");

        Txt_Noofinspection=(TextView)findViewById(R.id.noofinspection);

        SharedPreferences sharedPreferences = getSharedPreferences("projectdetails", Context.MODE_PRIVATE);
        // With no stored code, a single space is sent as DistCcode.
        String_Dist_Code = sharedPreferences.getString("SPDistributorCode", " ");

        mapFrag = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.currentmapmechanicwise);
        // onMapReady assigns mGoogleMap when the map is ready, and every marker and clear call
        // goes through that field, so the first fetch starts there.
        mapFrag.getMapAsync(this);

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(ViewOnMapMechanicWiseSummery.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();

        // Only a warning; the fetch still runs and, offline, ends in the request's error listener.
        if(!isConnected)
        {
            Toast.makeText(ViewOnMapMechanicWiseSummery.this, "Check Your Internet Connection", Toast.LENGTH_LONG).show();
        }

        //Bottom Navigation
        bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_navigationviewonmapmechanicwise);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int id=item.getItemId();
                if (id==R.id.home){
                    Intent intent=new Intent(ViewOnMapMechanicWiseSummery.this,MainActivity.class);
                    startActivity(intent);

                }
                // Returning false leaves the tapped item unselected in the bar.
                return false;
            }
        });

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar_topviewonmapmechanicwise);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });



        // Must be looked up before getCurrentDate, which writes the intent date into this view.
        Txt_Displaydate= (TextView) findViewById(R.id.viewonmapmechanicwiseDate);
        getRegDate();
        // Its return value is ignored; the call matters because it puts datesummery into
        // Txt_Displaydate, which GetMapInformation later reads as the query date.
        getCurrentDate();
        setCurrentDateOnView();
        getCurrentDate();


        addListenerOnButton();
     }

    /**
     * Opens a date picker capped at today; a pick updates the date fields and the displayed date,
     * then fetches that day's inspections.
     */
    private void setCurrentDateOnView1() {

        DatePickerDialog datePickerDialog;
        datePickerDialog = new DatePickerDialog(ViewOnMapMechanicWiseSummery.this,android.R.style.Theme_Material_Light_Dialog,

                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {

                        SimpleDateFormat formatterr = new SimpleDateFormat("dd-MM-yyyy");
                        DateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
                        // Trace for 5 March 2023 (monthOfYear 2): dateee is "5-3-2023", FromDate
                        // is "05/03/2023" and toformattedDate becomes "05-Mar-2023".
                        String dateee = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                        day = dayOfMonth;
                        month = monthOfYear;
                        FromDate = ((day <= 9) ? ("0" + day) : day) + "/" + ((monthOfYear + 1 <= 9) ? ("0" + (monthOfYear + 1)) : (monthOfYear + 1)) + "/" + year;
                        Log.i("Date", "From" + FromDate);
                        Date date = null;
                        try {
                            date = formatterr.parse(dateee);
                            Fdate = date;
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // If parsing fails, toformattedDate keeps its previous value and the view
                        // shows the old date again.
                        if (date != null) {
                            toformattedDate = formatter.format(date);
                        }

                        ToDate = FromDate;
                        Tdate = Fdate;

                        Log.i("formatedDate", toformattedDate);
                        Log.i("date", dayOfMonth + "/" + monthOfYear + "/" + year);
                        // The text must be set before GetMapInformation, because the request reads
                        // its date from this view rather than from FromDate.
                        Txt_Displaydate.setText(toformattedDate);
                        progressBar.setVisibility(View.VISIBLE);
                        GetMapInformation();
                    }
                }, year, month, day);

        //Disable future dates
        try {
            // Runs after the dialog is built, so resetting the fields to today affects only the
            // next picker; setMaxDate blocks picking future days and any failure is swallowed.
            Calendar now = Calendar.getInstance();

            year = now.get(Calendar.YEAR);
            month = now.get(Calendar.MONTH);
            day = now.get(Calendar.DAY_OF_MONTH);

            datePickerDialog.getDatePicker().setMaxDate(now.getTimeInMillis());
        }catch(Exception e)
        {}

        datePickerDialog.show();
    }

    /**
     * Formats the current time with pattern yyyyMMddmmss, in which mm is minutes, after
     * round-tripping it through getCurrentDateTime.
     */
    private String getRegDate() {
        SimpleDateFormat dateFormater = new SimpleDateFormat("yyyyMMddmmss");
        return dateFormater.format(getCurrentDateTime(dateFormater.toPattern()));
    }

    /**
     * Loads today's year, month and day into the fields used as the first picker's starting date.
     */
    private void setCurrentDateOnView()
    {


        // get the current date
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

        Calendar cal = Calendar.getInstance();
        cal.set(year, month, day);
        DateFormat.getDateInstance().format(cal.getTime());


    }



    /**
     * Returns today as dd-MMM-yyyy, but also sets the display text to the date passed in the
     * intent.
     */
    public String getCurrentDate() {
        SimpleDateFormat dateFormater = new SimpleDateFormat("dd-MMM-yyyy");
        String currentDate = dateFormater.format(getCurrentDateTime(dateFormater.toPattern()));
        Txt_Displaydate.setText(datesummery);
        return currentDate;



    }


    /**
     * Formats now with the pattern and parses it back, so fields outside the pattern are reset;
     * for dd-MMM-yyyy the result is midnight today. Returns null if the parse fails.
     */
    private static Date getCurrentDateTime(String format) {
        SimpleDateFormat dateFormatter = new SimpleDateFormat(format);
        String stringDate = dateFormatter.format(Calendar.getInstance().getTime());
        try {
            return dateFormatter.parse(stringDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void addListenerOnButton() {
        ImageView imageFromDate = (ImageView) findViewById(R.id.imagefromdateviewonmapmechanicwise);
        imageFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCurrentDateOnView1();
            }
        });
    }





    public void GetMapInformation()
    {

        SharedPreferences sharedPref = this.getSharedPreferences("AuthDetail", Context.MODE_PRIVATE);
        String serverMode = sharedPref.getString("Servermode","0");
        // Any unmatched stored mode, including the default "0", falls through to the last URL.
        if (serverMode.equals("Demo"))
        {
            BaseUrlMain="https://api-demo.service.example/api/";
        }
        else  if (serverMode.equals("Staging"))
        {
            BaseUrlMain="https://sandbox-api.service.example/api/";
        }
        else  if (serverMode.equals("Production"))
        {
            BaseUrlMain="https://api.service.example/api/";
        }
        else{
            BaseUrlMain="https://staging.service.example/api/";
        }

        // The displayed text goes in as both FromDate and ToDate, so the query covers one day,
        // e.g. 05-Mar-2023 to 05-Mar-2023.
        String_Date=Txt_Displaydate.getText().toString();
        String URL="Master/getMandatoryInspectionSummary?DistCcode="+String_Dist_Code+"&ConsNo=&FromDate="+String_Date+"&ToDate="+String_Date+"&AreaCode&MechanicCode="+mechaniccode+"&InspType=MD";


        StringRequest stringRequest = new StringRequest(Request.Method.GET,BaseUrlMain+URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressBar.setVisibility(View.GONE);
                        // Clearing before parsing removes old markers even when the new response
                        // carries a failure status.
                        mGoogleMap.clear();
                        Log.i("activationresponse",""+response);
                        try {
                            JSON_PARSE_DATA_AFTER_WEBCALL(response);
                        }catch (JSONException e)
                        {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(ViewOnMapMechanicWiseSummery.this,"Data Not Available",Toast.LENGTH_SHORT).show();

                            e.printStackTrace();
                        }
                    }
                },
         new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Reached for timeouts, connection failures and HTTP error statuses; the map keeps
                // whatever markers it had.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(ViewOnMapMechanicWiseSummery.this,"Data can not load",Toast.LENGTH_SHORT).show();
            }
        }) {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();


                String userAndPassword = "USERNAME:PASSWORD";
                String Base64encoded = Base64.encodeToString(userAndPassword.getBytes(Charsets.US_ASCII), Base64.NO_WRAP);
                String valueAuthen = "Basic " + Base64encoded;


                params.put("Content-Type", "application/json");
                params.put("Authorization", valueAuthen);

                return params;
            }
        };

        // A new queue is created for every fetch.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        stringRequest.setShouldCache(false);
        // 20-second timeout with zero retries, so each fetch makes one attempt.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000,0,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * StatusCode "1" draws the Data records, "0" and any other value clear the map and show the
     * server Message; getString also turns a numeric StatusCode 1 into "1".
     */
    public void JSON_PARSE_DATA_AFTER_WEBCALL(String response) throws JSONException {


        JSONObject json;

        json = new JSONObject(response);


        Status_Code = json.getString("StatusCode");
        Message = json.getString("Message");
        if (Status_Code.equals("1"))
        {
            count++;

            JSONArray jsonArray = json.getJSONArray("Data");
            noinspectiondone=0;

            for (int i = 0; i < jsonArray.length(); i++)
            {
                // Counts every record, including those later skipped for lacking coordinates.
                noinspectiondone++;
                JSONObject json_parse = jsonArray.getJSONObject(i);

                String_ConNo=json_parse.getString("ConsNo");
                String_ConsumerName=json_parse.getString("ConsumerName");
                String_AreaName=json_parse.getString("AreaName");
                String_InspectionDate=json_parse.getString("InspectionDate");
                String_RefillAmount=json_parse.getString("TotalAmount");
                // On Android, getString returns the text "null" for a JSON null, which is why the
                // check below compares against that string.
                String_Latitude=json_parse.getString("Latitude");
                String_Longitude=json_parse.getString("Longitude");
                String_DelBoyName=json_parse.getString("DelBoyName");

                // Records whose latitude is "null" or "0.0" are counted but not drawn; only the
                // latitude is tested.
                if (!String_Latitude.equals("null") && !String_Latitude.equals("0.0")) {
                    mGoogleMap.addMarker(new MarkerOptions()
                            .position(new LatLng(Double.valueOf(String_Latitude), Double.valueOf(String_Longitude)))
                            .title("Consumer No - " + String_ConNo + "\n\nConsumer Name - " + String_ConsumerName + "\n\nDelivery Boy - " + String_DelBoyName + "\n\nArea Name - " + String_AreaName + "\n\nRefill Amount - " + String_RefillAmount + "\n\nInspection Date - " + String_InspectionDate)
                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));


                    // The camera jumps to each drawn marker in turn, so it ends on the last one at
                    // zoom 9.
                    mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(String_Latitude), Double.valueOf(String_Longitude)), 9.0f));

                    mGoogleMap.setOnMarkerClickListener(this);

                }
            }
            Txt_Noofinspection.setText("No. Of Inspection Done ="+noinspectiondone);
            // Reset so the next response starts counting from zero.
            noinspectiondone=0;

        }
        else if (Status_Code.equals("0"))
        {
            mGoogleMap.clear();
            SweetAlertDialog pDialog=new SweetAlertDialog(ViewOnMapMechanicWiseSummery.this,SweetAlertDialog.ERROR_TYPE);

            pDialog.setTitleText("")
                    .setContentText(Message)
                    .setConfirmText("OK").showCancelButton(true)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                        @Override
                        public void onClick(SweetAlertDialog sDialog) {

                            sDialog.hide();

                        }
                    })
                    .show();
            Txt_Noofinspection.setText("No. Of Inspection Done ="+noinspectiondone);
        }

        else
        {
            mGoogleMap.clear();
            SweetAlertDialog pDialog=new SweetAlertDialog(ViewOnMapMechanicWiseSummery.this,SweetAlertDialog.ERROR_TYPE);

            pDialog.setTitleText("")
                    .setContentText(Message)
                    .setConfirmText("OK").showCancelButton(true)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                        @Override
                        public void onClick(SweetAlertDialog sDialog) {

                            sDialog.hide();

                        }
                    })
                    .show();
            Txt_Noofinspection.setText("No. Of Inspection Done ="+noinspectiondone);
        }

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Every marker and clear call in this class goes through this field, so it is set before
        // the first fetch.
        mGoogleMap=googleMap;

        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mGoogleMap.getUiSettings().setCompassEnabled(true);
        mGoogleMap.getUiSettings().setAllGesturesEnabled(true);
        // Starts from a fixed centre at zoom 5, then animates to zoom 18; the marker camera moves
        // made after the fetch replace this view.
        mGoogleMap.moveCamera( CameraUpdateFactory.newLatLngZoom(new LatLng(12.86091, 74.84685) , 5.0f) );

        mGoogleMap.animateCamera(CameraUpdateFactory.zoomTo(18));
        mGoogleMap.getUiSettings().setZoomControlsEnabled(true);

        mGoogleMap.getUiSettings().setRotateGesturesEnabled(true);

        mGoogleMap.getUiSettings().setScrollGesturesEnabled(true);

        mGoogleMap.getUiSettings().setTiltGesturesEnabled(true);

        mGoogleMap.setOnMarkerClickListener(this);

        //1. Fetch Data from url
        GetMapInformation();
    }
    @Override
    public boolean onMarkerClick(final Marker marker) {

        marker.hideInfoWindow();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(marker.getTitle());
        // Add the buttons
        builder.setCancelable(true);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                marker.hideInfoWindow();
                dialog.cancel();

            }
        });

        AlertDialog alert = builder.create();
        alert.show();

        // Returning false lets the map's default marker handling run after this dialog opens.
        return false;

    }


    /**
     * Empty body that satisfies the LocationListener interface.
     */
    @Override
    public void onLocationChanged(Location location) {

    }


}
