/*
 * Recycler adapter that shows each execution as a row with host name, date, shortened result,
 * elapsed time and a success or failure background. The list passed in is the backing data, and
 * addAll appends to it, reporting only the inserted range. Each row slides in from below when its
 * position is bound for the first time past the highest position bound so far.
 */
package org.cydanex.ares.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import org.cydanex.ares.domain.Execution;
import org.cydanex.ares.domain.Host;
import org.cydanex.ares1.R;

public class ExecutionAdapter extends RecyclerView.Adapter<ExecutionAdapter.ViewHolder> {

    private Context context = null;
    private List<Execution> data = null;
    /**
     * Highest position animated so far. Starting at -1 lets position 0 animate first.
     */
    private int lastPosition = -1;


    public ExecutionAdapter(Context context, List<Execution> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.single_row_execution, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        // Holders are never recycled, so each bound row keeps its own views and animation.
        viewHolder.setIsRecyclable(false);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Execution obj = getItem(position);

        TextView parentName = holder.parentName;
        TextView dateExecuted = holder.dateExecuted;
        TextView summaryResponse = holder.summaryResponse;
        TextView elapseResponse = holder.elapseResponse;

        // A host deleted while its check ran leaves executions without a host.
        Host host = obj.getHost();
        parentName.setText(host == null ? "Host Deleted" : host.getName());
        dateExecuted.setText(obj.getCreated());
        String resultService = obj.getResult();

        // Results over 100 characters are cut to their first 99 characters plus five dots. A
        // 150-character result becomes 104 characters, while one of exactly 100 is left whole.
        resultService = resultService.length() > 100 ? resultService.substring(0, 99) + "....." : resultService;

        summaryResponse.setText(resultService);
        // Locale.ENGLISH keeps the digits the same on every device locale, for example "250 Ms".
        elapseResponse.setText(String.format(Locale.ENGLISH, "%d Ms", obj.getExecutionTime()));

        if (obj.isSuccess()) {
            holder.containerItems.setBackgroundResource(R.color.row_execution_success);
        } else {
            holder.containerItems.setBackgroundResource(R.color.row_execution_exception);
        }

        // Only positions past lastPosition animate, so scrolling back up does not replay the
        // slide. The row moves up from one of its own heights below to its place over 600 ms.
        if (position > lastPosition) {
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            animation.setDuration(600);
            holder.itemView.startAnimation(animation);
            lastPosition = position;
        }


        // Each row is tagged with its execution's id.
        holder.itemView.setTag(obj.getId());

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public Execution getItem(int position) {
        return data.get(position);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView parentName;
        public TextView dateExecuted;
        public TextView summaryResponse;
        public TextView elapseResponse;
        public View containerItems;

        public ViewHolder(View v) {
            super(v);
            parentName = (TextView) v.findViewById(R.id.row_excution_parent);
            dateExecuted = (TextView) v.findViewById(R.id.row_execution_date);
            summaryResponse = (TextView) v.findViewById(R.id.row_execution_result);
            elapseResponse = (TextView) v.findViewById(R.id.row_execution_elapse);
            containerItems = v.findViewById(R.id.row_execution_container_view);

        }
    }

    public void addAll(List<Execution> data) {
        this.data.addAll(data);
        // The inserted range starts at the old size. With 3 rows and 2 added, size becomes 5, so
        // positions 3 and 4 are reported.
        notifyItemRangeInserted(this.data.size() - data.size(), data.size());
    }
}
