/*
 * Binds delivery-boy summary items to list rows and links each row to that delivery boy's map. The
 * adapter keeps the caller's list and context. onCreateViewHolder inflates a row and looks up its
 * views once per holder. onBindViewHolder copies one item into those views and sets the link's
 * click listener.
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

/**
 * Lists one row per delivery boy with delivered and undelivered orders and cash collected, plus a
 * link that opens that delivery boy's map for the row's date.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

  /**
   * Held by reference, not copied; RecyclerView shows later changes to the list only after the
   * adapter is notified.
   */
  List<GetDataAdapter> getDataAdapter;
  /**
   * Used to start the map activity from a row's link.
   */
  Context context;

  public RecyclerViewAdapter(List<GetDataAdapter> getDataAdapter, Context context) {
    this.getDataAdapter = getDataAdapter;
    this.context = context;
  }

  @Override
  public RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_deliveryboywisesummery, parent, false);
    return new RecyclerViewAdapter.ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerViewAdapter.ViewHolder holder, int position) {
    // Final so the click listener below can capture this row's item.
    final GetDataAdapter getDataAdapter1 = getDataAdapter.get(position);
    holder.name.setText(getDataAdapter1.getName());
    holder.deliveredorders.setText(getDataAdapter1.getDeliveredOrders());
    holder.undeliveredorders.setText(getDataAdapter1.getUndeliveredOrders());
    holder.totalcashcollected.setText(getDataAdapter1.getTotalCashcollected());
    // Set again on every bind, so a recycled holder opens the map of the row it shows now, not the
    // one it showed before.
    holder.Btn_Viewonmap.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(context, ViewOnMapDelBoyWiseSummery.class);
        // ViewOnMapDelBoyWiseSummery is started with the delcode and datesummery keys, so renaming
        // a key here breaks the map screen's lookup.
        intent.putExtra("delcode", getDataAdapter1.getDelBoyCode());
        intent.putExtra("datesummery", getDataAdapter1.getDatesummery());
        context.startActivity(intent);
      }
    });
  }

  @Override
  public int getItemCount() {
    // The row count follows the list's current size.
    return getDataAdapter.size();
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    public TextView name;
    public TextView deliveredorders;
    public TextView undeliveredorders;
    public TextView totalcashcollected;
    TextView Btn_Viewonmap;

    public ViewHolder(View itemView) {
      super(itemView);
      name = (TextView) itemView.findViewById(R.id.txtdelboyname);
      deliveredorders = (TextView) itemView.findViewById(R.id.txtdeliveredorders);
      undeliveredorders = (TextView) itemView.findViewById(R.id.txtundeliveredorders);
      totalcashcollected = (TextView) itemView.findViewById(R.id.txttotalcashcollected);
      Btn_Viewonmap = (TextView) itemView.findViewById(R.id.btn_viewonmapdelboy);
      // ORs in the underline flag so the view's other paint flags stay; this runs once per holder,
      // since holders are reused.
      Btn_Viewonmap.setPaintFlags(Btn_Viewonmap.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
  }
}
