package a.b.a.a;

import com.android.billingclient.api.BillingResult;

/** Stand-in for the Play Billing library's setup-finished callback. */
public interface q {
    void a(BillingResult billingResult);
}
