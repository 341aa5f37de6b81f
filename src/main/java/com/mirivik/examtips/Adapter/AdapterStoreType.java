/*
 * Renders store sections as rows. Each row has a category title, an optional see-all button and a
 * nested two-column grid of items filled by AdapterStoreItem. Binding a row shows a progress bar
 * and starts a STOREITEM request for the section's type and section value; the response replaces
 * the progress bar with the grid, or hides both. The request is stored as the nested
 * RecyclerView's tag, so a response arriving after the row was rebound is ignored. Tapping see-all
 * repeats the request with "0" instead of "2" behind a dialog.
 */
package com.mirivik.examtips.Adapter;

import Common.AppDialog;
import Common.SessionManager;

import Model.GetSetStoreType;

import ResponseModel.ResponseOnlineStoreItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterStoreType extends RecyclerView.Adapter<AdapterStoreType.ViewHolder>{

    /**
     * Section list owned by the caller; the see-all handler writes setSeeAll(false) back into
     * these items.
     */
    private List<GetSetStoreType> data;
    private Context context;

    public AdapterStoreType(Context context,List<GetSetStoreType> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public AdapterStoreType.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_store_type, parent, false);
        AdapterStoreType.ViewHolder vh = new AdapterStoreType.ViewHolder(v);

        return vh;
    }

    /**
     * Declared as an inner class so its constructor can use the adapter's context for the grid's
     * layout manager.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView adap_store_type_category;
        private RelativeLayout adap_store_type_seeall;
        private ProgressBar adap_store_type_progress;
        private RecyclerView adap_store_type_rv;

        public ViewHolder(View itemView) {
            super(itemView);

            adap_store_type_category = (TextView)itemView.findViewById(R.id.adap_store_type_category);
            adap_store_type_seeall = (RelativeLayout) itemView.findViewById(R.id.adap_store_type_seeall);
            adap_store_type_progress = (ProgressBar)itemView.findViewById(R.id.adap_store_type_progress);
            adap_store_type_rv = (RecyclerView)itemView.findViewById(R.id.adap_store_type_rv);

            // Each nested grid has two columns. The layout manager is set once per holder and kept
            // across rebinds, while the nested adapter is replaced on every successful response.
            GridLayoutManager llm = new GridLayoutManager(context, 2);
            llm.setSpanCount(2);
            adap_store_type_rv.setLayoutManager(llm);
            adap_store_type_rv.setItemAnimator(new DefaultItemAnimator());
        }
    }

    @Override
    public void onBindViewHolder(AdapterStoreType.ViewHolder holder, int position) {
        final GetSetStoreType list = data.get(position);

        holder.adap_store_type_category.setText(list.getItemType());
        // Visibility is set in both branches because a recycled holder may still carry the
        // previous section's state.
        if(list.isSeeAll()){
            holder.adap_store_type_seeall.setVisibility(View.VISIBLE);
        }
        else{
            holder.adap_store_type_seeall.setVisibility(View.GONE);
        }

        // Progress is shown and the grid hidden before the request, so a recycled row does not
        // show the previous section's items while loading.
        holder.adap_store_type_progress.setVisibility(View.VISIBLE);
        holder.adap_store_type_rv.setVisibility(View.GONE);
        // The user id is read from the session on every bind; each bind issues a new request,
        // including when a row scrolls back into view.
        String UserId = SessionManager.getInstance(context).getUserDetails().getUserId().trim();
        String tempType = list.getItemTypeId();
        String AlignType = list.getSection();
        APIService service = APIClient.getClient().create(APIService.class);
        Call<ResponseOnlineStoreItem> call = service.getOnlineStoreItem(UserId, "STOREITEM",tempType,"2",AlignType);
        // Tagging the nested RecyclerView with this call marks it as the holder's latest request;
        // binding again replaces the tag.
        holder.adap_store_type_rv.setTag(call);
        call.enqueue(new Callback<ResponseOnlineStoreItem>() {
            @Override
            public void onResponse(Call<ResponseOnlineStoreItem> call, Response<ResponseOnlineStoreItem> response) {
                // Example: the row binds section A, scrolls away and is rebound to section B
                // before A's response arrives. A's call no longer matches the tag, so its items
                // are dropped instead of overwriting B's grid.
                if (holder.adap_store_type_rv.getTag() != call) {
                    return;
                }
                if (response.body() == null) {
                    // A null body is routed to onFailure, so the tag check and the view reset live
                    // in one place.
                    onFailure(call, new Exception("Empty response"));
                    return;
                }

                String Authorized = response.body().getAuthResponse();
                response.body().getAuthMessage();
                // Only an exact "success" auth response fills the grid; any other value hides both
                // the grid and the progress bar, leaving just the title.
                if (Authorized.equals("success")) {
                    AdapterStoreItem adapterWall = new AdapterStoreItem(context,response.body().getDatalists());
                    holder.adap_store_type_rv.setAdapter(adapterWall);
                    holder.adap_store_type_progress.setVisibility(View.GONE);
                    holder.adap_store_type_rv.setVisibility(View.VISIBLE);
                }
                else {
                    holder.adap_store_type_progress.setVisibility(View.GONE);
                    holder.adap_store_type_rv.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(Call<ResponseOnlineStoreItem> call, Throwable t) {
                if (holder.adap_store_type_rv.getTag() != call) {
                    return;
                }
                holder.adap_store_type_progress.setVisibility(View.GONE);
                holder.adap_store_type_rv.setVisibility(View.GONE);
            }
        });

        holder.adap_store_type_seeall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String UserId = SessionManager.getInstance(context).getUserDetails().getUserId().trim();
                // The dialog is shown before the request and hidden on every exit path: success,
                // non-success, failure, and any exception while building the call.
                final AppDialog appDialog = new AppDialog(context);
                try{
                    appDialog.ShowDialog();

                    String tempType = list.getItemTypeId();
                    String AlignType = list.getSection();
                    APIService service = APIClient.getClient().create(APIService.class);
                    // This is the same request as the bind path, except that it passes "0" where
                    // binding passes "2".
                    Call<ResponseOnlineStoreItem> call = service.getOnlineStoreItem(UserId, "STOREITEM",tempType,"0",AlignType);
                    call.enqueue(new Callback<ResponseOnlineStoreItem>() {
                        @Override
                        public void onResponse(Call<ResponseOnlineStoreItem> call, Response<ResponseOnlineStoreItem> response) {
                            if (response.body() == null) {
                                onFailure(call, new Exception("Empty response"));
                                return;
                            }

                            String Authorized = response.body().getAuthResponse();
                            response.body().getAuthMessage();
                            if (Authorized.equals("success")) {
                                AdapterStoreItem adapterWall = new AdapterStoreItem(context,response.body().getDatalists());
                                holder.adap_store_type_rv.setAdapter(adapterWall);
                                holder.adap_store_type_progress.setVisibility(View.GONE);
                                holder.adap_store_type_rv.setVisibility(View.VISIBLE);

                                // Example: five returned items clear the section's see-all flag in
                                // the model, so later rebinds hide the button through the isSeeAll
                                // check above. Two or fewer items leave the button visible.
                                int dataSize = response.body().getDatalists().size();
                                if(dataSize > 2){
                                    list.setSeeAll(false);
                                    holder.adap_store_type_seeall.setVisibility(View.GONE);
                                }
                            }
                            else {
                                holder.adap_store_type_progress.setVisibility(View.GONE);
                                holder.adap_store_type_rv.setVisibility(View.GONE);
                            }
                            appDialog.HideDialog();
                        }
                        @Override
                        public void onFailure(Call<ResponseOnlineStoreItem> call, Throwable t) {
                            // Failure hides the grid too, so a row that already showed items is
                            // left empty after a failed see-all request.
                            holder.adap_store_type_progress.setVisibility(View.GONE);
                            holder.adap_store_type_rv.setVisibility(View.GONE);
                            appDialog.HideDialog();
                        }
                    });
                } catch (Exception e) {
                    appDialog.HideDialog();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Row count is the number of sections in the caller's list.
        return data.size();
    }

}
