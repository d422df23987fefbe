package gift;

import android.app.Activity;

import com.bj.developer.lexueying.bean.response.V1GiftPacks;
import com.bj.developer.lexueying.ui.model.redenvelope.NewEnvelopeDialog;

/**
 * Shows the new-user gift pack dialog.
 */
public class GiftPackHelper {

    public static final String TAG = "NewEnvelopeDialog";

    /**
     * eventId is where the gift is offered (the dialog's giftForm); goodsId is the product it is
     * offered on ("-100" when not on a product), passed on as the dialog's from id.
     */
    public static void showGiftDialog(Activity activity, V1GiftPacks giftPacks, String eventId, String goodsId) {
        NewEnvelopeDialog.newInstance(giftPacks, eventId, goodsId).showDialog(activity.getFragmentManager(), TAG);
    }

    public static void showGiftPack(Activity activity, V1GiftPacks giftPacks, String eventId, String goodsId) {
        showGiftDialog(activity, giftPacks, eventId, goodsId);
    }

    public static void openGiftPack(Activity activity, V1GiftPacks giftPacks, String eventId, String goodsId) {
        showGiftDialog(activity, giftPacks, eventId, goodsId);
    }
}
