/*
 * Shows the closing stock rows built by ProductWiseClosingStock: item name, opening balance, stock
 * in, stock out, the plus and minus imbalances, and closing balance. onCreateViewHolder inflates
 * recyclerview_productwiseclosingstockadapter and finds its seven TextViews once per holder.
 * onBindViewHolder then copies one GetDataAdapter's values into them. The list is held by
 * reference, and each new load in that screen builds a fresh adapter around it.
 */
package go.mantra.mobile.application;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class ProductWiseClosingStockAdapter extends RecyclerView.Adapter<ProductWiseClosingStockAdapter.ViewHolder> {

    Context context;

    /**
     * Shared with the activity; getItemCount follows its size, so an empty list shows no rows.
     */
    List<GetDataAdapter> getDataAdapter;

    public ProductWiseClosingStockAdapter(List<GetDataAdapter> getDataAdapter1, Context context1){

        super();

        getDataAdapter = getDataAdapter1;
        context = context1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_productwiseclosingstockadapter, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder Viewholder, int position) {

        GetDataAdapter getDataAdapter1 = getDataAdapter.get(position);

       // Field to view: stock in fills the inward view, stock out fills delivery, and the plus and
       // minus imbalances fill the sound plus and sound minus views.
       Viewholder.productname.setText(getDataAdapter1.getItemname());
        Viewholder.openingbalance.setText(getDataAdapter1.getOpeningbalance());
        // String.valueOf wraps this and the last two values before they are set; the other values
        // are passed directly.
        Viewholder.inwardquantity.setText(String.valueOf(getDataAdapter1.getStockin()));
        Viewholder.deliveryquantity.setText(getDataAdapter1.getStockout());
        Viewholder.soundplus.setText(getDataAdapter1.getImbalplus());
        Viewholder.soundminus.setText(String.valueOf(getDataAdapter1.getImbalminus()));
        Viewholder.closingbalance.setText(String.valueOf(getDataAdapter1.getClosingbalance()));


    }


    @Override
    public int getItemCount() {

        return getDataAdapter.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView productname,openingbalance,inwardquantity,deliveryquantity,soundplus,soundminus,closingbalance;




        public ViewHolder(View itemView) {

            super(itemView);

            // Each ID must exist in the inflated layout; the inward quantity view's ID is spelled
            // textViewinwordquantity.
            productname = (TextView) itemView.findViewById(R.id.textViewproductname);
            openingbalance = (TextView) itemView.findViewById(R.id.textViewopeningbalance);
            inwardquantity = (TextView) itemView.findViewById(R.id.textViewinwordquantity);
            deliveryquantity = (TextView) itemView.findViewById(R.id.textViewdeliveryquantity);
            soundplus = (TextView) itemView.findViewById(R.id.textViewsoundplus);
            soundminus = (TextView) itemView.findViewById(R.id.textViewsoundminus);
            closingbalance = (TextView) itemView.findViewById(R.id.textViewclosingbalance);





        }
    }
}
