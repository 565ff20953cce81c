// Stand-in for Razorpay's PaymentResultListener (com.razorpay), a billing service no machine here
// reaches; written from the app's calls, not the library's source.
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String razorpayPaymentID);

    void onPaymentError(int code, String response);
}
