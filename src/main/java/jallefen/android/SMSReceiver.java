/*
 * Takes SMS Retriever broadcasts, cuts a six-character code out of the delivered message and hands
 * it to every registered listener. The listener list is static, so all receiver instances and
 * callers share it, and only listeners added before a broadcast arrives get its code.
 */
package jallefen.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

import jallefen.android.interfaces.IOnSMSReceivedListener;

public class SMSReceiver extends BroadcastReceiver {
    /**
     * Duplicates are allowed, so a listener added twice is called twice and remove drops one
     * occurrence. Calling removeListener from inside onSmsReceived makes the for-each loop throw
     * ConcurrentModificationException.
     */
    private static List<IOnSMSReceivedListener> mListeners=new ArrayList<>();

    public static void notifyListeners(String mOTP) {
        for(IOnSMSReceivedListener listener:mListeners){
            listener.onSmsReceived(mOTP);
        }
    }

    public static void addListener(IOnSMSReceivedListener listener){
        mListeners.add(listener);
    }

    public static void removeListener(IOnSMSReceivedListener listener){
        mListeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle bundle=intent.getExtras();
            if(bundle!=null){
                Status mStatus=(Status) bundle.get(SmsRetriever.EXTRA_STATUS);
                // Any status other than SUCCESS ends handling without notifying anyone.
                if(mStatus.getStatusCode()==CommonStatusCodes.SUCCESS){
                    Object object=bundle.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                    if(object!=null) {
                        String message=(String) object;
                        notifyListeners(getOTP(message));
                    }
                }
            }
        }
    }

    // The code is the six characters following ": " in the message
    private String getOTP(String message) {
        // For "Your code: 123456" the colon is at 9, so substring(11, 17) gives "123456". A
        // message that ends before that window throws StringIndexOutOfBoundsException.
        int mStartIndex=message.indexOf(":");
        String mOTP=message.substring(mStartIndex+2,mStartIndex+8);
        Log.d("OTP DETECTED : ","OTP received");
        return mOTP.trim();
    }
}
