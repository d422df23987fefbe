/*
 * Serializable entry for one store inside a package, holding display text, tags, price and ids.
 */
package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;
import java.util.List;

public class GoodsBusinessItem implements Serializable {

    public String packageId;
    public String packageName;
    public String title;//门店名字
    public String address;//地址
    public Double dis;//距离
    /**
     * The element type is reused from V1ProductHotel's nested Package.Tag class.
     */
    public List<V1ProductHotel.Data.Package.Tag> tabs;//状态标签
    public List<String> tags;//标签
    public String supplierId;//渠道
    public String showPrice;//售价
    public String tips;//提示
    public List<String> images;
    public String businessId;
    public String branchId;// 门店id
    /**
     * Starts at 2, as in BusinessItem.
     */
    public int isBranch = 2;
}
