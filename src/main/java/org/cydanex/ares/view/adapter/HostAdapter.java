/*
 * Recycler adapter that renders each host as a row showing its name, target, execution type,
 * interval and an enabled marker, reading from the list passed to the constructor.
 */
package org.cydanex.ares.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.cydanex.ares.domain.Host;
import org.cydanex.ares.domain.Interval;
import org.cydanex.ares1.R;

public class HostAdapter extends RecyclerView.Adapter<HostAdapter.ViewHolder> {

    private List<Host> data = null;
    private Context context = null;

    public HostAdapter(Context context, List<Host> data) {
        this.context = context;
        this.data = data;

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView target;
        public TextView type;
        public TextView interval;
        public TextView enable;


        public ViewHolder(View v) {
            super(v);

            name = (TextView) v.findViewById(R.id.row_host_txt_name);
            target = (TextView) v.findViewById(R.id.row_host_txt_target);
            type = (TextView) v.findViewById(R.id.row_host_txt_type);
            interval = (TextView) v.findViewById(R.id.row_host_txt_interval);
            enable = (TextView) v.findViewById(R.id.row_host_txt_enable);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.single_row_host, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        // Holders are never recycled, which matters because onBindViewHolder only ever hides the
        // enable label and never shows it again.
        viewHolder.setIsRecyclable(false);
        return viewHolder;

    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        Host obj = getItem(position);


        holder.name.setText(obj.getName());
        holder.target.setText(obj.getTarget());

        holder.type.setText(obj.getExecutionType().toString());


        Interval interval = obj.getIntervalIntance();

        // Value and unit name are joined with no space between them, unlike on the details screen.
        String inter = interval.getValue() + interval.getNameValue();
        holder.interval.setText(inter);

        // Disabled hosts lose the enable label. For enabled hosts it keeps the visibility set in
        // the layout.
        if (!obj.isEnable()) {
            holder.enable.setVisibility(View.GONE);
        }


    }

    public Host getItem(int position) {
        return data.get(position);
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data != null ? data.size() : 0;
    }


}
