/*
 * Displays GetDataAdapter rows in the empty stock layout,
 * recyclerview_productwiseclosingstockemptyadapter. Each row shows seven values: item name,
 * opening balance, empty quantity, empty return, empty plus, empty minus and closing balance.
 * onCreateViewHolder inflates a row and caches its TextViews in a holder. onBindViewHolder copies
 * the list entry at the given position into that holder. The list is kept by reference, so its
 * current size is the row count and its contents stay under the caller's control.
 */
package go.mantra.mobile.application;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class ProductWiseClosingStockEmptyAdapter extends RecyclerView.Adapter<ProductWiseClosingStockEmptyAdapter.ViewHolder> {

    Context context;

    /**
     * Read directly by getItemCount and onBindViewHolder; positions run from 0 to size minus 1.
     */
    List<GetDataAdapter> getDataAdapter;

    public ProductWiseClosingStockEmptyAdapter(List<GetDataAdapter> getDataAdapter1, Context context1){

        super();

        getDataAdapter = getDataAdapter1;
        context = context1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_productwiseclosingstockemptyadapter, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder Viewholder, int position) {

        GetDataAdapter getDataAdapter1 = getDataAdapter.get(position);

       // Field to view: stock in is shown as the empty quantity, stock out as the empty return,
       // and the plus and minus imbalances as empty plus and minus.
       Viewholder.productname.setText(getDataAdapter1.getItemname());
        Viewholder.openingbalance.setText(getDataAdapter1.getOpeningbalance());
        // String.valueOf wraps stock in, the minus imbalance and the closing balance; the other
        // values are passed to setText directly.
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


    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView productname,openingbalance,emptyquantity,emptyreturn,emptyplus,emptyminus,closingbalance;

        public ViewHolder(View itemView) {

            super(itemView);

            // Each ID must exist in the empty row layout; finding the views once per holder means
            // rebinding does no lookups.
            productname = (TextView) itemView.findViewById(R.id.textViewproductname);
            openingbalance = (TextView) itemView.findViewById(R.id.textViewopeningbalance);
            emptyquantity = (TextView) itemView.findViewById(R.id.textViewemptyquantity);
            emptyreturn = (TextView) itemView.findViewById(R.id.textViewemptyreturn);
            emptyplus = (TextView) itemView.findViewById(R.id.textViewemptyplus);
            emptyminus = (TextView) itemView.findViewById(R.id.textViewemptyminus);
            closingbalance = (TextView) itemView.findViewById(R.id.textViewclosingbalance);





        }
    }
}
