/*
 * Lists rules as numbered rows, each pairing the item's id as a number label with rule text
 * rendered from HTML. Rows are inflated from one layout, their two views are cached in the holder,
 * and they are filled from the caller's list on each bind.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetCommon;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.R;

import java.util.List;

public class AdapterPlayWinRules extends RecyclerView.Adapter<AdapterPlayWinRules.ViewHolder> {
    private List<GetSetCommon> data= null;
    private Context context;

    public AdapterPlayWinRules(Context context, List<GetSetCommon> data) {
        this.data = data;
        this.context= context;
    }

    @NonNull
    @Override
    public AdapterPlayWinRules.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_playwin_rules, parent, false);
        return new AdapterPlayWinRules.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AdapterPlayWinRules.ViewHolder rown1, int position) {
        GetSetCommon list= data.get(position);

        // The model's id is followed by a period, so an id of 3 shows as "3.".
        rown1.adap_pw_rr_no.setText(list.getItemId()+".");
        String rules = list.getItemTitle();
        // The rule text may carry markup. The flagged parse call exists only from API 24, so older
        // devices use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            rown1.adap_pw_rules_title.setText(Html.fromHtml(rules, Html.FROM_HTML_MODE_COMPACT)); // for 24 api and more
        } else {
            rown1.adap_pw_rules_title.setText(Html.fromHtml(rules)); // or for older api
        }
    }

    @Override
    public int getItemCount() {
        // The number of rows equals the size of the rules list.
        return data.size();
    }

    /**
     * Caches the number label and the rule text view for each inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        // init the item view's
        private TextView adap_pw_rr_no, adap_pw_rules_title;

        public ViewHolder(View itemView) {
            super(itemView);
            // get the reference of item view's
            adap_pw_rr_no       = itemView.findViewById(R.id.adap_pw_rr_no);
            adap_pw_rules_title = itemView.findViewById(R.id.adap_pw_rules_title);
        }
    }
}
