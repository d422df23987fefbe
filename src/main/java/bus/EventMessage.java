package bus;

import android.content.Intent;

/**
 * Event posted on the "event_comment" channel: a type code (10010-10019) with an optional intent
 * that carries the details.
 */
public class EventMessage {
    public final Intent intent;
    public final int type;

    public EventMessage(Intent intent) {
        this(intent, 0);
    }

    public EventMessage(Intent intent, int type) {
        this.intent = intent;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return type;
    }

    public Intent getIntent() {
        return intent;
    }

    public Intent getData() {
        return intent;
    }
}
