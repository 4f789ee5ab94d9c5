/*
 * Closing-stock screen for empty cylinders built on ProductWiseClosingStock, changing only the
 * table name, the toolbar title and the list adapter.
 */
package go.mantra.mobile.application;

import android.os.Bundle;

import org.json.JSONException;

/**
 * Current stock register of empty cylinders: ProductWiseClosingStock over Data.Table1.
 */
public class ProductwiseclosingStockEmptyActivity extends ProductWiseClosingStock {

    {
        // Instance initializers run when the activity object is built, before onCreate, so the
        // inherited code sees Table1 at every step.
        table = "Table1";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed after super.onCreate, which this code relies on to have set toolbar_title.
        toolbar_title.setText(getResources().getString(R.string.CurrentStockRegisterEmpty));
    }

    @Override
    public void JSON_PARSE_DATA_AFTER_WEBCALL(String response) throws JSONException {
        super.JSON_PARSE_DATA_AFTER_WEBCALL(response);
        // After the inherited parse, swaps in the empty-stock adapter over the same
        // GetDataAdapter1 list.
        recyclerViewadapter = new ProductWiseClosingStockEmptyAdapter(GetDataAdapter1, this);
        recyclerView.setAdapter(recyclerViewadapter);
    }
}
