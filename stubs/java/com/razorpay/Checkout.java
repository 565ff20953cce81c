// Billing stand-in for Razorpay's Checkout (com.razorpay), a payment service no machine here
// reaches; written from the app's calls, not the library's source. It never takes a payment:
// open() always answers unpaid through the activity's onPaymentError. Only test code may play
// a paid payment, by calling onPaymentSuccess itself.
package com.razorpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {

    public static final int PAYMENT_CANCELED = 0;

    private int image;

    public void setImage(int image) {
        this.image = image;
    }

    public void open(final Activity activity, JSONObject options) {
        if (!(activity instanceof PaymentResultListener)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> ((PaymentResultListener) activity)
                .onPaymentError(PAYMENT_CANCELED, "Payment cancelled: no payment service available"));
    }
}
