/*
 * Shows the top ranks of a play-and-win quiz in a full-screen dialog that cannot be cancelled,
 * starting from a list passed in by the caller. The three getInstanceFor overloads fill list,
 * quizid, DayNo and live. onCreateView then formats the day label, shows the sync button only for
 * a positive quizid, and binds the given list. Pressing sync asks the server for the "TOPRANK"
 * list of that quiz through Retrofit while a progress dialog is shown. A non-empty result replaces
 * the adapter and, when the host is PlayWinResultActivity, is passed to its UpdateTopRank. All
 * state lives in fields set by the factory, not in the arguments.
 */
package com.mirivik.examtips.FragmentDialog;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetPlayWinRank;

import ResponseModel.ResponsePlayWinQuizRank;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mirivik.examtips.Activity.PlayWinResultActivity;
import com.mirivik.examtips.Adapter.AdapterPlayWinRank;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link DialogFragment} subclass.
 * Use the {@link DialogPlayWinRank#getInstanceFor} factory method to
 * create an instance of this fragment.
 */
public class DialogPlayWinRank extends DialogFragment
{
    private FloatingActionButton close,dia_pw_rank_sync;
    private TextView dia_pw_rank_quizid,dia_pw_rank_day;
    private RecyclerView dia_pw_rank_rv;

    /**
     * list holds the rows supplied by the caller. listSync holds the rows from the latest
     * successful sync.
     */
    private ArrayList<GetSetPlayWinRank> list;
    private ArrayList<GetSetPlayWinRank> listSync;
    private AdapterPlayWinRank adapterPlayWinRank;


    /**
     * These defaults hide the sync button (quizid 0) and blank the day label (empty DayNo) when an
     * overload does not set them.
     */
    private int quizid=0;
    private String DayNo="";
    private boolean live=false;

    public DialogPlayWinRank() {
        // Required empty public constructor
    }

    public static DialogPlayWinRank getInstanceFor(ArrayList<GetSetPlayWinRank> list,
                                                   int quizid) {
        DialogPlayWinRank d = new DialogPlayWinRank();
        d.list = list;
        d.quizid = quizid;
        return d;
    }

    /**
     * Same as the two-argument overload, plus the day text for the label.
     */
    public static DialogPlayWinRank getInstanceFor(ArrayList<GetSetPlayWinRank> list,
                                                   int quizid,
                                                   String DayNo) {
        DialogPlayWinRank d = new DialogPlayWinRank();
        d.list = list;
        d.quizid = quizid;
        d.DayNo = DayNo;
        return d;
    }

    /**
     * live decides whether the day label keeps DayNo as given (true) or steps back one day
     * (false).
     */
    public static DialogPlayWinRank getInstanceFor(ArrayList<GetSetPlayWinRank> list,
                                                   int quizid,
                                                   String DayNo,
                                                   boolean live) {
        DialogPlayWinRank d = new DialogPlayWinRank();
        d.list = list;
        d.quizid = quizid;
        d.DayNo = DayNo;
        d.live = live;
        return d;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.dialog_playwin_rank, container, false);
        final Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.DialogAnimation);
        getDialog().setCancelable(false);

        try {
            close = (FloatingActionButton) rootView.findViewById(R.id.dia_pw_rank_close);
            dia_pw_rank_sync = (FloatingActionButton) rootView.findViewById(R.id.dia_pw_rank_sync);
            dia_pw_rank_quizid = (TextView) rootView.findViewById(R.id.dia_pw_rank_quizid);
            dia_pw_rank_day = (TextView) rootView.findViewById(R.id.dia_pw_rank_day);
            dia_pw_rank_rv = (RecyclerView) rootView.findViewById(R.id.dia_pw_rank_rv);

            // When not live and the day is above 1, the label shows the day before it. A "0" is
            // added in front when the new day is 9 or less. For example, day 12 becomes 11 with no
            // padding, and day 10 becomes 9, written as "0" followed by Utilities.StringInt(9).
            // Day 1 is left unchanged.
            if(DayNo.length()>0)
            {
                int dayno=(Utilities.IntString(DayNo));
                if(!live && dayno>1)
                {
                    dayno=dayno-1;
                    DayNo=dayno>9 ? Utilities.StringInt(dayno) : "0"+Utilities.StringInt(dayno);
                }
                dia_pw_rank_day.setText(getString(R.string.str_day)+" "+DayNo);
            }else{
                dia_pw_rank_day.setText("");
            }

            // Visibility is set again further down, together with the quiz id label.
            if(quizid>0)
                dia_pw_rank_sync.setVisibility(View.VISIBLE);
            else
                dia_pw_rank_sync.setVisibility(View.GONE);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            dia_pw_rank_rv.setLayoutManager(layoutManager);
            dia_pw_rank_rv.setItemAnimator(new DefaultItemAnimator());
            dia_pw_rank_rv.setNestedScrollingEnabled(false);

            // Starts empty so the field is never null before the first sync.
            listSync = new ArrayList<>();
            // The callbacks use this captured activity rather than getActivity(), which returns
            // null once the fragment is detached, as can happen before the response arrives.
            final Activity activity=getActivity();
            dia_pw_rank_sync.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    // The request carries the session user id, the quiz id as text, the "TOPRANK"
                    // type and an empty last argument.
                    String userId = SessionManager.getInstance(getActivity()).getUserDetails().getUserId().trim();
                    String QuizId=Utilities.StringInt(quizid);
                    Toast.makeText(getActivity(),getString(R.string.str_sync_started),Toast.LENGTH_SHORT).show();
                    final AppDialog appDialog=new AppDialog(getActivity());
                    Call<ResponsePlayWinQuizRank> call = APIClient.getClient().create(APIService.class).getPlayWinQuizRank(userId,"TOPRANK",QuizId,"");
                    // The progress dialog is shown before the call is queued, and every outcome
                    // below hides it again.
                    appDialog.ShowDialog();
                    call.enqueue(new Callback<ResponsePlayWinQuizRank>()
                    {
                        @Override
                        public void onResponse(Call<ResponsePlayWinQuizRank> call, Response<ResponsePlayWinQuizRank> response)
                        {
                            // A non-2xx status or an empty body counts as a failed sync, just like
                            // a network failure.
                            if(!response.isSuccessful() || response.body()==null)
                            {
                                appDialog.HideDialog();
                                Toast.makeText(activity,activity.getString(R.string.str_sync_failed),Toast.LENGTH_SHORT).show();
                                return;
                            }
                            String authResponse=response.body().getAuthResponse();
                            String authMessage=response.body().getAuthMessage();
                            // Only an authResponse of exactly "success" is accepted. Any other
                            // value shows the server's authMessage as the toast text.
                            if(authResponse.equals("success"))
                            {
                                Toast.makeText(activity,activity.getString(R.string.str_sync_success),Toast.LENGTH_SHORT).show();
                                appDialog.HideDialog();
                                // An empty toprank list keeps the current adapter and leaves the
                                // host untouched. Only a non-empty list replaces what is shown.
                                if(response.body().getToprank().size()>0) {
                                    listSync = response.body().getToprank();
                                    adapterPlayWinRank = new AdapterPlayWinRank(activity, listSync);
                                    dia_pw_rank_rv.setAdapter(adapterPlayWinRank);
                                    // The host screen is told about the new ranks only when it is
                                    // a PlayWinResultActivity. Other hosts just see the dialog
                                    // refresh.
                                    if(activity instanceof PlayWinResultActivity) {
                                        PlayWinResultActivity act = (PlayWinResultActivity) activity;
                                        act.UpdateTopRank(listSync);
                                    }
                                }
                            }
                            else{
                                Toast.makeText(activity,authMessage,Toast.LENGTH_SHORT).show();
                                appDialog.HideDialog();
                            }
                        }
                        @Override
                        public void onFailure(Call<ResponsePlayWinQuizRank> call, Throwable t)
                        {
                            // Reached when the request could not be sent or the response could not
                            // be read.
                            appDialog.HideDialog();
                            Toast.makeText(activity,activity.getString(R.string.str_sync_failed),Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    getDialog().dismiss();
                }
            });

            // Repeats the sync button rule from above. The quiz id label is filled only for a
            // positive quizid, otherwise it keeps the layout text.
            if(quizid>0) {
                dia_pw_rank_sync.setVisibility(View.VISIBLE);
                dia_pw_rank_quizid.setText(Utilities.StringInt(quizid));
            }
            else
                dia_pw_rank_sync.setVisibility(View.GONE);

            ArrayList<GetSetPlayWinRank> toprank=new ArrayList<>();
            // The caller's list is shown until a sync succeeds. An empty list leaves the
            // RecyclerView without an adapter until then.
            if(list.size()>0) {
                adapterPlayWinRank = new AdapterPlayWinRank(getActivity(), list);
                dia_pw_rank_rv.setAdapter(adapterPlayWinRank);
            }

        } catch (Exception e) {
            // Any exception while wiring views dismisses the dialog.
            getDialog().dismiss();
        }
        return rootView;
    }

    @Override
    public void onStart()
    {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null)
        {
            // Set in onStart, once the window exists, so the dialog covers the whole screen.
            int width = LinearLayout.LayoutParams.MATCH_PARENT;
            int height = LinearLayout.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
