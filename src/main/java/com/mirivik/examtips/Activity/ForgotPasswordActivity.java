/*
 * Asks the server to start password recovery for an email address that the user enters. The email
 * field rejects whitespace as it is typed or pasted. A click on the bottom bar trims the email,
 * checks that it is non-empty and passes TextInput.IsEmail, then enqueues
 * APIService.forgotPassword while the progress dialog is shown. A "success" reply opens a
 * DialogSuccess whose OK button closes this screen and opens the sign-in screen. Errors are shown
 * in a BottomSheetMessaging sheet through this class's own SwipeMessage, because it extends
 * AppCompatActivity rather than the shared base activity.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;

import ResponseModel.ResponseCommon;

import Validation.TextInput;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.mirivik.examtips.BottomSheet.BottomSheetMessaging;
import com.mirivik.examtips.Dialog.DialogSuccess;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends AppCompatActivity {
    private TextInputEditText txtForgotEmail;
    private RelativeLayout forgot_bottom;

    AppDialog appDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and screen recording of this window and blanks its preview
        // in the recent-apps list.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        }

        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }

        setContentView(R.layout.activity_forgot_password);
        appDialog = new AppDialog();

        try{

            init_components();
            init_events();

        } catch (Exception ex){

        }

    }

    private void init_components(){
        txtForgotEmail = findViewById(R.id.txtForgotEmail);
        forgot_bottom = findViewById(R.id.forgot_bottom);

        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (Character.isWhitespace(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        };

        // setFilters replaces every filter already on the field, including any that the layout
        // defines, so the array holds only this whitespace filter.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = filter;
        txtForgotEmail.setFilters(filters);

    }

    private void init_events(){

        forgot_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String txtEmail = txtForgotEmail.getText().toString().trim();
                // An empty field shows the "enter registered email" message; a non-empty but
                // malformed one shows the invalid-email message further down.
                if(txtEmail.length() > 0){

                    TextInput txt = new TextInput();

                    // The format check runs before any request is built. There is no network
                    // availability check here, so offline attempts end in onFailure with the
                    // network error message.
                    if(txt.IsEmail(txtEmail)){
                        //Call Api and send request to App Server for forgot password
                        APIService REQUEST = APIClient.getClient().create(APIService.class);
                        // The action code "FRGTPSWD" goes first and the trimmed email second.
                        Call<ResponseCommon> call = REQUEST.forgotPassword("FRGTPSWD",txtEmail);

                        appDialog.ShowDialog();
                        call.enqueue(new Callback<ResponseCommon>() {
                            @Override
                            public void onResponse(Call<ResponseCommon> call, Response<ResponseCommon> response) {
                                // Unlike the other screens, a non-2xx status is rejected
                                // explicitly, even when a body is present, before any field of the
                                // body is read.
                                if(!response.isSuccessful() || response.body() == null){
                                    appDialog.HideDialog();
                                    SwipeMessage(getResources().getString(R.string.str_error_unnetwork));
                                    return;
                                }
                                String AuthResponse = response.body().getAuthResponse();
                                String AuthMessage = response.body().getAuthMessage();

                                // Only the exact lowercase "success" counts as success; any other
                                // reply shows the server's AuthMessage in the bottom sheet.
                                if(AuthResponse.equals("success")){
                                    appDialog.HideDialog();
                                    //Show Success Dialog after operation complete
                                    DialogSuccess dialogSuccess = new DialogSuccess(ForgotPasswordActivity.this, R.style.DialogCustomUi);
                                    dialogSuccess.setMesssge(AuthMessage);
                                    dialogSuccess.setButton("OK", new View.OnClickListener(){
                                        public void onClick(View v) {

                                            dialogSuccess.dismiss();
                                            // finish() removes this screen from the back stack, so
                                            // Back from the sign-in screen does not return here.
                                            finish();
                                            startActivity(new Intent(ForgotPasswordActivity.this,SigninActivity.class));
                                        }
                                    });
                                    dialogSuccess.show();

                                } else {
                                    appDialog.HideDialog();
                                    SwipeMessage(AuthMessage);
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseCommon> call, Throwable t) {
                                appDialog.HideDialog();
                                SwipeMessage(getResources().getString(R.string.str_error_unnetwork));
                            }
                        });

                    } else {
                        SwipeMessage(getString(R.string.str_invalid_email));
                    }
                } else{
                    SwipeMessage(getString(R.string.str_enter_reg_email));
                }
            }
        });
    }

    /**
     * Opens the sign-in screen without finishing this one, so Back returns to this form.
     */
    public void GoToLogin(View v){
        startActivity(new Intent(this, SigninActivity.class));
    }

    public void SwipeMessage(String Error){
        // The text travels to BottomSheetMessaging under the "Message" key of its arguments
        // Bundle.
        Bundle args = new Bundle();
        args.putString("Message", Error);

        BottomSheetMessaging alertDialog = new BottomSheetMessaging();
        alertDialog.setArguments(args);
        // "Dialogue" is the fragment tag under which the sheet is added to the support fragment
        // manager.
        alertDialog.show(getSupportFragmentManager(),"Dialogue");
    }
}
