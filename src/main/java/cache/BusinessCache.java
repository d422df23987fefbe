package cache;

import com.bj.developer.lexueying.bean.response.GoodsBusinessItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The businesses last loaded, which the goods lists mix in as cards. Empty until a load stores
 * a list.
 */
public class BusinessCache {
    private static final BusinessCache INSTANCE = new BusinessCache();

    public List<GoodsBusinessItem> items = new ArrayList<>();

    public static BusinessCache getInstance() {
        return INSTANCE;
    }
}
