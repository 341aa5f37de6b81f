// Stand-in for the Instamojo library: no payment service; start() answers unpaid, only a test's broadcast pays.
package instamojo.library;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * The app registers this receiver for "ai.devsupport.instamojo", then calls start(). start() answers
 * onFailure(4, "Payment was not completed") 1 s later, unless a result broadcast with that action reaches this receiver
 * first. Its extras: "code" = "success" and "response" = the string the app parses,
 * "status=success:orderId=ID:txnId=ID:paymentId=ID:token=TOKEN" -> onSuccess(response); any other "code" ->
 * onFailure(4, the "response" extra or "Payment failed"). One answer per start(); a broadcast without a start() is ignored.
 */
public class InstamojoPay extends BroadcastReceiver {
    private static final String ACTION = "ai.devsupport.instamojo";
    private static final int CODE_NOT_PAID = 4;
    private static final long ANSWER_DELAY_MS = 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InstapayListener listener;
    private final Runnable notPaid = () -> answer(false, "Payment was not completed");

    public void start(Activity activity, JSONObject pay, InstapayListener listener) {
        this.listener = listener;
        handler.removeCallbacks(notPaid);
        handler.postDelayed(notPaid, ANSWER_DELAY_MS);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION.equals(intent.getAction())) return;
        String response = intent.getStringExtra("response");
        if ("success".equals(intent.getStringExtra("code")) && response != null) answer(true, response);
        else answer(false, response != null ? response : "Payment failed");
    }

    private void answer(boolean paid, String text) {
        InstapayListener l = listener;
        if (l == null) return;
        listener = null;
        handler.removeCallbacks(notPaid);
        if (paid) l.onSuccess(text);
        else l.onFailure(CODE_NOT_PAID, text);
    }
}
