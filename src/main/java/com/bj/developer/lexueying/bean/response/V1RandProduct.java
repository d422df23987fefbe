/*
 * Response whose data is a flat list of GoodsItem entries, with no paging info.
 */
package com.bj.developer.lexueying.bean.response;

import java.util.List;

/**
 * 猜你喜欢
 */
public class V1RandProduct extends RespCommon{
    public List<GoodsItem> data;
}
