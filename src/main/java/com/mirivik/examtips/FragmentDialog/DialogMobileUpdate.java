/*
 * getInstanceFor keeps only the current number, which is shown read-only at the top. The update
 * button validates the two typed numbers in a fixed order, and if all checks pass, update_mobile
 * posts them with the user id from SessionManager while an AppDialog progress indicator is shown.
 * On success the session number is replaced, the dialog closes and the host activity is told.
 * Otherwise a toast shows the server's message or a network error.
 */
package com.mirivik.examtips.FragmentDialog;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import ResponseModel.ResponseCommon;

import Validation.TextInput;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.Activity.VerifyMobileActivity;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Changes the member's mobile number: the number is typed twice, checked, and sent with
 * setMobileNumber. Once the server accepts it, the session keeps the new number and the host
 * VerifyMobileActivity sends a new OTP to it.
 */
public class DialogMobileUpdate extends DialogFragment {

    private String currentMobile;
    private TextView dia_mobile_current;
    private EditText dia_mobile_new, dia_mobile_confirm;
    private MaterialButton dia_mobile_update, dia_mobile_cancel;

    public static DialogMobileUpdate getInstanceFor(String currentMobile) {
        DialogMobileUpdate dialog = new DialogMobileUpdate();
        // The number lives only in this field, with no copy in the fragment arguments.
        dialog.currentMobile = currentMobile;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.dialog_mobile_update, container, false);
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimation);
        dia_mobile_current = rootView.findViewById(R.id.dia_mobile_current);
        dia_mobile_new = rootView.findViewById(R.id.dia_mobile_new);
        dia_mobile_confirm = rootView.findViewById(R.id.dia_mobile_confirm);
        dia_mobile_update = rootView.findViewById(R.id.dia_mobile_update);
        dia_mobile_cancel = rootView.findViewById(R.id.dia_mobile_cancel);
        dia_mobile_current.setText(currentMobile);

        dia_mobile_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        dia_mobile_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are trimmed, so surrounding spaces neither fail the format check nor
                // break the match.
                String mobile = dia_mobile_new.getText().toString().trim();
                String confirm = dia_mobile_confirm.getText().toString().trim();
                // The checks run in the order blank, format, match, then connectivity, and only
                // the first failure is shown, so a blank field never reports a mismatch.
                if (mobile.isEmpty()) {
                    ShowMessage(getString(R.string.str_mobile_blank));
                } else if (!new TextInput().IsMobile(mobile)) {
                    ShowMessage(getString(R.string.str_invalid_mobile));
                } else if (!mobile.equals(confirm)) {
                    ShowMessage(getString(R.string.str_confirm_mobile_number));
                } else if (!Utilities.isNetworkAvailable(getActivity())) {
                    ShowMessage(getString(R.string.str_nointernet));
                } else {
                    update_mobile(mobile, confirm);
                }
            }
        });
        return rootView;
    }

    /**
     * The host is kept before the call, so the reply reaches it even if this dialog was closed.
     */
    private void update_mobile(final String mobile, String confirm) {
        final FragmentActivity activity = getActivity();
        // The user id is read from the stored session and trimmed before it is sent.
        String userId = SessionManager.getInstance(activity).getUserDetails().getUserId().trim();
        final AppDialog appDialog = new AppDialog(activity);
        // The request carries the fixed action code MOBUPD with both the number and its
        // confirmation, which are equal by this point.
        Call<ResponseCommon> call = APIClient.getClient().create(APIService.class).setMobileNumber(userId, "MOBUPD", mobile, confirm);
        // The progress indicator is hidden in both callbacks, so every reply or failure clears it.
        appDialog.ShowDialog();
        call.enqueue(new Callback<ResponseCommon>() {
            @Override
            public void onResponse(Call<ResponseCommon> call, Response<ResponseCommon> response) {
                appDialog.HideDialog();
                // Retrofit leaves the body null on an unsuccessful HTTP status, so such replies
                // get the same network error as a failure.
                if (response.body() == null) {
                    Toast.makeText(activity, activity.getString(R.string.str_error_unnetwork), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the exact text success counts as accepted; any other value shows the
                // server's message and keeps the dialog open.
                if (response.body().getAuthResponse().equals("success")) {
                    // The session is updated before the host is told, so the new number is already
                    // stored when MobileUpdate runs.
                    SessionManager.getInstance(activity).setMobile(mobile);
                    // dismissAllowingStateLoss is used because the reply can arrive after the host
                    // has saved its state.
                    dismissAllowingStateLoss();
                    if (activity instanceof VerifyMobileActivity) {
                        ((VerifyMobileActivity) activity).MobileUpdate();
                    }
                } else {
                    Toast.makeText(activity, response.body().getAuthMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseCommon> call, Throwable t) {
                appDialog.HideDialog();
                Toast.makeText(activity, activity.getString(R.string.str_error_unnetwork), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void ShowMessage(String message) {
        // Messages go through the current activity, so this serves clicks made while the dialog is
        // attached.
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
