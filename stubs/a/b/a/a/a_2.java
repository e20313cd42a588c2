package a.b.a.a;

/**
 * Stand-in for the Play Billing library's acknowledge parameters: developer payload (a) and
 * purchase token (b).
 */
public final class a_2 {
    public String a;
    public String b;

    public a_2(Object unused) {
    }
}
