/*
 * Lets one row or cell layout show both fixed and server items.
 */
package rcst.ydzz.app.adapter.entity;

/**
 * An item shown with an icon and a title (grid, board and list rows).
 */
public interface IconResourceInterface {

    int getIconResourceId();

    String getDisplayTitle();
}
