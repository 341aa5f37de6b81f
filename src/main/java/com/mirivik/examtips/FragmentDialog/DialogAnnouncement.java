/*
 * A caller builds the dialog with getInstanceFor, which keeps the announcement list both in a
 * field and in the fragment arguments, and onCreate falls back to the arguments when the field is
 * empty. onCreateView then inflates one row per announcement into a vertical container, filling
 * title, caption, HTML details and a price line. Each row's join button starts
 * AnnouncementActivity and closes the dialog. onStart stretches the window over the whole screen.
 */
package com.mirivik.examtips.FragmentDialog;

import Model.GetSetAnnouncement;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;
import com.mirivik.examtips.Activity.AnnouncementActivity;
import com.mirivik.examtips.R;

import java.util.ArrayList;

/**
 * Full-screen list of today's announcements. Each offer's join button opens AnnouncementActivity
 * with its course and, as an offer ("SO"), its announcement id.
 */
public class DialogAnnouncement extends DialogFragment {

    private ArrayList<GetSetAnnouncement> list;

    public static DialogAnnouncement getInstanceFor(ArrayList<GetSetAnnouncement> list) {
        DialogAnnouncement dialog = new DialogAnnouncement();
        dialog.list = list;
        Bundle args = new Bundle();
        // The arguments copy is what survives when the system re-creates the fragment through its
        // empty constructor, since the field set above is then lost.
        args.putSerializable("list", list);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh instance the field is already set, so the arguments are read only after a
        // re-creation.
        if (list == null && getArguments() != null) {
            list = (ArrayList<GetSetAnnouncement>) getArguments().getSerializable("list");
        }
        // setStyle has to run here, before the dialog is built, for the full-screen theme to
        // apply.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.dialog_announcement, container, false);
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimation);

        ImageView close = rootView.findViewById(R.id.dia_announce_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        LinearLayout lists = rootView.findViewById(R.id.dia_announce_list);
        for (final GetSetAnnouncement item : list) {
            // The row is inflated against the container without attaching, so its layout
            // parameters come from the container and the addView call below attaches it once.
            View row = inflater.inflate(R.layout.dialog_announcement_item, lists, false);
            ((TextView) row.findViewById(R.id.dia_announce_item_title)).setText(item.getTitle());
            ((TextView) row.findViewById(R.id.dia_announce_item_caption)).setText(item.getCaption());
            TextView details = row.findViewById(R.id.dia_announce_item_details);
            // The flags form of Html.fromHtml exists from Android N on, and older versions use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                details.setText(Html.fromHtml(item.getDetails(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                details.setText(Html.fromHtml(item.getDetails()));
            }
            // For an offer caption Offer, price 499, percentage 50 and fee 998, the line reads
            // "Offer " + rs + "499/- (50% off " + rs + "998)"; the values are joined as given,
            // with no arithmetic.
            String rs = getString(R.string.symbol_rs);
            ((TextView) row.findViewById(R.id.dia_announce_item_price)).setText(item.getOfferCaption() + " " + rs + item.getOfferPrice()
                    + "/- (" + item.getPercentage() + "% off " + rs + item.getCourseFee() + ")");
            MaterialButton join = row.findViewById(R.id.dia_announce_item_join);
            join.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("CourseId", item.getCourseId());
                    bundle.putString("OfferId", item.getId());
                    bundle.putString("Type", "SO");
                    Intent intent = new Intent(getActivity(), AnnouncementActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    getDialog().dismiss();
                }
            });
            lists.addView(row);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Setting the size again on every start makes the window fill the screen rather than
            // wrap its content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
