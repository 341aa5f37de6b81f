/*
 * Lets a signed-in user enter or edit a delivery address during checkout, save it to the server,
 * and then go on to the cart. onCreate binds the views, then either loads data through
 * download_details or shows a no-internet fragment, and finally wires the save button. When the
 * launching intent carries an "AddressId" extra, the screen edits that address and prefills every
 * field from the server. Otherwise it prefills basic user details and saves the entry as a new
 * address. The state spinner and getAllStateLists must keep the same order, because the save
 * handler maps the spinner position straight back to a list entry to get the state id.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetAddress;
import Model.GetSetDropDownList;

import ResponseModel.ResponseAllStates;
import ResponseModel.ResponseMyAddressDetails;

import Validation.TextInput;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputEditText;
import com.mirivik.examtips.Dialog.DialogSuccess;
import com.mirivik.examtips.Fragment.FragmentErrorNoData;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckoutAddressActivity extends AppBaseActivity {
    private FrameLayout act_checkout_address_fragment;
    private LinearLayout act_checkout_address;
    private RelativeLayout act_checkout_address_save;
    private TextView common_backonly_title,act_checkout_address_id,act_checkout_address_caption;
    private Spinner act_checkout_address_state;
    private TextInputEditText act_checkout_address_firstname,act_checkout_address_lastname,act_checkout_address_mobile,act_checkout_address_email,act_checkout_address_housename,act_checkout_address_city,act_checkout_address_district,act_checkout_address_pincode,act_checkout_address_landmark,act_checkout_address_alternate;
    AppDialog appDialog;
    /**
     * Filled from either the address response or the separate state-list request, and replaced
     * wholesale each time. Every spinner adapter is built from this list in the same order, which
     * is what lets a spinner position index it directly.
     */
    private ArrayList<GetSetDropDownList> getAllStateLists = new ArrayList<GetSetDropDownList>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21, and the system-bar-backgrounds flag must be
        // set for the colour to be drawn, hence the version guard around both calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);getWindow().setStatusBarColor(getResources().getColor(R.color.White));}
        // Runs before setContentView, so a signed-out user never sees the form; the return stops
        // the rest of onCreate from touching views that were never inflated.
        if(!SessionManager.getInstance(this).isLoggedIn()) {startActivity(new Intent(this, SigninActivity.class));finish();return;}
        setContentView(R.layout.activity_store_checkout_address);
        appDialog = new AppDialog(this);
        try
        {
            init_component();
            // Only the initial load depends on connectivity; the save button is wired in both
            // cases, but with no internet the form is hidden behind the error fragment.
            if(Utilities.isNetworkAvailable(CheckoutAddressActivity.this))download_details();else IsNoInternet();
            init_events();
        } catch (Exception ex) { ErrorReport("Checkout Address",String.valueOf(ex.getMessage()).trim()); }
    }
    private void init_component()
    {
        act_checkout_address_fragment = (FrameLayout)findViewById(R.id.act_checkout_address_fragment);
        act_checkout_address = (LinearLayout)findViewById(R.id.act_checkout_address);
        act_checkout_address_save = (RelativeLayout)findViewById(R.id.act_checkout_address_save);
        common_backonly_title = (TextView)findViewById(R.id.common_backonly_title);common_backonly_title.setText(getString(R.string.str_checkout));
        act_checkout_address_caption = (TextView)findViewById(R.id.act_checkout_address_caption);
        act_checkout_address_id = (TextView)findViewById(R.id.act_checkout_address_id);
        act_checkout_address_firstname = (TextInputEditText)findViewById(R.id.act_checkout_address_firstname);
        act_checkout_address_lastname = (TextInputEditText)findViewById(R.id.act_checkout_address_lastname);
        act_checkout_address_mobile = (TextInputEditText)findViewById(R.id.act_checkout_address_mobile);
        act_checkout_address_email = (TextInputEditText)findViewById(R.id.act_checkout_address_email);
        act_checkout_address_housename = (TextInputEditText)findViewById(R.id.act_checkout_address_housename);
        act_checkout_address_city = (TextInputEditText)findViewById(R.id.act_checkout_address_city);
        act_checkout_address_district = (TextInputEditText)findViewById(R.id.act_checkout_address_district);
        act_checkout_address_pincode = (TextInputEditText)findViewById(R.id.act_checkout_address_pincode);
        act_checkout_address_landmark = (TextInputEditText)findViewById(R.id.act_checkout_address_landmark);
        act_checkout_address_alternate = (TextInputEditText)findViewById(R.id.act_checkout_address_alternate);
        act_checkout_address_state = (Spinner)findViewById(R.id.act_checkout_address_state);
        // Starts with the form shown and the error container hidden; IsNoInternet and IsNoData
        // swap these two visibilities the other way.
        act_checkout_address_fragment.setVisibility(View.GONE);
        act_checkout_address.setVisibility(View.VISIBLE);
    }
    private void init_events()
    {
        act_checkout_address_save.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
            // getSelectedItemPosition gives -1 when the spinner has no adapter or no items, so the
            // checks below treat both -1 and 0 as "no state chosen".
            int mystateindex = act_checkout_address_state.getSelectedItemPosition();
            String mystateid = "";
            // Position 0 never yields an id: for example, picking position 2 reads
            // getAllStateLists.get(2).getItemId(), while position 0 leaves mystateid empty and
            // fails the state check further down.
            if(mystateindex>0){mystateid = getAllStateLists.get(mystateindex).getItemId();}
            String mfirstname = act_checkout_address_firstname.getText().toString().trim();
            String mlastname = act_checkout_address_lastname.getText().toString().trim();
            String mmobile = act_checkout_address_mobile.getText().toString().trim();
            String memail = act_checkout_address_email.getText().toString().trim();
            String mhousename = act_checkout_address_housename.getText().toString().trim();
            String mcity = act_checkout_address_city.getText().toString().trim();
            String mdistrict = act_checkout_address_district.getText().toString().trim();
            String mpincode = act_checkout_address_pincode.getText().toString().trim();
            String mlandmark = act_checkout_address_landmark.getText().toString().trim();
            String malternate = act_checkout_address_alternate.getText().toString().trim();
            Boolean POSITIVE = true;
            // Every failing check appends its own paragraph, so the user sees all problems at once
            // rather than one per tap.
            String msg = "";
            TextInput textInput = new TextInput();
            if(mfirstname.isEmpty()){POSITIVE = false;msg+="<p>"+getString(R.string.str_first_name_blank)+"</p>";}if(mlastname.isEmpty()){POSITIVE = false;msg+="<p>"+getString(R.string.str_last_name_blank)+"</p>";}
            // A non-empty mobile number still has to pass TextInput.IsMobile; a blank one gets
            // only the blank message, not both.
            if(mmobile.isEmpty()){POSITIVE = false;msg+="<p>"+getString(R.string.str_mobile_blank)+"</p>";}else{if(textInput.IsMobile(mmobile)){}else{POSITIVE = false;msg+="<p>"+getString(R.string.str_invalid_mobile)+"</p>";}}
            if(memail.isEmpty()){POSITIVE = false;msg+="<p>"+getString(R.string.str_email_blank)+"</p>";}else{if(textInput.IsEmail(memail)){}else{POSITIVE = false;msg+="<p>"+getString(R.string.str_invalid_email)+"</p>";}}
            if(mhousename.isEmpty()){POSITIVE = false;msg+="<p>"+getString(R.string.str_house_address_blank)+"</p>";}if(mcity.isEmpty()){POSITIVE = false;msg+="<p>"+getString(R.string.str_city_blank)+"</p>";}
            // The pincode rule checks length alone: "682001" passes, while "68200" or "6820011"
            // add the invalid-pincode message. Letters of the right length are not rejected here.
            if(mdistrict.isEmpty()){POSITIVE = false;msg+="<p>"+getString(R.string.str_district_blank)+"</p>";}if(mpincode.isEmpty()){POSITIVE = false;msg+="<p>"+getString(R.string.str_pincode_blank)+"</p>";}else{if(mpincode.length()==6){}else{POSITIVE = false;msg+="<p>"+getString(R.string.str_invalid_pincode)+"</p>";}}
            if(mystateindex<=0){POSITIVE = false;msg+="<p>"+getString(R.string.str_select_state_from_lst)+"</p>";}
            // The alternate number is optional, but must be valid when given
            if(malternate.length()>0){if(textInput.IsMobile(malternate)){}else{POSITIVE = false;msg+="<p>"+getString(R.string.str_invalid_alternate_no)+"</p>";}}
            // msg is passed with its <p> tags, so SwipeMessage receives markup rather than plain
            // text.
            if(!POSITIVE){SwipeMessage(msg);}
            else{
                Bundle bundle = getIntent().getExtras();
                String taskmode = "";
                String mycurrentaddressid = "";
                // The mode follows the intent extra, but the id sent for EDIT is read back from
                // the hidden act_checkout_address_id view, which download_details filled. Without
                // an extra, the mode is ADD and the id stays empty.
                if(bundle !=null){if(bundle.getString("AddressId")!=null){taskmode = "EDIT";mycurrentaddressid = act_checkout_address_id.getText().toString().trim();}else{taskmode = "ADD";}}else{taskmode = "ADD";}
                save_address(mycurrentaddressid,mfirstname,mlastname,mmobile,memail,mhousename,mcity,mdistrict,mpincode,mystateid,mlandmark,malternate,taskmode);
            }

        }});
    }
    private void download_details(){
        Bundle bundle = getIntent().getExtras();
        // In edit mode the id view is set right after the request is queued; the response callback
        // runs later on the main thread, so the id is already present before any prefilled data
        // appears.
        if(bundle !=null){ if(bundle.getString("AddressId")!=null){act_checkout_address_caption.setText(getString(R.string.str_edit_address));download_editdetails();act_checkout_address_id.setText(bundle.getString("AddressId").trim());} else{download_baseinfo();}} else{download_baseinfo();}
    }
    private void download_editdetails(){
        String mycurrentuserid = SessionManager.getInstance(CheckoutAddressActivity.this).getUserDetails().getUserId().trim();
        Bundle bundle = getIntent().getExtras();
        String profileid = "";
        // Only reached from the edit branch of download_details, so the "AddressId" extra is known
        // to be non-null here and trim is safe.
        if(bundle !=null){profileid = bundle.getString("AddressId").trim();}
        APIService apiService = APIClient.getClient().create(APIService.class);
        // Requests one stored address by id together with the state list, using the "GETADDRESS"
        // action.
        Call<ResponseMyAddressDetails> call = apiService.getAddressEdit(mycurrentuserid,"GETADDRESS",profileid);
        appDialog.ShowDialog();
        call.enqueue(new Callback<ResponseMyAddressDetails>() {
            @Override public void onResponse(Call<ResponseMyAddressDetails> call, Response<ResponseMyAddressDetails> response) {
                // With no parsed body, there is nothing to prefill; the progress dialog is closed
                // and a network error is shown.
                if(response.body()==null){appDialog.HideDialog();SwipeMessage(getResources().getString(R.string.str_error_unnetwork));return;}
                String str_authResponse = response.body().getAuthResponse();
                String str_authMessage = response.body().getAuthMessage();
                // If the response already carries states, the spinner is built from them at once;
                // otherwise a second request fetches them, and this response continues to fill the
                // text fields regardless.
                if(response.body().getAllstates().size()>0)
                {
                    getAllStateLists = response.body().getAllstates();
                    ArrayList<String> categories = new ArrayList<String>();   if (getAllStateLists.size() > 0) { for (int i = 0; i < getAllStateLists.size(); i++) { categories.add(getAllStateLists.get(i).getTitle());  }  }
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(CheckoutAddressActivity.this, android.R.layout.simple_spinner_dropdown_item, categories);
                    act_checkout_address_state.setAdapter(dataAdapter); dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); act_checkout_address_state.setSelection(0, true);
                }
                else{download_allstates();}
                // Only a "success" response fills the form; any other value shows the server's
                // message and leaves the fields empty.
                if(str_authResponse.equals("success"))
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);getWindow().setStatusBarColor(getResources().getColor(R.color.White));}
                    act_checkout_address_fragment.setVisibility(View.GONE);
                    act_checkout_address.setVisibility(View.VISIBLE);
                    // Only the first entry of the returned list is used, and all ten text fields
                    // are filled from it, landmark and alternate number included.
                    ArrayList<GetSetAddress> items = response.body().getDatalists();
                    act_checkout_address_firstname.setText(items.get(0).getFirstName());
                    act_checkout_address_lastname.setText(items.get(0).getLastName());
                    act_checkout_address_mobile.setText(items.get(0).getPhone1());
                    act_checkout_address_email.setText(items.get(0).getEmail());
                    act_checkout_address_housename.setText(items.get(0).getHouseName());
                    act_checkout_address_city.setText(items.get(0).getCity());
                    act_checkout_address_district.setText(items.get(0).getDistrict());
                    act_checkout_address_pincode.setText(items.get(0).getPin());
                    act_checkout_address_landmark.setText(items.get(0).getLandMark());
                    act_checkout_address_alternate.setText(items.get(0).getPhone2());
                    // When the states came with this response the adapter is set above and the saved
                    // state is selected; while they still load separately, setMyState leaves it unset.
                    setMyState(items.get(0).getStateId());
                    appDialog.HideDialog();
                }
                else{appDialog.HideDialog();SwipeMessage(str_authMessage);}
            }
            @Override public void onFailure(Call<ResponseMyAddressDetails> call, Throwable t) {
                appDialog.HideDialog();
                SwipeMessage(getResources().getString(R.string.str_error_unnetwork));}
        });
    }
    private void download_baseinfo(){
        String mycurrentuserid = SessionManager.getInstance(CheckoutAddressActivity.this).getUserDetails().getUserId().trim();
        APIService apiService = APIClient.getClient().create(APIService.class);
        // Unlike the edit path, the form is shown straight away below, before the response
        // arrives, so the user can start typing while the prefill loads.
        Call<ResponseMyAddressDetails> call = apiService.getBasicAddress(mycurrentuserid,"BASEINFO");
        appDialog.ShowDialog();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);getWindow().setStatusBarColor(getResources().getColor(R.color.White));}
        act_checkout_address_fragment.setVisibility(View.GONE);
        act_checkout_address.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<ResponseMyAddressDetails>() {
            @Override public void onResponse(Call<ResponseMyAddressDetails> call, Response<ResponseMyAddressDetails> response) {
                // Null bodies, non-success answers and failures below all just close the dialog
                // with no message, leaving an empty form the user can still fill in by hand.
                if(response.body()==null){appDialog.HideDialog();return;}
                String str_authResponse = response.body().getAuthResponse();
                String str_authMessage = response.body().getAuthMessage();
                if(response.body().getAllstates().size()>0)
                {
                    getAllStateLists = response.body().getAllstates();
                    ArrayList<String> categories = new ArrayList<String>();   if (getAllStateLists.size() > 0) { for (int i = 0; i < getAllStateLists.size(); i++) { categories.add(getAllStateLists.get(i).getTitle());  }  }
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(CheckoutAddressActivity.this, android.R.layout.simple_spinner_dropdown_item, categories);
                    act_checkout_address_state.setAdapter(dataAdapter); dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); act_checkout_address_state.setSelection(0, true);
                }
                else{download_allstates();}
                if(str_authResponse.equals("success"))
                {
                    // Prefills name, contacts, house, city, district and pincode from the first
                    // entry; landmark, alternate number and state are left for the user to choose.
                    ArrayList<GetSetAddress> items = response.body().getDatalists();
                    act_checkout_address_firstname.setText(items.get(0).getFirstName());
                    act_checkout_address_lastname.setText(items.get(0).getLastName());
                    act_checkout_address_mobile.setText(items.get(0).getPhone1());
                    act_checkout_address_email.setText(items.get(0).getEmail());
                    act_checkout_address_housename.setText(items.get(0).getHouseName());
                    act_checkout_address_city.setText(items.get(0).getCity());
                    act_checkout_address_district.setText(items.get(0).getDistrict());
                    act_checkout_address_pincode.setText(items.get(0).getPin());
                    appDialog.HideDialog();
                }
                else{appDialog.HideDialog();}
            }
            @Override public void onFailure(Call<ResponseMyAddressDetails> call, Throwable t) {appDialog.HideDialog();}
        });
    }
    private void setMyState(String mystateid){
        // Linear scan over getAllStateLists. With ids ["a","b","c"] and mystateid "b", selmconid
        // becomes 1. With no match it stays 0, which the save handler treats as no state chosen.
        // If the adapter is missing or empty, nothing is selected at all.
        if(act_checkout_address_state.getAdapter()!=null && act_checkout_address_state.getAdapter().getCount()>0){int selmconid = 0;for (int i = 0; i < getAllStateLists.size(); i++) { if(getAllStateLists.get(i).getItemId().equals(mystateid)) selmconid = i;  }act_checkout_address_state.setSelection(selmconid, true);}
    }
    private void download_allstates(){
        String mycurrentuserid = SessionManager.getInstance(CheckoutAddressActivity.this).getUserDetails().getUserId().trim();
        APIService apiService = APIClient.getClient().create(APIService.class);
        Call<ResponseAllStates> call = apiService.getAllStates(mycurrentuserid,"STATELIST");
        // A fresh list per call, filled only inside the callback, so each state-list response
        // builds its adapter from scratch.
        final ArrayList<String> categories = new ArrayList<String>();
        // The setSelection(0) after enqueue runs as soon as the request is queued, against
        // whatever adapter the spinner holds at that moment, not against the one built when this
        // response arrives.
        call.enqueue(new Callback<ResponseAllStates>() {
            @Override public void onResponse(Call<ResponseAllStates> call, Response<ResponseAllStates> response) {
                // A missing body or a non-success answer leaves the spinner and getAllStateLists
                // as they were, and no message is shown.
                if(response.body()==null)return;
                String str_authResponse = response.body().getAuthResponse();
                String str_authMessage = response.body().getAuthMessage();
                if(str_authResponse.equals("success"))
                {
                    // Replaces the shared list before the adapter is rebuilt, which keeps spinner
                    // positions and list indices in step. No saved state is reselected here.
                    getAllStateLists = response.body().getDatalists();
                    if (getAllStateLists.size() > 0) { for (int i = 0; i < getAllStateLists.size(); i++) { categories.add(getAllStateLists.get(i).getTitle());  }  }
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(CheckoutAddressActivity.this, android.R.layout.simple_spinner_dropdown_item, categories);
                    act_checkout_address_state.setAdapter(dataAdapter); dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }
            }
            // Failures are ignored silently; the user then cannot pass the state check until a
            // reload supplies states.
            @Override public void onFailure(Call<ResponseAllStates> call, Throwable t) { }
        });act_checkout_address_state.setSelection(0, true);
    }
    private void IsNoInternet(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));}
        // Swaps the form for the no-internet fragment. commitAllowingStateLoss lets the replace go
        // through even if the activity's state has already been saved, instead of throwing.
        FragmentErrorNoInternet fragment = new FragmentErrorNoInternet();FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();fragmentTransaction.replace(R.id.act_checkout_address_fragment, fragment);fragmentTransaction.commitAllowingStateLoss();act_checkout_address_fragment.setVisibility(View.VISIBLE);act_checkout_address.setVisibility(View.GONE);
    }
    private void IsNoData(String mytitle,String mymessage,String mybutton){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));}
        // The error fragment receives its title, message and button text through these three
        // argument keys.
        Bundle fbundle = new Bundle();fbundle.putString("Title",mytitle);fbundle.putString("Message",mymessage);fbundle.putString("Button",mybutton);
        FragmentErrorNoData fragment = new FragmentErrorNoData();fragment.setArguments(fbundle);FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();fragmentTransaction.replace(R.id.act_checkout_address_fragment, fragment);fragmentTransaction.commitAllowingStateLoss();act_checkout_address_fragment.setVisibility(View.VISIBLE);act_checkout_address.setVisibility(View.GONE);
    }
    private void save_address(String addressid, String firstname, String lastname, String mobile, String email, String housename, String city, String district, String pincode, String stateid, String landmark, String alternate, String taskmode)
    {
        String mycurrentuserid = SessionManager.getInstance(CheckoutAddressActivity.this).getUserDetails().getUserId().trim();
        APIService apiService = APIClient.getClient().create(APIService.class);
        // One call serves both create and update; taskmode ("ADD" or "EDIT") and addressid, empty
        // for ADD, tell the server which to do.
        Call<ResponseMyAddressDetails> call = apiService.setAddress(mycurrentuserid,"SETADDRESS",addressid,firstname,lastname, mobile,email,housename,city,district,pincode,stateid,landmark,alternate,taskmode);
        appDialog.ShowDialog();
        call.enqueue(new Callback<ResponseMyAddressDetails>() {
            @Override
            public void onResponse(Call<ResponseMyAddressDetails> call, Response<ResponseMyAddressDetails> response) {
                if(response.body()==null){appDialog.HideDialog();SwipeMessage(getResources().getString(R.string.str_error_unnetwork));return;}
                String str_authResponse = response.body().getAuthResponse();
                String str_authMessage = response.body().getAuthMessage();
                if(str_authResponse.equals("success")){
                    appDialog.HideDialog();
                    // Success shows the server's own message in a dialog rather than leaving at
                    // once, so the user confirms before moving on.
                    final DialogSuccess dialogSuccess = new DialogSuccess(CheckoutAddressActivity.this,R.style.DialogCustomUi);
                    dialogSuccess.setMesssge(str_authMessage);
                    dialogSuccess.setButton("Continue", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogSuccess.dismiss();
                            // Opens the cart on top of this screen; this activity is not finished,
                            // so it remains on the back stack.
                            Intent intent = new Intent(CheckoutAddressActivity.this, CartActivity.class);startActivity(intent);

                        }
                    });
                    dialogSuccess.show();
                }
                else{appDialog.HideDialog();SwipeMessage(str_authMessage);}
            }
            @Override
            public void onFailure(Call<ResponseMyAddressDetails> call, Throwable t) {
                appDialog.HideDialog();
                SwipeMessage(getResources().getString(R.string.str_error_unnetwork));
            }
        });
    }
    /**
     * Public retry entry: it checks connectivity again and reruns the whole load through
     * download_details, or keeps the error view and shows a no-internet message.
     */
    public void TryInternetAgain() {if(Utilities.isNetworkAvailable(CheckoutAddressActivity.this))download_details();else SwipeMessage(getResources().getString(R.string.str_nointernet));}
    /**
     * Reruns the load without a connectivity check; any network failure is then handled by the
     * request callbacks.
     */
    public void TryAgain(){download_details();}
}
