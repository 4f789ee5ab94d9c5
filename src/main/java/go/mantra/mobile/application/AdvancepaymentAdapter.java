/*
 * Binds the payment summary rows built by AdvancePayment to list items, inflating one
 * recyclerview_advancepayment layout per row. The list passed in is kept by reference, so both the
 * rows shown and the count come from that same list as it stands whenever the RecyclerView asks.
 */
package go.mantra.mobile.application;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class AdvancepaymentAdapter extends RecyclerView.Adapter<AdvancepaymentAdapter.ViewHolder> {

    List<GetDataAdapter> getDataAdapter;
    Context context;


    public AdvancepaymentAdapter(List<GetDataAdapter> getDataAdapter, Context context){

        super();

        this.getDataAdapter = getDataAdapter;
        this.context = context;

    }

    @Override
    public AdvancepaymentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_advancepayment, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AdvancepaymentAdapter.ViewHolder Viewholder, int position) {

        // Sets the pay date and five of the counts. DistCode and InspectionApp are not shown by
        // this adapter.
        GetDataAdapter getDataAdapter1 =  getDataAdapter.get(position);

        Viewholder.paydate.setText(getDataAdapter1.getPaydate());
        Viewholder.pendingpaycount.setText(getDataAdapter1.getPendingpaycount());
        Viewholder.closedpaycount.setText(getDataAdapter1.getClosedpaycount());
        Viewholder.refilldelapp.setText(getDataAdapter1.getRefilldelapp());
        Viewholder.ioclpaycount.setText(getDataAdapter1.getIoclpaycount());
        Viewholder.xpressgaspaycount.setText(getDataAdapter1.getXpressgaspaycount());


    }

    @Override
    public int getItemCount() {

        // Reads the size of the shared list at the moment it is asked.
        return getDataAdapter.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView paydate, pendingpaycount,closedpaycount,refilldelapp,ioclpaycount ,inspectionapp,xpressgaspaycount;

        /**
         * Looks up the six TextViews once per inflated item, so binding a row needs no further
         * lookups.
         */
        public ViewHolder(View itemView) {

            super(itemView);

            paydate = (TextView) itemView.findViewById(R.id.txtpaydateadp);
            pendingpaycount = (TextView) itemView.findViewById(R.id.txtpendingpaycountadp);
            closedpaycount = (TextView) itemView.findViewById(R.id.txtclosedpaycountadp);
            refilldelapp = (TextView) itemView.findViewById(R.id.txtrefilldelappadp);
            ioclpaycount = (TextView) itemView.findViewById(R.id.txtioclpaycountadp);
            xpressgaspaycount = (TextView) itemView.findViewById(R.id.txtxpressgaspaycountadp);


        }


    }
}
