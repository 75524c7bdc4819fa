/*
 * List page over a plain ListView: subclasses supply the row strings and a click handler, and the
 * base wires both up once the view exists.
 */
package rcst.ydzz.app.core;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import rcst.ydzz.app.R;

/**
 * A page that lists the strings from loadItems; a tap reports the row's position.
 */
public abstract class BaseSimpleListFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.core_simple_list;
    }

    @Override
    protected void initViews() {
        ListView listView = requireView().findViewById(R.id.core_list);
        // loadItems is called only once, when the view is built; a page that needs new rows must
        // rebuild them itself.
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, loadItems(new ArrayList<>())));
        listView.setOnItemClickListener((parent, view, position, id) -> onItemClick(position));
    }

    /**
     * The rows to show; items is an empty list that may be filled and returned.
     */
    protected abstract List<String> loadItems(List<String> items);

    protected abstract void onItemClick(int position);
}
