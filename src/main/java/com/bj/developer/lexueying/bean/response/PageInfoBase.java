/*
 * Paging counters: total items, page size, total pages and current page, all ints.
 */
package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;

public class PageInfoBase implements Serializable {

    public int totalNumber;

    public int pageSize;

    public int totalPage;

    public int page;
}
