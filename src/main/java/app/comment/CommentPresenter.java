/*
 * Loads paged comments for one target id into a single shared list and reports each load to a
 * CommentView. refresh() and loadMore() set pageIndex and the refreshing flag, then call
 * requestComments(). That method's subscriber merges the returned page into comments and advances
 * pageIndex. It also copies the total from pageInfo and picks onLoaded or onNoMoreData. After
 * that, onCompleted shows the empty view or hides it and calls onLoadFinished, while onError shows
 * a toast and calls onLoadError. fillSampleData appends four hand-built entries to the same list
 * without notifying the view.
 */
package app.comment;

import android.app.Activity;

import api.ApiRequests;

import com.bj.developer.lexueying.bean.response.V1Comment;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;

import java.util.ArrayList;
import java.util.List;

import base.BasePresenter;

import contract.CommentView;

import app.util2.ToastUtil;

public class CommentPresenter extends BasePresenter<CommentView> {
    public static final String TAG = "a";
    public Activity activity;
    /**
     * Next page to ask for, starting at 1. It only moves forward when a page comes back with at
     * least one item, so after an empty page the next loadMore asks for the same page again.
     */
    public int pageIndex = 1;
    public String targetId;
    /**
     * Taken from pageInfo.totalNumber of the latest response. If a response has no pageInfo, the
     * earlier value is kept.
     */
    public int totalCount;
    public boolean refreshing = false;
    /**
     * The list the view reads through getComments(), which hands back this same object. Clearing
     * and appending here change what the view sees in place.
     */
    public List<V1Comment.CommentBean> comments = new ArrayList<>();
    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetId() {
        return targetId;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * The activity is passed to every request's subscriber. Each callback checks the view, reached
     * as mView, for null before using it.
     */
    public CommentPresenter(Activity activity, CommentView commentView) {
        super(commentView);
        this.activity = activity;
    }

    private void requestComments() {
        // Page size is fixed at 10. pageIndex and refreshing are both read here, so each
        // response is handled with the values its own request was sent with.
        final boolean isRefresh = refreshing;
        final int page = pageIndex;
        ApiRequests.getComments("v1", targetId, pageIndex, 10)
                .subscribe(new BaseHttpResultSubscriber<V1Comment>(activity) {

                    @Override
                    public void onError(String code, String msg, Throwable e) {
                        // The toast shows msg even when no view is attached. The view is told only
                        // if it is still present.
                        super.onError(code, msg, e);
                        ToastUtil.showShortToast(msg);
                        if (mView != null) {
                            mView.onLoadError(code, msg);
                        }
                    }

                    @Override
                    public void onNext(V1Comment comment) {
                        if (mView == null) {
                            return;
                        }
                        // Early returns skip the reset at the end, so refreshing keeps its
                        // value and the list is left unchanged.
                        if (comment == null || comment.data == null) {
                            return;
                        } else {
                            // A loadMore page that a later refresh has already superseded.
                            if (!isRefresh && page != pageIndex) {
                                return;
                            }
                            if (comment.data.pageInfo != null) {
                                totalCount = comment.data.pageInfo.totalNumber;
                            }

                            List<V1Comment.CommentBean> tmp_comments = comment.data.list;

                            // The list is cleared before checking whether the new page has items.
                            // A refresh that returns nothing therefore leaves the list empty, and
                            // onCompleted then shows the empty view.
                            if (isRefresh) {
                                comments.clear();
                            }

                            if (tmp_comments != null && tmp_comments.size() > 0) {
                                // Set from the captured page rather than incremented. Example:
                                // page 2 returns 10 items, so pageIndex becomes 3 whatever it held
                                // meanwhile.
                                pageIndex = page + 1;
                                comments.addAll(tmp_comments);
                                mView.onLoaded(isRefresh);
                            } else {
                                // An empty refresh still reports onLoaded(true), because the list
                                // was just replaced. An empty loadMore reports onNoMoreData(false)
                                // and leaves pageIndex unchanged.
                                if (isRefresh) {
                                    mView.onLoaded(isRefresh);
                                } else {
                                    mView.onNoMoreData(isRefresh);
                                }
                            }
                        }

                        refreshing = false;
                    }

                    @Override
                    public void onCompleted() {
                        // Empty or not is judged on the whole accumulated list, not on the last
                        // page. A loadMore with no new items still hides the empty view when
                        // earlier items exist.
                        super.onCompleted();
                        if (mView != null) {
                            if (comments == null || comments.isEmpty()) {
                                mView.showEmpty();
                            } else {
                                mView.hide();
                            }
                            mView.onLoadFinished();
                        }
                    }
                });
    }

    /**
     * Both fields must be set before the request, since the request reads pageIndex and
     * refreshing.
     */
    public void refresh() {
        refreshing = true;
        pageIndex = 1;
        requestComments();
    }

    public void loadMore() {
        // pageIndex is left as is, so this asks for the page after the last one that returned
        // items.
        refreshing = false;
        requestComments();
    }

    public List<V1Comment.CommentBean> getComments() {
        return comments;
    }

    /**
     * Appends four entries carrying one, two, five and fifteen images. It does not clear the list
     * or touch pageIndex or totalCount, and it does not call the view.
     */
    public final void fillSampleData() {
        V1Comment.CommentBean b = new V1Comment.CommentBean();
        b.avatar = "http://p0.so.qhimgs1.com/bdr/326__/t019ee6b26618740ea0.jpg";
        b.content = "中餐全日制餐厅中餐全日制餐厅中餐全中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅很舒适的房间日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅很舒适的房间，景观一流，楼下就是漂亮的黄兴公园，没有时间享用早餐，中餐全日制餐厅";
        b.nickname = "1杨贵妃222";
        b.score = "100分";
        b.images = new ArrayList<>();
        b.images.add("http://p0.so.qhimgs1.com/bdr/326__/t019ee6b26618740ea0.jpg");
        comments.add(b);



        b = new V1Comment.CommentBean();
        b.avatar = "http://p0.so.qhimgs1.com/bdr/326__/t019ee6b26618740ea0.jpg";
        b.content = "中餐全日制餐厅中餐全日制餐厅中餐全中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅很舒适的房间日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅很舒适的房间，景观一流，楼下就是漂亮的黄兴公园，没有时间享用早餐，中餐全日制餐厅";
        b.nickname = "2杨贵妃222";
        b.score = "100分";
        b.images = new ArrayList<>();
        b.images.add("http://p0.so.qhimgs1.com/bdr/326__/t019ee6b26618740ea0.jpg");
        b.images.add("http://p1.so.qhimgs1.com/bdr/326__/t01d51d0555bd71a76d.jpg");
        comments.add(b);



        b = new V1Comment.CommentBean();
        b.avatar = "http://p0.so.qhimgs1.com/bdr/326__/t019ee6b26618740ea0.jpg";
        b.content = "中餐全日制餐厅中餐全日制餐厅中餐全中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅很舒适的房间日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅很舒适的房间，景观一流，楼下就是漂亮的黄兴公园，没有时间享用早餐，中餐全日制餐厅";
        b.nickname = "3杨贵妃222";
        b.score = "100分";
        b.images = new ArrayList<>();
        b.images.add("http://p1.so.qhimgs1.com/bdr/326__/t01d51d0555bd71a76d.jpg");
        b.images.add("http://p0.so.qhimgs1.com/bdr/326__/t015ef9d0f2429a24ba.jpg");
        b.images.add("http://p0.so.qhimgs1.com/bdr/326__/t019ee6b26618740ea0.jpg");
        b.images.add("http://p1.so.qhimgs1.com/bdr/326__/t01d51d0555bd71a76d.jpg");
        b.images.add("http://p1.so.qhimgs1.com/bdr/326__/t01d51d0555bd71a76d.jpg");
        comments.add(b);



        b = new V1Comment.CommentBean();
        b.avatar = "http://p0.so.qhimgs1.com/bdr/326__/t019ee6b26618740ea0.jpg";
        b.content = "中餐全日制餐厅中餐全日制餐厅中餐全中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅很舒适的房间日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅中餐全日制餐厅很舒适的房间，景观一流，楼下就是漂亮的黄兴公园，没有时间享用早餐，中餐全日制餐厅";
        b.nickname = "3杨贵妃222";
        b.score = "100分";
        b.images = new ArrayList<>();
        b.images.add("http://p1.so.qhimgs1.com/bdr/326__/t01d51d0555bd71a76d.jpg");
        b.images.add("http://p0.so.qhimgs1.com/bdr/326__/t015ef9d0f2429a24ba.jpg");
        b.images.add("http://p0.so.qhimgs1.com/bdr/326__/t019ee6b26618740ea0.jpg");
        b.images.add("http://p1.so.qhimgs1.com/bdr/326__/t01d51d0555bd71a76d.jpg");
        b.images.add("http://p1.so.qhimgs1.com/bdr/326__/t01d51d0555bd71a76d.jpg");
        b.images.add("http://p1.so.qhimgs1.com/bdr/326__/t01d51d0555bd71a76d.jpg");
        b.images.add("http://p1.so.qhimgs1.com/bdr/326__/t01d51d0555bd71a76d.jpg");
        b.images.add("http://p1.so.qhimgs1.com/bdr/326__/t01d51d0555bd71a76d.jpg");
        b.images.add("http://p1.so.qhimgs1.com/bdr/326__/t01d51d0555bd71a76d.jpg");
        b.images.add("http://p1.so.qhimgs1.com/bdr/326__/t01d51d0555bd71a76d.jpg");
        b.images.add("http://p1.so.qhimgs1.com/bdr/326__/t01d51d0555bd71a76d.jpg");
        b.images.add("http://p1.so.qhimgs1.com/bdr/326__/t01d51d0555bd71a76d.jpg");
        b.images.add("http://p1.so.qhimgs1.com/bdr/326__/t01d51d0555bd71a76d.jpg");
        b.images.add("http://p1.so.qhimgs1.com/bdr/326__/t01d51d0555bd71a76d.jpg");
        b.images.add("http://p1.so.qhimgs1.com/bdr/326__/t01d51d0555bd71a76d.jpg");
        comments.add(b);


    }


}
