/*
 * Binds a list of focus-area items to RecyclerView rows, each row showing the item's category and
 * its focus text. The list is held by reference and read by position on every bind, and
 * getItemCount reports its size, so changes to the list show only after the adapter is notified.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetFocusArea;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.R;

import java.util.ArrayList;

/**
 * Focus areas of an exam result: a category with the advice for it.
 */
public class AdapterFocusArea extends RecyclerView.Adapter<AdapterFocusArea.ViewHolder> {

    private Context context;
    private ArrayList<GetSetFocusArea> data;

    /**
     * Keeps the caller's list itself, not a copy; the list must not be null, since getItemCount
     * calls size on it.
     */
    public AdapterFocusArea(Context context, ArrayList<GetSetFocusArea> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params while leaving RecyclerView to attach it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_focus_area, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GetSetFocusArea list = data.get(position);
        holder.adap_focus_area_category.setText(list.getCategory());
        holder.adap_focus_area_content.setText(list.getFocusContent());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the two text views once per inflated row, so each bind only sets text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView adap_focus_area_category, adap_focus_area_content;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            adap_focus_area_category = itemView.findViewById(R.id.adap_focus_area_category);
            adap_focus_area_content = itemView.findViewById(R.id.adap_focus_area_content);
        }
    }
}
