/*
 * Shows a teacher's photo, name and details from one GetSetTeachersList item in a dialog. An
 * optional type string switches the header background to blue when it is "MOT". The photo URL is
 * api_config.SITE_URL followed by the item's image path, loaded with Picasso using the same avatar
 * for the placeholder and for errors. A null item or any setup exception dismisses the dialog.
 * This dialog does not call setCancelable(false), so it keeps the default cancellable behaviour.
 */
package com.mirivik.examtips.FragmentDialog;

import Model.GetSetTeachersList;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.mirivik.examtips.AppConfig.api_config;
import com.mirivik.examtips.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class DialogTeacherProfile extends DialogFragment {

    private CircleImageView dia_teacher_profile_image;
    private TextView dia_teacher_profile_name,dia_teacher_profile_details;
    private GetSetTeachersList lists;
    private ImageView close;
    /**
     * The empty default makes the one-argument factory leave the background from the layout.
     */
    private String type="";
    private RelativeLayout dia_teacher_profile_bg;
    
    /**
     * Used when no type is needed, so the header keeps its layout colour.
     */
    public static DialogTeacherProfile getInstanceFor(GetSetTeachersList lists){
        DialogTeacherProfile dialog = new DialogTeacherProfile();
        dialog.lists=lists;
        return dialog;
    }

    public static DialogTeacherProfile getInstanceFor(GetSetTeachersList lists,String type){
        DialogTeacherProfile dialog = new DialogTeacherProfile();
        dialog.lists=lists;
        dialog.type=type;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        View rootView=inflater.inflate(R.layout.dialog_teacher_profile, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimation);
        try {
            close=rootView.findViewById(R.id.dia_teacher_profile_close);
            dia_teacher_profile_image=rootView.findViewById(R.id.dia_teacher_profile_image);
            dia_teacher_profile_name=rootView.findViewById(R.id.dia_teacher_profile_name);
            dia_teacher_profile_details=rootView.findViewById(R.id.dia_teacher_profile_details);
            dia_teacher_profile_bg=rootView.findViewById(R.id.dia_teacher_profile_bg);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDialog().dismiss();
                }
            });

           // Only the exact value "MOT" changes the colour. For example, "mot", "" or "TCH" all
           // leave the layout default.
           if(type.length()>0 && type.equals("MOT")){
               dia_teacher_profile_bg.setBackgroundColor(getResources().getColor(R.color.Blue));
           }

            if(lists!=null){
                String image=lists.getImage();
                // Plain concatenation with no separator added. For example, image "uploads/t1.jpg"
                // becomes SITE_URL + "uploads/t1.jpg", so the stored path must fit how SITE_URL
                // ends.
                String url= api_config.SITE_URL + image;
                // Picasso loads asynchronously: the avatar shows at once and stays in place if the
                // download fails.
                Picasso.get()
                        .load(url)
                        .error(R.drawable.app_nouser80px)
                        .placeholder(R.drawable.app_nouser80px)
                        .into(dia_teacher_profile_image);
                dia_teacher_profile_name.setText(lists.getName());
                dia_teacher_profile_details.setText(lists.getDetails());

            }else{
                // Without an item there is nothing to show, so the dialog closes straight away.
                getDialog().dismiss();
            }

        }catch (Exception e){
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

}
