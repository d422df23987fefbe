/*
 * Response whose data is directly a list of lottery users, not wrapped in a Data object.
 */
package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;
import java.util.List;

public class V1LotteryUser extends RespCommon implements Serializable {

    public List<LotteryUserBean> data;

}
