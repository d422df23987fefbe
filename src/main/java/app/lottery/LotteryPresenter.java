/*
 * Holds the data for a lottery detail screen and pushes it to a LotteryDetailView. setUsers keeps
 * the full user list and a visible list of the first five, which refreshVisibleUsers later widens
 * to all users. loadUsers needs setProduct to have run first and forwards the fetched users to the
 * view. loadComments requests comments and shows at most two. Every view call is skipped when view
 * is null.
 */
package app.lottery;

import android.app.Activity;

import api.ApiEndpoints;
import api.ApiRequests;

import com.bj.developer.lexueying.bean.response.LotteryUserBean;
import com.bj.developer.lexueying.bean.response.V1Comment;
import com.bj.developer.lexueying.bean.response.V1LotteryList;
import com.bj.developer.lexueying.bean.response.V1LotteryProduct;
import com.bj.developer.lexueying.bean.response.V1LotteryUser;
import com.bj.developer.lexueying.utils.UiTools;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;

import java.util.ArrayList;
import java.util.List;

import base.BasePresenter;
import contract.LotteryDetailView;

public class LotteryPresenter extends BasePresenter<LotteryDetailView> {
    public Activity activity;
    public List<LotteryUserBean> allUsers;//所有用户
    public List<LotteryUserBean> visibleUsers;//可见用户,设置时为allUsers的前5个,刷新后为所有allUsers的用户
    public V1LotteryProduct.Data product;


    public LotteryPresenter(Activity activity,LotteryDetailView view){
        super(view);
        this.activity = activity;
    }

    /**
     * 刷新展示的用户
     */
    public void refreshVisibleUsers(){
        // Relies on setUsers having run, since visibleUsers is created there together with
        // allUsers. It clears the visible list and refills it with every user; for example, 8
        // users go from 5 visible to 8.
        if(allUsers!=null && !allUsers.isEmpty() && view!=null){
            visibleUsers.clear();
            visibleUsers.addAll(allUsers);
            view.notifyUsersChanged();
        }

    }

    /**
     * 加载参与人
     */
    public void loadUsers(){
        if(product==null){
            return;
        }
        // Requests users for the product's actSn and phaseId, with 1 as the last argument; null or
        // empty data leaves the view untouched.
        ApiRequests.getLotteryUser(ApiEndpoints.API_V1, product.actSn, product.phaseId, 1).subscribe(new BaseHttpResultSubscriber<V1LotteryUser>() {
            @Override
            public void onNext(V1LotteryUser v1LotteryUser) {
                if(v1LotteryUser.data!=null && !v1LotteryUser.data.isEmpty() && view!=null){
                    view.showUsers(v1LotteryUser.data);
                }
            }
        });
    }

    /**
     * 加载评论
     */
    public void loadComments(String productId){
        ApiRequests.getComments(ApiEndpoints.API_V1,  productId, 1, 5).subscribe(new BaseHttpResultSubscriber<V1Comment>() {
            @Override
            public void onNext(V1Comment v1Comment) {
                if(v1Comment!=null && v1Comment.data!=null && v1Comment.data.list!=null && v1Comment.data.list.size()>0 && view!=null){
                    int size = v1Comment.data.list.size();
                    List<V1Comment.CommentBean> comments = v1Comment.data.list;
                    boolean showMore = false;
                    // Example: if 4 comments are returned, the first two are shown through a
                    // subList view of the response list and showMore is set; 1 or 2 comments are
                    // shown as they are.
                    if(v1Comment.data.list.size()>2){
                        size=2;
                        comments = v1Comment.data.list.subList(0, size);
                        showMore = true;
                    }
                    view.showComments(comments, showMore);
                }
            }
        });
    }

    /**
     * 获取开奖列表
     */
    public void loadLotteryList(){
        int size = 5;
        List<V1LotteryList.LotteryBean> list = new ArrayList<>();
        for(int index = 0; index < size; index++){
            V1LotteryList.LotteryBean bean = new V1LotteryList.LotteryBean();
            bean.image = UiTools.randomImageUrl();
            bean.actName = "透过玻璃窥探光怪陆离的世界超现实异空间"+index;
            list.add(bean);
        }
        // Five beans are built locally with random image URLs and indexed names, and no request is
        // made. An odd count gets one more bean built with the argument 1, so 5 becomes 6.
        if(list.size()%2==1){
            V1LotteryList.LotteryBean bean = new V1LotteryList.LotteryBean(1);
            list.add(bean);
        }

        if(view!=null){
            view.showLotteryList(list);
        }

    }

    /**
     * 设置用户
     */
    public void setUsers(List<LotteryUserBean> users){
        if(users==null || users.isEmpty()){
            return;
        }
        allUsers = new ArrayList<>();
        visibleUsers = new ArrayList<>();
        allUsers.addAll(users);

        boolean showMore = false;
        // Example: 8 users show the first 5 with showMore true, while exactly 5 users show all 5
        // with showMore false. Both lists are new ArrayLists, so later changes to the argument
        // list do not reach them.
        if(users.size()>5){
            showMore = true;
            visibleUsers.addAll(users.subList(0,5));
        }else{
            visibleUsers.addAll(users);
        }
        if(view!=null){
            view.showVisibleUsers(visibleUsers, showMore);
        }
    }

    public void setProduct(V1LotteryProduct.Data product) {
        this.product = product;
    }
}
