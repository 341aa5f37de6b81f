/*
 * Lets a signed-in user pick a course and then a day from two server-filled spinners, then fetches
 * the rank list for that pair. onCreate either loads the course list or shows a no-internet
 * fragment. Choosing a course triggers download_day, which fills and reveals the day spinner. The
 * button then requests the ranks and hands them to RankListViewActivity. Spinner positions index
 * straight into getSetCourseList and getSetDayList, so each list is replaced together with its
 * adapter, and position 0 of either spinner counts as no selection.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetDropDownList;

import ResponseModel.ResponseDropDownLists;
import ResponseModel.ResponseRankList;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.Fragment.FragmentErrorNoInternet;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RankListActivity extends AppBaseActivity
{
    private FrameLayout act_rank_lst_fragment;
    private LinearLayout act_rank_lst;
    private MaterialButton act_rank_lst_button;
    private TextView common_back_title;

    private Spinner act_rank_lst_course, act_rank_lst_day;

    /**
     * Course entries from the last successful course download; spinner position n reads entry n,
     * because download_course builds the titles in this list's order.
     */
    private ArrayList<GetSetDropDownList> getSetCourseList = new ArrayList<>();
    /**
     * Day entries for the course last downloaded; replaced only in download_day's success path and
     * read by position in the rank button handler.
     */
    private ArrayList<GetSetDropDownList> getSetDayList = new ArrayList<>();

    /**
     * Loading dialog shared by the course, day and rank requests; it is created only after the
     * login check, so on the signed-out path it stays null.
     */
    AppDialog appDialog;


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The status bar is white for the normal form; IsNoInternet switches it to WelcomeTop and
        // TryInternetAgain switches it back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.White));
        }

        // The login check runs before setContentView, so a signed-out user goes to SigninActivity
        // before any view, dialog or request exists; the return skips the rest of onCreate.
        if (!SessionManager.getInstance(RankListActivity.this).isLoggedIn())
        {
            startActivity(new Intent(RankListActivity.this, SigninActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_ranklist);

        appDialog = new AppDialog(RankListActivity.this);

        try
        {
            init_component();
            // Only the course download depends on the network check; init_events runs in both
            // branches, so the listeners exist if TryInternetAgain loads the courses later.
            if(Utilities.isNetworkAvailable(RankListActivity.this))
            {
                download_course();
            }
            else
            {
                IsNoInternet();
            }

            init_events();
        }
        catch (Exception e)
        {
            // String.valueOf turns a null exception message into the text "null", so trim never
            // runs on null.
            ErrorReport("Rank List", String.valueOf(e.getMessage()).trim());
        }
    }

    /**
     * Binds the views and sets the header title; must run after setContentView and before
     * init_events or download_course, which use these fields.
     */
    private void init_component()
    {
        act_rank_lst_fragment = (FrameLayout) findViewById(R.id.act_rank_lst_fragment);
        act_rank_lst = (LinearLayout) findViewById(R.id.act_rank_lst);
        act_rank_lst_button = (MaterialButton) findViewById(R.id.act_rank_lst_button);
        common_back_title = (TextView) findViewById(R.id.common_back_title);
        common_back_title.setText(getString(R.string.str_side_ranklist));

        act_rank_lst_course = (Spinner) findViewById(R.id.act_rank_lst_course);
        act_rank_lst_day = (Spinner) findViewById(R.id.act_rank_lst_day);
    }

    private void init_events()
    {
        // Checks course, then day, then network, and only then requests ranks; each failed check
        // shows its own SwipeMessage and sends nothing.
        act_rank_lst_button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String ItemId = "";
                String Title = "";

                String ItemIdDay = "";
                String TitleDay = "";

                String user_id = SessionManager.getInstance(RankListActivity.this).getUserDetails().getUserId().trim();

                // stays 0 when the course lookup fails, so the day is treated as unselected
                int dayPosition = 0;

                // Position 0 is the prompt row, so a course counts as chosen only above 0; e.g.
                // picking the third row gives position 2 and reads getSetCourseList.get(2).
                if(act_rank_lst_course.getSelectedItemPosition()>0)
                {
                    try
                    {
                        ItemId = getSetCourseList.get(act_rank_lst_course.getSelectedItemPosition()).getItemId();
                        Title = getSetCourseList.get(act_rank_lst_course.getSelectedItemPosition()).getTitle();
                        dayPosition = act_rank_lst_day.getSelectedItemPosition();
                        if(dayPosition>0)
                        {
                            // The same index works for getSetDayList because download_day adds the
                            // day titles to the spinner in list order.
                            ItemIdDay = getSetDayList.get(dayPosition).getItemId();
                            TitleDay = getSetDayList.get(dayPosition).getTitle();
                        }
                    }
                    catch (Exception e){}

                    if(dayPosition>0)
                    {
                        if(Utilities.isNetworkAvailable(RankListActivity.this))
                        {
                            // The course and day item ids go to the server with the user id and
                            // "RNKLST"; the titles are kept only for the next screen.
                            Call<ResponseRankList> ca = APIClient.getClient().create(APIService.class).getRankList(user_id, "RNKLST", ItemId, ItemIdDay);
                            appDialog.ShowDialog();

                            // Final copies let the anonymous callback carry the titles shown on
                            // the result screen.
                            final String finalTitle = Title;
                            final String finalTitleDay = TitleDay;
                            ca.enqueue(new Callback<ResponseRankList>()
                            {
                                @Override
                                public void onResponse(Call<ResponseRankList> call, Response<ResponseRankList> response)
                                {
                                    // A missing body only hides the dialog; no message is shown
                                    // and no screen opens.
                                    if (response.body() == null)
                                    {
                                        if (appDialog != null)
                                        {
                                            appDialog.HideDialog();
                                        }
                                        return;
                                    }
                                    String AuthResponse = response.body().getAuthResponse();
                                    String AuthMessage = response.body().getAuthMessage();

                                    // Any AuthResponse other than "success" shows the server's
                                    // AuthMessage instead of opening the result screen.
                                    if (AuthResponse.equals("success"))
                                    {
                                        if (appDialog != null)
                                        {
                                            appDialog.HideDialog();
                                        }

                                        // The keys Course, Day, CutOff and RL must match those
                                        // RankListViewActivity reads; RL carries the rank entries
                                        // as a Serializable list.
                                        Bundle b= new Bundle();
                                        Intent i = new Intent(RankListActivity.this, RankListViewActivity.class);
                                        b.putString("Course", finalTitle);
                                        b.putString("Day", finalTitleDay);
                                        b.putString("CutOff", response.body().getCutOff());
                                        b.putSerializable("RL", response.body().getDatalists() );

                                        i.putExtras(b);
                                        startActivity(i);
                                    }
                                    else
                                    {
                                        if (appDialog != null)
                                        {
                                            appDialog.HideDialog();
                                        }
                                        SwipeMessage(AuthMessage);
                                    }
                                }
                                @Override
                                public void onFailure(Call<ResponseRankList> call, Throwable t)
                                {
                                    if (appDialog != null)
                                    {
                                        appDialog.HideDialog();
                                    }
                                    // A transport failure shows the generic network error rather
                                    // than a server message.
                                    SwipeMessage(getResources().getString(R.string.str_error_unnetwork));
                                }
                            });
                        }
                        else
                        {
                            SwipeMessage(getResources().getString(R.string.str_nointernet));
                        }
                    }
                    else
                    {
                        SwipeMessage(getString(R.string.str_please_select_day));
                    }
                }
                else
                {
                    SwipeMessage(getString(R.string.str_please_select_course));
                }
            }
        });

        // Choosing a course loads its days; going back to the prompt row hides the day spinner and
        // resets it to a single prompt entry.
        act_rank_lst_course.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id)
            {
                // Selection events with a null view are ignored entirely, including the reset
                // branch.
                if (v != null)
                {
                    if(position>0)
                    {
                        String itemId = getSetCourseList.get(position).getItemId();
                        download_day(itemId);
                    }
                    else
                    {
                        act_rank_lst_day.setVisibility(View.GONE);
                        try
                        {
                            // The reset is skipped when the day spinner holds one entry or fewer.
                            // Before any day download getAdapter returns null, and the resulting
                            // exception is swallowed by the empty catch.
                            if(act_rank_lst_day.getAdapter().getCount()>1)
                            {
                                // The prompt is added after the adapter is built; ArrayAdapter
                                // keeps a reference to this list, so the single entry still shows.
                                ArrayList<String> category = new ArrayList<>();
                                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(RankListActivity.this, android.R.layout.simple_spinner_dropdown_item, category);
                                category.add(getString(R.string.str_select_aday));
                                act_rank_lst_day.setAdapter(dataAdapter);
                            }
                        }
                        catch (Exception e){}
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    /**
     * Requests the days for one course id. On success it swaps in both getSetDayList and a new
     * adapter built from the titles in the same order. On a failure or a non-success reply it
     * hides the day spinner and keeps the previous getSetDayList.
     */
    private void download_day(String itemId)
    {
        String user_id = SessionManager.getInstance(RankListActivity.this).getUserDetails().getUserId().trim();
        Call<ResponseDropDownLists> ca = APIClient.getClient().create(APIService.class).getRankListDay(user_id, "RNKLSTDAY", itemId);
        appDialog.ShowDialog();

        final ArrayList<String> category = new ArrayList<>();

        ca.enqueue(new Callback<ResponseDropDownLists>()
        {
            @Override
            public void onResponse(Call<ResponseDropDownLists> call, Response<ResponseDropDownLists> response)
            {
                // A null body is routed through onFailure with a null Throwable, so both paths
                // hide the dialog and the day spinner in the same way.
                if (response.body() == null)
                {
                    onFailure(call, null);
                    return;
                }
                String AuthResponse = response.body().getAuthResponse();
                String AuthMessage = response.body().getAuthMessage();

                if (AuthResponse.equals("success"))
                {
                    getSetDayList = response.body().getDatalists();

                    // An empty day list yields an empty adapter, yet the spinner is still made
                    // visible below.
                    if (getSetDayList.size() > 0)
                    {
                        for (int i = 0; i < getSetDayList.size(); i++)
                        {
                            category.add(getSetDayList.get(i).getTitle());
                        }
                    }

                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(RankListActivity.this, android.R.layout.simple_spinner_dropdown_item, category);
                    act_rank_lst_day.setAdapter(dataAdapter);
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    if (appDialog != null)
                    {
                        appDialog.HideDialog();
                    }

                    // The day spinner is revealed only after its new adapter is in place, so
                    // positions always match the new getSetDayList.
                    act_rank_lst_day.setVisibility(View.VISIBLE);
                }
                else
                {
                    if (appDialog != null)
                    {
                        appDialog.HideDialog();
                    }
                    act_rank_lst_day.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ResponseDropDownLists> call, Throwable t)
            {
                if (appDialog != null)
                {
                    appDialog.HideDialog();
                }

                act_rank_lst_day.setVisibility(View.GONE);
            }
        });

        // Runs right after enqueue, before the callback fires, so it acts on whatever adapter the
        // day spinner holds at that moment.
        act_rank_lst_day.setSelection(0,true);
    }

    /**
     * Switches from the error fragment back to the form, hides the day spinner until a course is
     * chosen, and requests the course list; both onCreate and TryInternetAgain enter here.
     */
    private void download_course()
    {
        act_rank_lst_fragment.setVisibility(View.GONE);
        act_rank_lst.setVisibility(View.VISIBLE);

        act_rank_lst_day.setVisibility(View.GONE);

        String user_id = SessionManager.getInstance(RankListActivity.this).getUserDetails().getUserId().trim();
        Call<ResponseDropDownLists> ca = APIClient.getClient().create(APIService.class).getRankListCourse(user_id, "RNKLSTCOURSE");
        appDialog.ShowDialog();

        final ArrayList<String> category = new ArrayList<>();

        ca.enqueue(new Callback<ResponseDropDownLists>()
        {
            @Override
            public void onResponse(Call<ResponseDropDownLists> call, Response<ResponseDropDownLists> response)
            {
                if (response.body() == null)
                {
                    onFailure(call, null);
                    return;
                }
                String AuthResponse = response.body().getAuthResponse();
                String AuthMessage = response.body().getAuthMessage();

                if (AuthResponse.equals("success"))
                {
                    // Replaced only on success, so spinner rows and list entries are rebuilt
                    // together.
                    getSetCourseList = response.body().getDatalists();

                    if (getSetCourseList.size() > 0)
                    {
                        for (int i = 0; i < getSetCourseList.size(); i++)
                        {
                            category.add(getSetCourseList.get(i).getTitle());
                        }
                    }

                    // The adapter overrides getDropDownView so that long course titles can wrap
                    // over several lines in the open dropdown.
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(RankListActivity.this, R.layout.app_spinner_item,android.R.id.text1, category)
                    {
                        @Override
                        public View getDropDownView(final int n, View v, ViewGroup p) {
                            final View v2 = super.getDropDownView(n, v, p);
                            // setSingleLine(false) is posted, so it runs on the UI thread after
                            // getDropDownView has returned the row.
                            v2.post(new Runnable() {
                                @Override
                                public void run() {
                                    TextView tv = v2.findViewById(android.R.id.text1);
                                    tv.setSingleLine(false);
                                }
                            });
                            return v2;
                        }
                    };
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    act_rank_lst_course.setAdapter(dataAdapter);
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    appDialog.HideDialog();
                }
                else
                {
                    appDialog.HideDialog();
                }
            }

            // On failure the course spinner keeps whatever adapter it already had, which is none
            // on the first load.
            @Override
            public void onFailure(Call<ResponseDropDownLists> call, Throwable t)
            {
                appDialog.HideDialog();
            }
        });

        // Like the day reset, this runs before the course callback arrives, on the adapter present
        // at call time.
        act_rank_lst_course.setSelection(0,true);
    }

    /**
     * Shows FragmentErrorNoInternet in place of the form and gives the status bar the WelcomeTop
     * colour.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void IsNoInternet()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.WelcomeTop));
        }

        FragmentErrorNoInternet ff = new FragmentErrorNoInternet();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.act_rank_lst_fragment, ff);
        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // has been saved, at the cost of possibly losing it on restore.
        fragmentTransaction.commitAllowingStateLoss();

        act_rank_lst_fragment.setVisibility(View.VISIBLE);
        act_rank_lst.setVisibility(View.GONE);
    }

    /**
     * If a connection is now available, this restores the white status bar and reloads the course
     * list, which also swaps the form back in. Otherwise it shows the no-internet message and
     * leaves the error fragment in place.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void TryInternetAgain()
    {
        if(Utilities.isNetworkAvailable(RankListActivity.this))
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(this.getResources().getColor(R.color.White));
            }

            download_course();
        }
        else
        {
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }

    /**
     * When the launching intent carried a non-empty BACK_FLAG, back opens the paid or free
     * dashboard depending on IamPaid instead of returning to the previous screen; this activity is
     * not finished on that path.
     */
    @Override
    public void onBackPressed()
    {
        Bundle in=getIntent().getExtras();

        if(in!=null&&in.getString("BACK_FLAG")!=null&&!in.getString("BACK_FLAG").isEmpty())
        {
            if(IamPaid())
            {
                startActivity(new Intent(this, DashboardMainActivity.class));
            }
            else
            {
                startActivity(new Intent(this, DashboardFreeActivity.class));
            }
        }
        else
        {
            super.onBackPressed();
        }
    }

    /**
     * The dialog is hidden both before and after super.onDestroy, each time inside its own empty
     * catch, so a failure while hiding never stops destruction.
     */
    @Override
    protected void onDestroy()
    {
        try
        {
            if (appDialog != null)
            {
                appDialog.HideDialog();
            }
        }
        catch (Exception e){}

        super.onDestroy();

        try
        {
            if (appDialog != null)
            {
                appDialog.HideDialog();
            }
        }
        catch (Exception e){}
    }
}
