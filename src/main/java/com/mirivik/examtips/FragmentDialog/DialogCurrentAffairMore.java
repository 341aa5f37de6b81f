/*
 * getInstanceFor hands over a list of which only the first entry is shown, and the list lives in a
 * field alone. onCreateView fills date, question and answer as plain text, renders the description
 * as HTML and loads the image with Picasso. With no entry it closes the dialog at once. onStart
 * makes the window full screen.
 */
package com.mirivik.examtips.FragmentDialog;

import Model.GetSetCurrentAffairs;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.mirivik.examtips.AppConfig.api_config;
import com.mirivik.examtips.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Full-screen view of one current-affairs item: the first entry of the given list, with its date,
 * question, answer, description (HTML) and image.
 */
public class DialogCurrentAffairMore extends DialogFragment {

    private ArrayList<GetSetCurrentAffairs> list;

    public static DialogCurrentAffairMore getInstanceFor(ArrayList<GetSetCurrentAffairs> list) {
        DialogCurrentAffairMore dialog = new DialogCurrentAffairMore();
        dialog.list = list;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set before the dialog is created, which is what makes the full-screen theme
        // take effect.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.dialog_current_affair_more, container, false);
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimation);

        ImageView close = rootView.findViewById(R.id.dia_ca_more_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        // A null or empty list leaves nothing to show, so the dialog is dismissed instead of
        // opening blank, and the inflated view is still returned.
        if (list != null && list.size() > 0) {
            GetSetCurrentAffairs item = list.get(0);
            ((TextView) rootView.findViewById(R.id.dia_ca_more_date)).setText(item.getDate());
            ((TextView) rootView.findViewById(R.id.dia_ca_more_question)).setText(item.getQuestion());
            ((TextView) rootView.findViewById(R.id.dia_ca_more_answer)).setText(item.getAnswer());
            TextView details = rootView.findViewById(R.id.dia_ca_more_details);
            // FROM_HTML_MODE_COMPACT needs Android N or later, and earlier releases fall back to
            // the one-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                details.setText(Html.fromHtml(item.getDescription(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                details.setText(Html.fromHtml(item.getDescription()));
            }
            // The item's image path is appended to api_config.SITE_URL to form the URL, and
            // app_nobg shows both while the image loads and if the load fails.
            Picasso.get().load(api_config.SITE_URL + item.getImage()).error(R.drawable.app_nobg).placeholder(R.drawable.app_nobg)
                    .into((ImageView) rootView.findViewById(R.id.dia_ca_more_image));
        } else {
            getDialog().dismiss();
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Matching the parent on both axes keeps the item full screen on each start.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
