/*
 * Drives a mock-test setup screen where the user narrows a question set through cascading spinners
 * (category, subcategory, minor category) plus language and level filters, then requests the
 * questions and hands them to MockTestWriteActivity. Each spinner is backed by a list of
 * GetSetDropDownList items filled from a Retrofit call. A spinner position therefore doubles as an
 * index into its list. Picking a category fetches subcategories, picking a subcategory fetches
 * minor categories, and picking a language fetches subcategories again, filtered by that language.
 * With no network at start, an error fragment takes the form's place until TryInternetAgain finds
 * a connection.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;
import Common.SessionManager;
import Common.Utilities;

import Model.GetSetDropDownList;

import ResponseModel.ResponseMockTestCategory;
import ResponseModel.ResponseMockTestQuestion;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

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

public class MockTestActivity extends AppBaseActivity {

    private TextView common_back_title;
    /**
     * Category and subcategory are required at submit time; minor category, language and level are
     * optional and are sent as empty strings when left at position 0.
     */
    private Spinner act_mt_category, act_mt_subcategory, act_mt_minorcategory, act_mt_language, act_mt_level;
    private RelativeLayout act_mt_button;
    /**
     * Each list is index-aligned with its spinner, because adapters are built by copying titles in
     * list order, so getSelectedItemPosition() is used directly as a get() index. Network
     * callbacks replace these list objects wholesale rather than adding to them.
     */
    private ArrayList<GetSetDropDownList> getSetCategories = new ArrayList<>();
    private ArrayList<GetSetDropDownList> getSetSubCategory = new ArrayList<>();
    private ArrayList<GetSetDropDownList> getSetMinorCategory = new ArrayList<>();
    private ArrayList<GetSetDropDownList> getSetLanguage = new ArrayList<>();
    private ArrayList<GetSetDropDownList> getSetLevel = new ArrayList<>();

    /**
     * Holds the no-internet fragment; IsNoInternet and download_maincategory toggle this container
     * and act_mt in opposite directions.
     */
    private FrameLayout act_mt_fragment;
    private LinearLayout act_mt;
    /**
     * True while the subcategory spinner holds a list fetched with a language filter. The language
     * listener uses it so that going back to position 0 reloads the unfiltered list once, not on
     * every later callback.
     */
    private boolean isLangSelect = false;

    /**
     * Progress dialog shown before the category, subcategory, minor category and question requests
     * and hidden in their callbacks; the language and level requests never show it.
     */
    AppDialog appDialog;

    /**
     * The screen is set up only for a logged-in user. Otherwise it opens SigninActivity, finishes
     * and returns before setContentView, so no view field is ever bound in that case.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.White));
        }
        if (!SessionManager.getInstance(this).isLoggedIn()) {
            startActivity(new Intent(this, SigninActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_mock_test);

        appDialog = new AppDialog(this);
        // All setup runs in one try block. Any exception goes to ErrorReport with its message, and
        // String.valueOf turns a null message into the text "null" so trim() cannot throw.
        try {
            init_component();

            // Only the category download depends on the network check; the listeners below are
            // attached either way, so the form is wired even while it sits hidden behind the
            // no-internet fragment.
            if (Utilities.isNetworkAvailable(this)) {
                download_maincategory();
            } else {
                IsNoInternet();
            }

            init_events();

            // Posting with a 500 ms delay on the main thread means ShowFlashMessage runs after
            // onCreate has returned, not during it.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    ShowFlashMessage();
                }
            }, 500);
        } catch (Exception e) {
            ErrorReport("Mock Test", String.valueOf(e.getMessage()).trim());
        }
    }

    /**
     * Binds views and sets the toolbar title. Every spinner used by the listeners and downloads is
     * assigned here, so this must run before init_events and download_maincategory.
     */
    private void init_component() {
        act_mt_fragment = findViewById(R.id.act_mt_fragment);
        act_mt = findViewById(R.id.act_mt);
        act_mt_button = findViewById(R.id.act_mt_button);

        common_back_title = findViewById(R.id.common_back_title);
        common_back_title.setText(getString(R.string.str_menu_mocktest));
        act_mt_category = findViewById(R.id.act_mt_category);
        act_mt_subcategory = findViewById(R.id.act_mt_subcategory);
        act_mt_minorcategory = findViewById(R.id.act_mt_minorcategory);
        act_mt_language = findViewById(R.id.act_mt_language);
        act_mt_level = findViewById(R.id.act_mt_level);
    }

    /**
     * Attaches the submit button and the three cascade listeners. Selections trigger downloads,
     * and downloads replace spinner adapters and the getSet lists, so listener and download code
     * share that state and isLangSelect.
     */
    private void init_events() {

        act_mt_button.setOnClickListener(new View.OnClickListener() {
            // Builds the question request from the five spinners. Position 0 of any spinner means
            // no choice, so the first entry of each server list is never sent as a selection.
            @Override
            public void onClick(View v) {
                boolean isvalid = true;
                String error_message = "";

                String userId = SessionManager.getInstance(MockTestActivity.this).getUserDetails().getUserId().trim();
                // The defaults decide validation: if the category branch is skipped, category
                // stays "0"; with a category chosen but no subcategory, subcategory becomes "".
                String category = "0", subcategory = "0", language = "", minorcategory = "", level = "";

                int category_selection = act_mt_category.getSelectedItemPosition();
                // Example: category at position 2 and subcategory at 0 gives category =
                // getSetCategories.get(2).getItemId() and subcategory = "", and the validation
                // below then checks subcategory next.
                if (category_selection > 0) {
                    // An exception while reading the selections ends this block early, keeping the
                    // values already assigned and the defaults for the rest; validation then
                    // decides from whatever was set.
                    try {
                        category = getSetCategories.get(category_selection).getItemId();

                        int subcategory_selection = act_mt_subcategory.getSelectedItemPosition();
                        if (subcategory_selection > 0) {
                            subcategory = getSetSubCategory.get(subcategory_selection).getItemId();
                        } else {
                            subcategory = "";
                        }

                        int minor_subcategory_selection = act_mt_minorcategory.getSelectedItemPosition();
                        if (minor_subcategory_selection > 0) {
                            minorcategory = getSetMinorCategory.get(minor_subcategory_selection).getItemId();
                        } else {
                            minorcategory = "";
                        }

                        int lang_selection = act_mt_language.getSelectedItemPosition();
                        if (lang_selection > 0) {
                            language = getSetLanguage.get(lang_selection).getItemId();
                        } else {
                            language = "";
                        }

                        int level_selection = act_mt_level.getSelectedItemPosition();
                        if (level_selection > 0) {
                            level = getSetLevel.get(level_selection).getItemId();
                        } else {
                            level = "";
                        }
                    } catch (Exception e) {
                    }

                    // Both ids must give a positive value through Utilities.IntString. Category is
                    // checked first, so only one message appears even when both fail.
                    if (Utilities.IntString(category) <= 0) {
                        error_message = getString(R.string.str_mt_select_category);
                        isvalid = false;
                    } else if (Utilities.IntString(subcategory) <= 0) {
                        error_message = getString(R.string.str_mt_select_subcategory);
                        isvalid = false;
                    }

                    if (isvalid) {
                        // The network is checked again at submit time, since it can drop after the
                        // form has loaded.
                        if (Utilities.isNetworkAvailable(MockTestActivity.this)) {
                            APIService apiService = APIClient.getClient().create(APIService.class);
                            // "MOCKQUESTION" is passed as the action string along with the user id
                            // and the five selections, each sent as the string the list holds.
                            Call<ResponseMockTestQuestion> call = apiService.getMocktestQuestion(userId, "MOCKQUESTION", category, subcategory, minorcategory, language, level);

                            appDialog.ShowDialog();
                            call.enqueue(new Callback<ResponseMockTestQuestion>() {
                                @Override
                                public void onResponse(Call<ResponseMockTestQuestion> call, Response<ResponseMockTestQuestion> response) {
                                    // A missing body, as Retrofit gives for a non-2xx response, is
                                    // sent to onFailure so the dialog is hidden and the generic
                                    // network error shown.
                                    if (response.body() == null) {
                                        onFailure(call, null);
                                        return;
                                    }
                                    String respStatus = response.body().getAuthResponse();
                                    String respMessage = response.body().getAuthMessage();

                                    // Only the exact status "success" opens the test screen; any
                                    // other status shows the server's message instead.
                                    if (respStatus.equals("success")) {
                                        appDialog.HideDialog();
                                        Intent intent = new Intent(MockTestActivity.this, MockTestWriteActivity.class);

                                        Bundle bundle = new Bundle();
                                        // The question list goes under "QL" and the second payload
                                        // under "ML"; MockTestWriteActivity has to read the same
                                        // keys, and putSerializable requires both values to be
                                        // Serializable.
                                        bundle.putSerializable("QL", response.body().getDatalist());
                                        bundle.putSerializable("ML", response.body().getMockdata());
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    } else {
                                        appDialog.HideDialog();
                                        SwipeMessage(respMessage);
                                    }
                                }

                                @Override
                                public void onFailure(Call<ResponseMockTestQuestion> call, Throwable t) {
                                    appDialog.HideDialog();
                                    // The same generic network message is shown whatever the
                                    // cause, including a missing body.
                                    SwipeMessage(getResources().getString(R.string.str_error_unnetwork));
                                }
                            });
                        } else {
                            SwipeMessage(getResources().getString(R.string.str_nointernet));
                        }
                    } else {
                        SwipeMessage(error_message);
                    }
                } else {
                    SwipeMessage(getString(R.string.str_mt_select_category));
                }
            }
        });

        // Category listener: a real category loads its subcategories; position 0 collapses the
        // subcategory spinner.
        act_mt_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, final int cat_position, long l) {
                if (view != null) {
                    // Resetting language to position 0 fires the language listener whenever the
                    // language was not already at 0.
                    if (cat_position > 0) {
                        String maincat_id = getSetCategories.get(cat_position).getItemId();
                        download_subcategory(maincat_id);
                        act_mt_language.setSelection(0);
                    } else {
                        act_mt_language.setSelection(0);
                        try {
                            if (act_mt_subcategory.getAdapter().getCount() > 1) {
                                List listitems = new ArrayList();
                                // The placeholder is added after the adapter is created;
                                // ArrayAdapter keeps a reference to the same list object, so the
                                // item still shows.
                                ArrayAdapter arrayAdapter = new ArrayAdapter(MockTestActivity.this, android.R.layout.simple_spinner_item, listitems);
                                listitems.add(getString(R.string.str_choose_subcategory));
                                act_mt_subcategory.setAdapter(arrayAdapter);

                                act_mt_subcategory.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                        }
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Language listener: a language with a positive id reloads subcategories for the current
        // category filtered by that language. It needs a category to be chosen first and otherwise
        // shows the select-category message.
        act_mt_language.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int lang_position, long l) {
                if (view != null) {

                    // Stays empty when the category spinner is at position 0.
                    String main_cat_id = "";
                    int category_selection = act_mt_category.getSelectedItemPosition();
                    if (category_selection > 0) {
                        main_cat_id = getSetCategories.get(category_selection).getItemId();
                    }

                    if (lang_position > 0) {
                        String lang_id = getSetLanguage.get(lang_position).getItemId();
                        if (Utilities.IntString(lang_id) > 0) {
                            if (Utilities.IntString(main_cat_id) > 0) {
                                // Set before the download so a later return to position 0 knows
                                // the loaded list is filtered.
                                isLangSelect = true;
                                download_subcategory(main_cat_id, lang_id);
                            } else {
                                SwipeMessage(getString(R.string.str_mt_select_category));
                            }
                        }
                    } else {
                        if (isLangSelect) {
                            isLangSelect = false;

                            download_subcategory(main_cat_id);
                            isLangSelect = false;
                        }

                        try {
                            if (act_mt_subcategory.getAdapter().getCount() > 1) {
                                List listitems = new ArrayList();
                                ArrayAdapter arrayAdapter = new ArrayAdapter(MockTestActivity.this, android.R.layout.simple_spinner_dropdown_item, listitems);
                                listitems.add(getString(R.string.str_choose_subcategory));
                                act_mt_subcategory.setAdapter(arrayAdapter);

                                act_mt_subcategory.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Subcategory listener: a real subcategory fetches its minor categories; position 0
        // collapses the minor category spinner to one placeholder and hides it, using the same
        // more-than-one-item test.
        act_mt_subcategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int subcat_position, long l) {
                if (view != null) {
                    if (subcat_position > 0) {
                        String subcat_id = getSetSubCategory.get(subcat_position).getItemId();
                        download_minorcategory(subcat_id);
                    } else {
                        try {
                            if (act_mt_minorcategory.getAdapter().getCount() > 1) {
                                List listitems = new ArrayList();
                                ArrayAdapter arrayAdapter = new ArrayAdapter(MockTestActivity.this, android.R.layout.simple_spinner_item, listitems);
                                listitems.add(getString(R.string.str_choose_minorcategory));
                                act_mt_minorcategory.setAdapter(arrayAdapter);

                                act_mt_minorcategory.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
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
     * Loads the form's first data: it shows the form, hides both dependent spinners and requests
     * the "CATEGORY" action. The same response may also carry the language and level lists.
     * TryInternetAgain calls this too, which is how the form replaces the no-internet fragment.
     */
    private void download_maincategory() {
        act_mt_fragment.setVisibility(View.GONE);
        act_mt.setVisibility(View.VISIBLE);

        act_mt_minorcategory.setVisibility(View.GONE);
        act_mt_subcategory.setVisibility(View.GONE);

        String userId = SessionManager.getInstance(MockTestActivity.this).getUserDetails().getUserId().trim();

        APIService apiService = APIClient.getClient().create(APIService.class);
        Call<ResponseMockTestCategory> call = apiService.getMocktestCategory(userId, "CATEGORY");

        appDialog.ShowDialog();
        call.enqueue(new Callback<ResponseMockTestCategory>() {
            @Override
            public void onResponse(Call<ResponseMockTestCategory> call, Response<ResponseMockTestCategory> response) {
                if (response.body() == null) {
                    onFailure(call, null);
                    return;
                }
                String respStatus = response.body().getAuthResponse();
                String respMessage = response.body().getAuthMessage();

                // Languages and levels are taken from this response whenever their lists are
                // non-empty, regardless of status. When a list is empty, download_language or
                // download_level fetches it separately. Categories below are filled only on
                // "success".
                if (response.body().getLanglist().size() > 0) {
                    List listitems = new ArrayList();
                    // Position 0 of this list is read as "no language" by both listeners and by
                    // submit.
                    getSetLanguage = response.body().getLanglist();
                    if (getSetLanguage.size() > 0) {
                        for (int i = 0; i < getSetLanguage.size(); i++) {
                            String item = getSetLanguage.get(i).getTitle();
                            String item_id = getSetLanguage.get(i).getItemId();

                            listitems.add(item);
                        }
                    }
                    ArrayAdapter arrayAdapter = new ArrayAdapter(MockTestActivity.this, android.R.layout.simple_spinner_dropdown_item, listitems);
                    act_mt_language.setAdapter(arrayAdapter);
                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else {
                    download_language();
                }

                if (response.body().getLevellist().size() > 0) {
                    List listitems = new ArrayList();
                    getSetLevel = response.body().getLevellist();
                    if (getSetLevel.size() > 0) {
                        for (int i = 0; i < getSetLevel.size(); i++) {
                            String item = getSetLevel.get(i).getTitle();
                            listitems.add(item);
                        }
                    }
                    ArrayAdapter arrayAdapter = new ArrayAdapter(MockTestActivity.this, android.R.layout.simple_spinner_dropdown_item, listitems);
                    act_mt_level.setAdapter(arrayAdapter);
                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                } else {
                    download_level();
                }

                // On any other status the category spinner keeps its current adapter and only the
                // dialog is hidden.
                if (respStatus.equals("success")) {
                    List listitems = new ArrayList();
                    getSetCategories = response.body().getDatalist();
                    if (getSetCategories.size() > 0) {
                        for (int i = 0; i < getSetCategories.size(); i++) {
                            String item = getSetCategories.get(i).getTitle();
                            listitems.add(item);
                        }
                    }
                    ArrayAdapter arrayAdapter = new ArrayAdapter(MockTestActivity.this, android.R.layout.simple_spinner_dropdown_item, listitems);
                    act_mt_category.setAdapter(arrayAdapter);
                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    appDialog.HideDialog();
                } else {
                    appDialog.HideDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseMockTestCategory> call, Throwable t) {
                appDialog.HideDialog();
            }
        });
        // Runs right after enqueue, before the response arrives, so it acts on whatever adapter
        // the category spinner holds at this moment.
        act_mt_category.setSelection(0, true);
    }

    /**
     * Fetches subcategories for a category with no language filter and shows the spinner on
     * success. The minor category spinner is hidden first because any list it holds belongs to the
     * previous subcategory.
     */
    private void download_subcategory(String Maincat_id) {
        act_mt_minorcategory.setVisibility(View.GONE);

        final String userId = SessionManager.getInstance(MockTestActivity.this).getUserDetails().getUserId().trim();

        APIService apiService = APIClient.getClient().create(APIService.class);
        Call<ResponseMockTestCategory> call = apiService.getMocktestSubCategory(userId, "SUBCATEGORY", Maincat_id);

        appDialog.ShowDialog();
        // Declared final outside the callback so the anonymous Callback can fill it; each call
        // gets a fresh list.
        final List listitems = new ArrayList();
        call.enqueue(new Callback<ResponseMockTestCategory>() {
            @Override
            public void onResponse(Call<ResponseMockTestCategory> call, Response<ResponseMockTestCategory> response) {
                if (response.body() == null) {
                    onFailure(call, null);
                    return;
                }
                String respStatus = response.body().getAuthResponse();
                String respMessage = response.body().getAuthMessage();

                if (respStatus.equals("success")) {
                    // Replacing getSetSubCategory here keeps it aligned with the new adapter,
                    // since later subcategory selections and submit read ids from it.
                    getSetSubCategory = response.body().getDatalist();
                    if (getSetSubCategory.size() > 0) {
                        for (int i = 0; i < getSetSubCategory.size(); i++) {
                            String item = getSetSubCategory.get(i).getTitle();
                            listitems.add(item);
                        }
                    }
                    // The closed spinner shows app_spinner_item with text1 as the title field; the
                    // dropdown rows use simple_spinner_dropdown_item, set just after construction.
                    ArrayAdapter arrayAdapter = new ArrayAdapter(MockTestActivity.this, R.layout.app_spinner_item,android.R.id.text1, listitems){
                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            // The post runs after this method returns, each time a row is bound,
                            // including recycled convertView rows, so every visible row gets
                            // multi-line text.
                            final View v = super.getDropDownView(position, convertView, parent);

                            // Let long drop-down entries wrap onto several lines
                            v.post(new Runnable() {

                                @Override
                                public void run() {
                                    ((TextView) v.findViewById(android.R.id.text1))
                                            .setSingleLine(false);
                                }
                            });

                            return v;
                        }
                    };
                    act_mt_subcategory.setAdapter(arrayAdapter);
                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    // The spinner becomes visible only once a successful list is in place; any
                    // other status, or a failure, hides it.
                    act_mt_subcategory.setVisibility(View.VISIBLE);
                    appDialog.HideDialog();
                } else {
                    act_mt_subcategory.setVisibility(View.GONE);
                    appDialog.HideDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseMockTestCategory> call, Throwable t) {
                appDialog.HideDialog();
                act_mt_subcategory.setVisibility(View.GONE);
            }
        });
        // Like the category reset, this runs before the response arrives.
        act_mt_subcategory.setSelection(0, true);
    }

    /**
     * Same as the one-argument overload but adds the language id to the request; the response is
     * handled the same way.
     */
    private void download_subcategory(String Maincat_id, String Lang_id) {
        act_mt_minorcategory.setVisibility(View.GONE);

        final String userId = SessionManager.getInstance(MockTestActivity.this).getUserDetails().getUserId().trim();

        APIService apiService = APIClient.getClient().create(APIService.class);
        Call<ResponseMockTestCategory> call = apiService.getMocktestSubCategory(userId, "SUBCATEGORY", Maincat_id, Lang_id);

        appDialog.ShowDialog();
        final List listitems = new ArrayList();
        call.enqueue(new Callback<ResponseMockTestCategory>() {
            @Override
            public void onResponse(Call<ResponseMockTestCategory> call, Response<ResponseMockTestCategory> response) {
                if (response.body() == null) {
                    onFailure(call, null);
                    return;
                }
                String respStatus = response.body().getAuthResponse();
                String respMessage = response.body().getAuthMessage();

                if (respStatus.equals("success")) {
                    getSetSubCategory = response.body().getDatalist();
                    if (getSetSubCategory.size() > 0) {
                        for (int i = 0; i < getSetSubCategory.size(); i++) {
                            String item = getSetSubCategory.get(i).getTitle();
                            listitems.add(item);
                        }
                    }
                    ArrayAdapter arrayAdapter = new ArrayAdapter(MockTestActivity.this, R.layout.app_spinner_item,android.R.id.text1, listitems){
                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            final View v = super.getDropDownView(position, convertView, parent);

                            // Let long drop-down entries wrap onto several lines
                            v.post(new Runnable() {

                                @Override
                                public void run() {
                                    ((TextView) v.findViewById(android.R.id.text1))
                                            .setSingleLine(false);
                                }
                            });

                            return v;
                        }
                    };
                    act_mt_subcategory.setAdapter(arrayAdapter);
                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    act_mt_subcategory.setVisibility(View.VISIBLE);
                    appDialog.HideDialog();
                } else {
                    act_mt_subcategory.setVisibility(View.GONE);
                    appDialog.HideDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseMockTestCategory> call, Throwable t) {
                act_mt_subcategory.setVisibility(View.GONE);
                appDialog.HideDialog();
            }
        });
        act_mt_subcategory.setSelection(0, true);
    }

    /**
     * Fetches minor categories for a subcategory. Success fills getSetMinorCategory and shows the
     * spinner; any other status, or a failure, hides it.
     */
    private void download_minorcategory(String subCategory_id) {
        final String userId = SessionManager.getInstance(MockTestActivity.this).getUserDetails().getUserId().trim();

        APIService apiService = APIClient.getClient().create(APIService.class);
        Call<ResponseMockTestCategory> call = apiService.getMocktestMinorCategory(userId, "MINORCATEGORY", subCategory_id);

        appDialog.ShowDialog();
        final List listitems = new ArrayList();
        call.enqueue(new Callback<ResponseMockTestCategory>() {
            @Override
            public void onResponse(Call<ResponseMockTestCategory> call, Response<ResponseMockTestCategory> response) {
                if (response.body() == null) {
                    onFailure(call, null);
                    return;
                }
                String respStatus = response.body().getAuthResponse();
                String respMessage = response.body().getAuthMessage();

                if (respStatus.equals("success")) {
                    getSetMinorCategory = response.body().getDatalist();
                    if (getSetMinorCategory.size() > 0) {
                        for (int i = 0; i < getSetMinorCategory.size(); i++) {
                            String item = getSetMinorCategory.get(i).getTitle();
                            listitems.add(item);
                        }
                    }
                    ArrayAdapter arrayAdapter = new ArrayAdapter(MockTestActivity.this, R.layout.app_spinner_item,android.R.id.text1, listitems){
                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            final View v = super.getDropDownView(position, convertView, parent);

                            // Let long drop-down entries wrap onto several lines
                            v.post(new Runnable() {

                                @Override
                                public void run() {
                                    ((TextView) v.findViewById(android.R.id.text1))
                                            .setSingleLine(false);
                                }
                            });

                            return v;
                        }
                    };

                    act_mt_minorcategory.setAdapter(arrayAdapter);
                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    act_mt_minorcategory.setVisibility(View.VISIBLE);
                    appDialog.HideDialog();
                } else {
                    appDialog.HideDialog();
                    act_mt_minorcategory.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ResponseMockTestCategory> call, Throwable t) {
                appDialog.HideDialog();
                act_mt_minorcategory.setVisibility(View.GONE);
            }
        });
        act_mt_minorcategory.setSelection(0, true);
    }

    /**
     * Fallback for an empty language list in the category response. No dialog is shown, and a
     * failure or a non-success status leaves the language spinner unchanged.
     */
    private void download_language() {
        final String userId = SessionManager.getInstance(MockTestActivity.this).getUserDetails().getUserId().trim();

        APIService apiService = APIClient.getClient().create(APIService.class);
        Call<ResponseMockTestCategory> call = apiService.getMocktestLanguage(userId, "MOCKLANG");

        final List listitems = new ArrayList();
        call.enqueue(new Callback<ResponseMockTestCategory>() {
            @Override
            public void onResponse(Call<ResponseMockTestCategory> call, Response<ResponseMockTestCategory> response) {
                if (response.body() == null) {
                    onFailure(call, null);
                    return;
                }
                String respStatus = response.body().getAuthResponse();
                String respMessage = response.body().getAuthMessage();

                if (respStatus.equals("success")) {
                    // Languages arrive here as the main data list, not the separate language list
                    // the category response uses.
                    getSetLanguage = response.body().getDatalist();
                    if (getSetLanguage.size() > 0) {
                        for (int i = 0; i < getSetLanguage.size(); i++) {
                            String item = getSetLanguage.get(i).getTitle();
                            String item_id = getSetLanguage.get(i).getItemId();

                            listitems.add(item);
                        }
                    }
                    ArrayAdapter arrayAdapter = new ArrayAdapter(MockTestActivity.this, android.R.layout.simple_spinner_dropdown_item, listitems);
                    act_mt_language.setAdapter(arrayAdapter);
                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }
            }

            @Override
            public void onFailure(Call<ResponseMockTestCategory> call, Throwable t) {
            }
        });
        act_mt_language.setSelection(0, true);
    }

    /**
     * Same fallback for levels, using the "MOCKLEVEL" action; level stays optional at submit.
     */
    private void download_level() {
        final String userId = SessionManager.getInstance(MockTestActivity.this).getUserDetails().getUserId().trim();

        APIService apiService = APIClient.getClient().create(APIService.class);
        Call<ResponseMockTestCategory> call = apiService.getMocktestLevel(userId, "MOCKLEVEL");

        final List listitems = new ArrayList();
        call.enqueue(new Callback<ResponseMockTestCategory>() {
            @Override
            public void onResponse(Call<ResponseMockTestCategory> call, Response<ResponseMockTestCategory> response) {
                if (response.body() == null) {
                    onFailure(call, null);
                    return;
                }
                String respStatus = response.body().getAuthResponse();
                String respMessage = response.body().getAuthMessage();

                if (respStatus.equals("success")) {
                    getSetLevel = response.body().getDatalist();
                    if (getSetLevel.size() > 0) {
                        for (int i = 0; i < getSetLevel.size(); i++) {
                            String item = getSetLevel.get(i).getTitle();
                            listitems.add(item);
                        }
                    }
                    ArrayAdapter arrayAdapter = new ArrayAdapter(MockTestActivity.this, android.R.layout.simple_spinner_dropdown_item, listitems);
                    act_mt_level.setAdapter(arrayAdapter);
                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                }
            }

            @Override
            public void onFailure(Call<ResponseMockTestCategory> call, Throwable t) {
            }
        });
        act_mt_level.setSelection(0, true);
    }

    /**
     * Puts FragmentErrorNoInternet in place of the form and colours the status bar with
     * WelcomeTop.
     */
    private void IsNoInternet() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.WelcomeTop));
        }

        FragmentErrorNoInternet fragment = new FragmentErrorNoInternet();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        fragmentTransaction.replace(R.id.act_mt_fragment, fragment);
        // commitAllowingStateLoss lets the commit go through even after the activity's state has
        // been saved; the transaction is then not restored if the activity is recreated.
        fragmentTransaction.commitAllowingStateLoss();

        act_mt_fragment.setVisibility(View.VISIBLE);
        act_mt.setVisibility(View.GONE);
    }

    /**
     * Retries the first load. With a network it restores the white status bar and calls
     * download_maincategory, which hides the fragment container and shows the form. Without one it
     * only shows the no-internet message.
     */
    public void TryInternetAgain() {
        if (Utilities.isNetworkAvailable(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(getResources().getColor(R.color.White));
            }

            download_maincategory();
        } else {
            SwipeMessage(getResources().getString(R.string.str_nointernet));
        }
    }

    /**
     * With a non-empty "BACK_FLAG" extra, Back opens a dashboard instead of going back:
     * DashboardMainActivity when IamPaid() is true, DashboardFreeActivity otherwise. This activity
     * is not finished on that path.
     */
    @Override
    public void onBackPressed() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A null and an empty BACK_FLAG both fall through to the default back behaviour.
            if (bundle.getString("BACK_FLAG") != null && !bundle.getString("BACK_FLAG").isEmpty()) {
                if (IamPaid()) {
                    startActivity(new Intent(this, DashboardMainActivity.class));
                } else {
                    startActivity(new Intent(this, DashboardFreeActivity.class));
                }
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The toolbar back button follows the same BACK_FLAG rule as onBackPressed, so the two must
     * change together; super.goBackMenu handles the default case.
     */
    @Override
    public void goBackMenu(View view) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.getString("BACK_FLAG") != null && !bundle.getString("BACK_FLAG").isEmpty()) {
                if (IamPaid()) {
                    startActivity(new Intent(this, DashboardMainActivity.class));
                } else {
                    startActivity(new Intent(this, DashboardFreeActivity.class));
                }
            } else {
                super.goBackMenu(view);
            }
        } else {
            super.goBackMenu(view);
        }
    }
}
