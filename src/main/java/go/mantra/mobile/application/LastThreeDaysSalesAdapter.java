/*
 * Shows a list of GetDataAdapter rows as RecyclerView cards, each with a product name, three dates
 * and three sales quantities. onCreateViewHolder inflates the row layout, and ViewHolder looks up
 * its seven TextViews once per inflated row. onBindViewHolder then fills those views from the list
 * item at the given position and blanks any value that prints as "null". It also alternates the
 * card background between gray and white for the first ten positions. getItemCount reports the
 * list size, and the list given to the constructor is read again on every bind.
 */
package go.mantra.mobile.application;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class LastThreeDaysSalesAdapter extends RecyclerView.Adapter<LastThreeDaysSalesAdapter.ViewHolder> {

    /**
     * Row data kept by reference from the constructor, so changes made to this list show up on the
     * next bind; it must not be null, since getItemCount and onBindViewHolder call it directly.
     */
    List<GetDataAdapter> getDataAdapter;
    /**
     * Used only to resolve the gray and white color resources when binding.
     */
    Context context;

    public LastThreeDaysSalesAdapter(List<GetDataAdapter> getDataAdapter, Context context){
        super();
        this.getDataAdapter = getDataAdapter;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The parent is passed so the row layout's layout params apply, and attachToRoot is false
        // because RecyclerView attaches the returned view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_lastthreedaysadapter, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder Viewholder, int position) {

        GetDataAdapter getDataAdapter1 =  getDataAdapter.get(position);
        Viewholder.productname.setText(getDataAdapter1.getProductName());
        // String.valueOf turns a null reference into the text "null", so this test catches both a
        // missing value and a literal "null" string and shows an empty cell instead; the same
        // check repeats for each of the six fields.
        if (String.valueOf(getDataAdapter1.getCylinderdate1()).equals("null")){
            Viewholder.date1.setText("");
        }else {
            Viewholder.date1.setText(getDataAdapter1.getCylinderdate1());
        }
        if (String.valueOf(getDataAdapter1.getCylinderdate2()).equals("null")){
            Viewholder.date2.setText("");
        }else {
            Viewholder.date2.setText(getDataAdapter1.getCylinderdate2());
        }
        if (String.valueOf(getDataAdapter1.getCylinderdate3()).equals("null")){
            Viewholder.date3.setText("");
        }else {
            Viewholder.date3.setText(getDataAdapter1.getCylinderdate3());
        }
        if (String.valueOf(getDataAdapter1.getSalesquantity1()).equals("null")){
            Viewholder.salesquantity1.setText("");
        }else {
            Viewholder.salesquantity1.setText(getDataAdapter1.getSalesquantity1());
        }
        if (String.valueOf(getDataAdapter1.getSalesquantity2()).equals("null")){
            Viewholder.salesquantity2.setText("");
        }else {
            Viewholder.salesquantity2.setText(getDataAdapter1.getSalesquantity2());
        }
        if (String.valueOf(getDataAdapter1.getSalesquantity3()).equals("null")){
            Viewholder.salesquantity3.setText("");
        }else {
            Viewholder.salesquantity3.setText(getDataAdapter1.getSalesquantity3());
        }

        // Even positions get gray and odd ones white, but only positions 0 through 9 are matched;
        // from position 10 on no branch runs, so a recycled card keeps the background from its
        // previous bind. The resolved color int is turned into hex with a "#" prefix and parsed
        // back, e.g. an opaque 0xFF808080 becomes "#ff808080" and parses to the same value.
        if (position==0){
           ((CardView)Viewholder.itemView).setCardBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.gray))));

        }
        if (position==1){
            ((CardView)Viewholder.itemView).setCardBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.white))));

        }if (position==2){
            ((CardView)Viewholder.itemView).setCardBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.gray))));

        }
        if (position==3){
            ((CardView)Viewholder.itemView).setCardBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.white))));

        }if (position==4){
            ((CardView)Viewholder.itemView).setCardBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.gray))));

        }
        if (position==5){
            ((CardView)Viewholder.itemView).setCardBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.white))));

        }  if (position==6){
            ((CardView)Viewholder.itemView).setCardBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.gray))));

        }
        if (position==7){
            ((CardView)Viewholder.itemView).setCardBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.white))));

        }   if (position==8){
            ((CardView)Viewholder.itemView).setCardBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.gray))));

        }
        if (position==9){
            ((CardView)Viewholder.itemView).setCardBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.white))));

        }

    }

    @Override
    public int getItemCount() {

        // The number of rows equals the list size, so an empty list shows no cards.
        return getDataAdapter.size();
    }


    /**
     * Holds the row's views so findViewById runs once per inflated view rather than on each bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView productname,date1,date2,date3,salesquantity1,salesquantity2,salesquantity3;

        public ViewHolder(View itemView) {

            super(itemView);

            // Each cast assumes the row layout has a TextView with this id.
            productname = (TextView)itemView.findViewById(R.id.productname);
            date1 = (TextView)itemView.findViewById(R.id.date1) ;
            date2 = (TextView)itemView.findViewById(R.id.date2) ;
            date3 = (TextView)itemView.findViewById(R.id.date3) ;
            salesquantity1 = (TextView)itemView.findViewById(R.id.salesquantity1) ;
            salesquantity2 = (TextView)itemView.findViewById(R.id.salesquantity2) ;
            salesquantity3 = (TextView)itemView.findViewById(R.id.salesquantity3) ;


        }

    }
}
