package org.cydanex.ares.view.events;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;

import org.cydanex.ares.domain.Execution;
import org.cydanex.ares.view.adapter.ExecutionAdapter;

/**
 * At the end of the list, asks for the executions after the last row and appends them.
 */
public class OnScrollHistory extends RecyclerView.OnScrollListener {

    public interface HandlerExecution {
        Collection<Execution> loadMore(long id);
    }

    private final HandlerExecution handler;
    private final ExecutionAdapter adapter;

    public OnScrollHistory(HandlerExecution handler, ExecutionAdapter adapter) {
        this.handler = handler;
        this.adapter = adapter;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int count = adapter.getItemCount();
        if (count == 0 || view.canScrollVertically(1)) {
            return;
        }
        Collection<Execution> more = handler.loadMore(adapter.getItem(count - 1).getId());
        // A null answer adds nothing.
        if (more != null) {
            adapter.addAll(new ArrayList<Execution>(more));
        }
    }
}
