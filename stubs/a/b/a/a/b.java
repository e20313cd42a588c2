package a.b.a.a;

import com.android.billingclient.api.BillingResult;

/** Stand-in for the Play Billing library's acknowledge callback. */
public interface b {
    void a(BillingResult billingResult);
}
