/*
 * Shows defective-stock register rows in a RecyclerView, one row per GetDataAdapter in the
 * supplied list. RecyclerView calls onCreateViewHolder to inflate a row and look up its seven
 * TextViews once, then onBindViewHolder to copy one entry's values into a holder that may be
 * recycled from an earlier position, and getItemCount to learn how many positions exist. The list
 * is kept by reference, so edits to it show only after the owner notifies the adapter.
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

public class DailyStockDefectiveAdapter extends RecyclerView.Adapter<DailyStockDefectiveAdapter.ViewHolder> {



    Context context;

    List<GetDataAdapter> getDataAdapter;

    /**
     * The list must not be null, since getItemCount and onBindViewHolder dereference it without a
     * check.
     */
    public DailyStockDefectiveAdapter(List<GetDataAdapter> getDataAdapter, Context context){

        super();

        this.getDataAdapter = getDataAdapter;
        this.context = context;
    }


    @Override
    public DailyStockDefectiveAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing false for attachToRoot lets RecyclerView attach the row itself while the parent
        // still supplies its layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerviewdailystockdefectiveadapter, parent, false);

        DailyStockDefectiveAdapter.ViewHolder viewHolder = new DailyStockDefectiveAdapter.ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DailyStockDefectiveAdapter.ViewHolder Viewholder, int position) {

        GetDataAdapter getDataAdapter1 =  getDataAdapter.get(position);
        Viewholder.productname.setText(getDataAdapter1.getItemname());
        Viewholder.dailystockdate.setText(getDataAdapter1.getDailystockdate());
        Viewholder.openingbalance.setText(getDataAdapter1.getOpeningbalance());
        // The return column shows the record's stock-out value and the plus column its positive
        // imbalance. If the minus or closing getter returns an int, String.valueOf turns it into
        // text, so setText does not read it as a resource id.
        Viewholder.defectivereturn.setText(getDataAdapter1.getStockout());
        Viewholder.defectiveplus.setText(getDataAdapter1.getImbalplus());
        Viewholder.defectiveminus.setText(String.valueOf(getDataAdapter1.getImbalminus()));
        Viewholder.closingbalance.setText(String.valueOf(getDataAdapter1.getClosingbalance()));
    }

    @Override
    public int getItemCount() {
        return getDataAdapter.size();
    }

    /**
     * Caches the row's TextViews, so findViewById runs once per inflated row rather than on every
     * bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView productname, dailystockdate, openingbalance, defectivereturn, defectiveplus, defectiveminus, closingbalance;

        public ViewHolder(View itemView) {

            super(itemView);

            productname = (TextView)itemView.findViewById(R.id.textViewproductname);
            dailystockdate = (TextView)itemView.findViewById(R.id.textViewdate);
            openingbalance = (TextView)itemView.findViewById(R.id.textViewopeningbalance);
            defectivereturn = (TextView)itemView.findViewById(R.id.textViewdefectivereturn);
            defectiveplus = (TextView)itemView.findViewById(R.id.textViewdefectiveplus);
            defectiveminus = (TextView)itemView.findViewById(R.id.textViewdefectiveminus);
            closingbalance = (TextView)itemView.findViewById(R.id.textViewclosingbalance);


        }

    }
}
