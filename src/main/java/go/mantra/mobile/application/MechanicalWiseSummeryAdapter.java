/*
 * Binds a list of GetDataAdapter records to RecyclerView rows that show a mechanic's name,
 * inspections done, safe and danger zone consumers, total amount and battery level. Each row's
 * underlined view-on-map text starts ViewOnMapMechanicWiseSummery, passing the record's mechanic
 * code and date as the extras mechaniccode and mechanicdate. The adapter keeps the list reference
 * it is given, so the row count follows that list's size.
 */
package go.mantra.mobile.application;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class MechanicalWiseSummeryAdapter extends RecyclerView.Adapter<MechanicalWiseSummeryAdapter.ViewHolder> {
  List<GetDataAdapter> getDataAdapter;
  Context context;
  /**
   * The context is kept only to start the map screen from row clicks; it should be an Activity
   * context, since starting an activity from other contexts needs a new-task flag.
   */
  public MechanicalWiseSummeryAdapter(List<GetDataAdapter> getDataAdapter, Context context) {
    this.getDataAdapter = getDataAdapter;
    this.context = context;
  }

  @Override
  public MechanicalWiseSummeryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated with attachToRoot false so the RecyclerView can attach the row itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_mechanicalsummery, parent, false);
    MechanicalWiseSummeryAdapter.ViewHolder viewHolder = new MechanicalWiseSummeryAdapter.ViewHolder(view);
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(MechanicalWiseSummeryAdapter.ViewHolder holder, int position) {
    GetDataAdapter getDataAdapter1 = getDataAdapter.get(position);
    // Setting the mechanic name to TextView.
    holder.mechanicname.setText(getDataAdapter1.getMechanicName());
    // Setting the number of inspections done to TextView.
    holder.noofinspectiondone.setText(String.valueOf(getDataAdapter1.getNoOfInspectionDone()));
    holder.safezoneconsumers.setText(getDataAdapter1.getSafeZoneConsumers());
    holder.danzerzoneconsumers.setText(getDataAdapter1.getDanzerZoneConsumers());
    holder.totalamount.setText(getDataAdapter1.getTotalAmountMechanic());
    holder.batterylevel.setText(getDataAdapter1.getBatterylevelMechanic());
    // The listener is replaced on every bind, so a recycled holder opens the map for the record
    // now at its position, captured in getDataAdapter1.
    holder.Btn_Viewonmap.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(context, ViewOnMapMechanicWiseSummery.class);
        intent.putExtra("mechaniccode", getDataAdapter1.getMechanicCode());
        intent.putExtra("mechanicdate", getDataAdapter1.getMechanicDate());
        context.startActivity(intent);
      }
    });
  }

  @Override
  public int getItemCount() {
    // This is the size of the list passed in, so code that changes that list must notify the
    // adapter.
    return getDataAdapter.size();
  }

  // Referring the ViewHolder of the layout of RecyclerView single item row is created.
  class ViewHolder extends RecyclerView.ViewHolder {
    // Creating TextView object variables.
    public TextView mechanicname;
    public TextView noofinspectiondone;
    public TextView safezoneconsumers;
    public TextView danzerzoneconsumers;
    public TextView totalamount;
    public TextView batterylevel;
    TextView Btn_Viewonmap;

    public ViewHolder(View itemView) {

      super(itemView);
      mechanicname = (TextView) itemView.findViewById(R.id.txtmechanicname);
      noofinspectiondone = (TextView) itemView.findViewById(R.id.txtnoofinspectiondone);
      safezoneconsumers = (TextView) itemView.findViewById(R.id.txtsafezoneconsumers);
      danzerzoneconsumers = (TextView) itemView.findViewById(R.id.txtdanzerzoneconsumers);
      totalamount = (TextView) itemView.findViewById(R.id.txttotalamount);
      batterylevel = (TextView) itemView.findViewById(R.id.txtbatterylevel);
      Btn_Viewonmap = (TextView) itemView.findViewById(R.id.btn_viewonmap);
      // Underline the "view on map" link
      Btn_Viewonmap.setPaintFlags(Btn_Viewonmap.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
  }
}
