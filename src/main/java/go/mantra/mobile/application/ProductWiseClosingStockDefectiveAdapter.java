/*
 * Displays GetDataAdapter rows in the defective stock layout,
 * recyclerview_productwiseclosingstockdefectiveadapter. The columns are item name, opening
 * balance, defective return, defective plus, defective minus and closing balance. RecyclerView
 * calls onCreateViewHolder to inflate a row and find its views once, then onBindViewHolder for
 * each visible position to fill them from the list entry at that index. The list is kept by
 * reference, so the caller owns its contents and its size sets the row count.
 */
package go.mantra.mobile.application;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class ProductWiseClosingStockDefectiveAdapter extends RecyclerView.Adapter<ProductWiseClosingStockDefectiveAdapter.ViewHolder> {

    Context context;

    /**
     * Read directly by getItemCount and onBindViewHolder; positions run from 0 to size minus 1.
     */
    List<GetDataAdapter> getDataAdapter;

    public ProductWiseClosingStockDefectiveAdapter(List<GetDataAdapter> getDataAdapter1, Context context1){

        super();

        getDataAdapter = getDataAdapter1;
        context = context1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_productwiseclosingstockdefectiveadapter, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder Viewholder, int position) {

        GetDataAdapter getDataAdapter1 = getDataAdapter.get(position);

       Viewholder.productname.setText(getDataAdapter1.getItemname());
        Viewholder.openingbalance.setText(getDataAdapter1.getOpeningbalance());
        // Field to view: stock out is shown as the defective return, and the plus and minus
        // imbalances as defective plus and minus; stock in does not appear in this row.
        Viewholder.defectivereturn.setText(getDataAdapter1.getStockout());
        Viewholder.defectiveplus.setText(getDataAdapter1.getImbalplus());
        // String.valueOf wraps the minus imbalance and the closing balance before they are set;
        // the values above are passed directly.
        Viewholder.defectiveminus.setText(String.valueOf(getDataAdapter1.getImbalminus()));
        Viewholder.closingbalance.setText(String.valueOf(getDataAdapter1.getClosingbalance()));

    }


    @Override
    public int getItemCount() {

        return getDataAdapter.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView productname,openingbalance,emptyquantity,defectivereturn,defectiveplus,defectiveminus,closingbalance;

        public ViewHolder(View itemView) {

            super(itemView);

            // These IDs must match views in the defective row layout; the lookups run once per
            // holder, so recycled rows skip the search.
            productname = (TextView) itemView.findViewById(R.id.textViewproductname);
            openingbalance = (TextView) itemView.findViewById(R.id.textViewopeningbalance);
            defectivereturn = (TextView) itemView.findViewById(R.id.textViewdefectivereturn);
            defectiveplus = (TextView) itemView.findViewById(R.id.textViewdefectiveplus);
            defectiveminus = (TextView) itemView.findViewById(R.id.textViewdefectiveminus);
            closingbalance = (TextView) itemView.findViewById(R.id.textViewclosingbalance);





        }
    }
}
