/*
 * Lets a logged-in user pick a past exam, and optionally a district and year, then fetches that
 * paper's questions and opens the writing screen with them. onCreate checks the session, binds the
 * views, then either loads the exam list or shows the no-internet fragment, and finally wires the
 * listeners. Choosing an exam sends one request that fills both the district and the year spinner.
 * The button reads the chosen ids by spinner position from three lists held in fields, so each
 * list must keep the same order as its spinner's rows. Every request runs asynchronously through
 * Retrofit, and all of them share one AppDialog as the busy indicator.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetDropDownList;

import ResponseModel.ResponsePreviousExamCategory;
import ResponseModel.ResponsePreviousExamQuestion;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen state lives in the three id lists below. Each list is replaced whole when its response
 * arrives, never appended to, and the matching spinner is rebuilt from it in the same order.
 */
public class PreviousExamActivity extends AppBaseActivity {

    private FrameLayout act_preexm_fragment;
    private RelativeLayout act_preexm;
    private RelativeLayout act_preexm_button;
    private Spinner act_preexm_exam;
    private Spinner act_preexm_district;
    private Spinner act_preexm_year;
    private TextView common_back_title;
    /**
     * One busy dialog is shared by every request here. Each callback branch that follows a
     * ShowDialog call hides it again, on success, on a server refusal, on a null body and on
     * failure alike.
     */
    AppDialog appDialog;
    /**
     * Starts empty, so an index lookup before the exam list arrives throws, and the button handler
     * catches that. The EXAM response replaces it, and its order matches the exam spinner rows, so
     * spinner position i maps to get(i).
     */
    private ArrayList<GetSetDropDownList> getSetPreviousExamList = new ArrayList<GetSetDropDownList>();
    /**
     * Replaced by the district list from the ALL or the DISTRICT response. The button treats
     * position 0 of the district spinner as no choice.
     */
    private ArrayList<GetSetDropDownList> getSetPreviousDistrictList = new ArrayList<GetSetDropDownList>();
    /**
     * Follows the same rules as the district list and is filled from the year list of the ALL or
     * the YEAR response.
     */
    private ArrayList<GetSetDropDownList> getSetPreviousYearList = new ArrayList<GetSetDropDownList>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from Lollipop onwards, hence the version check around it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Do something for lollipop and above versions
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.PreviousExamTop));
        }

        // Session Manager
        final SessionManager session = SessionManager.getInstance(this);
        // This check runs before setContentView, so a logged-out user never binds views or starts
        // requests. The return stops the rest of onCreate once finish() has been requested.
        if (!session.isLoggedIn()) {
            // user is not logged in redirect him to SignIn Activity
            Intent i = new Intent(PreviousExamActivity.this, SigninActivity.class);
            startActivity(i);
            finish();
            return;
        }

        setContentView(R.layout.activity_previous_exam);
        appDialog = new AppDialog(this);
        // The order matters: init_component must run first, because download_previousexam,
        // IsNoInternet and init_events all use the views it binds.
        try {
            //PROCEDURE_INITIAL_COMPONENTS
            this.init_component();
            //PROCEDURE_DATA_BIND
            if (Utilities.isNetworkAvailable(this)) {
                // With a network, the exam list is requested at once, and the spinners below it
                // stay hidden until an exam is chosen.
                this.download_previousexam();
            } else {
                // Without a network, the error fragment covers the main panel until
                // TryInternetAgain succeeds.
                this.IsNoInternet();
            }
            //PROCEDURE_INITIAL_EVENTS
            this.init_events();
            //PROCEDURE_FLASH_MESSAGE
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                public void run() {
                    ShowFlashMessage();
                }
            };
            // ShowFlashMessage is deferred by 500 ms through a main-thread Handler instead of
            // being called directly during onCreate.
            handler.postDelayed(runnable, 500);
        } catch (Exception e) {
            // String.valueOf turns a null exception message into the text "null", so trim() cannot
            // throw here.
            ErrorReport("Prev Exam", String.valueOf(e.getMessage()).trim());
        }
    }

    /**
     * Binds every view the other methods use and sets the shared header title. A missing id makes
     * setText throw, and onCreate's catch reports that.
     */
    private void init_component() {
        act_preexm_fragment = (FrameLayout) findViewById(R.id.act_preexm_fragment);
        act_preexm = (RelativeLayout) findViewById(R.id.act_preexm);
        act_preexm_button = (RelativeLayout) findViewById(R.id.act_preexm_button);
        common_back_title = (TextView) findViewById(R.id.common_back_title);
        common_back_title.setText(getString(R.string.str_previos_exam));
        act_preexm_exam = (Spinner) findViewById(R.id.act_preexm_exam);
        act_preexm_district = (Spinner) findViewById(R.id.act_preexm_district);
        act_preexm_year = (Spinner) findViewById(R.id.act_preexm_year);
    }

    /**
     * Installs the button and exam-spinner listeners only; no request is made here.
     */
    private void init_events() {

        act_preexm_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_userid = "";
                String str_examid = "";
                String str_yearid = "";
                String str_distid = "";
                // The user id is read from the session at click time, not cached when the screen
                // is created.
                str_userid = SessionManager.getInstance(PreviousExamActivity.this).getUserDetails().getUserId().trim();
                int position = act_preexm_exam.getSelectedItemPosition();
                // Position 0 is taken as the unselected first row, so questions are requested only
                // for a real exam. For example, picking the third row gives position 2 and reads
                // getSetPreviousExamList.get(2).
                if (position > 0) {
                    try {
                        str_examid = getSetPreviousExamList.get(position).getItemId();
                        // year and district are only read once the exam id was found
                        try {
                            position = act_preexm_year.getSelectedItemPosition();
                            // If year or district is left on its first row, its id stays an empty
                            // string, and the request is still sent with that empty value.
                            if (position > 0) {
                                str_yearid = getSetPreviousYearList.get(position).getItemId();
                            }
                            position = act_preexm_district.getSelectedItemPosition();
                            if (position > 0) {
                                str_distid = getSetPreviousDistrictList.get(position).getItemId();
                            }
                        } catch (Exception e) {
                        }
                    } catch (Exception e) {
                        // If the exam lookup throws, the exam id is cleared, but the request below
                        // still goes out with the empty exam id.
                        str_examid = "";
                    }
                    if (Utilities.isNetworkAvailable(PreviousExamActivity.this)) {
                        /** Creating an Retrofit adapter */
                        APIService service = APIClient.getClient().create(APIService.class);
                        Call<ResponsePreviousExamQuestion> callserver;
                        // The arguments go in the order user, mode, exam, year, district, and the
                        // mode string is sent as written.
                        callserver = service.getPreviousExamQuestion(str_userid, "QUESTION", str_examid, str_yearid, str_distid);
                        appDialog.ShowDialog();
                        callserver.enqueue(new Callback<ResponsePreviousExamQuestion>() {
                            @Override
                            public void onResponse(Call<ResponsePreviousExamQuestion> call, Response<ResponsePreviousExamQuestion> response) {
                                // Retrofit gives a null body for a non-2xx reply, and that case
                                // shows the same network error as a transport failure.
                                if (response.body() == null) {
                                    appDialog.HideDialog();
                                    SwipeMessage(getResources().getString(R.string.str_error_unnetwork));
                                    return;
                                }
                                String authresponse = response.body().getAuthResponse();
                                String authmessage = response.body().getAuthMessage();
                                // Only the exact string "success" counts. Any other value shows
                                // the server's own message instead.
                                if (authresponse.equals("success")) {
                                    appDialog.HideDialog();
                                    Bundle getbundle = new Bundle();
                                    Intent intmain = new Intent(PreviousExamActivity.this, PreviousExamWriteActivity.class);
                                    // QL carries the question list and PL the paper's data. The
                                    // receiving screen must read the same keys.
                                    getbundle.putSerializable("QL", response.body().getDatalist());
                                    getbundle.putSerializable("PL", response.body().getPreviousdata());
                                    intmain.putExtras(getbundle);
                                    // No finish() follows, so this screen stays on the back stack
                                    // beneath the writing screen.
                                    startActivity(intmain);
                                } else {
                                    appDialog.HideDialog();
                                    SwipeMessage(authmessage);
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponsePreviousExamQuestion> call, Throwable throwable) {
                                appDialog.HideDialog();
                                SwipeMessage(getResources().getString(R.string.str_error_unnetwork));
                            }
                        });
                    } else {
                        // The network is checked again at click time, because it may have dropped
                        // since the exam list loaded.
                        SwipeMessage(getResources().getString(R.string.str_nointernet));
                    }
                } else {
                    // This is reached when the exam spinner is still on its first row, position 0.
                    SwipeMessage(getString(R.string.str_please_select_exam));
                }
            }
        });

        // Selecting an exam drives the district and year spinners. Returning to the first row
        // hides them and resets them.
        act_preexm_exam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Acts only when the listener receives a row view.
                if (view != null) {
                    if (i > 0) {
                        String examid = getSetPreviousExamList.get(i).getItemId();
                        // One ALL request fetches both the district and the year list for the
                        // chosen exam.
                        download_district_year(examid);
                    } else {
                        // Back on the first row, both dependent spinners are hidden so they cannot
                        // be used without an exam.
                        act_preexm_district.setVisibility(View.GONE);
                        act_preexm_year.setVisibility(View.GONE);
                        try {
                            // getAdapter() returns null until an adapter has been set, so getCount
                            // throws here and the empty catch skips the reset.
                            int counter = act_preexm_district.getAdapter().getCount();
                            // More than one row means real entries were loaded. They are replaced
                            // by a single placeholder row, whose position 0 the button treats as
                            // no choice.
                            if (counter > 1) {
                                List<String> list = new ArrayList<String>();
                                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(PreviousExamActivity.this, android.R.layout.simple_spinner_dropdown_item, list);
                                // ArrayAdapter keeps the list it was given, so a row added after
                                // construction still shows once setAdapter runs.
                                list.add(getString(R.string.str_select_district));
                                act_preexm_district.setAdapter(dataAdapter);
                            }
                        } catch (Exception ex) {
                        }
                        try {
                            // This resets the year spinner with the same null guard and the same
                            // one-row placeholder as the district spinner above.
                            int counter = act_preexm_year.getAdapter().getCount();
                            if (counter > 1) {
                                List<String> list = new ArrayList<String>();
                                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(PreviousExamActivity.this, android.R.layout.simple_spinner_dropdown_item, list);
                                list.add(getString(R.string.str_select_year));
                                act_preexm_year.setAdapter(dataAdapter);
                            }
                        } catch (Exception ex) {
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Requests the year list alone in YEAR mode and rebuilds only the year spinner. Unlike the
     * other loaders, it shows no busy dialog.
     */
    private void download_year(String examid) {
        String str_userid = "";
        str_userid = SessionManager.getInstance(PreviousExamActivity.this).getUserDetails().getUserId().trim();
        APIService service = APIClient.getClient().create(APIService.class);
        Call<ResponsePreviousExamCategory> callserver;
        callserver = service.getPreviousExamYear(str_userid, "YEAR", examid);
        // Row titles are collected in the same order as the id list, so that spinner positions
        // line up with getSetPreviousYearList.
        final List<String> categoryList = new ArrayList<String>();
        callserver.enqueue(new Callback<ResponsePreviousExamCategory>() {
            @Override
            public void onResponse(Call<ResponsePreviousExamCategory> call, Response<ResponsePreviousExamCategory> response) {
                // A null body is routed through onFailure with a null throwable. That branch only
                // hides the spinner and never reads the throwable.
                if (response.body() == null) { onFailure(call, null); return; }
                String authresponse = response.body().getAuthResponse();
                String authmessage = response.body().getAuthMessage();
                if (authresponse.equals("success")) {
                    // The field is replaced, not merged, so ids are read by position from this new
                    // list from now on.
                    getSetPreviousYearList = response.body().getDatalist();
                    if (getSetPreviousYearList.size() > 0) {
                        for (int i = 0; i < getSetPreviousYearList.size(); i++) {
                            categoryList.add(getSetPreviousYearList.get(i).getTitle());
                        }
                    }
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(PreviousExamActivity.this, android.R.layout.simple_spinner_dropdown_item, categoryList);
                    act_preexm_year.setAdapter(dataAdapter);
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    act_preexm_year.setVisibility(View.VISIBLE);
                } else {
                    act_preexm_year.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ResponsePreviousExamCategory> call, Throwable throwable) {
                act_preexm_year.setVisibility(View.GONE);
            }
        });
        // enqueue returns at once, so this selection applies to whatever adapter the spinner holds
        // now, before the response sets the new one.
        act_preexm_year.setSelection(0, true);
    }

    /**
     * Works like download_year but in DISTRICT mode, and it shows the busy dialog until a callback
     * hides it.
     */
    private void download_district(String examid) {
        String str_userid = "";
        str_userid = SessionManager.getInstance(PreviousExamActivity.this).getUserDetails().getUserId().trim();
        APIService service = APIClient.getClient().create(APIService.class);
        Call<ResponsePreviousExamCategory> callserver;
        callserver = service.getPreviousExamDistrict(str_userid, "DISTRICT", examid);
        final List<String> categoryList = new ArrayList<String>();
        appDialog.ShowDialog();
        callserver.enqueue(new Callback<ResponsePreviousExamCategory>() {
            @Override
            public void onResponse(Call<ResponsePreviousExamCategory> call, Response<ResponsePreviousExamCategory> response) {
                // A null body takes the failure path, which hides both the dialog and the district
                // spinner.
                if (response.body() == null) { onFailure(call, null); return; }
                String authresponse = response.body().getAuthResponse();
                String authmessage = response.body().getAuthMessage();
                if (authresponse.equals("success")) {
                    getSetPreviousDistrictList = response.body().getDatalist();
                    if (getSetPreviousDistrictList.size() > 0) {
                        for (int i = 0; i < getSetPreviousDistrictList.size(); i++) {
                            categoryList.add(getSetPreviousDistrictList.get(i).getTitle());
                        }
                    }
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(PreviousExamActivity.this, android.R.layout.simple_spinner_dropdown_item, categoryList);
                    act_preexm_district.setAdapter(dataAdapter);
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    // The dialog is hidden only after the new adapter is in place, just before the
                    // spinner is shown.
                    appDialog.HideDialog();
                    act_preexm_district.setVisibility(View.VISIBLE);
                } else {
                    appDialog.HideDialog();
                    act_preexm_district.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ResponsePreviousExamCategory> call, Throwable throwable) {
                appDialog.HideDialog();
                act_preexm_district.setVisibility(View.GONE);
            }
        });
        // This runs right after enqueue, before the district response arrives.
        act_preexm_district.setSelection(0, true);
    }

    /**
     * One ALL request returns both lists. Each spinner is shown only if its own list has rows, and
     * the dialog is hidden once both are settled.
     */
    private void download_district_year(String examid) {
        String str_userid = "";
        str_userid = SessionManager.getInstance(PreviousExamActivity.this).getUserDetails().getUserId().trim();
        APIService service = APIClient.getClient().create(APIService.class);
        Call<ResponsePreviousExamCategory> callserver;
        callserver = service.getPreviousExamCredintials(str_userid, "ALL", examid);
        appDialog.ShowDialog();
        callserver.enqueue(new Callback<ResponsePreviousExamCategory>() {
            @Override
            public void onResponse(Call<ResponsePreviousExamCategory> call, Response<ResponsePreviousExamCategory> response) {
                if (response.body() == null) { onFailure(call, null); return; }
                String authresponse = response.body().getAuthResponse();
                String authmessage = response.body().getAuthMessage();
                if (authresponse.equals("success")) {
                    // Both fields are replaced before either spinner is rebuilt, so the rows and
                    // the id lookups come from the same response.
                    getSetPreviousDistrictList = response.body().getDistrictlist();
                    getSetPreviousYearList = response.body().getYearlist();
                    // An empty district list hides the spinner rather than showing it with no
                    // rows.
                    if (getSetPreviousDistrictList.size() > 0) {
                        List<String> categoryList = new ArrayList<String>();
                        if (getSetPreviousDistrictList.size() > 0) {
                            for (int i = 0; i < getSetPreviousDistrictList.size(); i++) {
                                categoryList.add(getSetPreviousDistrictList.get(i).getTitle());
                            }
                        }
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(PreviousExamActivity.this, android.R.layout.simple_spinner_dropdown_item, categoryList);
                        act_preexm_district.setAdapter(dataAdapter);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        act_preexm_district.setVisibility(View.VISIBLE);
                    } else {
                        act_preexm_district.setVisibility(View.GONE);
                    }
                    // The year list is handled independently, so one spinner can show while the
                    // other stays hidden.
                    if (getSetPreviousYearList.size() > 0) {
                        List<String> categoryList = new ArrayList<String>();
                        if (getSetPreviousYearList.size() > 0) {
                            for (int i = 0; i < getSetPreviousYearList.size(); i++) {
                                categoryList.add(getSetPreviousYearList.get(i).getTitle());
                            }
                        }
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(PreviousExamActivity.this, android.R.layout.simple_spinner_dropdown_item, categoryList);
                        act_preexm_year.setAdapter(dataAdapter);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        act_preexm_year.setVisibility(View.VISIBLE);
                    } else {
                        act_preexm_year.setVisibility(View.GONE);
                    }
                    // The dialog is hidden once, after both spinners have been settled.
                    appDialog.HideDialog();
                } else {
                    // A non-success reply hides both dependent spinners and shows no message.
                    appDialog.HideDialog();
                    act_preexm_district.setVisibility(View.GONE);
                    act_preexm_year.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ResponsePreviousExamCategory> call, Throwable throwable) {
                appDialog.HideDialog();
                act_preexm_district.setVisibility(View.GONE);
                act_preexm_year.setVisibility(View.GONE);
            }
        });
        // These run before the response arrives and act on the adapters the spinners hold at this
        // moment.
        act_preexm_district.setSelection(0, true);
        act_preexm_year.setSelection(0, true);
    }

    /**
     * Brings the main panel back over the error fragment and restores this screen's status-bar
     * colour, which IsNoInternet changes, then requests the EXAM list.
     */
    private void download_previousexam() {
        act_preexm_fragment.setVisibility(View.GONE);
        act_preexm.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.PreviousExamTop));
        }
        String str_userid = "";
        str_userid = SessionManager.getInstance(PreviousExamActivity.this).getUserDetails().getUserId().trim();
        APIService service = APIClient.getClient().create(APIService.class);
        Call<ResponsePreviousExamCategory> callserver;
        callserver = service.getPreviousExam(str_userid, "EXAM");
        // Exam titles are gathered in list order, so exam spinner position i matches
        // getSetPreviousExamList.get(i).
        final List<String> categoryList = new ArrayList<String>();
        appDialog.ShowDialog();
        callserver.enqueue(new Callback<ResponsePreviousExamCategory>() {
            @Override
            public void onResponse(Call<ResponsePreviousExamCategory> call, Response<ResponsePreviousExamCategory> response) {
                if (response.body() == null) { onFailure(call, null); return; }
                String authresponse = response.body().getAuthResponse();
                String authmessage = response.body().getAuthMessage();
                if (authresponse.equals("success")) {
                    // This list replaces the field that the button and spinner listeners index
                    // into.
                    getSetPreviousExamList = response.body().getDatalist();
                    if (getSetPreviousExamList.size() > 0) {
                        for (int i = 0; i < getSetPreviousExamList.size(); i++) {
                            categoryList.add(getSetPreviousExamList.get(i).getTitle());
                        }
                    }
                    // drop-down rows may wrap onto several lines
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(PreviousExamActivity.this, R.layout.app_spinner_item, android.R.id.text1, categoryList) {
                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            View view = super.getDropDownView(position, convertView, parent);
                            // setSingleLine(false) is posted to run on the UI thread after
                            // getDropDownView returns, rather than being applied inline.
                            view.post(new Runnable() {
                                @Override
                                public void run() {
                                    ((TextView) view.findViewById(android.R.id.text1)).setSingleLine(false);
                                }
                            });
                            return view;
                        }
                    };
                    // super.getDropDownView inflates this layout, whose TextView carries the
                    // android.R.id.text1 id that the override looks up.
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    act_preexm_exam.setAdapter(dataAdapter);
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    appDialog.HideDialog();
                } else {
                    // A non-success reply leaves the exam spinner without new rows and shows no
                    // message.
                    appDialog.HideDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponsePreviousExamCategory> call, Throwable throwable) {
                appDialog.HideDialog();
            }
        });
        // Like the other loaders, this selection runs before the response arrives.
        act_preexm_exam.setSelection(0, true);
    }

    /**
     * Switches the status bar to the welcome colour, puts the error fragment into the frame
     * container and hides the main panel.
     */
    private void IsNoInternet() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.WelcomeTop));
        }
        FragmentErrorNoInternet fragment = new FragmentErrorNoInternet();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.act_preexm_fragment, fragment);
        // commitAllowingStateLoss lets the transaction go through even after state has been saved,
        // at the cost that it can be lost on restore.
        transaction.commitAllowingStateLoss();
        act_preexm_fragment.setVisibility(View.VISIBLE);
        act_preexm.setVisibility(View.GONE);
    }

    /**
     * Retries loading the exam list once a network is present. Otherwise it shows a short
     * no-internet message and keeps the error fragment in place.
     */
    public void TryInternetAgain() {
        if (Utilities.isNetworkAvailable(this)) {
            this.download_previousexam();
        } else {
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }

    @Override
    public void onBackPressed() {
        Intent intthis = getIntent();
        Bundle getbundle = intthis.getExtras();
        if (getbundle != null) {
            // getString returns null for a missing key, and any non-empty BACK_FLAG value sends
            // the user to a dashboard instead of the normal back step.
            if (getbundle.getString("BACK_FLAG") != null && !getbundle.getString("BACK_FLAG").isEmpty()) {
                // IamPaid() decides which of the two dashboards becomes the new root.
                if (IamPaid()) {
                    Intent intmain = new Intent(PreviousExamActivity.this, DashboardMainActivity.class);
                    // NEW_TASK together with CLEAR_TASK starts the dashboard as the root of a
                    // fresh task and drops this screen and everything beneath it.
                    intmain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intmain);
                } else {
                    Intent intmain = new Intent(PreviousExamActivity.this, DashboardFreeActivity.class);
                    intmain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intmain);
                }
            } else {
                // Without the flag, back behaves normally and returns to the previous screen.
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
}
