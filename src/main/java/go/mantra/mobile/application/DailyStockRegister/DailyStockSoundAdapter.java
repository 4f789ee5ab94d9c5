/*
 * Shows sound-stock register rows in a RecyclerView, one row per GetDataAdapter in the supplied
 * list. RecyclerView inflates each row and caches its eight TextViews in onCreateViewHolder. It
 * then copies one list entry into a possibly recycled holder in onBindViewHolder and reads the row
 * count from getItemCount. The list is held by reference, so edits to it appear only once the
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

public class DailyStockSoundAdapter extends  RecyclerView.Adapter<DailyStockSoundAdapter.ViewHolder>{



    Context context;

    List<GetDataAdapter> getDataAdapter;

    /**
     * A null list would make getItemCount and onBindViewHolder throw, as neither checks it.
     */
    public DailyStockSoundAdapter(List<GetDataAdapter> getDataAdapter, Context context){

        super();

        this.getDataAdapter = getDataAdapter;
        this.context = context;
    }


    @Override
    public DailyStockSoundAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches rows itself, while the parent still
        // provides the layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_dailystocksoundadapter, parent, false);

        DailyStockSoundAdapter.ViewHolder viewHolder = new DailyStockSoundAdapter.ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DailyStockSoundAdapter.ViewHolder Viewholder, int position) {

        GetDataAdapter getDataAdapter1 =  getDataAdapter.get(position);
        Viewholder.productname.setText(getDataAdapter1.getItemname());
        Viewholder.dailystockdate.setText(getDataAdapter1.getDailystockdate());
        Viewholder.openingbalance.setText(getDataAdapter1.getOpeningbalance());
        // Stock-in fills the inward column and stock-out the delivery column. String.valueOf turns
        // the stock-in, minus and closing values into text, so an int from those getters is not
        // taken as a string resource id by setText.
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

    /**
     * Keeps the row's TextViews, so findViewById runs once per inflated row instead of on every
     * bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView productname, openingbalance, inwardquantity, deliveryquantity, soundplus, soundminus, closingbalance, dailystockdate;

        public ViewHolder(View itemView) {

            super(itemView);

            productname = (TextView)itemView.findViewById(R.id.textViewproductname);
            openingbalance = (TextView)itemView.findViewById(R.id.textViewopeningbalance);
            // This id is spelled textViewinwordquantity and must match the layout's id exactly.
            inwardquantity = (TextView)itemView.findViewById(R.id.textViewinwordquantity);
            deliveryquantity = (TextView)itemView.findViewById(R.id.textViewdeliveryquantity);
            soundplus = (TextView)itemView.findViewById(R.id.textViewsoundplus);
            soundminus = (TextView)itemView.findViewById(R.id.textViewsoundminus);
            closingbalance = (TextView)itemView.findViewById(R.id.textViewclosingbalance);
            dailystockdate = (TextView)itemView.findViewById(R.id.textViewdate);


        }

    }
}
