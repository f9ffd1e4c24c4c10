package eu.lantetix.androidmvp;

/**
 * Implement this for Activities you'd like to retain to preserve the presenters.
 */
public interface PresenterRetainerActivity {
    public PresenterRetainer getPresenterRetainer();
    /**
     * Same signature as the support-library activity's retain hook across configuration changes.
     */
    public Object onRetainCustomNonConfigurationInstance();
}
