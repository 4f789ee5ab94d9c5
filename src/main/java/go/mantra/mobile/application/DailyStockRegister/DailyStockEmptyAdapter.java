/*
 * Shows empty-stock register rows in a RecyclerView, one row per GetDataAdapter in the supplied
 * list. RecyclerView inflates a row and caches its eight TextViews in onCreateViewHolder, fills a
 * possibly recycled holder from one list entry in onBindViewHolder, and sizes the list through
 * getItemCount. The adapter keeps the caller's list by reference, so changes show only after the
 * owner notifies the adapter.
 */
package go.mantra.mobile.application.DailyStockRegister;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import go.mantra.mobile.application.GetDataAdapter;
import go.mantra.mobile.application.R;

import java.util.List;

public class DailyStockEmptyAdapter extends RecyclerView.Adapter<DailyStockEmptyAdapter.ViewHolder> {



    Context context;

    List<GetDataAdapter> getDataAdapter;

    /**
     * The list must not be null, because both getItemCount and onBindViewHolder use it without a
     * check.
     */
    public DailyStockEmptyAdapter(List<GetDataAdapter> getDataAdapter, Context context){

        super();

        this.getDataAdapter = getDataAdapter;
        this.context = context;
    }


    @Override
    public DailyStockEmptyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating without attaching lets RecyclerView add the row itself while applying the
        // parent's layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerviewdailystockemptyadapter, parent, false);

        DailyStockEmptyAdapter.ViewHolder viewHolder = new DailyStockEmptyAdapter.ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DailyStockEmptyAdapter.ViewHolder Viewholder, int position) {

        GetDataAdapter getDataAdapter1 =  getDataAdapter.get(position);
        Viewholder.productname.setText(getDataAdapter1.getItemname());
        Viewholder.dailystockemptydate.setText(getDataAdapter1.getDailystockdate());
        Viewholder.openingbalance.setText(getDataAdapter1.getOpeningbalance());
        // Here stock-in fills the quantity column and stock-out the return column. String.valueOf
        // turns the stock-in, minus and closing values into text, so an int from those getters
        // does not reach the resource-id overload of setText.
        Viewholder.emptyquantity.setText(String.valueOf(getDataAdapter1.getStockin()));
        Viewholder.emptyreturn.setText(getDataAdapter1.getStockout());
        Viewholder.emptyplus.setText(getDataAdapter1.getImbalplus());
        Viewholder.emptyminus.setText(String.valueOf(getDataAdapter1.getImbalminus()));
        Viewholder.closingbalance.setText(String.valueOf(getDataAdapter1.getClosingbalance()));
    }

    @Override
    public int getItemCount() {
        return getDataAdapter.size();
    }

    /**
     * Holds the row's TextViews, so lookups happen once when the row is inflated and not on each
     * bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView productname, dailystockemptydate, openingbalance, emptyquantity, emptyreturn, emptyplus, emptyminus, closingbalance;

        public ViewHolder(View itemView) {

            super(itemView);

            productname = (TextView)itemView.findViewById(R.id.textViewproductname);
            dailystockemptydate = (TextView)itemView.findViewById(R.id.textViewdate);
            openingbalance = (TextView)itemView.findViewById(R.id.textViewopeningbalance);
            emptyquantity = (TextView)itemView.findViewById(R.id.textViewemptyquantity);
            emptyreturn = (TextView)itemView.findViewById(R.id.textViewemptyreturn);
            emptyplus = (TextView)itemView.findViewById(R.id.textViewemptyplus);
            emptyminus = (TextView)itemView.findViewById(R.id.textViewemptyminus);
            closingbalance = (TextView)itemView.findViewById(R.id.textViewclosingbalance);


        }

    }
}
