package a.b.a.a;

/** Stand-in for the Play Billing library's acknowledge timeout: reports the timeout. */
public final class k implements Runnable {
    private final b listener;

    public k(b listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(t.n);
    }
}
