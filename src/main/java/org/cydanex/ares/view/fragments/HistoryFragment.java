/*
 * Lists every stored execution newest first and opens ExecutionDetailActivity for the tapped one.
 * onCreateView builds the list once. onResume reads the store again and sets a fresh
 * ExecutionAdapter, so an execution deleted in the detail screen is gone when this tab shows
 * again. The click handler reads the adapter field, so each tap indexes the list set by the latest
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

import org.cydanex.ares.component.ComponentCompainter;
import org.cydanex.ares.view.ExecutionDetailActivity;
import org.cydanex.ares.view.adapter.ExecutionAdapter;
import org.cydanex.ares.view.events.RecyclerItemClickListener;
import org.cydanex.ares1.R;

/**
 * The "History" tab: every execution of every host, newest first; a tap opens the execution.
 */
public class HistoryFragment extends Fragment {

    private RecyclerView list;
    private ExecutionAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), ExecutionDetailActivity.class);
                // The id goes as a long under EXECUTIONID, while the hosts list sends its id as
                // text.
                intent.putExtra(ExecutionDetailActivity.EXECUTIONID, adapter.getItem(position).getId());
                startActivity(intent);
            }
        }));
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new adapter replaces the old one instead of being refreshed, so scroll position resets
        // on each resume.
        adapter = new ExecutionAdapter(getActivity(), ComponentCompainter.getExecution().getAll());
        list.setAdapter(adapter);
    }
}
