package Common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Blocking progress dialog. It shows only over a running Activity; with another context, or with
 * none (the no-argument form), ShowDialog does nothing. Both calls may repeat and never throw.
 */
public class AppDialog {
    private final Context context;
    private Dialog dialog;

    public AppDialog() {
        this(null);
    }

    public AppDialog(Context context) {
        this.context = context;
    }

    public void ShowDialog() {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing() || (dialog != null && dialog.isShowing())) {
            return;
        }
        try {
            if (dialog == null) {
                dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(new ProgressBar(context));
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.show();
        } catch (Exception e) {
            /*ERROR*/
        }
    }

    public void HideDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            /*ERROR*/
        }
    }
}
