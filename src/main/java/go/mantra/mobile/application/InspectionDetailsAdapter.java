/*
 * Shows a list of GetDataAdapter rows as inspection entries in a RecyclerView, one inflated row
 * per list element. The constructor keeps the given list. onCreateViewHolder inflates the row
 * layout and looks up its seven TextViews once. onBindViewHolder copies seven getter values from
 * the element at the given position into those views.
 */
package go.mantra.mobile.application;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class InspectionDetailsAdapter extends RecyclerView.Adapter<InspectionDetailsAdapter.ViewHolder> {

    Context context;

    List<GetDataAdapter> getDataAdapter;

    public InspectionDetailsAdapter(List<GetDataAdapter> getDataAdapter1, Context context1){

        super();

        // The list reference is stored, not copied, so later changes to it need a notify call on
        // this adapter before the RecyclerView shows them.
        getDataAdapter = getDataAdapter1;
        context = context1;
    }

    @Override
    public InspectionDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with attachToRoot false lets the RecyclerView attach the row itself, while the
        // parent's layout parameters still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_inspectiondetailsadapter, parent, false);

        InspectionDetailsAdapter.ViewHolder viewHolder = new InspectionDetailsAdapter.ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(InspectionDetailsAdapter.ViewHolder Viewholder, int position) {

        GetDataAdapter getDataAdapter1 =  getDataAdapter.get(position);

        Viewholder.cname.setText(getDataAdapter1.getCName());
        Viewholder.mobilenumber.setText(getDataAdapter1.getmobno());
        Viewholder.zone.setText(getDataAdapter1.getzone());
        Viewholder.status.setText(getDataAdapter1.getstatus());
        // The view named punchdate shows the inspection date, not the punch date field of
        // GetDataAdapter.
        Viewholder.punchdate.setText(getDataAdapter1.getinspectiondate());
        Viewholder.mechanic.setText(getDataAdapter1.getmechanicname());
        Viewholder.amount.setText(getDataAdapter1.gettotalamout());

    }


    @Override
    public int getItemCount() {

        // The count follows the list size, so an empty list shows no rows.
        return getDataAdapter.size();

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView cname,mobilenumber,zone,status,punchdate,mechanic,amount;

        public ViewHolder(View itemView) {

            super(itemView);

            // Each view is looked up once here and reused every time this holder is bound to a new
            // position.
            cname = (TextView)itemView.findViewById(R.id.txtinspconsumername);

            mobilenumber = (TextView) itemView.findViewById(R.id.txtinspmobnumber);

            zone = (TextView) itemView.findViewById(R.id.txtinspzone) ;

            status = (TextView) itemView.findViewById(R.id.txtinspstatus) ;

            punchdate = (TextView) itemView.findViewById(R.id.txtinspdate) ;

            mechanic = (TextView) itemView.findViewById(R.id.txtinspmechanicname) ;

            amount = (TextView) itemView.findViewById(R.id.txtinsptotalamount) ;

        }
    }
}
