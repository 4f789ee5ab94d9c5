/*
 * Fetches a distributor's sales report from the server and shows, for each product, the dates and
 * quantities of its last three rows in a RecyclerView. onCreate reads the distributor code from
 * shared preferences, sets up the toolbar, bottom navigation and list, then calls
 * JSON_DATA_WEB_CALL, which sends one Volley GET request. On success,
 * JSON_PARSE_DATA_AFTER_WEBCALL groups consecutive rows by product name and builds one
 * GetDataAdapter per group into GetDataAdapter1. Only after that does it set the list adapter. The
 * grouping depends on rows of the same product being adjacent in the response.
 */
package go.mantra.mobile.application;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LastThreeDaysSales extends AppCompatActivity{

    RecyclerView recyclerView;
    RecyclerView.LayoutManager recyclerViewlayoutManager;
    RecyclerView.Adapter recyclerViewadapter;
    List<GetDataAdapter> GetDataAdapter1;
    BottomNavigationView bottomNavigationView;
    private TextView tvDisplayDate;
    int count =0;int datecount=0;int salescount=0;
    int cnt =0;int datecnt=0;int salescnt=0;
    ProgressBar progressBar;

    String calong,calat,cadate,distributorcode;


    String deliverydate,salesquantity,totalamount,productname,pricecode,closingstock, delboy;
    Timer myTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_last_three_days_sales1);

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A missing or disconnected network only shows a toast. The activity still sends the
        // request, which then ends in the Volley error listener.
        if (!((networkInfo != null) && (networkInfo.isConnectedOrConnecting())))
        {
            Toast.makeText(this, getResources().getString(R.string.CheckYourInternetConnection), Toast.LENGTH_LONG).show();
        }
        bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_navigationlastthreedayssales);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                if (item.getItemId()==R.id.home){
                    Intent intent = new Intent(LastThreeDaysSales.this,MainActivity.class);
                    startActivity(intent);
                }
                // Returning false leaves the tapped item unselected in the bottom bar. Only the
                // home item does anything, and it starts MainActivity.
                return false;
            }
        });

        SharedPreferences sharedPreferencesdisname= getSharedPreferences("projectdetails", MODE_PRIVATE);
        // The distributor code must be stored before this screen opens. If it is absent, a single
        // space is used and sent as the query value.
        distributorcode=sharedPreferencesdisname.getString("SPDistributorCode"," ");


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        GetDataAdapter1 = new ArrayList<>();

        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewlastthreedayssales);

        progressBar = (ProgressBar) findViewById(R.id.progress_barlastthreedayssales);

        recyclerView.setHasFixedSize(true);

        recyclerViewlayoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(recyclerViewlayoutManager);
        JSON_DATA_WEB_CALL();


    }

    public void JSON_DATA_WEB_CALL() {

        // The distributor code is appended as is, with no URL encoding.
        String Get_url="SalesReport"+"?distributorcode=" +distributorcode;

        StringRequest stringRequest = new StringRequest(Request.Method.GET,GetUrldata.BaseUrlHp+Get_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("activationresponse",""+response);
                        // On success the progress bar is removed from the layout (GONE). On error
                        // it is only hidden (INVISIBLE) and keeps its space.
                        progressBar.setVisibility(View.GONE);
                        try {
                            // A JSONException from a missing key or a body that is not a JSON
                            // object is caught here and shown as a data-not-available toast. No
                            // adapter is set in that case.
                            JSON_PARSE_DATA_AFTER_WEBCALL(response);
                        } catch (JSONException e) {
                            Toast.makeText(LastThreeDaysSales.this,getResources().getString(R.string.DataNotAvailable), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressBar.setVisibility(View.INVISIBLE);

                        Toast.makeText(LastThreeDaysSales.this, getResources().getString(R.string.Datacannotload), Toast.LENGTH_SHORT).show();
                        Log.i("error",""+error.toString());

                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                return new HashMap<>();
            }
        };
        // A new request queue is created on each call.
        RequestQueue requestQueue = Volley.newRequestQueue(this);

        stringRequest.setShouldCache(false);
        int socketTimeout = 20000;
        // The request gets a single 20-second attempt. With a retry count of 0, a timeout goes
        // straight to the error listener.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);

        requestQueue.add(stringRequest);
    }

    /**
     * groupEnd and row are fields, but they are only used as scratch indexes inside the parse loop
     * and are reset for each group.
     */
    int groupEnd=0,row=0;


    public void JSON_PARSE_DATA_AFTER_WEBCALL(String response) throws JSONException {

        JSONObject jsonobject = new JSONObject(response);
        // Expects a top-level object whose "Data" array holds rows with DeliveryDate, Sales
        // Quantity, Total Amount and Product Name.
        JSONArray jsonArray = jsonobject.getJSONArray("Data");
        String getpname="";

        for(int i = 0; i < jsonArray.length(); i++) {

            GetDataAdapter GetDataAdapter2 = new GetDataAdapter();

            JSONObject json = jsonArray.getJSONObject(i);

            deliverydate = json.getString("DeliveryDate");
            salesquantity = json.getString("Sales Quantity");
            totalamount = json.getString("Total Amount");

            productname = json.getString("Product Name");

                // A new group starts when the name differs from the previous group's. Each later
                // group begins on a different name, because the forward scan stopped on a
                // mismatch.
                if(!(productname.equals(getpname))) {
                    cnt=0;
                    getpname = productname;
                    GetDataAdapter2.setProductName(getpname);
                }
                // find the end of the rows belonging to this product
                groupEnd = i;
                // The scan moves forward while the names match, so groupEnd ends one past the
                // group's last row. Row i always matches, so every group has at least one row.
                while (groupEnd < jsonArray.length() &&  (jsonArray.getJSONObject(groupEnd).getString("Product Name").equals(getpname))){
                    groupEnd++;
                }
                // take the last three rows of the group, none of the product before
                row=groupEnd;
                // Picks the start of the last three rows. For a group at i=0 with five rows,
                // groupEnd is 5 and row becomes 2, giving rows 2, 3 and 4. With two rows, 2-3 is
                // not above 0, so row stays 0 and rows 0 and 1 are used.
                if(row - 3 > i){
                    row = row-3;
                } else{
                    row=i;
                }
                datecount=0;
                // The do-while runs at least once, which works because row is always below
                // groupEnd here. The first, second and third rows visited fill dates 1, 2 and 3 in
                // that order.
                do {
                    JSONObject json1 = jsonArray.getJSONObject(row);
                    deliverydate = json1.getString("DeliveryDate");
                    productname = json1.getString("Product Name");
                    datecnt++;
                    datecount++;
                    // Keeps the part before T and reorders its year-month-day into day-month-year.
                    // The date needs at least three dash-separated parts, or indexing words fails.
                    String[] parts = deliverydate.split("T");
                    String[] words = parts[0].split("-");
                       String year  = words[0] ;
                        String month = words[1] ;
                        String day  = words[2] ;
                        String formatteddate = day+"-"+month+"-"+year;
                    if(datecount==1){GetDataAdapter2.setCylinderdate1(formatteddate);}
                    if(datecount==2){GetDataAdapter2.setCylinderdate2(formatteddate);}
                    if(datecount==3){GetDataAdapter2.setCylinderdate3(formatteddate);}
                    row++;
                }while (row < groupEnd);
                // The same start row is computed again so the quantities line up with the dates:
                // salesquantity1 pairs with cylinderdate1, and so on.
                row=groupEnd;
                if(row - 3 > i){
                    row = row-3;
                } else{
                    row=i;
                }
                salescount=0;
                do {
                    JSONObject json2 = jsonArray.getJSONObject(row);
                    salesquantity =json2.getString("Sales Quantity");
                    productname = json2.getString("Product Name");
                    salescnt++;
                    salescount++;
                    if(salescount==1){GetDataAdapter2.setSalesquantity1(salesquantity);}
                    if(salescount==2){GetDataAdapter2.setSalesquantity2(salesquantity);}
                    if(salescount==3){GetDataAdapter2.setSalesquantity3(salesquantity);}
                    row++;
                }while (row < groupEnd);

                // continue with the first row of the next product
                i=groupEnd-1;

                GetDataAdapter1.add(GetDataAdapter2);



        }
        cnt++;
        // The adapter is built only after every row has been parsed, so a parse failure part way
        // through leaves the screen without a list.
        recyclerViewadapter = new LastThreeDaysSalesAdapter(GetDataAdapter1, this);

        recyclerView.setAdapter(recyclerViewadapter);

    }
}
