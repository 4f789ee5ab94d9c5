/*
 * Fetches the current stock register for the distributor code saved in shared preferences and
 * lists one row per item. onCreate checks connectivity, but a missing connection only shows a
 * toast and the request is still sent. It then wires the toolbar back arrow and the bottom
 * navigation, prepares the RecyclerView, and calls JSON_DATA_WEB_CALL last. That method sends a
 * Volley GET whose success callback hides the progress bar and passes the body to
 * JSON_PARSE_DATA_AFTER_WEBCALL. The parser refills GetDataAdapter1 and installs a new
 * ProductWiseClosingStockAdapter over it. A network error or a parse failure clears the list and
 * shows a toast.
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

public class ProductWiseClosingStock extends AppCompatActivity
{



    /**
     * distributorcode is set in onCreate and must be in place before JSON_DATA_WEB_CALL builds its
     * URL.
     */
    String distributorcode,delboy;
    Timer myTimer;
    /**
     * Row list passed to each adapter the parser creates; both Volley callbacks clear it on
     * failure.
     */
    List<GetDataAdapter> GetDataAdapter1;
    ProgressBar progressBar;
    RecyclerView.Adapter recyclerViewadapter;
    RecyclerView.LayoutManager recyclerViewlayoutManager;
    RecyclerView recyclerView;
    /** The table of Data that this screen lists; the empty and defective screens name their own. */
    String table = "Table";
    /**
     * Scratch holders reused for each JSON row while parsing; after a load they still hold the
     * last row's values.
     */
    String  cadate,String_itemname,String_openingbalance,String_stockin,String_stockout,String_imbalplus,String_imbalminus,String_closingbalance;
    String productname,pricecode,calat,calong;
    String closingstock;
    BottomNavigationView bottomNavigationView;
    TextView toolbar_title;
    private TextView tvDisplayDate;



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_product_wise_closing_stock);




        final ConnectivityManager connMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        final NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        boolean isConnected = false;
        if (networkInfo != null && networkInfo.isConnectedOrConnecting())
        {
            isConnected = true;
        }
        // Only a warning: execution goes on and the request below is sent anyway.
        if (isConnected == false)
        {
            Toast.makeText(this, getResources().getString(R.string.CheckYourInternetConnection), Toast.LENGTH_LONG).show();
        }





        bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_navigationproductwiseclosingstock);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                // Home opens MainActivity; returning false means the tapped item is not shown as
                // selected.
                if (item.getItemId() == R.id.home) {

                    Intent intent = new Intent(ProductWiseClosingStock.this, MainActivity.class);
                    startActivity(intent);
                }

                return false;
            }
        });









        SharedPreferences sp = getSharedPreferences("projectdetails", Context.MODE_PRIVATE);
        // If no code has been saved, the default single space is what gets sent as DistCode.
        distributorcode = sp.getString("SPDistributorCode", " ");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar on the line above is what makes getSupportActionBar return this
        // toolbar here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });


        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.CurrentStockRegisterSound));

        // Created before the request goes out, because both callbacks touch this list.
        GetDataAdapter1 = new ArrayList<>();
        recyclerView=(RecyclerView)findViewById(R.id.recyclerViewproductwiseclosingstock);
        progressBar=(ProgressBar)findViewById(R.id.progress_bar);
        // Tells RecyclerView that changes to its items will not change its own size, so it can
        // skip re-measuring itself.
        recyclerView.setHasFixedSize(true);
        recyclerViewlayoutManager = new LinearLayoutManager(ProductWiseClosingStock.this);
        recyclerView.setLayoutManager(recyclerViewlayoutManager);
        // Called last, after the list, progress bar and RecyclerView that the callbacks use have
        // been assigned.
        JSON_DATA_WEB_CALL();

    }


    public void JSON_DATA_WEB_CALL(){


          // ItemCode and both dates are sent with no value, and distributorcode is inserted into
          // the query exactly as stored.
          String path = "Stock/GetItemCurrentStock?DistCode="+ distributorcode + "&ItemCode=&LastDayEndDate=&CurrentDayEndDate=";
        String url = "http://stock.example/api/" + path;
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url
                ,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("activationresponse",""+response);
                        // The bar is hidden before parsing, so it disappears whether or not
                        // parsing succeeds.
                        progressBar.setVisibility(View.GONE);
                        try {
                            JSON_PARSE_DATA_AFTER_WEBCALL(response);
                        } catch (JSONException e) {
                            // Reached when the body lacks the expected shape; rows added before
                            // the failing one are dropped here.
                            GetDataAdapter1.clear();
                            Toast.makeText(ProductWiseClosingStock.this,getResources().getString(R.string.DataNotAvailable), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        GetDataAdapter1.clear();

                        // INVISIBLE keeps the bar's space in the layout, unlike the GONE used on
                        // success.
                        progressBar.setVisibility(View.INVISIBLE);
                        Toast.makeText(ProductWiseClosingStock.this, getResources().getString(R.string.Datacannotload), Toast.LENGTH_SHORT).show();
                        Log.i("error",""+error.toString());
                    }
                })
                {

            // Returns no parameters; everything the server needs travels in the URL query.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                return params;

            }
        };
        // Each call builds its own queue.
        RequestQueue requestQueue = Volley.newRequestQueue(ProductWiseClosingStock.this);
        // With caching off, every call goes to the server rather than reusing an earlier response.
        stringRequest.setShouldCache(false);
        // 20000 ms timeout and 0 retries, so a server that does not answer within 20 seconds goes
        // to onErrorResponse after one attempt.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(stringRequest);
    }

    /**
     * Expects {"Data":{"Table":[{"ItemName":..., "OpeningBal":..., ...}]}}. getString throws if
     * Data, the table or any of the seven keys is absent.
     */
    public void JSON_PARSE_DATA_AFTER_WEBCALL(String response) throws JSONException {

        JSONObject jsonObject = new JSONObject(response);
        JSONObject object=jsonObject.getJSONObject("Data");
        JSONArray array = object.getJSONArray(table);

        // Clearing happens only after Data and the table were found; if a row then throws, the
        // partial list is cleared in onResponse's catch.
        GetDataAdapter1.clear();

        for(int i = 0; i<array.length(); i++) {

            // A new object for each row, so the list never holds the same instance twice.
            GetDataAdapter GetDataAdapter2 = new GetDataAdapter();
            JSONObject json = array.getJSONObject(i);
            String_itemname = json.getString("ItemName");
            String_openingbalance=json.getString("OpeningBal");
            String_stockin=json.getString("StockIn");
            String_stockout=json.getString("StockOut");
            String_imbalplus=json.getString("ImbalPlus");
            String_imbalminus=json.getString("ImbalMinus");
            String_closingbalance=json.getString("ClosingBal");



                GetDataAdapter2.setItemname(String_itemname);
                GetDataAdapter2.setOpeningbalance(String_openingbalance);
                GetDataAdapter2.setStockin(String_stockin);
                GetDataAdapter2.setStockout(String_stockout);
                GetDataAdapter2.setImbalplus(String_imbalplus);
                GetDataAdapter2.setImbalminus(String_imbalminus);
                GetDataAdapter2.setClosingbalance(String_closingbalance);


                GetDataAdapter1.add(GetDataAdapter2);
        }

        // A new adapter over the refilled list is set on every load, replacing the previous one
        // instead of notifying it.
        recyclerViewadapter = new ProductWiseClosingStockAdapter(GetDataAdapter1, this);

        recyclerView.setAdapter(recyclerViewadapter);

    }



}
