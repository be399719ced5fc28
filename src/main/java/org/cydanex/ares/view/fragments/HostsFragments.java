/*
 * Lists stored hosts in insertion order and opens HostDetailsActivity for the tapped one.
 * onCreateView builds the list once, and onResume swaps in a HostAdapter loaded from HostDAO. The
 * click handler reads the adapter field, so positions refer to the list loaded at the latest
 * resume.
 */
package org.cydanex.ares.view.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.cydanex.ares.domain.dao.HostDAO;
import org.cydanex.ares.view.HostDetailsActivity;
import org.cydanex.ares.view.adapter.HostAdapter;
import org.cydanex.ares.view.events.RecyclerItemClickListener;
import org.cydanex.ares1.R;

/**
 * The "Hosts" tab: every stored host; a tap opens its details.
 */
public class HostsFragments extends Fragment {

    private RecyclerView list;
    private HostAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), HostDetailsActivity.class);
                // HostDetailsActivity parses the id from a String.
                intent.putExtra("hostid", adapter.getItem(position).getId() + "");
                startActivity(intent);
            }
        }));
        return list;
    }

    /**
     * Reloaded on every resume, so a host added, edited or deleted meanwhile shows at once.
     */
    @Override
    public void onResume() {
        super.onResume();
        // getAll orders by id, so a newly saved host appears last.
        adapter = new HostAdapter(getActivity(), new HostDAO().getAll());
        list.setAdapter(adapter);
    }
}
