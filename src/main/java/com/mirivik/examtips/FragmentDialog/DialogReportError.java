/*
 * Lets the user report a problem with a question. The factory stores the question text, type,
 * question id, topic id and page name on fields, and onCreateView shows them in text views. On
 * submit, the handler reads those views back, adds the trimmed issue text and the session user id,
 * and posts them through the Retrofit APIService with the fixed code "RPTQST". The reply is shown
 * as an Alerter banner on the host activity: rose with a done icon on "success", blue with an
 * error icon otherwise or on failure. The dialog then closes itself if still attached, while empty
 * issue text only raises a toast.
 */
package com.mirivik.examtips.FragmentDialog;

import Common.SessionManager;

import ResponseModel.ResponseCommon;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;
import com.tapadoo.alerter.Alerter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DialogReportError extends DialogFragment {

    private ImageView dailog_report_close;
    private TextView dailog_report_question,dailog_report_questionid,dailog_report_questiontype,dailog_report_topicid,dailog_report_page;
    private MaterialButton dailog_report_close_button,dailog_report_submit;
    private EditText dailog_report_issue;
    /**
     * These empty defaults are always overwritten by the factory with whatever values the caller
     * passes.
     */
    private String report_question="",report_type="",report_questionid="",report_topicid="",report_page="";

    public static DialogReportError getInstanceFor(String report_question,String report_type,String report_questionid,String report_topicid,String report_page){
        DialogReportError dialog=new DialogReportError();
        dialog.report_question=report_question;
        dialog.report_type=report_type;
        dialog.report_questionid=report_questionid;
        dialog.report_topicid=report_topicid;
        dialog.report_page=report_page;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);

        View rootView=inflater.inflate(R.layout.dialog_report_question, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimation);
        // Not cancellable, so it closes only through the close icon, the close button, or a
        // finished submission.
        getDialog().setCancelable(false);
        dailog_report_close=rootView.findViewById(R.id.dailog_report_close);
        dailog_report_question=rootView.findViewById(R.id.dailog_report_question);
        dailog_report_close_button=rootView.findViewById(R.id.dailog_report_close_button);
        dailog_report_submit=rootView.findViewById(R.id.dailog_report_submit);
        dailog_report_issue=rootView.findViewById(R.id.dailog_report_issue);
        dailog_report_questionid=rootView.findViewById(R.id.dailog_report_questionid);
        dailog_report_questiontype=rootView.findViewById(R.id.dailog_report_questiontype);
        dailog_report_topicid=rootView.findViewById(R.id.dailog_report_topicid);
        dailog_report_page=rootView.findViewById(R.id.dailog_report_page);
        try {

            // These views matter beyond display: the submit handler reads the topic, question id,
            // page and type back from them, not from the fields.
            dailog_report_questionid.setText(report_questionid);
            dailog_report_questiontype.setText(report_type);
            dailog_report_topicid.setText(report_topicid);
            dailog_report_page.setText(report_page);
            dailog_report_question.setText(report_question);

            dailog_report_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDialog().dismiss();
                }
            });

            dailog_report_close_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDialog().dismiss();
                }
            });

            dailog_report_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Trimming means an issue made only of spaces counts as empty and gets the
                    // toast instead of a request.
                    String issue=dailog_report_issue.getText().toString().trim();
                    if(issue.length()>0) {
                        String user_id=SessionManager.getInstance(getActivity()).getUserDetails().getUserId().trim();
                        String topic_id=dailog_report_topicid.getText().toString();
                        String question_id=dailog_report_questionid.getText().toString();
                        String page_title=dailog_report_page.getText().toString();
                        String question_type=dailog_report_questiontype.getText().toString();
                        APIService apiService = APIClient.getClient().create(APIService.class);
                        // Arguments are positional: user id, fixed action code, topic id, question
                        // id, page title, question type, issue text.
                        Call<ResponseCommon> call = apiService.setQuestionReport(
                                user_id,
                                "RPTQST",
                                topic_id,
                                question_id,
                                page_title,
                                question_type,
                                issue);
                        // The activity is captured at click time so the asynchronous callbacks use
                        // this reference instead of calling getActivity() later, when the fragment
                        // may have detached.
                        final Activity activity = getActivity();
                        call.enqueue(new Callback<ResponseCommon>() {
                            @Override
                            public void onResponse(Call<ResponseCommon> call, Response<ResponseCommon> response) {
                                // A null body, which Retrofit returns for unsuccessful HTTP
                                // responses, is handled as a network failure. onFailure never
                                // reads the throwable, so null is passed.
                                if (response.body() == null) { onFailure(call, null); return; }
                                String method_response = response.body().getAuthResponse();
                                String auth_message = response.body().getAuthMessage();
                                // Only the exact string "success" gets the rose done-style banner.
                                // Any other value shows the server's message in the blue error
                                // style.
                                if (method_response.equals("success")) {
                                    Alerter.create(activity)
                                            .setTitle(activity.getString(R.string.str_report_error))
                                            .setText(auth_message)
                                            .setIcon(R.drawable.ic_done_white)
                                            .setBackgroundColorRes(R.color.Rose)
                                            .show();
                                    // The reply can arrive after the dialog was closed or the
                                    // activity saved its state. isAdded skips the already-removed
                                    // case, and dismissAllowingStateLoss avoids the
                                    // IllegalStateException a plain dismiss can throw after state
                                    // is saved.
                                    if (isAdded()) dismissAllowingStateLoss();
                                } else {
                                    Alerter.create(activity)
                                            .setTitle(activity.getString(R.string.str_report_error))
                                            .setText(auth_message)
                                            .setIcon(R.drawable.ic_error_white)
                                            .setBackgroundColorRes(R.color.Blue)
                                            .show();
                                    if (isAdded()) dismissAllowingStateLoss();
                                }

                            }

                            @Override
                            public void onFailure(Call<ResponseCommon> call, Throwable t) {
                                // A generic network-error text is shown whatever the cause, and
                                // the dialog closes the same way as on a reply.
                                Alerter.create(activity)
                                        .setTitle(activity.getString(R.string.str_report_error))
                                        .setText(activity.getString(R.string.str_error_unnetwork))
                                        .setIcon(R.drawable.ic_error_white)
                                        .setBackgroundColorRes(R.color.Blue)
                                        .show();
                                if (isAdded()) dismissAllowingStateLoss();
                            }
                        });

                    }else {
                        // The dialog stays open so the user can type remarks and submit again.
                        Toast.makeText(getActivity(),getString(R.string.str_enter_your_remarks), Toast.LENGTH_LONG).show();
                    }
                }
            });

        }catch (Exception e){
            // If filling the views or wiring the listeners throws, the dialog closes instead of
            // showing half set up.
            getDialog().dismiss();
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null)
        {
            // Full width, with the height wrapping the content, applied once the dialog window
            // exists.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

}
