/*
 * Loads a product's comments page by page into one list that the view reads through
 * getCommentList, and tells the view what to show. refresh restarts at page 1 and marks the next
 * response as a replacement, while loadNextPage appends the page after the last one that returned
 * items. Each request's onNext merges the page into the shared list and picks between showData and
 * showEmpty, then onCompleted picks showNoMore or hide from the list as a whole and stops the
 * loading indicator. setProductId must be called before loading, since the request sends productId
 * as it stands.
 */
package app.lottery;

import android.app.Activity;

import api.ApiRequests;

import com.bj.developer.lexueying.bean.response.PageInfoBase;
import com.bj.developer.lexueying.bean.response.V1Comment;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;

import app.util2.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import base.BasePresenter;

import contract.CommentView;

public class CommentPresenter extends BasePresenter<CommentView> {
    public static final String TAG = "b";
    /**
     * Next page to request, starting at 1. It advances only after a page that returned items, so
     * after an empty page the next loadNextPage asks for the same page again.
     */
    private int pageIndex = 1;
    /**
     * Read when a response arrives, not when its request was sent, so a refresh or loadNextPage
     * made while a request is in flight changes how that earlier response is merged.
     */
    private boolean refreshing = false;
    /**
     * The same instance is handed to the view by getCommentList, so the view sees every clear and
     * append made here.
     */
    private List<V1Comment.CommentBean> comments = new ArrayList<>();
    /**
     * Taken from the response's pageInfo; if a response has no pageInfo, the previous value is
     * kept.
     */
    private int totalNumber;
    private Activity activity;
    private String productId;

    public CommentPresenter(Activity activity, CommentView view) {
        super(view);
        this.activity = activity;
    }


    /**
     * Resetting the page before the request makes the response replace the list; for example, 10
     * returned comments clear the old ones, leave 10 and move pageIndex to 2.
     */
    public void refresh() {
        refreshing = true;
        pageIndex = 1;
        loadComments();
    }


    /**
     * Keeps pageIndex as the last successful response left it, so the returned page is appended
     * after the current comments.
     */
    public void loadNextPage() {
        refreshing = false;
        loadComments();
    }


    private void loadComments() {
        // Pages hold 10 comments. The subscriber reads and writes this presenter's fields from its
        // callbacks.
        ApiRequests.getComments("v1", productId, pageIndex, 10).subscribe(new BaseHttpResultSubscriber<V1Comment>(activity) {

            @Override
            public void onFailure(String errCode, String errMsg, Throwable throwable) {
                // The base handling runs first, then the message is toasted and passed to the view
                // if one is attached; the list and pageIndex stay as they were.
                super.onFailure(errCode, errMsg, throwable);
                ToastUtil.showShortToast(errMsg);
                if (view != null) {
                    view.showError(errCode, errMsg);
                }
            }

            @Override
            public void onNext(V1Comment data) {
                if (view == null) {
                    return;
                }
                // A response without data or data.data changes nothing, not even the refreshing
                // flag.
                if (data != null && data.data != null) {
                    PageInfoBase pageInfo = data.data.pageInfo;
                    if (pageInfo != null) {
                        totalNumber = pageInfo.totalNumber;
                    }
                    List<V1Comment.CommentBean> serverData = data.data.list;
                    // Clearing before the emptiness check means a refresh that returns no comments
                    // leaves an empty list, which showData(true) then displays.
                    if (refreshing) {
                        comments.clear();
                    }
                    if (serverData != null && serverData.size() > 0) {
                        pageIndex++;
                        comments.addAll(serverData);
                        view.showData(refreshing);
                    } else {
                        // An empty page on refresh still goes through showData so the view redraws
                        // the cleared list; an empty page while appending calls showEmpty(false)
                        // instead.
                        if (refreshing) {
                            view.showData(refreshing);
                        } else {
                            view.showEmpty(refreshing);
                        }
                    }
                    refreshing = false;
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                if (view == null) {
                    return;
                }
                // Judged from the whole accumulated list, not the last page, so an empty later
                // page after earlier results still calls hide rather than showNoMore.
                if (comments == null || comments.isEmpty()) {
                    view.showNoMore();
                } else {
                    view.hide();
                }
                view.hideLoading();
            }
        });
    }

    /**
     * Appends four fixed comments directly to the shared list, with 1, 2, 5 and 15 image entries,
     * without touching pageIndex, totalNumber or the view.
     */
    private void addSampleComments() {
        V1Comment.CommentBean commentBean = new V1Comment.CommentBean();
        commentBean.avatar = "http://p0.so.qhimgs1.com/bdr/326__/t019ee6b26618740ea0.jpg";
        commentBean.content = "中餐全日制餐厅中餐全日制餐厅中餐全中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅很舒适的房间日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅很舒适的房间，景观一流，楼下就是漂亮的黄兴公园，没有时间享用早餐，中餐全日制餐厅";
        commentBean.nickname = "1杨贵妃222";
        commentBean.score = "100分";
        commentBean.images = new ArrayList<>();
        commentBean.images.add("http://p0.so.qhimgs1.com/bdr/326__/t019ee6b26618740ea0.jpg");
        comments.add(commentBean);

        commentBean = new V1Comment.CommentBean();
        commentBean.avatar = "http://p0.so.qhimgs1.com/bdr/326__/t019ee6b26618740ea0.jpg";
        commentBean.content = "中餐全日制餐厅中餐全日制餐厅中餐全中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅很舒适的房间日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅很舒适的房间，景观一流，楼下就是漂亮的黄兴公园，没有时间享用早餐，中餐全日制餐厅";
        commentBean.nickname = "2杨贵妃222";
        commentBean.score = "100分";
        commentBean.images = new ArrayList<>();
        commentBean.images.add("http://p0.so.qhimgs1.com/bdr/326__/t019ee6b26618740ea0.jpg");
        commentBean.images.add("http://p1.so.qhimgs1.com/bdr/326__/t01d51d0555bd71a76d.jpg");
        comments.add(commentBean);


        commentBean = new V1Comment.CommentBean();
        commentBean.avatar = "http://p0.so.qhimgs1.com/bdr/326__/t019ee6b26618740ea0.jpg";
        commentBean.content = "中餐全日制餐厅中餐全日制餐厅中餐全中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅很舒适的房间日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅很舒适的房间，景观一流，楼下就是漂亮的黄兴公园，没有时间享用早餐，中餐全日制餐厅";
        commentBean.nickname = "3杨贵妃222";
        commentBean.score = "100分";
        commentBean.images = new ArrayList<>();
        commentBean.images.add("http://p1.so.qhimgs1.com/bdr/326__/t01d51d0555bd71a76d.jpg");
        commentBean.images.add("http://p0.so.qhimgs1.com/bdr/326__/t015ef9d0f2429a24ba.jpg");
        commentBean.images.add("http://p0.so.qhimgs1.com/bdr/326__/t019ee6b26618740ea0.jpg");
        commentBean.images.add("http://p1.so.qhimgs1.com/bdr/326__/t01d51d0555bd71a76d.jpg");
        commentBean.images.add("http://p1.so.qhimgs1.com/bdr/326__/t01d51d0555bd71a76d.jpg");
        comments.add(commentBean);

        commentBean = new V1Comment.CommentBean();
        commentBean.avatar = "http://p0.so.qhimgs1.com/bdr/326__/t019ee6b26618740ea0.jpg";
        commentBean.content = "中餐全日制餐厅中餐全日制餐厅中餐全中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅很舒适的房间日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅很舒适的房间，景观一流，楼下就是漂亮的黄兴公园，没有时间享用早餐，中餐全日制餐厅";
        commentBean.nickname = "3杨贵妃222";
        commentBean.score = "100分";
        commentBean.images = new ArrayList<>();
        commentBean.images.add("http://p1.so.qhimgs1.com/bdr/326__/t01d51d0555bd71a76d.jpg");
        commentBean.images.add("http://p0.so.qhimgs1.com/bdr/326__/t015ef9d0f2429a24ba.jpg");
        commentBean.images.add("http://p0.so.qhimgs1.com/bdr/326__/t019ee6b26618740ea0.jpg");
        commentBean.images.add("http://p1.so.qhimgs1.com/bdr/326__/t01d51d0555bd71a76d.jpg");
        commentBean.images.add("http://p1.so.qhimgs1.com/bdr/326__/t01d51d0555bd71a76d.jpg");
        commentBean.images.add("http://p1.so.qhimgs1.com/bdr/326__/t01d51d0555bd71a76d.jpg");
        commentBean.images.add("http://p1.so.qhimgs1.com/bdr/326__/t01d51d0555bd71a76d.jpg");
        commentBean.images.add("http://p1.so.qhimgs1.com/bdr/326__/t01d51d0555bd71a76d.jpg");
        commentBean.images.add("http://p1.so.qhimgs1.com/bdr/326__/t01d51d0555bd71a76d.jpg");
        commentBean.images.add("http://p1.so.qhimgs1.com/bdr/326__/t01d51d0555bd71a76d.jpg");
        commentBean.images.add("http://p1.so.qhimgs1.com/bdr/326__/t01d51d0555bd71a76d.jpg");
        commentBean.images.add("http://p1.so.qhimgs1.com/bdr/326__/t01d51d0555bd71a76d.jpg");
        commentBean.images.add("http://p1.so.qhimgs1.com/bdr/326__/t01d51d0555bd71a76d.jpg");
        commentBean.images.add("http://p1.so.qhimgs1.com/bdr/326__/t01d51d0555bd71a76d.jpg");
        commentBean.images.add("http://p1.so.qhimgs1.com/bdr/326__/t01d51d0555bd71a76d.jpg");
        comments.add(commentBean);
    }

    /**
     * Returns the live list rather than a copy; changes the caller makes are visible to later
     * merges.
     */
    public List<V1Comment.CommentBean> getCommentList() {
        return comments;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getTotalNumber() {
        return totalNumber;
    }
}
