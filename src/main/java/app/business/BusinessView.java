/*
 * Adds a banner callback to CommentView for the header adverts that the presenter loads.
 */
package app.business;

import com.bj.developer.lexueying.bean.response.V1BusinessHead;

import contract.CommentView;

import java.util.List;

public interface BusinessView extends CommentView {

    void showAdverts(List<V1BusinessHead.AdvertModel> banners);
}
