package com.mirivik.examtips.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mirivik.examtips.Activity.PlayWinActivity;
import com.mirivik.examtips.Activity.PlayWinResultActivity;
import com.mirivik.examtips.R;

// Displays a No Internet screen with a Try Again button
public class FragmentPlayWinNoNetwork extends Fragment
{
    RelativeLayout frag_pw_noint_tryagain;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        View root = inflater.inflate(R.layout.fragment_playwin_nointernet,container, false);

        // Initialize Container
        frag_pw_noint_tryagain=(RelativeLayout)root.findViewById(R.id.frag_pw_noint_tryagain);

        // This try only guards registering the listener, not the later click.
        try
        {
            // Whenever User click on Internet Refresh Button
            frag_pw_noint_tryagain.setOnClickListener(new View.OnClickListener() {
                // Retry is delegated to one of the two known hosts. With any other host, or with
                // no host at all (getActivity() is null, so both instanceof tests are false), the
                // click does nothing.
                @Override
                public void onClick(View view) {

                    // Get Activity
                    FragmentActivity act = getActivity();

                    // Check If Host Activity Is PlayWinActivity
                    if (act instanceof PlayWinActivity)
                    {
                        // Change Type Of This Activity.
                        PlayWinActivity reference =(PlayWinActivity)act;

                        // Let The Activity Retry
                        reference.TryInternetAgain();
                    }

                    // Check If Host Activity Is PlayWinResultActivity
                    if (act instanceof PlayWinResultActivity)
                    {
                        // Change Type Of This Activity.
                        PlayWinResultActivity reference =(PlayWinResultActivity)act;

                        // Let The Activity Retry
                        reference.TryInternetAgain();
                    }

                }
            });
        }
        catch (Exception e){}

        return root;
    }

}
