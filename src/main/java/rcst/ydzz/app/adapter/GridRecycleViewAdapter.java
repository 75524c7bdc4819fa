/*
 * Binds IconResourceInterface items in one of four row styles, chosen once by the ItemDisplayType
 * given at construction, so every row of one adapter takes the same layout and binding branch.
 * GRID shows an icon and title. BOARD and BOARD_SINGLE add a background color and a text and icon
 * tint from getColorPair, keyed on position. LIST casts each item to NewsItem and shows its
 * picture, title, tag-stripped content, click count and formatted date, so a LIST adapter needs
 * NewsItem elements or the cast throws ClassCastException.
 */
package rcst.ydzz.app.adapter;

import android.content.res.ColorStateList;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xutil.data.DateUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rcst.ydzz.app.R;
import rcst.ydzz.app.adapter.entity.IconResourceInterface;
import rcst.ydzz.app.adapter.entity.NewsItem;
import rcst.ydzz.app.utils.DynamicTimeFormat;

/**
 * 表格布局适配器
 */
public class GridRecycleViewAdapter extends BaseRecyclerAdapter<IconResourceInterface> {

    /**
     * Set only in the constructor and never changed, so switching style means building a new
     * adapter.
     */
    private ItemDisplayType displayType;

    public GridRecycleViewAdapter(List<IconResourceInterface> data, ItemDisplayType type) {
        super(data);
        this.displayType = type;
    }

    @Override
    protected int getItemLayoutId(int position) {
        switch (displayType) {
            case GRID:
                return R.layout.adapter_grid_list_item_sub;
            case LIST:
                return R.layout.fragment_notice_list_item;
            case BOARD:
                return R.layout.adapter_grid_board_item;
            case BOARD_SINGLE:
                return R.layout.adapter_grid_board_single_item;
        }
        // All four enum values return above; a null displayType would already throw
        // NullPointerException at the switch.
        return 0;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, IconResourceInterface item) {
        switch (displayType) {
            case GRID:
                holder.image(R.id.grid_list_item_icon, item.getIconResourceId());
                holder.text(R.id.grid_list_item_title, item.getDisplayTitle());
                break;
            case BOARD:
                holder.image(R.id.grid_list_item_icon, item.getIconResourceId());
                holder.text(R.id.grid_list_item_title, item.getDisplayTitle());

                // Colors follow position directly: position 0 gets the green pair, 1 yellow, 2 red
                // and 3 blue.
                int[] colorPair = getColorPair(position);
                //设置背景和文本颜色
                ((LinearLayout) holder.findView(R.id.board_item_content)).setBackgroundColor(colorPair[0]);
                ((TextView) holder.findView(R.id.grid_list_item_title)).setTextColor(colorPair[1]);
                holder.imageTint(R.id.grid_list_item_icon, ColorStateList.valueOf(colorPair[1]));
                break;
            case BOARD_SINGLE:
                holder.image(R.id.grid_list_item_icon, item.getIconResourceId());
                holder.text(R.id.grid_list_item_title, item.getDisplayTitle());
                // The offset of 4 starts single boards past the first four pairs: position 0 gets
                // purple, 1 gray, 2 pink, and position 3 and above fall outside getColorPair's
                // cases.
                int[] colorPair2 = getColorPair(position + 4);
                //设置背景和文本颜色
                ((LinearLayout) holder.findView(R.id.board_item_content)).setBackgroundColor(colorPair2[0]);
                ((TextView) holder.findView(R.id.grid_list_item_title)).setTextColor(colorPair2[1]);
                holder.imageTint(R.id.grid_list_item_icon, ColorStateList.valueOf(colorPair2[1]));
                break;
            case LIST:
                NewsItem data = (NewsItem) item;
                //设置数据
                if (data.getPurl().length() > 0) {
                    holder.image(R.id.notice_list_item_pic, data.getPurl());
                } else {
                    // Passing null clears any picture a recycled row may still show from earlier
                    // data.
                    holder.image(R.id.notice_list_item_pic, (Object) null);
                }
                holder.text(R.id.notice_list_item_title, data.getTitle());
                String notice_content = data.getContent();
                //过滤content内容
                String pattern = "<[^>]+>";
                // The regex <[^>]+> removes each HTML tag but keeps the text between tags, so
                // "<p>Hi <b>all</b></p>" becomes "Hi all"; entities such as &nbsp; are left as
                // they are.
                Pattern pt = Pattern.compile(pattern);
                Matcher mt = pt.matcher(notice_content);
                String st = mt.replaceAll("");
                holder.text(R.id.news_description, st);
                holder.text(R.id.news_read_count, data.getNclick().toString());
                // The date string is parsed with the pattern yyyy/MM/dd HH:mm:ss in the China
                // locale and re-rendered by DynamicTimeFormat.
                holder.text(R.id.notice_list_item_date, DateUtils.translateDateFormat(data.getNdate(), new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA), new DynamicTimeFormat()));
                break;
        }

    }

    /**
     * 设置多彩的选项背景
     */
    private int[] getColorPair(int position) {
        // Index 0 holds the background color and index 1 the text and icon color. Any position
        // outside 0 to 6 leaves both at 0, which as an Android color int is fully transparent.
        int[] color = new int[2];
        switch (position) {
            case 0:
                color[0] = ResUtils.getColor(R.color.xui_config_color_login_green_light);
                color[1] = ResUtils.getColor(R.color.xui_config_color_login_green_text);
                break;
            case 1:
                color[0] = ResUtils.getColor(R.color.xui_config_color_login_yellow_light);
                color[1] = ResUtils.getColor(R.color.xui_config_color_login_yellow_text);
                break;
            case 2:
                color[0] = ResUtils.getColor(R.color.xui_config_color_login_red_light);
                color[1] = ResUtils.getColor(R.color.xui_config_color_login_red_text);
                break;
            case 3:
                color[0] = ResUtils.getColor(R.color.xui_config_color_login_blue_light);
                color[1] = ResUtils.getColor(R.color.xui_config_color_login_blue_text);
                break;
            case 4:
                color[0] = ResUtils.getColor(R.color.xui_config_color_login_purple_light);
                color[1] = ResUtils.getColor(R.color.xui_config_color_login_purple_text);
                break;
            case 5:
                color[0] = ResUtils.getColor(R.color.xui_config_color_login_gray_light);
                color[1] = ResUtils.getColor(R.color.xui_config_color_login_gray_text);
                break;
            case 6:
                color[0] = ResUtils.getColor(R.color.xui_config_color_login_pink_light);
                color[1] = ResUtils.getColor(R.color.xui_config_color_login_pink_text);
                break;
        }
        return color;
    }

    /**
     * Each value selects one layout in getItemLayoutId and one branch in bindData.
     */
    public enum ItemDisplayType {
        GRID, LIST, BOARD, BOARD_SINGLE
    }
}
