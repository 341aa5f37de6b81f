/*
 * Scans each incoming SMS part for a fixed phrase and passes the matching text to one listener
 * held in a static field, which bindListener must set before any message arrives.
 */
package com.mirivik.examtips.Receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.mirivik.examtips.Interface.OTPListener;

public class OTPReceivers extends BroadcastReceiver {

    private static OTPListener mListener;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Bundle data = intent.getExtras();

        // The pdus extra holds one byte array per message part, so each part of a long SMS is
        // checked and forwarded on its own.
        Object[] pduArray = (Object[])data.get("pdus");

        for(int i=0;i<pduArray.length;i++)
        {
            SmsMessage smsMessage = SmsMessage.createFromPdu((byte[])pduArray[i]);

            String sender = smsMessage.getDisplayOriginatingAddress();

            String messageBody = smsMessage.getMessageBody();

            if (messageBody.contains("PSC Exam Tips")){
                mListener.messageReceived(messageBody);
            }
        }
    }

    public static void bindListener(OTPListener listener) {
        mListener = listener;
    }
}
