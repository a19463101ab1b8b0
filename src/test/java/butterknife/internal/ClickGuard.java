package butterknife.internal;

/**
 * ButterKnife lets one click through and shuts out the rest until the main looper runs again. A
 * test that ends before then leaves the shared guard shut for the next test: tests open it first.
 */
public final class ClickGuard {

    private ClickGuard() {
    }

    public static void open() {
        DebouncingOnClickListener.enabled = true;
    }
}
