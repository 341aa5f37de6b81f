/*
 * Runs the account-creation screen, where a user registers with name, email, mobile number,
 * password and an optional referral code, or through Google or Facebook sign-in. Each path ends in
 * an asynchronous Retrofit call. On a "success" reply, the first member record is stored as the
 * login session through SessionManager, and a DialogSuccess is shown whose Continue button opens
 * the next screen. For the two social paths, that next screen is picked from the member status and
 * two flags: profile complete and mobile data present. onActivityResult hands activity results to
 * the Facebook callback manager and the Google handler, and every error or validation text is
 * shown through ShowSwipeMessage.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetMemberData;

import ResponseModel.ResponseSignup;
import ResponseModel.ResponseSignupSocial;

import Validation.TextInput;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mirivik.examtips.AppConfig.api_config;
import com.mirivik.examtips.BottomSheet.BottomSheetMessaging;
import com.mirivik.examtips.Dialog.DialogSuccess;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds form widgets, the social profile fields filled by the sign-in callbacks, and the
 * back-press flag; all callbacks here run on the main thread and write these fields directly.
 */
public class SignupActivity extends AppCompatActivity {
    //--------------------------------------->
    // Android UI Element Declaration
    private TextInputLayout txt_input_fullname, txt_input_email, txt_input_mobilenumber, txt_input_password;
    /**
     * Input fields read by IsFormValid and the sign-up click handler; the referral code is sent as
     * typed and trimmed, and is never validated.
     */
    private TextInputEditText txtFullName, txtEmail, txtMobileNumber, txtPassword, txtReferralCode;
    /**
     * Hint under the password field, made visible by the password watcher whenever the trimmed
     * length falls outside 8 to 12.
     */
    private TextView txtPassword_hint;
    private MaterialButton btnSignUp;
    private RelativeLayout signin_link;
    private LinearLayout act_signup_terms_condition;
    private MaterialButton btnFacebook;
    private MaterialButton btnGoogle;
    /**
     * Facebook SDK login widget whose click is triggered from FacebookGo; its callback is
     * registered in init_facebook.
     */
    private LoginButton loginButton;

    //----------------------------------------->
    //Activity level declaration
    AppDialog appDialog;
    /**
     * Receives Facebook login results; onActivityResult must pass every result to it or the
     * Facebook callback never fires.
     */
    private CallbackManager callbackManager;
    /**
     * Starts empty and stays empty when the Graph reply has no email or a null one, so
     * FacebookSignUp may send an empty email.
     */
    String fbemail = "";
    String fbimage = "";
    /**
     * Set only when the Google account has a photo URL; otherwise the empty value is sent to the
     * server.
     */
    String gimage = "";
    /**
     * Filled from the Graph reply in onCompleted; fbid left null or empty makes the Facebook path
     * stop with an auth-failed message.
     */
    String fbid, fbname, fbfirst_name, fblast_name;
    /**
     * Filled in handleSignInResult from the signed-in Google account; gtokenid is kept but not
     * sent by GoogleSignUp.
     */
    String gid, gtokenid, gname, gemail;
    //--------------------------------------->

    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Request code passed to startActivityForResult in signIn and matched in onActivityResult to
     * recognise the Google result.
     */
    private static final int RC_SIGN_IN = 9001;

    /**
     * True for two seconds after the first back press when the screen was opened with callFrom
     * "SRT_SCREEN"; a second press in that window exits.
     */
    boolean doubleBackToExitPressedOnce = false;

    //------------------------------------------>
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags are set before setContentView so they apply from the first frame.
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // FLAG_SECURE stops screenshots and screen recording of this window, since it shows a
            // password field.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Status bar colouring needs API 21; drawing system bar backgrounds must be enabled or
        // setStatusBarColor has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.WelcomeTop));
        }
        // The layout must be inflated before init_component, or every findViewById returns null.
        setContentView(R.layout.activity_signup);

        //To show open progressbar
        appDialog = new AppDialog(this);

        // Order matters: init_events uses the widgets found by init_component, and onStart later
        // uses mGoogleSignInClient from init_google. An exception from any step skips the steps
        // after it, with nothing shown to the user.
        try {
            //Access and initialize EventListener
            init_component();

            //Initialize Events for controlls ..
            init_events();

            //Initialize Facebook Login
            init_facebook();

            //Initialize Google Login
            init_google();
        } catch (Exception e) {
        }
    }

    //----------------------------------------->
    //Google SignUp
    private void init_google() {
        // Asks Google for an ID token for the configured web client ID and for the account email,
        // on top of the default sign-in scopes.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getResources().getString(R.string.web_client_id))
                .requestEmail()
                .build();

        // Client reused by signIn, by the sign-out in handleSignInResult and by onStart.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

    }

    /**
     * Registers or logs in a Google user on the server. The busy dialog is shown only when a call
     * is actually sent, and every callback branch hides it again before showing a message or the
     * success dialog.
     */
    private void GoogleSignUp(String gid, String gname, String gemail, String gimage) {
        if (Utilities.isNetworkAvailable(getApplicationContext())) {
            //Send Data To Server

            APIService service = APIClient.getClient().create(APIService.class);
            // "SGUPGLE" is passed as the first argument, followed by the Google id, name, email
            // and image URL.
            Call<ResponseSignupSocial> call = service.addMemberGoogle("SGUPGLE",
                    gid, gname, gemail, gimage);

            // Shown before enqueue so the user cannot act while the request is in flight.
            appDialog.ShowDialog();
            // Retrofit on Android runs these callbacks on the main thread, so UI calls and
            // starting activities here are allowed.
            call.enqueue(new Callback<ResponseSignupSocial>() {
                @Override
                public void onResponse(@NonNull Call<ResponseSignupSocial> call, @NonNull Response<ResponseSignupSocial> response) {
                    // A body can be null, for example on a non-2xx HTTP reply, and is reported as
                    // a network error.
                    if (response.body() == null) {
                        appDialog.HideDialog();
                        ShowSwipeMessage(getResources().getString(R.string.str_error_unnetwork));
                        return;
                    }
                    // The mobiledata flag is read from the top level of the reply, not from the
                    // member record.
                    String AuthResponse = response.body().getAuthResponse();
                    String AuthMessage = response.body().getAuthMessage();
                    boolean mobiledata = response.body().isMobiledata();
                    // Only the exact string "success" counts; any other value shows the server's
                    // AuthMessage.
                    if (AuthResponse.equals("success")) {

                        // Only the first element of memberdata is used for the session and for
                        // routing.
                        ArrayList<GetSetMemberData> memberdata = response.body().getMemberdata();
                        boolean IsComplete = memberdata.get(0).isComplete();
                        String Status = memberdata.get(0).getStatus();


                        // creating user login session
                        SessionManager.getInstance(getApplicationContext()).setLogin(new GetSetMemberData(memberdata.get(0).getUserId(),
                                memberdata.get(0).getMemberId(),
                                memberdata.get(0).getName(),
                                memberdata.get(0).getEmailId(),
                                memberdata.get(0).getMobile(),
                                memberdata.get(0).getLoginVia(),
                                memberdata.get(0).getStatus(),
                                memberdata.get(0).getImage()));

                        appDialog.HideDialog();

                        // Status "A" sets app page "MD" and leads to DashboardMainActivity; any
                        // other status sets "FD" and leads to DashboardFreeActivity. The app page
                        // is set only when the profile is complete and mobile data is present.
                        // Routing example: IsComplete true and mobiledata false opens
                        // VerifyMobileActivity under either status.
                        if (Status.equals("A")) {
                            //Member Detail Is Complete Or Not ...
                            if (IsComplete && mobiledata) {
                                SessionManager.getInstance(getApplicationContext()).setAppPage("MD");
                                DialogSuccess dialogSuccess = new DialogSuccess(SignupActivity.this, R.style.DialogCustomUi);
                                dialogSuccess.setMesssge(getString(R.string.str_success_account_created));
                                //Button click to navigate user on next page
                                dialogSuccess.setButton("Continue", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogSuccess.dismiss();
                                        // finish() removes this screen, so back from the next
                                        // screen does not return to sign-up.
                                        startActivity(new Intent(SignupActivity.this, DashboardMainActivity.class));
                                        finish();
                                    }
                                });
                                //To show dialog to user ...
                                dialogSuccess.show();
                            } else if (!IsComplete && !mobiledata) {
                                DialogSuccess dialogSuccess = new DialogSuccess(SignupActivity.this, R.style.DialogCustomUi);
                                dialogSuccess.setMesssge(getString(R.string.str_success_signup_details));
                                //Button click to navigate user on next page
                                dialogSuccess.setButton("Continue", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogSuccess.dismiss();
                                        startActivity(new Intent(SignupActivity.this, SignupDetailsActivity.class));
                                        finish();
                                    }
                                });
                                //To show dialog to user ...
                                dialogSuccess.show();
                            } else if (IsComplete && !mobiledata) {
                                DialogSuccess dialogSuccess = new DialogSuccess(SignupActivity.this, R.style.DialogCustomUi);
                                dialogSuccess.setMesssge(getString(R.string.str_success_signup_mobile));
                                //Button click to navigate user on next page
                                dialogSuccess.setButton("Continue", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogSuccess.dismiss();
                                        startActivity(new Intent(SignupActivity.this, VerifyMobileActivity.class));
                                        finish();
                                    }
                                });
                                //To show dialog to user ...
                                dialogSuccess.show();
                            }
                        } else {
                            //Welcome Free Dashboard
                            //Member Detail Is Complete Or Not ...
                            if (IsComplete && mobiledata) {
                                // Same three cases as the "A" branch, but the dashboard target and
                                // the stored app page differ.
                                SessionManager.getInstance(getApplicationContext()).setAppPage("FD");

                                DialogSuccess dialogSuccess = new DialogSuccess(SignupActivity.this, R.style.DialogCustomUi);
                                dialogSuccess.setMesssge(getString(R.string.str_success_account_created));
                                //Button click to navigate user on next page
                                dialogSuccess.setButton("Continue", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogSuccess.dismiss();
                                        // Uses the application context instead of the activity,
                                        // unlike the other branches; the activity is still
                                        // finished afterwards.
                                        startActivity(new Intent(getApplicationContext(), DashboardFreeActivity.class));
                                        finish();
                                    }
                                });
                                //To show dialog to user ...
                                dialogSuccess.show();
                            } else if (!IsComplete && !mobiledata) {
                                DialogSuccess dialogSuccess = new DialogSuccess(SignupActivity.this, R.style.DialogCustomUi);
                                dialogSuccess.setMesssge(getString(R.string.str_success_signup_details));
                                //Button click to navigate user on next page
                                dialogSuccess.setButton("Continue", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogSuccess.dismiss();
                                        startActivity(new Intent(SignupActivity.this, SignupDetailsActivity.class));
                                        finish();
                                    }
                                });
                                //To show dialog to user ...
                                dialogSuccess.show();
                            } else if (IsComplete && !mobiledata) {
                                DialogSuccess dialogSuccess = new DialogSuccess(SignupActivity.this, R.style.DialogCustomUi);
                                dialogSuccess.setMesssge(getString(R.string.str_success_signup_mobile));
                                //Button click to navigate user on next page
                                dialogSuccess.setButton("Continue", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogSuccess.dismiss();
                                        startActivity(new Intent(SignupActivity.this, VerifyMobileActivity.class));
                                        finish();
                                    }
                                });
                                //To show dialog to user ...
                                dialogSuccess.show();
                            }
                        }

                    } else {
                        // Server-side rejection: the busy dialog is hidden and the server's own
                        // message is shown.
                        appDialog.HideDialog();
                        ShowSwipeMessage(AuthMessage);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseSignupSocial> call, @NonNull Throwable t) {
                    // Network or parsing failure; the generic network error is shown.
                    appDialog.HideDialog();

                    ShowSwipeMessage(getResources().getString(R.string.str_error_unnetwork));
                }
            });
        } else {
            // No call is made and no busy dialog is shown when there is no connection.
            ShowSwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }

    /**
     * Reads the Google account from the completed task and then always runs the finally block.
     * That block signs out of Google and starts the server sign-up only when an id was obtained.
     * If getResult throws ApiException, the g* fields keep whatever values they had before.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> signInAccountTask) {
        try {
            // getResult throws ApiException when Google reports a failed or cancelled sign-in.
            GoogleSignInAccount account = signInAccountTask.getResult(ApiException.class);
            gid = account.getId();
            gtokenid = account.getIdToken();
            // Accounts without a profile picture have no photo URL
            if (account.getPhotoUrl() != null) {
                // Accounts with no photo leave gimage unchanged rather than setting it to null.
                gimage = account.getPhotoUrl().toString();
            }
            // Display name may be null and is replaced by an empty string; the email is trimmed
            // without such a check.
            gname = account.getDisplayName() != null ? account.getDisplayName().trim() : "";
            gemail = account.getEmail().trim();
        } catch (ApiException e) {
        } finally {
            try {
                // Signs out right away so the Google account is not remembered; the next signIn
                // asks for an account again. The empty listener only waits for completion.
                mGoogleSignInClient.signOut()
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            public void onComplete(@NonNull Task<Void> task) {

                            }
                        });
                // A non-empty id is the only check before the server call; name, email and image
                // may still be empty.
                if (!gid.isEmpty()) {
                    GoogleSignUp(gid, gname, gemail, gimage);
                } else {
                    ShowSwipeMessage(getString(R.string.str_google_auth_failed));
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Launches Google's account picker; the result comes back in onActivityResult under
     * RC_SIGN_IN.
     */
    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    //----------------------------------------->
    //Facebook Signup
    private void init_facebook() {
        // The Facebook widget is looked up here and not in init_component, so this must run after
        // setContentView.
        loginButton = findViewById(R.id.btnFacebookSignUp);
        // Email and public profile are the permissions that let the Graph request below return
        // email and name fields.
        loginButton.setReadPermissions(Arrays.asList("email", "public_profile"));
        // The same manager instance must receive onActivityResult results, or onSuccess below
        // never runs.
        callbackManager = CallbackManager.Factory.create();

        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // After login, a Graph "me" request fetches the profile; onCompleted runs later,
                // asynchronously.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                try {
                                    // The email is optional; when the key is absent or null,
                                    // fbemail keeps its earlier value.
                                    if (!object.isNull("email")) {
                                        fbemail = object.getString("email");
                                    }
                                } catch (Exception e) {
                                }
                                try {
                                    // getString throws when a field is missing. The fields after
                                    // the failing one are then left unchanged, but finally still
                                    // runs.
                                    fbid = object.getString("id");
                                    fbname = object.getString("name");
                                    fbfirst_name = object.getString("first_name");
                                    fblast_name = object.getString("last_name");
                                } catch (Exception e) {
                                } finally {
                                    // Logs out of Facebook at once, so the session is not kept and
                                    // the next attempt starts a fresh login.
                                    LoginManager.getInstance().logOut();
                                    //Facebook SignUp
                                    if (fbid == null || fbid.isEmpty()) {
                                        ShowSwipeMessage(getString(R.string.str_facebook_auth_failed));
                                    } else {
                                        FacebookSignUp(fbid, fbname, fbfirst_name, fblast_name, fbemail, fbimage);
                                    }
                                }


                            }
                        });

                Bundle parameters = new Bundle();
                // Field list sent to the Graph API; picture is requested, but onCompleted never
                // reads it.
                parameters.putString("fields", "id,name,first_name,last_name,email,picture.width(200)");
                request.setParameters(parameters);
                // The request runs in the background; the rest of the flow continues in
                // onCompleted.
                request.executeAsync();
            }

            // Cancel and error end the flow silently, with no message to the user.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
            }
        });
    }

    /**
     * Facebook counterpart of GoogleSignUp: it sends the Facebook profile and applies the same
     * reply checks, session saving and routing by status, IsComplete and mobiledata.
     */
    private void FacebookSignUp(String fbid, String fbname, String fbfirst_name, String fblast_name, String fbemail, String fbimage) {
        if (Utilities.isNetworkAvailable(getApplicationContext())) {
            //Send Data To Server

            APIService service = APIClient.getClient().create(APIService.class);
            // "SGUPFCBK" is passed as the first argument, then the Facebook id, names, email and
            // image.
            Call<ResponseSignupSocial> call = service.addMemberFacebook("SGUPFCBK",
                    fbid, fbname, fbfirst_name, fblast_name, fbemail, fbimage);

            appDialog.ShowDialog();
            call.enqueue(new Callback<ResponseSignupSocial>() {
                @Override
                public void onResponse(@NonNull Call<ResponseSignupSocial> call, @NonNull Response<ResponseSignupSocial> response) {
                    // A null body, such as on a non-2xx reply, is treated as a network error.
                    if (response.body() == null) {
                        appDialog.HideDialog();
                        ShowSwipeMessage(getResources().getString(R.string.str_error_unnetwork));
                        return;
                    }
                    String AuthResponse = response.body().getAuthResponse();
                    String AuthMessage = response.body().getAuthMessage();
                    // The mobile data flag comes from the top level of the reply and drives
                    // routing together with IsComplete.
                    boolean mobiledata = response.body().isMobiledata();
                    if (AuthResponse.equals("success")) {

                        // Only the first member record is stored and used for routing.
                        ArrayList<GetSetMemberData> memberdata = response.body().getMemberdata();
                        boolean IsComplete = memberdata.get(0).isComplete();
                        String Status = memberdata.get(0).getStatus();


                        // creating user login session
                        SessionManager.getInstance(getApplicationContext()).setLogin(new GetSetMemberData(memberdata.get(0).getUserId(),
                                memberdata.get(0).getMemberId(),
                                memberdata.get(0).getName(),
                                memberdata.get(0).getEmailId(),
                                memberdata.get(0).getMobile(),
                                memberdata.get(0).getLoginVia(),
                                memberdata.get(0).getStatus(),
                                memberdata.get(0).getImage()));

                        appDialog.HideDialog();

                        // Status "A" stores app page "MD" on the complete path; other statuses
                        // store "FD". The case IsComplete false with mobiledata true shows
                        // nothing, as in the Google flow.
                        if (Status.equals("A")) {
                            //Member Detail Is Complete Or Not ...
                            if (IsComplete && mobiledata) {
                                SessionManager.getInstance(getApplicationContext()).setAppPage("MD");

                                DialogSuccess dialogSuccess = new DialogSuccess(SignupActivity.this, R.style.DialogCustomUi);
                                dialogSuccess.setMesssge(getString(R.string.str_success_account_created));
                                //Button click to navigate user on next page
                                dialogSuccess.setButton("Continue", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogSuccess.dismiss();
                                        // The activity is finished after navigating so back does
                                        // not reopen sign-up.
                                        startActivity(new Intent(SignupActivity.this, DashboardMainActivity.class));
                                        finish();
                                    }
                                });
                                //To show dialog to user ...
                                dialogSuccess.show();
                            } else if (!IsComplete && !mobiledata) {
                                DialogSuccess dialogSuccess = new DialogSuccess(SignupActivity.this, R.style.DialogCustomUi);
                                dialogSuccess.setMesssge(getString(R.string.str_success_signup_details));
                                //Button click to navigate user on next page
                                dialogSuccess.setButton("Continue", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogSuccess.dismiss();
                                        startActivity(new Intent(SignupActivity.this, SignupDetailsActivity.class));
                                        finish();
                                    }
                                });
                                //To show dialog to user ...
                                dialogSuccess.show();
                            } else if (IsComplete && !mobiledata) {
                                DialogSuccess dialogSuccess = new DialogSuccess(SignupActivity.this, R.style.DialogCustomUi);
                                dialogSuccess.setMesssge(getString(R.string.str_success_signup_mobile));
                                //Button click to navigate user on next page
                                dialogSuccess.setButton("Continue", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogSuccess.dismiss();
                                        startActivity(new Intent(SignupActivity.this, VerifyMobileActivity.class));
                                        finish();
                                    }
                                });
                                //To show dialog to user ...
                                dialogSuccess.show();
                            }
                        } else {
                            //Welcome Free Dashboard
                            //Member Detail Is Complete Or Not ...
                            if (IsComplete && mobiledata) {
                                SessionManager.getInstance(getApplicationContext()).setAppPage("FD");

                                DialogSuccess dialogSuccess = new DialogSuccess(SignupActivity.this, R.style.DialogCustomUi);
                                dialogSuccess.setMesssge(getString(R.string.str_success_account_created));
                                //Button click to navigate user on next page
                                dialogSuccess.setButton("Continue", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogSuccess.dismiss();
                                        startActivity(new Intent(getApplicationContext(), DashboardFreeActivity.class));
                                        finish();
                                    }
                                });
                                //To show dialog to user ...
                                dialogSuccess.show();
                            } else if (!IsComplete && !mobiledata) {
                                DialogSuccess dialogSuccess = new DialogSuccess(SignupActivity.this, R.style.DialogCustomUi);
                                dialogSuccess.setMesssge(getString(R.string.str_success_signup_details));
                                //Button click to navigate user on next page
                                dialogSuccess.setButton("Continue", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogSuccess.dismiss();
                                        startActivity(new Intent(SignupActivity.this, SignupDetailsActivity.class));
                                        finish();
                                    }
                                });
                                //To show dialog to user ...
                                dialogSuccess.show();
                            } else if (IsComplete && !mobiledata) {
                                DialogSuccess dialogSuccess = new DialogSuccess(SignupActivity.this, R.style.DialogCustomUi);
                                dialogSuccess.setMesssge(getString(R.string.str_success_signup_mobile));
                                //Button click to navigate user on next page
                                dialogSuccess.setButton("Continue", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogSuccess.dismiss();
                                        startActivity(new Intent(SignupActivity.this, VerifyMobileActivity.class));
                                        finish();
                                    }
                                });
                                //To show dialog to user ...
                                dialogSuccess.show();
                            }
                        }

                    } else {
                        // A non-"success" AuthResponse shows the server's message instead of
                        // navigating.
                        appDialog.HideDialog();
                        ShowSwipeMessage(AuthMessage);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseSignupSocial> call, @NonNull Throwable t) {
                    // On network failure the busy dialog is hidden before the generic error
                    // appears.
                    appDialog.HideDialog();

                    ShowSwipeMessage(getResources().getString(R.string.str_error_unnetwork));
                }
            });
        } else {
            // Without a connection no request is sent and only the no-internet message is shown.
            ShowSwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }

    //----------------------------------------->
    //Access and initialize EventListener
    private void init_component() {
        //Control Declaration
        signin_link = findViewById(R.id.signin_link);
        // Widgets are cached in fields here; init_events and IsFormValid depend on them being
        // non-null.
        act_signup_terms_condition = findViewById(R.id.act_signup_terms_condition);
        txt_input_fullname = findViewById(R.id.txt_input_fullname);
        txt_input_email = findViewById(R.id.txt_input_email);
        txt_input_mobilenumber = findViewById(R.id.txt_input_mobilenumber);
        txt_input_password = findViewById(R.id.txt_input_password);
        txtFullName = findViewById(R.id.txtFullName);
        txtEmail = findViewById(R.id.txtEmail);
        txtMobileNumber = findViewById(R.id.txtMobileNumber);
        txtPassword = findViewById(R.id.txtPassword);
        txtReferralCode = findViewById(R.id.txtReferralCode);
        txtPassword_hint = findViewById(R.id.txtPassword_hint);
        btnSignUp = findViewById(R.id.btnSignUp);
        btnFacebook = findViewById(R.id.btnFacebook);
        // These two buttons are stored, but no listener is set on them here.
        btnGoogle = findViewById(R.id.btnGoogle);

        //To stop user to writting space
        InputFilter inputFilter_words = new
                InputFilter() {
                    // Rejects any inserted text containing whitespace. Returning null keeps the
                    // input as typed, and returning "" drops the whole inserted chunk. Example:
                    // pasting "a b" inserts nothing, while typing "ab" is kept.
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        boolean keepOriginal = true;
                        // Scans only the newly inserted range from start to end, not the text
                        // already in the field.
                        for (int i = start; i < end; i++) {
                            char c = source.charAt(i);
                            if (Character.isWhitespace(c)) {
                                keepOriginal = false;
                                break;
                            }
                        }
                        if (keepOriginal)
                            return null;
                        else
                            return "";
                    }
                };

        // setFilters replaces any filters already on the field, such as a length limit from the
        // layout, and applies only to the email field.
        txtEmail.setFilters(new InputFilter[]{inputFilter_words});
    }

    //Initialize Events for controlls ..
    private void init_events() {

        //Terms & Conditions Link
        act_signup_terms_condition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the terms page in whatever app handles the URL.
                Uri uri = Uri.parse(api_config.TERMS_URL);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // resolveActivity returning null means no app can open the link; the click is then
                // ignored instead of crashing with ActivityNotFoundException.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });

        //signin link
        signin_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens sign-in on top of this screen without finishing it, so back returns here.
                startActivity(new Intent(getApplicationContext(), SigninActivity.class));
            }
        });

        //To Register User ...
        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // IsFormValid shows its own error sheet, so an invalid form just returns here.
                if (IsFormValid()) {
                    String fullname, email, mobile, password, referralcode;
                    fullname = txtFullName.getText().toString().trim();
                    email = txtEmail.getText().toString().trim();
                    mobile = txtMobileNumber.getText().toString().trim();
                    // The password is trimmed before sending, matching the length check in
                    // IsFormValid.
                    password = txtPassword.getText().toString().trim();
                    referralcode = txtReferralCode.getText().toString().trim();

                    if (Utilities.isNetworkAvailable(getApplicationContext())) {
                        //Send Data To Server

                        APIService service = APIClient.getClient().create(APIService.class);
                        // "SIGNUP" is passed as the first argument, followed by the trimmed form
                        // values.
                        Call<ResponseSignup> call = service.addMember("SIGNUP",
                                fullname, email, mobile, password, referralcode);

                        // The busy dialog is hidden in every callback branch below.
                        appDialog.ShowDialog();
                        call.enqueue(new Callback<ResponseSignup>() {
                            @Override
                            public void onResponse(@NonNull Call<ResponseSignup> call, @NonNull Response<ResponseSignup> response) {
                                // A missing body, such as on an HTTP error, is shown as a network
                                // error.
                                if (response.body() == null) {
                                    appDialog.HideDialog();
                                    ShowSwipeMessage(getResources().getString(R.string.str_error_unnetwork));
                                    return;
                                }
                                String AuthResponse = response.body().getAuthResponse();
                                String AuthMessage = response.body().getAuthMessage();
                                // Only "success" saves the session; any other reply shows
                                // AuthMessage.
                                if (AuthResponse.equals("success")) {

                                    // The first member record becomes the login session.
                                    ArrayList<GetSetMemberData> memberdata = response.body().getMemberdata();

                                    // creating user login session
                                    SessionManager.getInstance(getApplicationContext()).setLogin(new GetSetMemberData(memberdata.get(0).getUserId(),
                                            memberdata.get(0).getMemberId(),
                                            memberdata.get(0).getName(),
                                            memberdata.get(0).getEmailId(),
                                            memberdata.get(0).getMobile(),
                                            memberdata.get(0).getLoginVia(),
                                            memberdata.get(0).getStatus(),
                                            memberdata.get(0).getImage()));

                                    appDialog.HideDialog();

                                    // Form sign-up always continues to mobile verification, with
                                    // no status or completeness check.
                                    DialogSuccess dialogSuccess = new DialogSuccess(SignupActivity.this, R.style.DialogCustomUi);
                                    dialogSuccess.setMesssge(getString(R.string.str_success_signup));
                                    //Button click to navigate user on next page
                                    dialogSuccess.setButton("Continue", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialogSuccess.dismiss();
                                            startActivity(new Intent(SignupActivity.this, VerifyMobileActivity.class));
                                            finish();
                                        }
                                    });
                                    //To show dialog to user ...
                                    dialogSuccess.show();
                                } else {
                                    appDialog.HideDialog();
                                    ShowSwipeMessage(AuthMessage);
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<ResponseSignup> call, @NonNull Throwable t) {
                                appDialog.HideDialog();

                                ShowSwipeMessage(getResources().getString(R.string.str_error_unnetwork));
                            }
                        });
                    } else {
                        ShowSwipeMessage(getResources().getString(R.string.str_nointernet));
                    }
                }
            }
        });

        //-------------------------------------------------------------------------------------------------->
        //Password Strength Meter

        TextInput textInput = new TextInput();
        // Live password hint: it updates on every change, using the same 8 to 12 length rule as
        // IsFormValid.
        txtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field directly and trims it, so surrounding spaces do not count toward
                // length.
                String passwordstr = txtPassword.getText().toString().trim();

                //-------------------------------------------->
                //Empty
                if (passwordstr.isEmpty()) {
                    //Set password text blank if it is empty ..
                    txtPassword_hint.setVisibility(View.GONE);
                } else {
                    //text contain upper char
                    boolean IsUpsert = textInput.IsUpperChar(passwordstr);

                    //text contain lower char
                    boolean IsLowsert = textInput.IsLowerChar(passwordstr);

                    //text contain digit
                    boolean IsDigit = textInput.IsDigit(passwordstr);

                    //text contain specialchar
                    boolean IsScharset = textInput.IsSpecialChar(passwordstr);


                    // Length is counted on the trimmed text, for example "abc1234" gives 7.
                    int cnt = passwordstr.length();

                    String errorcontain = getString(R.string.str_password_contain);

                    //Empty
                    if (passwordstr.isEmpty()) {
                        txtPassword_hint.setVisibility(View.VISIBLE);
                        txtPassword_hint.setText(errorcontain);
                    }
                    // Inclusive range: 7 characters show the hint, 8 to 12 hide it, and 13 show it
                    // again.
                    if (cnt < 8 || cnt > 12) {
                        if (passwordstr.isEmpty()) {
                            txtPassword_hint.setText(errorcontain);
                        } else {
                            txtPassword_hint.setText(getString(R.string.str_password_contain));
                        }
                        txtPassword_hint.setVisibility(View.VISIBLE);
                    } else {
                        // The hint is hidden and cleared when the length is in range.
                        txtPassword_hint.setVisibility(View.GONE);
                        txtPassword_hint.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //----------------------------------------->
    //Form Validation
    private boolean IsFormValid() {
        // Runs every check instead of stopping at the first error. Each failure adds one
        // "<p>…</p>" block, so one sheet lists them all. Example: an empty name and a malformed
        // email produce two paragraphs, and false is returned.
        boolean IsValid = true;
        String FullName = txtFullName.getText().toString().trim();
        String EmailId = txtEmail.getText().toString().trim();
        String MobileNumber = txtMobileNumber.getText().toString().trim();
        String Password = txtPassword.getText().toString().trim();
        String ValidationError = "";

        // TextInput supplies the email, mobile and character checks used below.
        TextInput textInput = new TextInput();

        //blank full name
        if (FullName.isEmpty()) {
            ValidationError = ValidationError + "<p>" + getString(R.string.str_full_name_blank) + "</p>";
            IsValid = false;
        }

        //blank email id
        if (EmailId.isEmpty()) {
            //Email Empty...
            ValidationError = ValidationError + "<p>" + getString(R.string.str_email_blank) + "</p>";
            IsValid = false;
        } else {
            //InValid Email
            boolean IsEmail = textInput.IsEmail(EmailId);
            if (!IsEmail) {
                ValidationError = ValidationError + "<p>" + getString(R.string.str_invalid_email) + "</p>";
                IsValid = false;
            }
        }


        //blank mobile number
        if (MobileNumber.isEmpty()) {
            //empty mobile number
            ValidationError = ValidationError + "<p>" + getString(R.string.str_mobile_blank) + "</p>";
            IsValid = false;
        } else {
            //invalid mobile number
            boolean IsMobile = textInput.IsMobile(MobileNumber);

            if (!IsMobile) {
                ValidationError = ValidationError + "<p>" + getString(R.string.str_invalid_mobile) + "</p>";
                IsValid = false;
            }
        }


        //blank password
        if (Password.isEmpty()) {
            //empty password
            ValidationError = ValidationError + "<p>" + getString(R.string.str_password_blank) + "</p>";
            IsValid = false;
        } else {
            //text contain upper char
            boolean IsUpsert = textInput.IsUpperChar(Password);

            //text contain lower char
            boolean IsLowsert = textInput.IsLowerChar(Password);

            //text contain digit
            boolean IsDigit = textInput.IsDigit(Password);

            //text contain specialchar
            boolean IsScharset = textInput.IsSpecialChar(Password);


            boolean BValidType = true;

            // The trimmed password is what gets counted: "  abcdefg  " has 7 characters and fails.
            int cnt = Password.length();

            int len = 0;
            // Valid only from 8 to 12 characters inclusive; for example 12 passes and 13 fails.
            if (cnt >= 8 && cnt <= 12) {
                len = 1;
            }

            if (len == 1) {
                BValidType = true;
            } else {
                BValidType = false;
            }

            if (!BValidType) {

                ValidationError = ValidationError + "<p>" + getString(R.string.str_password_contain) + "</p>";
                IsValid = false;


            }
        }

        if (!IsValid) {
            // Errors are shown once, together, only when at least one check failed.
            ShowSwipeMessage(ValidationError);
        }

        return IsValid;
    }

    //----------------------------------------->
    //to show message on user screen ...
    private void ShowSwipeMessage(String message) {
        // SETTING VALUES TO BUNDLE
        Bundle bundleObj = new Bundle();
        // The text, possibly containing "<p>" markup from IsFormValid, is passed to the bottom
        // sheet under the "Message" key.
        bundleObj.putString("Message", message);

        //----------------------------------------> Dialogue Callback
        BottomSheetMessaging msg = new BottomSheetMessaging();
        msg.setArguments(bundleObj);
        // Each call adds a new sheet under the tag "Dialogue".
        msg.show(getSupportFragmentManager(), "Dialogue");
        //----------------------------------------> Dialogue Callback
    }

    //----------------------------------------->
    @Override
    public void onBackPressed() {
        try {
            // Launch extras decide the behaviour: "SRT_SCREEN" as callFrom enables
            // double-press-to-exit; any other value or no extras gives normal back navigation.
            Bundle bundlegetdata = getIntent().getExtras();
            if (bundlegetdata != null) {
                String CallFrom = bundlegetdata.getString("callFrom");
                // A missing callFrom makes equals throw, and the catch below then falls back to
                // normal back navigation.
                if (CallFrom.equals("SRT_SCREEN")) {
                    if (doubleBackToExitPressedOnce) {
                        finish();
                        // A second press within the window finishes the activity and ends the
                        // whole process.
                        System.exit(0);
                        return;
                    }
                    // The first press only arms the flag and shows a hint toast.
                    this.doubleBackToExitPressedOnce = true;
                    Toast.makeText(this, getString(R.string.str_please_click_back_to_exit), Toast.LENGTH_SHORT).show();
                    // After 2000 ms the flag resets, so the two presses must come within two
                    // seconds.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            doubleBackToExitPressedOnce = false;
                        }
                    }, 2000);
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            super.onBackPressed();
        }
    }

    //----------------------------------------->
    @Override
    public void onStart() {
        // Each time the screen becomes visible, any leftover Facebook or Google session is signed
        // out, so social sign-up starts with a fresh login. mGoogleSignInClient exists here
        // because onCreate always runs before onStart.
        super.onStart();


        if (AccessToken.getCurrentAccessToken() != null) {
            // Clears a Facebook token kept from an earlier login.
            LoginManager.getInstance().logOut();
        }
        if (GoogleSignIn.getLastSignedInAccount(this) != null) {
            // Signs out a cached Google account; the empty listener only waits for completion.
            mGoogleSignInClient.signOut()
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        public void onComplete(@NonNull Task<Void> task) {

                        }
                    });
        }
    }

    //----------------------------------------->
    //Event Callback of Asynchroniues Callback ...
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the Facebook callback manager first, which is how onSuccess in
        // init_facebook is reached.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach a listener.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // Only a successful sign-in continues; a cancelled or failed one ends here with no
            // message.
            if (result.isSuccess()) {
                handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data));
            }
        }
    }

    /**
     * Public, with a View parameter, matching the signature used for an onClick handler named in
     * the layout; it starts Google sign-in.
     */
    public void GoogleGo(View view) {
        try {
            signIn();
        } catch (Exception e) {
        }
    }

    public void FacebookGo(View view) {
        try {
            // Clicking the stored LoginButton starts the Facebook login flow that init_facebook
            // registered.
            loginButton.performClick();
        } catch (Exception e) {
        }
    }
}
