// Stand-in for the SMS Retriever API (a device service): startSmsRetriever only starts listening;
// the SMS itself arrives as a broadcast with SMS_RETRIEVED_ACTION, carrying EXTRA_STATUS (a
// Status) and EXTRA_SMS_MESSAGE (the text), sent by the host to the app's receiver.
package com.google.android.gms.auth.api.phone;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class SmsRetriever {

    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS";
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";

    private SmsRetriever() {
    }

    public static SmsRetriever getClient(Context context) {
        return new SmsRetriever();
    }

    public Task<Void> startSmsRetriever() {
        return Tasks.forResult(null);
    }
}
