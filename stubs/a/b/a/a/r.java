package a.b.a.a;

import com.android.billingclient.api.SkuDetails;

/**
 * Stand-in for the Play Billing library's billing flow parameters: the product (a), the product
 * to replace (b), the old purchase token (c), the account id (d), the VR flag (e), the proration
 * mode (f) and the developer id (g).
 */
public final class r {
    public SkuDetails a;
    public String b;
    public String c;
    public String d;
    public boolean e;
    public int f;
    public String g;

    public String a() {
        return d;
    }

    public String b() {
        return g;
    }

    public String c() {
        return c;
    }

    public int d() {
        return f;
    }

    public boolean e() {
        return e;
    }
}
