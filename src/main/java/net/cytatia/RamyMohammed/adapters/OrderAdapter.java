/*
 * Binds the user's orders to rows of a RecyclerView. Each row inflated from row_order caches four
 * TextViews in a ViewHolder, and onBindViewHolder fills them from the MyOrders at that position.
 * The row count is the size of the list handed to the constructor, which the adapter keeps by
 * reference.
 */
package net.cytatia.RamyMohammed.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.model.MyOrders;
import net.cytatia.RamyMohammed.view.activities.ActivitiesActivity;

/**
 * Lists the signed-in user's orders: number, date, total and status per row.
 */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {

    private Context context;
    List<MyOrders> orders;
    ActivitiesActivity activitiesActivity;

    public OrderAdapter(Context context, List<MyOrders> orders, ActivitiesActivity activitiesActivity) {
        this.context = context;
        this.orders = orders;
        this.activitiesActivity = activitiesActivity;
    }

    @Override
    public OrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_order, parent, false);
        return new OrderAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderAdapter.ViewHolder holder, int position) {
        MyOrders order = orders.get(position);
        // The id is shown after a hash sign, so an order with id "42" reads "#42", and a null id
        // shows "#null".
        holder.tv_order_id.setText("#" + order.getId());
        holder.tv_order_date.setText(order.getDate());
        // A space and a fixed Arabic currency word follow the total text, so "150" becomes "150
        // جنيه"; the number is neither formatted nor parsed.
        holder.tv_order_total.setText(order.getTotal() + " جنيه");
        // Status is shown exactly as it is stored in the model.
        holder.tv_order_status.setText(order.getStatus());
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_order_id;
        private final TextView tv_order_date;
        private final TextView tv_order_total;
        private final TextView tv_order_status;

        public ViewHolder(View view) {
            super(view);
            tv_order_id = (TextView) view.findViewById(R.id.tv_order_id);
            tv_order_date = (TextView) view.findViewById(R.id.tv_order_date);
            tv_order_total = (TextView) view.findViewById(R.id.tv_order_total);
            tv_order_status = (TextView) view.findViewById(R.id.tv_order_status);
        }
    }
}
