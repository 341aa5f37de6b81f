/*
 * Signs a member in by email and password, Google or Facebook, and sends them to the right next
 * screen. Each of the three paths posts to the backend through APIClient, saves the first returned
 * member into SessionManager, and then picks a screen from that member's status and two flags:
 * profile complete and mobile data. When a session already exists, IsLogin re-checks it on the
 * server, may divert to an update screen, and routes the same way but without dialogs. onStart
 * signs out of any Facebook or Google session left behind, and the bLoginChecking flag keeps
 * lifecycle callbacks from starting overlapping session checks.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetMemberData;

import ResponseModel.ResponseIsLogin;
import ResponseModel.ResponseSignin;
import ResponseModel.ResponseSigninSocial;
import ResponseModel.ResponseSignupSocial;

import Validation.TextInput;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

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
import com.mirivik.examtips.AppConfig.data_config;
import com.mirivik.examtips.BottomSheet.BottomSheetMessaging;
import com.mirivik.examtips.Dialog.DialogSuccess;
import com.mirivik.examtips.Handlers.APIClient;
import com.mirivik.examtips.Interface.APIService;
import com.mirivik.examtips.R;
import com.mirivik.examtips.SQLite.AppDBHelper;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the view references, the Facebook and Google clients, and the profile values copied out of
 * each provider's response. Those values are then passed on to the backend calls.
 */
public class SigninActivity extends AppCompatActivity
{
    private RelativeLayout signup_link;
    private TextInputEditText txtEmailLogin,txtPasswordLogin;
    private MaterialButton btnLogin,btnFacebookLogin,btnGoogleLogin;
    private LoginButton login_button_Signin_ui;
    private CallbackManager callbackManager;
    /**
     * fbemail starts as an empty string, so it stays empty when the Graph response carries no
     * email. The other Facebook values are filled inside the Graph callback in init_facebook.
     */
    String fbemail="", fbid, fbname, fbfirst_name, fblast_name, fbimage = "";
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Request code passed to startActivityForResult in signIn and matched again in
     * onActivityResult. Both places must use this same constant, or the Google result is never
     * handled.
     */
    private static final int RC_SIGN_IN = 9001;
    AppDialog appDialog;
    /**
     * Filled by handleSignInResult from the chosen Google account. gimage starts empty and stays
     * empty when the account has no photo URL.
     */
    String gemail, gid, gname, gtokenid, gimage = "";
    /**
     * True while an IsLogin request is in flight. It is set just before enqueue and cleared at the
     * start of both callbacks, so a second call from another lifecycle method returns early
     * instead of sending a duplicate request.
     */
    private boolean bLoginChecking = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE stops the window content from appearing in screenshots and in the
        // recent-apps thumbnail.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        // setStatusBarColor only takes effect when the window draws the system bar backgrounds
        // itself, so the flag is added before the colour is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }

        //If LOGIN Other Activity To Work
        if(SessionManager.getInstance(SigninActivity.this).isLoggedIn())
        {
            //BEFORE ALL NEW CHECK THE DATABASE
            try
            {
                // If the local database helper reports isNewTable, AppUpdateActivity is started
                // first. Any exception here is swallowed, so the session check below still runs.
                AppDBHelper appDBHelper = new AppDBHelper(SigninActivity.this);
                if(appDBHelper.isNewTable())
                {
                    startActivity(new Intent(SigninActivity.this, AppUpdateActivity.class));
                }
            }
            catch(Exception ex)
            {

            }
            // IsLogin is asynchronous, so the layout below still inflates. The response callback
            // later navigates away and finishes this activity if the session is still valid.
            IsLogin();
        }

        // The layout must be set before init_component, because every findViewById call there
        // depends on it.
        setContentView(R.layout.activity_signin);
        appDialog = new AppDialog(SigninActivity.this);

        // The order matters. init_component fills the view fields that init_events attaches
        // listeners to. init_google creates mGoogleSignInClient, which onStart and signIn use. An
        // exception in any step skips all later steps.
        try
        {
            init_component();
            init_events();
            init_facebook();
            init_google();
        }
        catch(Exception ex)
        {

        }
    }
    @Override
    public void onStart()
    {
        super.onStart();
        // Logs out any cached Facebook token so that the next Facebook button press starts a fresh
        // login instead of reusing an old account.
        if (AccessToken.getCurrentAccessToken() != null)
        {
            LoginManager.getInstance().logOut();
        }

        // Signs out a Google account left from an earlier run so the account chooser appears
        // again. This relies on init_google having set mGoogleSignInClient in onCreate, which
        // always runs before onStart.
        if(GoogleSignIn.getLastSignedInAccount(SigninActivity.this) != null)
        {
            // The completion listener is empty. The sign-out result is not awaited or checked.
            mGoogleSignInClient.signOut().addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task)
                {

                }
            });
        }

        // On a fresh launch with a stored session, onCreate, onStart and onResume all reach
        // IsLogin. bLoginChecking lets only the first of those calls send a request while it is
        // pending.
        if(SessionManager.getInstance(SigninActivity.this).isLoggedIn())
        {
            IsLogin();
        }
    }
    @Override
    protected void onRestart() {
        super.onRestart();

        // Runs when the user comes back to this activity after leaving it. For example, if a
        // routing dialog was left open, the stored session then routes the user directly.
        if(SessionManager.getInstance(SigninActivity.this).isLoggedIn())
        {
            IsLogin();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();

        if(SessionManager.getInstance(SigninActivity.this).isLoggedIn())
        {
            IsLogin();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Every result is forwarded to the Facebook CallbackManager first, so the callback
        // registered in init_facebook fires for Facebook logins. The Google branch below only
        // handles RC_SIGN_IN.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN)
        {
            // GoogleSignInResult only gates success. The same intent is then read again as a Task
            // so handleSignInResult can extract the account. A failed or cancelled sign-in shows
            // no message.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                handleSignInResult(task);
            }
        }
    }

    /**
     * Looks up the views from activity_signin and blocks whitespace in the email field.
     */
    private void init_component()
    {
        signup_link=(RelativeLayout) findViewById(R.id.signup_link);
        txtEmailLogin=(TextInputEditText) findViewById(R.id.txtEmailLogin);
        txtPasswordLogin=(TextInputEditText) findViewById(R.id.txtPasswordLogin);
        btnLogin=(MaterialButton) findViewById(R.id.btnLogin);
        btnFacebookLogin=(MaterialButton) findViewById(R.id.btnFacebookLogin);
        btnGoogleLogin=(MaterialButton) findViewById(R.id.btnGoogleLogin);

        // Checks each inserted character in source from start to end. If any is whitespace it
        // returns an empty string, which drops the whole insertion. For example, pasting "a b"
        // inserts nothing. Returning null accepts the text unchanged.
        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (Character.isWhitespace(source.charAt(i)))
                    {
                        return "";
                    }
                }
                return null;
            }
        };

        // setFilters replaces the field's whole filter array, so this whitespace filter is the
        // only one left on the email field.
        txtEmailLogin.setFilters(new InputFilter[]{filter});
    }
    /**
     * Attaches click handlers for the social buttons, the sign-up link and the email login.
     */
    private void init_events()
    {
        btnFacebookLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The MaterialButton forwards to the Facebook SDK LoginButton. Its result returns
                // through onActivityResult to callbackManager and then to the callback in
                // init_facebook.
                login_button_Signin_ui.performClick();
            }
        });
        btnGoogleLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signIn();
            }
        });
        signup_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                startActivity(new Intent(SigninActivity.this.getApplicationContext(), SignupActivity.class));
            }
        });
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // IsFormValid shows its own error sheet, so a failed check simply does nothing
                // more here.
                if(IsFormValid())
                {
                    String email = txtEmailLogin.getText().toString().trim();
                    // The password is trimmed too, so leading and trailing spaces are never sent
                    // to the server.
                    String password = txtPasswordLogin.getText().toString().trim();

                    if (Utilities.isNetworkAvailable(getApplicationContext()))
                    {
                        // The request is built first, then the progress dialog is shown. Every
                        // path through the callbacks below hides that dialog again.
                        Call<ResponseSignin> call = APIClient.getClient().create(APIService.class).getMember("SIGNIN", email, password);
                        appDialog.ShowDialog();

                        call.enqueue(new Callback<ResponseSignin>() {
                            @Override
                            public void onResponse(Call<ResponseSignin> call, Response<ResponseSignin> response) {
                                // Retrofit gives a null body for unsuccessful HTTP statuses or an
                                // empty payload. That case is reported with the generic network
                                // error.
                                if(response.body() == null)
                                {
                                    appDialog.HideDialog();
                                    ShowSwipeMessage(getResources().getString(R.string.str_error_unnetwork));
                                    return;
                                }
                                String strResponse = response.body().getAuthResponse();
                                String strMesssge = response.body().getAuthMessage();
                                // The mobile data flag comes from the response wrapper. The
                                // complete flag below comes from the first member record.
                                boolean bMobileData = response.body().isMobiledata();

                                if(strResponse.equals("success"))
                                {
                                    // Only the first member in the returned list is used, both for
                                    // routing and for the stored session.
                                    ArrayList<GetSetMemberData> arrMember = response.body().getMemberdata();
                                    boolean bComplete = arrMember.get(0).isComplete();
                                    String status = arrMember.get(0).getStatus();

                                    GetSetMemberData getSetMemberData;
                                    SessionManager session = SessionManager.getInstance(getApplicationContext());
                                    // Copies the eight fields into a new GetSetMemberData and
                                    // stores it as the logged-in session before any routing. If
                                    // the user leaves while a dialog below is open, onRestart or
                                    // onResume will later route through IsLogin instead.
                                    getSetMemberData = new GetSetMemberData
                                           (arrMember.get(0).getUserId() ,
                                            arrMember.get(0).getMemberId(),
                                            arrMember.get(0).getName(),
                                            arrMember.get(0).getEmailId(),
                                            arrMember.get(0).getMobile(),
                                            arrMember.get(0).getLoginVia(),
                                            arrMember.get(0).getStatus(),
                                            arrMember.get(0).getImage());
                                    session.setLogin(getSetMemberData);

                                    appDialog.HideDialog();

                                    // Status "A" leads to DashboardMainActivity with app page
                                    // "MD". Any other status leads to DashboardFreeActivity with
                                    // "FD". Within each, complete with mobile data goes straight
                                    // to the dashboard, incomplete without mobile data goes to
                                    // SignupDetailsActivity, and complete without mobile data goes
                                    // to VerifyMobileActivity. Incomplete with mobile data matches
                                    // no branch, so the user stays on this screen.
                                    if(status.equals("A"))
                                    {
                                        if(bComplete && bMobileData)
                                        {
                                            // The app page marker is saved before the dashboard
                                            // starts, and finish removes sign-in from the back
                                            // stack.
                                            SessionManager.getInstance(getApplicationContext()).setAppPage("MD");
                                            startActivity(new Intent(SigninActivity.this, DashboardMainActivity.class));
                                            finish();
                                        }
                                        else if(bComplete == false && bMobileData == false)
                                        {
                                            // The dialog variable is effectively final, so the
                                            // Continue listener can dismiss it. Navigation happens
                                            // only when Continue is tapped.
                                            DialogSuccess dialog = new DialogSuccess(SigninActivity.this, R.style.DialogCustomUi);
                                            dialog.setMesssge(getString(R.string.str_fillup_profile_details));
                                            dialog.setButton("Continue", new View.OnClickListener()
                                            {
                                                @Override
                                                public void onClick(View view)
                                                {
                                                    dialog.dismiss();

                                                    startActivity(new Intent(SigninActivity.this, SignupDetailsActivity.class));
                                                    finish();
                                                }
                                            });
                                            dialog.show();
                                        }
                                        else if(bComplete && bMobileData == false)
                                        {
                                            // Same dialog pattern, but Continue leads to mobile
                                            // number verification instead of the profile details
                                            // form.
                                            DialogSuccess dialog = new DialogSuccess(SigninActivity.this, R.style.DialogCustomUi);
                                            dialog.setMesssge(getString(R.string.str_confirm_mobile_number));
                                            dialog.setButton("Continue", new View.OnClickListener()
                                            {
                                                @Override
                                                public void onClick(View view)
                                                {
                                                    dialog.dismiss();

                                                    startActivity(new Intent(SigninActivity.this, VerifyMobileActivity.class));
                                                    finish();
                                                }
                                            });
                                            dialog.show();
                                        }
                                    }
                                    else
                                    {
                                        // Mirrors the "A" branch, but it is used for every other
                                        // status value and sends fully set-up members to the free
                                        // dashboard.
                                        if(bComplete && bMobileData)
                                        {
                                            SessionManager.getInstance(getApplicationContext()).setAppPage("FD");
                                            startActivity(new Intent(getApplicationContext(),DashboardFreeActivity.class));
                                            finish();
                                        }
                                        else if(bComplete == false && bMobileData == false)
                                        {
                                            DialogSuccess dialog = new DialogSuccess(SigninActivity.this, R.style.DialogCustomUi);
                                            dialog.setMesssge(getString(R.string.str_fillup_profile_details));
                                            dialog.setButton("Continue", new View.OnClickListener()
                                            {
                                                @Override
                                                public void onClick(View view)
                                                {
                                                    dialog.dismiss();

                                                    startActivity(new Intent(SigninActivity.this, SignupDetailsActivity.class));
                                                    finish();
                                                }
                                            });
                                            dialog.show();
                                        }
                                        else if(bComplete && bMobileData == false)
                                        {
                                            DialogSuccess dialog = new DialogSuccess(SigninActivity.this, R.style.DialogCustomUi);
                                            dialog.setMesssge(getString(R.string.str_confirm_mobile_number));
                                            dialog.setButton("Continue", new View.OnClickListener()
                                            {
                                                @Override
                                                public void onClick(View view)
                                                {
                                                    dialog.dismiss();

                                                    startActivity(new Intent(SigninActivity.this, VerifyMobileActivity.class));
                                                    finish();
                                                }
                                            });
                                            dialog.show();
                                        }
                                    }
                                }
                                else
                                {
                                    // Any authResponse other than "success" shows the server's own
                                    // message.
                                    appDialog.HideDialog();
                                    ShowSwipeMessage(strMesssge);
                                }
                            }
                            @Override
                            public void onFailure(Call<ResponseSignin> call, Throwable t) {
                                // Transport-level failures such as a timeout or no connection land
                                // here and show the generic network error.
                                appDialog.HideDialog();
                                ShowSwipeMessage(getResources().getString(R.string.str_error_unnetwork));
                            }
                        });
                    }
                    else
                    {
                        // When offline, no request is created and the progress dialog is never
                        // shown.
                        ShowSwipeMessage(getResources().getString(R.string.str_nointernet));
                    }
                }
            }
        });
    }

    /**
     * Builds the Google client used by signIn and by the sign-outs in onStart and
     * handleSignInResult.
     */
    private void init_google()
    {
        // requestIdToken with the web client id resource makes getIdToken return a token.
        // requestEmail makes getEmail return the address used below.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getResources().getString(R.string.web_client_id))
                .requestEmail()
                .build();

        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
    }
    /**
     * Copies the Google account's details into the g fields, then signs out of Google. If an id
     * was obtained, it passes the details to the backend through GoogleSignIn.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask)
    {
        try {
            // getResult rethrows the sign-in failure as ApiException. The catch leaves the g
            // fields as they were.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            gid = account.getId();
            gtokenid = account.getIdToken();
            // Photo URL and display name may be null on a Google account, so each falls back to an
            // empty string.
            gimage = account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : "";
            gname = account.getDisplayName() != null ? account.getDisplayName().trim() : "";
            gemail = account.getEmail().trim();
        }
        catch (ApiException e)
        {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
        }
        finally
        {
            // The finally block runs after both success and failure. It signs out right away so no
            // Google session is kept locally, since identity now rests with the backend session.
            try
            {
                mGoogleSignInClient.signOut().addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task)
                    {

                    }
                });

                // Only a non-empty Google id goes on to the backend. Otherwise a Google-specific
                // failure message is shown.
                if(gid.isEmpty() == false)
                {
                    GoogleSignIn(gid, gname, gemail, gimage);
                }
                else
                {
                    ShowSwipeMessage(getString(R.string.str_google_auth_failed));
                }
            }
            catch(Exception ex)
            {

            }
        }
    }
    /**
     * Starts Google's account chooser. Its result arrives in onActivityResult under RC_SIGN_IN.
     */
    private void signIn()
    {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }
    /**
     * Sets up the Facebook LoginButton, its permissions and the callback that turns a Facebook
     * login into a backend sign-in.
     */
    private void init_facebook()
    {
        login_button_Signin_ui = (LoginButton)findViewById(R.id.login_button_Signin_ui);

        // Asks for the email and public_profile permissions. The Graph fields requested below
        // depend on them.
        login_button_Signin_ui.setReadPermissions(Arrays.asList("email", "public_profile"));
        // The CallbackManager must exist before registerCallback. onActivityResult also uses it to
        // deliver the login result.
        callbackManager = CallbackManager.Factory.create();

        login_button_Signin_ui.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // After Facebook grants a token, a Graph "me" request fetches the profile fields
                // named in the parameters bundle set below.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        try {
                            // JSONObject.isNull is true both for a missing key and for JSON null,
                            // so an ungranted email leaves fbemail unchanged.
                            if (!object.isNull("email")) {
                                fbemail = object.getString("email");
                            }
                        } catch (Exception e) {

                        }

                        // These reads share one try. If one key is missing, the reads after it are
                        // skipped; for example, no first_name leaves fbfirst_name and fblast_name
                        // unchanged.
                        try {
                            fbid = object.getString("id");
                            fbname = object.getString("name");
                            fbfirst_name = object.getString("first_name");
                            fblast_name = object.getString("last_name");

                        } catch (Exception e) {

                        }
                        finally {
                            // The Facebook session is dropped whatever the outcome. The backend
                            // call goes ahead only when a non-empty Facebook id was read.
                            LoginManager.getInstance().logOut();
                            if(fbid != null && fbid.isEmpty() == false)
                            {
                                FacebookSignIn(fbid, fbname, fbfirst_name, fblast_name, fbemail, fbimage);
                            }
                            else
                            {
                                ShowSwipeMessage(getString(R.string.str_facebook_auth_failed));
                            }
                        }
                    }
                });
                Bundle parameters = new Bundle();
                // Lists the Graph fields to return. The callback above reads only id, name,
                // first_name, last_name and email.
                parameters.putString("fields", "id,name,first_name,last_name,email,picture.width(200)");

                request.setParameters(parameters);
                // Runs the request without blocking, and the callback above runs when it
                // completes.
                request.executeAsync();
            }
            // Cancelling the Facebook login, or an SDK error, leaves the user on this screen with
            // no message.
            @Override
            public void onCancel() {
            }
            @Override
            public void onError(FacebookException exception) {
            }
        });
    }
    /**
     * Inside this class, the name GoogleSignIn followed by arguments calls this method. As a
     * qualifier, as in GoogleSignIn.getLastSignedInAccount, it still refers to the Google library
     * class. The method sends the Google id, name, email and image with the "SGINGLE" action. It
     * then handles the reply exactly as the email login does: it stores the session and routes by
     * status and the two flags.
     */
    private void GoogleSignIn(String id, String username, String email, String image)
    {
        if(Utilities.isNetworkAvailable(getApplicationContext()))
        {
            // Only the four profile values are sent here.
            Call<ResponseSignupSocial> call = APIClient.getClient().create(APIService.class).addMemberGoogle("SGINGLE",id, username, email, image);
            appDialog.ShowDialog();

            call.enqueue(new Callback<ResponseSignupSocial>() {
                @Override
                public void onResponse(Call<ResponseSignupSocial> call, Response<ResponseSignupSocial> response) {
                    // A null body is treated as a network error, the same as in the email login.
                    if(response.body() == null)
                    {
                        appDialog.HideDialog();
                        ShowSwipeMessage(getResources().getString(R.string.str_error_unnetwork));
                        return;
                    }
                    String strResponse = response.body().getAuthResponse();
                    String strMesssge = response.body().getAuthMessage();
                    boolean bMobileData = response.body().isMobiledata();

                    if(strResponse.equals("success"))
                    {
                        // As in the email flow, only the first member record is stored and used
                        // for routing.
                        ArrayList<GetSetMemberData> arrMember = response.body().getMemberdata();
                        boolean bComplete = arrMember.get(0).isComplete();
                        String status = arrMember.get(0).getStatus();

                        GetSetMemberData getSetMemberData;
                        SessionManager session = SessionManager.getInstance(getApplicationContext());
                        getSetMemberData = new GetSetMemberData
                                (arrMember.get(0).getUserId() ,
                                        arrMember.get(0).getMemberId(),
                                        arrMember.get(0).getName(),
                                        arrMember.get(0).getEmailId(),
                                        arrMember.get(0).getMobile(),
                                        arrMember.get(0).getLoginVia(),
                                        arrMember.get(0).getStatus(),
                                        arrMember.get(0).getImage());
                        session.setLogin(getSetMemberData);

                        appDialog.HideDialog();

                        // Same routing table as the email login. Status "A" leads to the main
                        // dashboard and anything else to the free dashboard, with dialogs before
                        // the profile and mobile verification screens.
                        if(status.equals("A"))
                        {
                            if(bComplete && bMobileData)
                            {
                                SessionManager.getInstance(getApplicationContext()).setAppPage("MD");
                                startActivity(new Intent(SigninActivity.this, DashboardMainActivity.class));
                                finish();
                            }
                            else if(bComplete == false && bMobileData == false)
                            {
                                DialogSuccess dialog = new DialogSuccess(SigninActivity.this, R.style.DialogCustomUi);
                                dialog.setMesssge(getString(R.string.str_fillup_profile_details));
                                dialog.setButton("Continue", new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View view)
                                    {
                                        dialog.dismiss();

                                        startActivity(new Intent(SigninActivity.this, SignupDetailsActivity.class));
                                        finish();
                                    }
                                });
                                dialog.show();
                            }
                            else if(bComplete && bMobileData == false)
                            {
                                DialogSuccess dialog = new DialogSuccess(SigninActivity.this, R.style.DialogCustomUi);
                                dialog.setMesssge(getString(R.string.str_confirm_mobile_number));
                                dialog.setButton("Continue", new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View view)
                                    {
                                        dialog.dismiss();

                                        startActivity(new Intent(SigninActivity.this, VerifyMobileActivity.class));
                                        finish();
                                    }
                                });
                                dialog.show();
                            }
                        }
                        else
                        {
                            if(bComplete && bMobileData)
                            {
                                SessionManager.getInstance(getApplicationContext()).setAppPage("FD");
                                startActivity(new Intent(getApplicationContext(),DashboardFreeActivity.class));
                                finish();
                            }
                            else if(bComplete == false && bMobileData == false)
                            {
                                DialogSuccess dialog = new DialogSuccess(SigninActivity.this, R.style.DialogCustomUi);
                                dialog.setMesssge(getString(R.string.str_fillup_profile_details));
                                dialog.setButton("Continue", new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View view)
                                    {
                                        dialog.dismiss();

                                        startActivity(new Intent(SigninActivity.this, SignupDetailsActivity.class));
                                        finish();
                                    }
                                });
                                dialog.show();
                            }
                            else if(bComplete && bMobileData == false)
                            {
                                DialogSuccess dialog = new DialogSuccess(SigninActivity.this, R.style.DialogCustomUi);
                                dialog.setMesssge(getString(R.string.str_confirm_mobile_number));
                                dialog.setButton("Continue", new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View view)
                                    {
                                        dialog.dismiss();

                                        startActivity(new Intent(SigninActivity.this, VerifyMobileActivity.class));
                                        finish();
                                    }
                                });
                                dialog.show();
                            }
                        }
                    }
                    else
                    {
                        // A non-success reply shows the server's message and keeps the user here.
                        appDialog.HideDialog();
                        ShowSwipeMessage(strMesssge);
                    }
                }
                @Override
                public void onFailure(Call<ResponseSignupSocial> call, Throwable t) {
                    appDialog.HideDialog();
                    ShowSwipeMessage(getResources().getString(R.string.str_error_unnetwork));
                }
            });
        }
        else
        {
            ShowSwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }
    /**
     * Sends the Facebook id, names, email and image with the "SGINFCBK" action. It then uses the
     * same session-storing and routing logic as the email and Google paths, with the
     * ResponseSigninSocial reply type.
     */
    private void FacebookSignIn(String id, String username, String firstname, String lastname, String email, String image)
    {
        if(Utilities.isNetworkAvailable(getApplicationContext()))
        {
            Call<ResponseSigninSocial> call = APIClient.getClient().create(APIService.class).getMemberFacebook("SGINFCBK", id, username, firstname, lastname, email, image);
            appDialog.ShowDialog();

            call.enqueue(new Callback<ResponseSigninSocial>() {
                @Override
                public void onResponse(Call<ResponseSigninSocial> call, Response<ResponseSigninSocial> response) {
                    // A null body, such as from an unsuccessful HTTP status, shows the generic
                    // network error.
                    if(response.body() == null)
                    {
                        appDialog.HideDialog();
                        ShowSwipeMessage(getResources().getString(R.string.str_error_unnetwork));
                        return;
                    }
                    String strResponse = response.body().getAuthResponse();
                    String strMesssge = response.body().getAuthMessage();
                    boolean bMobileData = response.body().isMobiledata();

                    if(strResponse.equals("success"))
                    {
                        // Only the first member in the list is used.
                        ArrayList<GetSetMemberData> arrMember = response.body().getMemberdata();
                        boolean bComplete = arrMember.get(0).isComplete();
                        String status = arrMember.get(0).getStatus();

                        GetSetMemberData getSetMemberData;
                        SessionManager session = SessionManager.getInstance(getApplicationContext());
                        getSetMemberData = new GetSetMemberData
                                (arrMember.get(0).getUserId() ,
                                        arrMember.get(0).getMemberId(),
                                        arrMember.get(0).getName(),
                                        arrMember.get(0).getEmailId(),
                                        arrMember.get(0).getMobile(),
                                        arrMember.get(0).getLoginVia(),
                                        arrMember.get(0).getStatus(),
                                        arrMember.get(0).getImage());
                        session.setLogin(getSetMemberData);

                        appDialog.HideDialog();

                        // Same routing table as the other two login paths: status "A" leads to
                        // DashboardMainActivity, any other status to DashboardFreeActivity.
                        if(status.equals("A"))
                        {
                            if(bComplete && bMobileData)
                            {
                                SessionManager.getInstance(getApplicationContext()).setAppPage("MD");
                                startActivity(new Intent(SigninActivity.this, DashboardMainActivity.class));
                                finish();
                            }
                            else if(bComplete == false && bMobileData == false)
                            {
                                DialogSuccess dialog = new DialogSuccess(SigninActivity.this, R.style.DialogCustomUi);
                                dialog.setMesssge(getString(R.string.str_fillup_profile_details));
                                dialog.setButton("Continue", new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View view)
                                    {
                                        dialog.dismiss();

                                        startActivity(new Intent(SigninActivity.this, SignupDetailsActivity.class));
                                        finish();
                                    }
                                });
                                dialog.show();
                            }
                            else if(bComplete && bMobileData == false)
                            {
                                DialogSuccess dialog = new DialogSuccess(SigninActivity.this, R.style.DialogCustomUi);
                                dialog.setMesssge(getString(R.string.str_confirm_mobile_number));
                                dialog.setButton("Continue", new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View view)
                                    {
                                        dialog.dismiss();

                                        startActivity(new Intent(SigninActivity.this, VerifyMobileActivity.class));
                                        finish();
                                    }
                                });
                                dialog.show();
                            }
                        }
                        else
                        {
                            if(bComplete && bMobileData)
                            {
                                SessionManager.getInstance(getApplicationContext()).setAppPage("FD");
                                startActivity(new Intent(getApplicationContext(),DashboardFreeActivity.class));
                                finish();
                            }
                            else if(bComplete == false && bMobileData == false)
                            {
                                DialogSuccess dialog = new DialogSuccess(SigninActivity.this, R.style.DialogCustomUi);
                                dialog.setMesssge(getString(R.string.str_fillup_profile_details));
                                dialog.setButton("Continue", new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View view)
                                    {
                                        dialog.dismiss();

                                        startActivity(new Intent(SigninActivity.this, SignupDetailsActivity.class));
                                        finish();
                                    }
                                });
                                dialog.show();
                            }
                            else if(bComplete && bMobileData == false)
                            {
                                DialogSuccess dialog = new DialogSuccess(SigninActivity.this, R.style.DialogCustomUi);
                                dialog.setMesssge(getString(R.string.str_confirm_mobile_number));
                                dialog.setButton("Continue", new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View view)
                                    {
                                        dialog.dismiss();

                                        startActivity(new Intent(SigninActivity.this, VerifyMobileActivity.class));
                                        finish();
                                    }
                                });
                                dialog.show();
                            }
                        }
                    }
                    else
                    {
                        // The server's auth message is shown for any reply other than "success".
                        appDialog.HideDialog();
                        ShowSwipeMessage(strMesssge);
                    }
                }
                @Override
                public void onFailure(Call<ResponseSigninSocial> call, Throwable t) {
                    appDialog.HideDialog();
                    ShowSwipeMessage(getResources().getString(R.string.str_error_unnetwork));
                }
            });
        }
        else
        {
            ShowSwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }
    /**
     * Builds every error message as a separate HTML paragraph, so all problems appear together in
     * one sheet. Email is checked either for being empty or for format, never both. Password is
     * only checked for being empty. For example, with both fields blank the sheet shows two
     * paragraphs: blank email and blank password.
     */
    private boolean IsFormValid()
    {
        boolean bValidation = true;
        String strError = "";

        String email = txtEmailLogin.getText().toString().trim();
        String password = txtPasswordLogin.getText().toString().trim();

        // TextInput.IsEmail decides what counts as a valid address. It only runs when the trimmed
        // email is not empty.
        TextInput inputValidator = new TextInput();

        if(email.isEmpty())
        {
            strError = strError + "<p>" + getString(R.string.str_email_blank) + "</p>";
            bValidation = false;
        }
        else if(!inputValidator.IsEmail(email))
        {
            strError = strError + "<p>" + getString(R.string.str_invalid_email) + "</p>";
            bValidation = false;
        }
        if(password.isEmpty())
        {
            strError = strError + "<p>" + getString(R.string.str_password_blank) + "</p>";
            bValidation = false;
        }

        if(bValidation == false)
        {
            ShowSwipeMessage(strError);
        }
        return bValidation;
    }
    /**
     * Has the public, View-parameter signature that Android requires for a layout onClick handler.
     * Nothing in this class calls it.
     */
    public void forgot_link(View v)
    {
        startActivity(new Intent(SigninActivity.this, ForgotPasswordActivity.class));
    }

    /**
     * Re-validates a stored session with the server. It may send the user to UpdateActivity when
     * the server reports a newer Android version. Otherwise it routes straight to the dashboard,
     * profile details or mobile verification, with no dialogs. It returns at once while an earlier
     * check is still pending.
     */
    private void IsLogin()
    {
        if(bLoginChecking)
        {
            return;
        }
        SessionManager session = SessionManager.getInstance(SigninActivity.this);
        // Reads the stored user id and local status from the session saved by one of the login
        // paths.
        String UserId = session.getUserDetails().getUserId().trim();
        String mystatus = session.getUserDetails().getStatus().trim();

        // Unlike the login paths, this check shows no progress dialog and does not test for a
        // network connection first.
        Call<ResponseIsLogin> call = APIClient.getClient().create(APIService.class).isLogin("IsLGN", UserId);
        bLoginChecking = true;
        call.enqueue(new Callback<ResponseIsLogin>()
        {
            @Override
            public void onResponse(Call<ResponseIsLogin> call, Response<ResponseIsLogin> response)
            {
                // The flag is cleared before any early return, so a later lifecycle call can start
                // a new check.
                bLoginChecking = false;
                // A null body leaves the user on the sign-in screen silently, and the session
                // stays stored.
                if(response.body() == null)
                {
                    return;
                }
                String strResponse = response.body().getAuthResponse();
                response.body().getAuthMessage();
                boolean bMobileData = response.body().isMobiledata();


                try
                {
                    // Both version strings are converted with Utilities.DoubleString. The update
                    // screen opens only when both values are positive and the installed one is
                    // lower. For example, if they convert to 1.2 installed and 1.3 from the
                    // server, UpdateActivity starts. Any exception here skips the version check
                    // and routing continues.
                    String current_android_version = response.body().getAndroidVersion();
                    if(current_android_version != null && current_android_version.isEmpty() == false)
                    {
                        String installed_app_version = data_config.APP_VERSION;
                        if(installed_app_version.isEmpty() == false)
                        {
                            double app_version = Utilities.DoubleString(current_android_version);
                            double installed_app_version_code = Utilities.DoubleString(installed_app_version);

                            if(app_version > 0 && installed_app_version_code > 0)
                            {
                                if(installed_app_version_code < app_version)
                                {
                                    Intent mIntent = new Intent(SigninActivity.this.getApplicationContext(), UpdateActivity.class);
                                    // NEW_TASK with CLEAR_TASK starts UpdateActivity in a fresh
                                    // task with an empty back stack, so Back cannot return to
                                    // sign-in. The return skips the routing below.
                                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(mIntent);

                                    finish();
                                    return;
                                }
                            }
                        }
                    }
                }
                catch(Exception ex)
                {

                }

                // A reply other than "success" does nothing, so the user stays on the sign-in
                // screen with the session still stored.
                if(strResponse.equals("success"))
                {
                    ArrayList<GetSetMemberData> arrMember = response.body().getMemberdata();
                    boolean bComplete = arrMember.get(0).isComplete();
                    String status = arrMember.get(0).getStatus();
                    if(status.equals("A"))
                    {
                        // A locally stored status of "P" is changed to "A" when the server now
                        // reports "A".
                        if(mystatus.equals("P"))
                        {
                            SessionManager.getInstance(SigninActivity.this.getApplicationContext()).setStatus("A");
                        }
                        // Same flag checks as the login paths, but navigation happens directly
                        // without a Continue dialog. Incomplete with mobile data again matches no
                        // branch.
                        if(bComplete && bMobileData)
                        {
                            SessionManager.getInstance(getApplicationContext()).setAppPage("MD");
                            startActivity(new Intent(SigninActivity.this, DashboardMainActivity.class));
                            finish();
                        }
                        else if(bComplete == false && bMobileData == false)
                        {
                            startActivity(new Intent(SigninActivity.this, SignupDetailsActivity.class));
                            finish();
                        }
                        else if(bComplete && bMobileData == false)
                        {
                            startActivity(new Intent(SigninActivity.this, VerifyMobileActivity.class));
                            finish();
                        }
                    }
                    else
                    {
                        // When no local status is stored yet and the server status is not "A", it
                        // is set to "P".
                        if(mystatus.length() <= 0)
                        {
                            SessionManager.getInstance(SigninActivity.this.getApplicationContext()).setStatus("P");
                        }
                        if(bComplete && bMobileData)
                        {
                            SessionManager.getInstance(getApplicationContext()).setAppPage("FD");
                            startActivity(new Intent(getApplicationContext(),DashboardFreeActivity.class));
                            finish();
                        }
                        else if(bComplete == false && bMobileData == false)
                        {
                            startActivity(new Intent(SigninActivity.this, SignupDetailsActivity.class));
                            finish();
                        }
                        else if(bComplete && bMobileData == false)
                        {
                            startActivity(new Intent(SigninActivity.this, VerifyMobileActivity.class));
                            finish();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseIsLogin> call, Throwable t)
            {
                // A failed check only clears the flag. The user stays on this screen and the
                // session is kept.
                bLoginChecking = false;
            }
        });
    }

    /**
     * Shows a message in a BottomSheetMessaging fragment, passed under the "Message" key. The text
     * may be plain server text or the HTML paragraphs built by IsFormValid.
     */
    private void ShowSwipeMessage(String MyMessage)
    {
        Bundle bundle = new Bundle();
        bundle.putString("Message", MyMessage);

        BottomSheetMessaging bottomSheet = new BottomSheetMessaging();
        bottomSheet.setArguments(bundle);

        // Shown through the activity's support fragment manager under the tag "Dialogue".
        bottomSheet.show(getSupportFragmentManager(), "Dialogue");
    }
}
