/*
 * Binds a list of GetDataAdapter records to a RecyclerView, one inflated row per list element,
 * copying six getter values into six TextViews. onCreateViewHolder inflates the row layout and
 * ViewHolder looks up its views once. onBindViewHolder then fills those views from the record at
 * the bound position, and getItemCount reports the list size, so the list given to the constructor
 * is the only source of rows.
 */
package go.mantra.mobile.application;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class TransactionHistoryAdapter extends RecyclerView.Adapter<TransactionHistoryAdapter.ViewHolder> {

    Context context;
    /**
     * Held by reference, not copied, so later changes to the caller's list show up only once the
     * adapter is notified of them.
     */
    List<GetDataAdapter> getDataAdapter;


    public TransactionHistoryAdapter(List<GetDataAdapter> getDataAdapter, Context context){

        super();

        this.getDataAdapter = getDataAdapter;
        this.context = context;
    }

    @Override
    public TransactionHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout's params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_transactionitems1, parent, false);

        TransactionHistoryAdapter.ViewHolder viewHolder = new TransactionHistoryAdapter.ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TransactionHistoryAdapter.ViewHolder Viewholder, int position) {

        // The position comes from RecyclerView and stays below getItemCount, so it always indexes
        // into the list.
        GetDataAdapter getDataAdapter1 =  getDataAdapter.get(position);

        Viewholder.cname.setText(getDataAdapter1.getCName());
        Viewholder.refillquantity.setText(getDataAdapter1.getRQuantity());
        Viewholder.refillamount.setText(getDataAdapter1.getRAmount());
        Viewholder.paymentmode.setText(getDataAdapter1.getPMode());
        Viewholder.delboy.setText(getDataAdapter1.getDBoy());
        Viewholder.punchdate.setText(getDataAdapter1.getPDate());

    }

    @Override
    public int getItemCount() {

        return getDataAdapter.size();
    }

    /**
     * Caches the six TextViews found by id, so binding a recycled row needs no further view
     * lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView cname, refillquantity, refillamount, paymentmode, delboy, punchdate ;

        public ViewHolder(View itemView) {

            super(itemView);

            cname = (TextView) itemView.findViewById(R.id.textViewconsumername);
            refillquantity = (TextView) itemView.findViewById(R.id.textViewrefillquantity);
            refillamount = (TextView) itemView.findViewById(R.id.textViewrefillamount);
            paymentmode = (TextView) itemView.findViewById(R.id.textViewpaymentmode);
            delboy = (TextView) itemView.findViewById(R.id.textViewdeliveredby);
            punchdate= (TextView) itemView.findViewById(R.id.textViewpunchdate);

        }
    }
}
