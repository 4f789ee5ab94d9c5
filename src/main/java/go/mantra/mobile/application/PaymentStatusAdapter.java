/*
 * Shows a list of GetDataAdapter entries in a RecyclerView as payment status rows, each with six
 * text values: pending count and amount, closed count and amount, and the overall count and
 * amount. RecyclerView calls onCreateViewHolder to inflate recyclerview_paymentstatus1 and look up
 * its six TextViews once per holder. It then calls onBindViewHolder for each visible position to
 * copy that entry's values into the holder. The list is kept by reference, so later edits by the
 * caller appear only after the adapter is told to refresh.
 */
package go.mantra.mobile.application;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class PaymentStatusAdapter extends RecyclerView.Adapter<PaymentStatusAdapter.ViewHolder> {

    /**
     * Shared with the caller; getItemCount and onBindViewHolder both read it, so valid positions
     * run from 0 to size minus 1.
     */
    List<GetDataAdapter> getDataAdapter;

    Context context;

    public PaymentStatusAdapter(List<GetDataAdapter> getDataAdapter1, Context context1) {

        super();

        getDataAdapter = getDataAdapter1;
        context = context1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent gives the row its layout params, and attachToRoot false leaves
        // attaching the row to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_paymentstatus1, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder Viewholder, int position) {

        GetDataAdapter getDataAdapter1 = getDataAdapter.get(position);
        // Values go into the views as returned, with no formatting: getTCP and getTAP fill the
        // pending pair, getTCC and getTAC the closed pair, and getTC and getTA the totals.
        Viewholder.totalcountpending.setText(getDataAdapter1.getTCP());
        Viewholder.totalamountpending.setText(getDataAdapter1.getTAP());
        Viewholder.totalcountclose.setText(getDataAdapter1.getTCC());
        Viewholder.totalamountclose.setText(getDataAdapter1.getTAC());
        Viewholder.totalcount.setText(getDataAdapter1.getTC());
        Viewholder.totalamount.setText(getDataAdapter1.getTA());


    }


    @Override
    public int getItemCount() {

        return getDataAdapter.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView totalcountpending,totalamountpending,totalcountclose,totalamountclose,totalcount,totalamount;

        public ViewHolder(View itemView) {

            super(itemView);

            // These lookups run once per holder, so rebinding a recycled row during scrolling does
            // no view search.
            totalcountpending=(TextView)itemView.findViewById(R.id.textViewpendingcount);
            totalamountpending=(TextView)itemView.findViewById(R.id.textViewpendingamount);
            totalcountclose=(TextView)itemView.findViewById(R.id.textViewclosecount);
            totalamountclose=(TextView)itemView.findViewById(R.id.textViewcloseamount);
            totalcount=(TextView)itemView.findViewById(R.id.textViewtotalcount);
            totalamount=(TextView)itemView.findViewById(R.id.textviewtotalamount);

        }

    }
}
