/*
 * Lists saved addresses in a RecyclerView, each row with a single-choice radio button and an edit
 * link that opens CheckoutAddressActivity for that address id. Selection is kept in one shared
 * index, mSelectedItem. Any tap stores the tapped position and rebinds every row, so only the row
 * at that index shows as checked. The optional row-tap and radio-tap callbacks come from whichever
 * of the three constructors is used and may be null, in which case taps only move the selection.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetAddress;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.Activity.CheckoutAddressActivity;
import com.mirivik.examtips.R;

import java.util.List;

public class AdapterAddress extends RecyclerView.Adapter<AdapterAddress.ViewHolder> {

    /**
     * Held by reference, not copied, so later changes to the caller's list show up here once the
     * adapter is notified.
     */
    private List<GetSetAddress> data;
    private Context context;
    private OnItemClickListener mListener;
    private OnItemCheckListener checkListener;
    /**
     * NO_POSITION matches no position, so no row starts out checked.
     */
    public int mSelectedItem = RecyclerView.NO_POSITION;

    public AdapterAddress(Context context, List<GetSetAddress> data) {
        this.data = data;
        this.context = context;
    }

    public AdapterAddress(Context context, List<GetSetAddress> data, OnItemClickListener listener) {
        this.data = data;
        this.context = context;
        this.mListener = listener;
    }

    public AdapterAddress(Context context, List<GetSetAddress> data, OnItemClickListener listener, OnItemCheckListener checkListener) {
        this.data = data;
        this.context = context;
        this.mListener = listener;
        this.checkListener = checkListener;
    }

    @NonNull
    @Override
    public AdapterAddress.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_address, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterAddress.ViewHolder holder, int position) {

        final GetSetAddress item = data.get(position);

        holder.adap_address_name.setText(item.getFirstName() + " " + item.getLastName());
        // Example output: "12 Park Lane, Pune, Pune, Maharashtra - 411001" — house, city, district
        // and state joined by commas, then the pin after a dash.
        holder.adap_address_content.setText(item.getHouseName() + ", " + item.getCity() + ", "
                + item.getDistrict() + ", " + item.getState() + " - " + item.getPin());

        holder.adap_address_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address_id = item.getAddressId();

                Bundle bundle = new Bundle();
                bundle.putString("AddressId", address_id);
                Intent intent = new Intent(context, CheckoutAddressActivity.class);
                intent.putExtras(bundle);
                // NEW_TASK lets the activity start even when context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        // Button tinting is applied only on API 21 and above; the highlight colour below is set on
        // every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.adap_address_radio.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.MattBlack)));
        }
        holder.adap_address_radio.setHighlightColor(context.getResources().getColor(R.color.MattBlack));
        // The checked state is recomputed on every bind, so a recycled view never keeps a stale
        // check; with mSelectedItem 2, only position 2 is checked.
        holder.adap_address_radio.setChecked(position == mSelectedItem);

        // bind and bindcheck replace the click listeners set in the ViewHolder constructor each
        // time a row is bound.
        holder.bind(data.get(position), mListener);
        holder.bindcheck(data.get(position), checkListener);
    }

    @Override
    public int getItemCount() {
        // Returns the list size, which is 0 for an empty list.
        return data.size() > 0 ? data.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RadioButton adap_address_radio;
        private TextView adap_address_content, adap_address_name, adap_address_edit;

        public ViewHolder(View v) {
            super(v);
            adap_address_radio = v.findViewById(R.id.adap_address_radio);
            adap_address_content = v.findViewById(R.id.adap_address_content);
            adap_address_name = v.findViewById(R.id.adap_address_name);
            adap_address_edit = v.findViewById(R.id.adap_address_edit);

            // Fallback listener that only moves the selection; it is in effect just until the
            // first onBindViewHolder replaces it.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSelectedItem = getAdapterPosition();
                    // The whole range is refreshed so that both the previously checked row and the
                    // new one redraw.
                    notifyItemRangeChanged(0, data.size());
                }
            };

            itemView.setOnClickListener(listener);
            adap_address_radio.setOnClickListener(listener);
        }

        public void bind(final GetSetAddress item, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectedItem = getAdapterPosition();
                    notifyItemRangeChanged(0, data.size());

                    // The null check lets an adapter built without a click listener still change
                    // the selection.
                    if (mListener != null) {
                        mListener.onItemClick(item);
                    }

                }
            });

        }

        public void bindcheck(final GetSetAddress item, final OnItemCheckListener listener) {
            adap_address_radio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectedItem = getAdapterPosition();
                    notifyItemRangeChanged(0, data.size());
                    // The check callback fires after the selection index is updated, so callers
                    // see the new row as selected.
                    if (checkListener != null) {
                        checkListener.onItemCheck(item);
                    }
                }
            });
        }
    }

    /**
     * Callback for a tap on the whole row, receiving that row's address.
     */
    public interface OnItemClickListener {
        void onItemClick(GetSetAddress item);
    }

    /**
     * Callback for a tap on the radio button itself, receiving that row's address.
     */
    public interface OnItemCheckListener {
        void onItemCheck(GetSetAddress item);
    }
}
