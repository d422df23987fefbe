package span;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import app.util2.Navigator;

/**
 * Link inside a text that opens its address in the app's web page instead of a browser.
 */
public class UrlClickSpan extends ClickableSpan {

    public Context context;
    public String url;

    /**
     * text is the whole text the link sits in; the link needs only its address.
     */
    public UrlClickSpan(Context context, String url, String text) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        Navigator.openWebPage(context, url, "", true);
    }
}
