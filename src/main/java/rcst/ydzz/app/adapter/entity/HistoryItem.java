package rcst.ydzz.app.adapter.entity;

/**
 * An entry of the user's history from gethistory: the same fields as a collected item
 * (sort "0" is news, "1" a bulletin, and sb the item itself).
 */
public class HistoryItem extends CollectItem {
}
