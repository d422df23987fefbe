/*
 * Binds each BusinessItem into a recycled list row with the title, chain badge, image, address and
 * distance, a campus and area footer, up to two package offers and a flow of tag chips, and opens
 * the business detail screen on tap. Most fields are set in both the shown and the hidden branch,
 * because a recycled row would otherwise keep what the previous item put there. The inflater made
 * in the constructor is reused by the per-row tag adapter, while resources and navigation go
 * through context2 from the SimpleAdapter base.
 */
package app.business;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.base.view.tag.FlowLayout;
import com.base.view.tag.TagAdapter;
import com.base.view.tag.TagFlowLayout;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.BusinessItem;
import com.facebook.drawee.view.SimpleDraweeView;

import app.recycler.base.SimpleAdapter;
import app.util2.Navigator;
import app.util2.StringUtils;
import holder.AdapterViewHolder;

import java.util.List;

public class BusinessListAdapter extends SimpleAdapter<BusinessItem> {

    /**
     * Kept so each tag chip can be inflated without looking up a new LayoutInflater on every
     * getView call.
     */
    public LayoutInflater inflater;

    public BusinessListAdapter(Context context, List<BusinessItem> courses) {
        super(context, R.layout.item_businness_list, courses);
        inflater = LayoutInflater.from(context);
    }


    @Override
    public void bindView(AdapterViewHolder holder, final BusinessItem item, int position) {

        ((TextView) holder.getView(R.id.tvOrderTtile)).setText(item.businessName);
        // Only isBranch equal to 1 shows the chain label, and any other value hides it, so the
        // label never carries over from a recycled row.
        if (item.isBranch == 1) {
            holder.setVisible(R.id.tv_liansuo, true);
        } else {
            holder.setVisible(R.id.tv_liansuo, false);
        }
        //商家背景图
        ((SimpleDraweeView) holder.getView(R.id.sdvOrderImg)).setImageURI(item.image);


        //是否有地址，有距离就显示距离，没有就不显示
        if (TextUtils.isEmpty(item.address)) {
            // With no address the whole block is hidden and the distance is cleared as well, so a
            // later item that does have an address never shows this row's old distance.
            holder.setVisible(R.id.llBoutiqueDetailAddress, false);
            holder.setText(R.id.tvBoutiqueDetailAddressDis, "");
        } else {
          //有地址，有距离就显示距离，没有就不显示
            if (item.dis != null && item.dis > 0) {
                // Distance is shown only when dis is non-null and positive; for example 2.5
                // becomes "2.5km" through plain string concatenation, so the exact digits follow
                // the value's own toString.
                holder.setText(R.id.tvBoutiqueDetailAddressDis, item.dis+ "km");
            } else {
                holder.setText(R.id.tvBoutiqueDetailAddressDis, "");
            }


            holder.setVisible(R.id.llBoutiqueDetailAddress, true);
            holder.setText(R.id.tvBoutiqueDetailAddress, item.address);

        }




//        商家底部校区和去向
        if (item.branchNums != null &&item.branchNums>1) {
            // The footer appears only when branchNums is above 1, so a single campus, zero or null
            // hides it.
            holder.setVisible(R.id.ll_business_Bottom, true);
            // For example, branchNums 3 gives "3校区通用"; %d needs an integral value, or
            // String.format throws.
            holder.setText(R.id.tv_bBottom_left, String.format("%d校区通用", item.branchNums));
            if (item.areas.size() > 0) {
                holder.setVisible(R.id.tv_bBottom_right, true);
                String string = "";
                // Joins areas with "/" between entries and none after the last, so ["A","B","C"]
                // becomes "A/B/C" and a single area has no separator.
                for (int i = 0; i < item.areas.size(); i++) {
                    if (i != item.areas.size() - 1) {
                        string = string + item.areas.get(i) + "/";
                    } else {
                        string = string + item.areas.get(i);
                    }
                }
                holder.setText(R.id.tv_bBottom_right, string);
            } else {
                holder.setVisible(R.id.tv_bBottom_right, false);
            }
        } else {
            holder.setVisible(R.id.ll_business_Bottom, false);
        }


//        优惠
        List<BusinessItem.Packages> packages = item.packages;
        // At most two packages are shown: one package fills only the first row and hides the
        // second, and two or more fill both rows from the first two entries, ignoring the rest.
        if (packages != null && packages.size()>0) {
            if (packages != null && packages.size() == 1){
                holder.setVisible(R.id.rl_yh_list1, true);
                holder.setVisible(R.id.rl_yh_list2, false);
                holder.setText(R.id.tv_yh_right1, item.packages.get(0).name);
                // An empty or null desc hides that row's description block instead of leaving it
                // blank.
                if (TextUtils.isEmpty(item.packages.get(0).desc)) {
                    holder.setVisible(R.id.ll_yh_topv1, false);
                } else {
                    holder.setVisible(R.id.ll_yh_topv1, true);
                    holder.setText(R.id.tv_business_left1, item.packages.get(0).desc);
                }
            }else {
                holder.setVisible(R.id.rl_yh_list1, true);
                holder.setVisible(R.id.rl_yh_list2, true);
                holder.setText(R.id.tv_yh_right1, item.packages.get(0).name);
                holder.setText(R.id.tv_yh_right2, item.packages.get(1).name);
                if (TextUtils.isEmpty(item.packages.get(0).desc)) {
                    holder.setVisible(R.id.ll_yh_topv1, false);
                } else {
                    holder.setVisible(R.id.ll_yh_topv1, true);
                    holder.setText(R.id.tv_business_left1, item.packages.get(0).desc);
                }
                if (TextUtils.isEmpty(item.packages.get(1).desc)) {
                    holder.setVisible(R.id.ll_yh_topv2, false);
                } else {
                    holder.setVisible(R.id.ll_yh_topv2, true);
                    holder.setText(R.id.tv_business_left2, item.packages.get(1).desc);
                }
            }
        } else {
            //隐藏
            holder.setVisible(R.id.rl_yh_list1, false);
            // With null or no packages, both offer rows are hidden.
            holder.setVisible(R.id.rl_yh_list2, false);

        }

//        处理tag
        TagFlowLayout tagLayout = (TagFlowLayout) holder.getView(R.id.tagBoutique);
        // A new TagAdapter is built on every bind over this item's tags, so the chips always match
        // the item currently bound to the row.
        tagLayout.setAdapter(new TagAdapter<String>(item.tags) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View v = BusinessListAdapter.this.inflater.inflate(R.layout.text_boutique2, tagLayout, false);
                TextView tagText = (TextView) v.findViewById(R.id.textBoutique);
                // mutate() gives this chip its own drawable state, so the color and stroke changes
                // below do not spread to other views inflated from the same background resource.
                GradientDrawable tagDrawable1 = (GradientDrawable) tagText.getBackground().mutate();
                int currentTextColor = BusinessListAdapter.this.context2.getResources().getColor(R.color.current_time_text);
                int cF2F2f2TextColor = BusinessListAdapter.this.context2.getResources().getColor(R.color.c_F2F2F2);
                tagDrawable1.setColor(cF2F2f2TextColor);
                // The 1dp stroke uses the same color as the fill, so the border blends into the
                // background.
                tagDrawable1.setStroke(BusinessListAdapter.this.context2.getResources().getDimensionPixelSize(R.dimen.size_1dp), cF2F2f2TextColor);
                // GradientDrawable takes the radius in pixels, so this is 2px whatever the screen
                // density.
                tagDrawable1.setCornerRadius(2);
                tagText.setTextColor(currentTextColor);
                tagText.setText(StringUtils.formatText(s));
                return v;
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap opens the detail screen for this item's businessId, with an empty string
                // as the third argument.
                Navigator.openBusinessDetail(BusinessListAdapter.this.context2, item.businessId, "");
            }
        });

    }
}
