/*
 * Orders tickets for display using only realStock, sortId and ticketId, where a negative result
 * puts ticket1 first.
 */
package app.goods;

import com.bj.developer.lexueying.bean.response.V1ProductTickets;

import java.util.Comparator;

/**
 * 门票排序规则
 * 1、优先显示有票的。
 * 2、所有有票的，如果排序字段一样，优先显示ticketId大的，否则优先显示排序字段大的。
 * 3、所有没有票的，如果排序字段一样，优先显示ticketId大的，否则优先显示排序字段大的。
 */
public class TicketStockComparator implements Comparator<V1ProductTickets.Data.Ticket> {

    @Override
    public int compare(V1ProductTickets.Data.Ticket ticket1, V1ProductTickets.Data.Ticket ticket2) {

        // 有无库存比较
        int flag1 = ticket1.realStock;
        int flag2 = ticket2.realStock;
        // Any nonzero realStock counts as in stock, so the stock amount only decides order between
        // the two groups.
        if ((flag1 == 0 && flag2 == 0) ||
                (flag1 != 0 && flag2 != 0)) {

            // 排序位置比较
            if (ticket1.sortId == ticket2.sortId) {
                int id1 = Integer.parseInt(ticket2.ticketId);
                int id2 = Integer.parseInt(ticket1.ticketId);
                // The operands are swapped so the larger id sorts first: ids 7 and 9 give 9 - 7 =
                // 2, placing the second ticket ahead. Each ticketId must parse as an int.
                return id1 - id2;
            } else {
                return ticket2.sortId - ticket1.sortId;
            }
        } else {
            // One side is zero here, so for example stock 0 against 4 gives 4 and the stocked
            // ticket comes first.
            return ticket2.realStock - ticket1.realStock;
        }
    }
}
