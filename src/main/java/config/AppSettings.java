package config;

/**
 * App-wide display switches.
 */
public class AppSettings {
    /**
     * Whether the web pages show their loading progress bar. On unless changed.
     */
    public static boolean showProgress = true;

    public static boolean isShowProgress() {
        return showProgress;
    }
}
